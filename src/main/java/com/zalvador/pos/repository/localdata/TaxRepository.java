/*
 * Local store of Tax rows on the taxes DAO, with all taxes ordered by id available once or as an
 * observed list.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Taxes;
import com.zalvador.pos.localdata.models.Tax;

import java.util.List;
import java.util.concurrent.Future;

public class TaxRepository extends BaseRepository<Tax> {
    public TaxRepository(Application application) {
        super(Tax.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.taxes();
    }

    public Future<List<Tax>> getAllOrderById() {
        // A one-time read on the database executor; the caller waits on the Future.
        return AppDatabase.databaseWriteExecutor.submit(() -> ((Taxes) itemsDao).getAllOrderById());
    }

    public LiveData<List<Tax>> getAllOrderByIdObserve() {
        // The observed form comes straight from the DAO without the executor, and observers
        // receive each new result.
        return ((Taxes) itemsDao).getAllOrderByIdObserve();
    }
}
