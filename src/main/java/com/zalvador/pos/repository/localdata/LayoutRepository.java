/*
 * Local store of Layout rows on the layouts DAO, with a blocking lookup by number added to the
 * base repository's operations.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;
import android.util.Log;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Layouts;
import com.zalvador.pos.localdata.models.Layout;

public class LayoutRepository extends BaseRepository<Layout> {
    private final static String TAG = "LayoutRepository";

    public LayoutRepository(Application application) {
        super(Layout.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.layouts();
    }

    /**
     * Blocks until the query has run on the database executor; null when there is no such layout
     * or the query fails.
     */
    public Layout findLayoutById(int number) {
        try {
            // get() waits for the executor task, so a call on the main thread stalls it until the
            // query ends; an ExecutionException or an interruption goes to the catch below.
            return AppDatabase.databaseWriteExecutor.submit(() -> ((Layouts) itemsDao).findById(number)).get();
        } catch (Exception exception) {
            Log.e(TAG, "error while reading layout " + number, exception);
            return null;
        }
    }
}
