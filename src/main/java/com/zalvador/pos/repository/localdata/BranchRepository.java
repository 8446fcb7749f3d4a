/*
 * Branch repository whose DAO setDao assigns after the base call, adding a lookup by id run on
 * AppDatabase.databaseWriteExecutor.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Branches;
import com.zalvador.pos.localdata.models.Branch;

import java.util.concurrent.Future;

public class BranchRepository extends BaseRepository<Branch> {
    public BranchRepository(Application application) {
        super(Branch.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.branches();
    }

    public Future<Branch> findById(int id) {
        // get() blocks until the query ends; a DAO error surfaces as ExecutionException.
        return AppDatabase.databaseWriteExecutor.submit(() -> ((Branches) itemsDao).findById(id));
    }
}
