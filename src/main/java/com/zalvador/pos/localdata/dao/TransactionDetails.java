/*
 * Room DAO for TransactionDetail rows, which are looked up by TransactionNumber together with Id.
 * Besides lookups and lists, it computes the next Id for a transaction, moves rows to another
 * transaction number and tracks a per-row sync flag. It also joins with TransactionBooking to find
 * details by table.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.TransactionDetail;

import java.util.List;

@Dao
public abstract class TransactionDetails extends BaseDao<TransactionDetail> {

    /**
     * Counts the existing details of the transaction and adds one: three rows for transaction 42
     * give 4, and none give 1. The result follows how many rows exist, not the largest Id.
     */
    @Query("SELECT COUNT(Id) + 1 FROM TransactionDetail WHERE TransactionNumber = :transactionNumber")
    public abstract int getMaxNumber(int transactionNumber);

    @Query("SELECT * FROM TransactionDetail WHERE TransactionNumber = :transactionNumber AND Id = :id LIMIT 1")
    public abstract TransactionDetail findById(int transactionNumber, int id);

    @Query("SELECT * FROM TransactionDetail WHERE TransactionNumber = :transactionNumber AND Id = :id LIMIT 1")
    public abstract LiveData<TransactionDetail> findByIdObserve(int transactionNumber, int id);

    /**
     * Joins each detail to the booking whose Number equals its TransactionNumber, and keeps the
     * details booked at the given table that have the given Status.
     */
    @Query("SELECT td.* FROM TransactionDetail td join TransactionBooking tb on td.TransactionNumber = tb.Number WHERE tb.TableId = :tableId and td.Status = :detail")
    public abstract List<TransactionDetail> findByPbDetail(int tableId, String detail);

    @Query("SELECT td.* FROM TransactionDetail td join TransactionBooking tb on td.TransactionNumber = tb.Number WHERE tb.TableId = :tableId and td.Status = :detail")
    public abstract LiveData<List<TransactionDetail>> findByPbDetailObserve(int tableId, String detail);

    @Override
    @Query("DELETE FROM TransactionDetail")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'TransactionDetail'")
    public abstract void resetIdentity();

    /**
     * Moves every detail row of oldNumber to newNumber in one statement; nothing changes when
     * oldNumber has no rows.
     */
    @Query("UPDATE TransactionDetail SET TransactionNumber = :newNumber WHERE TransactionNumber = :oldNumber")
    public abstract void updateTransactionNumber(int oldNumber,int newNumber);

    /**
     * Room binds the boolean as 1 or 0 in the sync column.
     */
    @Query("UPDATE TransactionDetail SET syncedWithSuccess = :synced WHERE TransactionNumber = :transactionNumber AND Id = :id")
    public abstract void setSyncedState(int transactionNumber,int id,boolean synced);
    /**
     * Returns at most five rows with the given sync state, newest Created first.
     */
    @Query("SELECT * FROM TransactionDetail WHERE SyncedWithSuccess = :synced ORDER BY Created DESC LIMIT 5")
    public abstract List<TransactionDetail> getAllBySynced(boolean synced);
    @Query("SELECT * FROM TransactionDetail")
    abstract public List<TransactionDetail> getAll();

    @Query("SELECT * FROM TransactionDetail WHERE status = :status  order by Created DESC")
    abstract public LiveData<List<TransactionDetail>> getAllByStatusObserve(int status);

    /**
     * The LiveData emits the count again whenever the TransactionDetail table changes.
     */
    @Query("SELECT COUNT(*) FROM TransactionDetail WHERE status = :status")
    abstract public LiveData<Integer> getCountByStatusObserve(int status);

    @Query("SELECT * FROM TransactionDetail")
    abstract public LiveData<List<TransactionDetail>> getAllObserve();

    @Query("SELECT * FROM TransactionDetail order by Id")
    abstract public DataSource.Factory<Integer, TransactionDetail> getPagedItems();

    @Query("SELECT * FROM TransactionDetail WHERE name LIKE '%' || :filter || '%' " +

            " order by Id")
    abstract public DataSource.Factory<Integer,TransactionDetail> getPagedItemsByFilter(String filter);

    /**
     * Takes no arguments and returns the rows that match the one Id and TransactionNumber pair
     * written into the query.
     */
    @Query("select * from TransactionDetail where id = 1003 and transactionnumber = 1055")
    public abstract List<TransactionDetail> getOldStuckTransTablesLowerUnicodeCharIssue();
}
