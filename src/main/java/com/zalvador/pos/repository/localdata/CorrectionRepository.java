/*
 * Repository for Correction rows that binds the corrections DAO and adds two reads, each run on
 * the database write executor and returned as a future.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Corrections;
import com.zalvador.pos.localdata.models.Correction;

import java.util.List;
import java.util.concurrent.Future;

public class CorrectionRepository extends BaseRepository<Correction>{
    public CorrectionRepository(Application application) {
        super(Correction.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();

        // The casts to Corrections below hold because itemsDao is set to this DAO here, after
        // super.setDao has provided db.
        itemsDao = db.corrections();
    }

    public Future<List<Correction>> getAllOrderById() {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Corrections)itemsDao).getAllOrderById());
    }

    public Future<Correction> getMinCorrection() {
        return AppDatabase.databaseWriteExecutor.submit(()-> ((Corrections)itemsDao).getMinCorrection());
    }
}
