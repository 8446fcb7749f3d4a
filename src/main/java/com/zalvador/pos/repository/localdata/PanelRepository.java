/*
 * Local store of Panel rows on the panels DAO. Both lookups run on the database executor and block
 * until they finish. Any failure is logged and turned into null, so callers cannot tell a missing
 * panel from a failed read.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;
import android.util.Log;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.Panels;
import com.zalvador.pos.localdata.models.Panel;

public class PanelRepository extends BaseRepository<Panel> {
    private final static String TAG = "PanelRepository";

    public PanelRepository(Application application) {
        super(Panel.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.panels();
    }

    /**
     * Blocks until the query has run on the database executor. The system panel with this link id
     * (MASTER, FUNCTIONS, SEARCH...), or null when there is none or the query fails.
     */
    public Panel findBySystemDefault(String systemDefault) {
        try {
            // The cast holds because setDao put the panels DAO in itemsDao.
            return AppDatabase.databaseWriteExecutor.submit(() -> ((Panels) itemsDao).findBySystemDefault(systemDefault)).get();
        } catch (Exception exception) {
            Log.e(TAG, "error while reading panel " + systemDefault, exception);
            return null;
        }
    }

    /**
     * Blocks like findBySystemDefault; null when no panel has this number or the read fails.
     */
    public Panel findPanelById(int number) {
        try {
            // Any exception from the query or from the wait is caught, logged with the number and
            // becomes null.
            return AppDatabase.databaseWriteExecutor.submit(() -> ((Panels) itemsDao).findById(number)).get();
        } catch (Exception exception) {
            Log.e(TAG, "error while reading panel " + number, exception);
            return null;
        }
    }
}
