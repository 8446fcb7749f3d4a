/*
 * Clerk repository adding two lookups, by code and by id, which run on
 * AppDatabase.databaseWriteExecutor through the clerks DAO assigned in setDao.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Clerks;
import com.zalvador.pos.localdata.models.Clerk;

import java.util.concurrent.Future;

public class ClerkRepository extends BaseRepository<Clerk> {
    public ClerkRepository(Application application) {
        super(Clerk.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        // Must follow super.setDao(); both lookups cast itemsDao to Clerks and would throw
        // ClassCastException otherwise.
        itemsDao = db.clerks();
    }

    /**
     * The clerk with this login code that is not deleted, or null.
     */
    public Future<Clerk> getActiveByCode(String code) {
        return AppDatabase.databaseWriteExecutor.submit(() -> ((Clerks) itemsDao).getActiveByCode(code));
    }

    public Future<Clerk> getActiveClerkById(String id) {
        return AppDatabase.databaseWriteExecutor.submit(() -> ((Clerks) itemsDao).getActiveClerkById(id));
    }
}
