/*
 * Stores payment processing log rows and keeps them bounded in age. A row is inserted first, and
 * its id future is then passed to updateProcessingOutcome, which waits for that id before writing
 * the outcome name. purgeOlderThan30Days deletes rows older than the retention window. Each
 * operation runs on the database executor, logs its errors and returns -1 or false instead of
 * throwing.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;
import android.util.Log;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.SeitaPaymentLogs;
import com.zalvador.pos.localdata.models.SeitaPaymentLog;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentProcessingOutcome;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SeitaPaymentLogRepository extends BaseRepository<SeitaPaymentLog> {
    private static final String TAG = "SeitaPaymentLogRepository";
    /**
     * The L suffixes keep the product in long arithmetic: 30 days is 2,592,000,000 ms, which is
     * above the int maximum of 2,147,483,647.
     */
    private static final long RETENTION_MILLIS = 30L * 24L * 60L * 60L * 1000L;

    private SeitaPaymentLogs dao;

    public SeitaPaymentLogRepository(Application application) {
        super(SeitaPaymentLog.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        dao = db.seitaPaymentLogs();
        super.itemsDao = dao;
    }

    public Future<Long> insertAndGetId(SeitaPaymentLog item) {
        return AppDatabase.databaseWriteExecutor.submit(() -> {
            try {
                return dao.insertAndGetId(item);
            } catch (Exception e) {
                Log.e(TAG, "error while inserting seita payment log", e);
                return -1L;
            }
        });
    }

    public Future<Boolean> updateProcessingOutcome(Future<Long> idFuture, SeitaPaymentProcessingOutcome outcome) {
        return AppDatabase.databaseWriteExecutor.submit(() -> {
            try {
                // Waits at most 5 seconds for the insert. A timeout and a failed insert that
                // returned -1 both end in false.
                long id = idFuture.get(5, TimeUnit.SECONDS);
                if (id < 0) {
                    return false;
                }

                dao.updateProcessingOutcome(id, outcome.name());
                return true;
            } catch (Exception e) {
                Log.e(TAG, "error while updating seita payment log outcome", e);
                return false;
            }
        });
    }

    public Future<Boolean> purgeOlderThan30Days() {
        return AppDatabase.databaseWriteExecutor.submit(() -> {
            try {
                dao.purgeOlderThan(System.currentTimeMillis() - RETENTION_MILLIS);
                return true;
            } catch (Exception e) {
                Log.e(TAG, "error while purging seita payment logs", e);
                return false;
            }
        });
    }
}
