/*
 * Local store of TransactionItem rows on the transactionItems DAO. Items are found through their
 * transaction (number and register) or through a table (pbLevel and pbNumber), either as plain
 * rows or as TransactionItemExtended rows. Every method runs its query on the database executor
 * and blocks on it.
 */
package com.zalvador.pos.repository.localdata;

import android.app.Application;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.TransactionItems;
import com.zalvador.pos.localdata.models.TransactionItem;
import com.zalvador.pos.localdata.models.TransactionItemExtended;

import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The find and delete methods block the caller until the query has run on the database executor;
 * failures propagate from get().
 */
public class TransactionItemRepository extends BaseRepository<TransactionItem> {
    public TransactionItemRepository(Application application) {
        super(TransactionItem.class, application);
    }

    @Override
    protected void setDao() {
        super.setDao();
        itemsDao = db.transactionItems();
    }

    /**
     * The items of one transaction. The register is needed because transaction numbers repeat
     * across registers.
     */
    public List<TransactionItem> findByTransactionDetail(int transactionNumber, int register) throws ExecutionException, InterruptedException {
        return AppDatabase.databaseWriteExecutor.submit(() -> ((TransactionItems) itemsDao).findByTransactionDetail(transactionNumber, register)).get();
    }

    /**
     * The items of the transactions saved on a table; pbNumber is matched as given.
     */
    public List<TransactionItem> findByPbDetail(int pbLevel, String pbNumber) throws ExecutionException, InterruptedException {
        return AppDatabase.databaseWriteExecutor.submit(() -> ((TransactionItems) itemsDao).findByPbDetail(pbLevel, pbNumber)).get();
    }

    /**
     * Extended rows come from their own DAO taken from db, not from itemsDao, which only holds the
     * plain-item DAO.
     */
    public List<TransactionItemExtended> findExtendedByTransactionDetail(int transactionNumber, int register) throws ExecutionException, InterruptedException {
        return AppDatabase.databaseWriteExecutor.submit(() -> db.transactionItemExtendeds().findByTransactionDetail(transactionNumber, register)).get();
    }

    public List<TransactionItemExtended> findExtendedByPbDetail(int pbLevel, String pbNumber) throws ExecutionException, InterruptedException {
        // The same table lookup as findByPbDetail, but it returns the extended rows.
        return AppDatabase.databaseWriteExecutor.submit(() -> db.transactionItemExtendeds().findByPbDetail(pbLevel, pbNumber)).get();
    }

    /**
     * Waits for the delete, so items saved right after this call are not removed by it.
     */
    public void deleteByTransaction(int transactionNumber, int register) throws ExecutionException, InterruptedException {
        AppDatabase.databaseWriteExecutor.submit(() -> ((TransactionItems) itemsDao).deleteByTransaction(transactionNumber, register)).get();
    }

    /**
     * Runs the DAO query of this name on the executor and returns its rows.
     */
    public List<TransactionItem> getOldStuckTransItemsTablesLowerUnicodeCharIssue() throws ExecutionException, InterruptedException {
        return AppDatabase.databaseWriteExecutor.submit(() -> ((TransactionItems) itemsDao).getOldStuckTransItemsTablesLowerUnicodeCharIssue()).get();
    }
}
