/*
 * Repository for PbDetail rows that skips the base class's eager load, so getAllItems stays null
 * and callers use getAllObserve instead. It adds a blocking query and upsert operations for one or
 * many rows, run on the database write executor. Unlike the base write methods, the upserts return
 * false on failure without logging anything.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.PbDetails;
import com.zalvador.pos.localdata.models.PbDetail;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class PbDetailRepository extends BaseRepository<PbDetail> {
    public PbDetailRepository(Application application) {
        super(PbDetail.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();

        itemsDao = db.pbDetails();
    }

    @Override
    protected void readData() {
        // on-demand, not initially in constructor
    }

    public LiveData<List<PbDetail>> getAllObserve() {
        // Calls the DAO on every call instead of returning the cached allItems field, which stays
        // null in this class.
        return itemsDao.getAllObserve();
    }

    public List<PbDetail> getOldStuckTablesLowerUnicodeCharIssue() throws ExecutionException, InterruptedException {
        // Blocks the calling thread until the query completes; a query failure is rethrown as
        // ExecutionException.
        return AppDatabase.databaseWriteExecutor.submit(()-> ((PbDetails)itemsDao).getOldStuckTablesLowerUnicodeCharIssue()).get();
    }

    public Future<Boolean> insertOrUpdatePbDetail(PbDetail pbDetail) {
        return AppDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    ((PbDetails)itemsDao).insertOrUpdatePbDetail(pbDetail);
                    return true;
                } catch (Exception exception) {
                    return false;
                }
            }
        });
    }

    public Future<Boolean> insertOrUpdatePbDetails(List<PbDetail> pbDetails) {
        return AppDatabase.databaseWriteExecutor.submit(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    ((PbDetails)itemsDao).insertOrUpdatePbDetails(pbDetails);
                    return true;
                } catch (Exception exception) {
                    return false;
                }
            }
        });
    }
}
