/*
 * Exposes Promotion queries. The list, count and single lookup run on the database executor and
 * come back as Futures the caller must resolve, while getAllObserve returns LiveData.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Promotions;
import com.zalvador.pos.localdata.models.Promotion;

import java.util.List;
import java.util.concurrent.Future;

public class PromotionRepository extends BaseRepository<Promotion> {
    public PromotionRepository(Application application) {
        super(Promotion.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        super.itemsDao = db.promotions();
    }

    public Future<List<Promotion>> getAll() {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Promotions) itemsDao).getAll()));
    }

    public Future<Integer> getAllCount() {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Promotions) itemsDao).getAllCount()));
    }

    public Future<Promotion> findById(int id) {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Promotions) itemsDao).findById(id)));
    }

    /**
     * Calls getAllObserve on itemsDao without a cast, so it uses the method declared on the base
     * DAO type rather than one from Promotions.
     */
    public LiveData<List<Promotion>> getAllObserve(){
        return itemsDao.getAllObserve();
    }
}
