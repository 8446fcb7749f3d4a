/*
 * Local store of TransactionDetail rows on the transactionDetails DAO. A transaction is keyed by
 * its number together with its register, and transactions saved on a table are found by pbLevel
 * and pbNumber. The lookups and the renumbering wait for the executor, while the status count is
 * handed back as LiveData.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.TransactionDetails;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.localdata.models.TransactionStatus;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The find and update methods block the caller until the query has run on the database executor;
 * failures propagate from get().
 */
public class TransactionDetailRepository extends BaseRepository<TransactionDetail> {
    public TransactionDetailRepository(Application application) {
        super(TransactionDetail.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.transactionDetails();
    }

    /**
     * Both the transaction number and the register are needed, because the same number can belong
     * to different registers.
     */
    public TransactionDetail findById(int transactionNumber, int register) throws ExecutionException, InterruptedException {
        return AppDatabase.databaseWriteExecutor.submit(() -> ((TransactionDetails) itemsDao).findById(transactionNumber, register)).get();
    }

    /**
     * The open transactions saved on a table; pbNumber is the lowered table number.
     */
    public List<TransactionDetail> findByPbDetail(int pbLevel, String pbNumber) throws ExecutionException, InterruptedException {
        // The caller must pass pbNumber already lowered, since this method does not change it.
        return AppDatabase.databaseWriteExecutor.submit(() -> ((TransactionDetails) itemsDao).findByPbDetail(pbLevel, pbNumber)).get();
    }

    /**
     * Waits for the update, so a read made after this call sees the new number. The register is
     * not part of this update.
     */
    public void updateTransactionNumber(int oldNumber, int newNumber) throws ExecutionException, InterruptedException {
        AppDatabase.databaseWriteExecutor.submit(() -> ((TransactionDetails) itemsDao).updateTransactionNumber(oldNumber, newNumber)).get();
    }

    /**
     * The number of transactions with this status that are not on a table.
     */
    public LiveData<Integer> getCountByStatusObserve(TransactionStatus status) {
        // The enum is converted to its stored value here, and this query skips the executor
        // because it returns LiveData.
        return ((TransactionDetails) itemsDao).getCountByStatusObserve(status.getValue());
    }

    /**
     * Runs the DAO query of this name on the executor and returns its rows once it has finished.
     */
    public List<TransactionDetail> getOldStuckTransTablesLowerUnicodeCharIssue() throws ExecutionException, InterruptedException {
        return AppDatabase.databaseWriteExecutor.submit(() -> ((TransactionDetails) itemsDao).getOldStuckTransTablesLowerUnicodeCharIssue()).get();
    }
}
