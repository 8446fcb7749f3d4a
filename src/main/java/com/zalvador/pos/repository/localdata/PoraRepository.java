/*
 * Gives access to Pora rows: cash-in and cash-out lists as LiveData from the Poras DAO, and two
 * rows fetched by fixed ids on the database executor.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Poras;
import com.zalvador.pos.localdata.models.Pora;

import java.util.List;
import java.util.concurrent.Future;

public class PoraRepository extends BaseRepository<Pora> {
    public PoraRepository(Application application) {
        super(Pora.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        super.itemsDao = db.poras();
    }

    public LiveData<List<Pora>> getCashInPoras() {
        return ((Poras) itemsDao).getCashInPorasObserve();
    }

    public LiveData<List<Pora>> getCashOutPoras() {
        return ((Poras) itemsDao).getCashOutPorasObserve();
    }

    /**
     * Returns the Future without waiting, so the caller chooses when to block on the lookup of
     * this fixed id.
     */
    public Future<Pora> getSellVoucher() {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Poras) itemsDao).findById("SELL_VOUCHER")));
    }

    public Future<Pora> getPaidByVoucher() {
        return AppDatabase.databaseWriteExecutor.submit(() -> (((Poras) itemsDao).findById("PAID_BY_VOUCHER")));
    }
}
