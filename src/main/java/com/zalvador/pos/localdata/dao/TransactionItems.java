/*
 * Room DAO for TransactionItem rows, each identified by TransactionNumber, the owning detail's
 * TransactionId and a Line within that detail. It numbers new lines, and finds or deletes a single
 * line, a main item's children or a detail's whole list. It also joins through TransactionDetail
 * and TransactionBooking to find items by table.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.TransactionItem;

import java.util.List;

@Dao
public abstract class TransactionItems extends BaseDao<TransactionItem> {

    @Query("SELECT COUNT(Line) + 1 FROM TransactionItem WHERE TransactionNumber = :transactionNumber AND TransactionId = :transactionDetailId")
    public abstract int getMaxLine(int transactionNumber, int transactionDetailId);

    @Query("SELECT * FROM TransactionItem WHERE TransactionNumber = :transactionNumber AND TransactionId = :transactionDetailId AND Line = :line LIMIT 1")
    public abstract TransactionItem findById(int transactionNumber, int transactionDetailId, int line);

    @Query("DELETE FROM TransactionItem WHERE TransactionNumber = :transactionNumber AND TransactionId = :transactionDetailId AND Line = :line")
    public abstract void deleteById(int transactionNumber, int transactionDetailId, int line);

    /**
     * Removes the lines of this detail whose MainItemNumber equals itemNr; a line is kept unless
     * its own MainItemNumber is itemNr.
     */
    @Query("DELETE FROM TransactionItem WHERE TransactionNumber = :transactionNumber AND TransactionId = :transactionDetailId AND (MainItemNumber = :itemNr)")
    public abstract void deleteAllChildren(int transactionNumber, int transactionDetailId, int itemNr);

    /**
     * Deletes every line of one detail and leaves the other details of the same transaction
     * untouched.
     */
    @Query("DELETE FROM TransactionItem WHERE TransactionNumber = :transactionNumber AND TransactionId = :transactionDetailId")
    public abstract void deleteByTransaction(int transactionNumber, int transactionDetailId);

    /**
     * An item is kept when its detail, matched on both TransactionNumber and Id, has the given
     * Status and belongs to a booking at the given table.
     */
    @Query("SELECT ti.* FROM TransactionItem ti JOIN TransactionDetail td ON ti.TransactionNumber = td.TransactionNumber AND ti.TransactionId = td.Id " +
           "JOIN TransactionBooking tb ON td.TransactionNumber = tb.Number " +
           "WHERE tb.TableId = :tableId AND td.Status = :detail")
    public abstract List<TransactionItem> findByPbDetail(int tableId, String detail);

    @Query("SELECT ti.* FROM TransactionItem ti JOIN TransactionDetail td ON ti.TransactionNumber = td.TransactionNumber AND ti.TransactionId = td.Id " +
            "JOIN TransactionBooking tb ON td.TransactionNumber = tb.Number " +
            "WHERE tb.TableId = :tableId AND td.Status = :detail")
    public abstract LiveData<List<TransactionItem>> findByPbDetailObserve(int tableId, String detail);

    /**
     * Lines come back in ascending Line order; the observed variant below uses the same order.
     */
    @Query("SELECT * FROM TransactionItem WHERE TransactionNumber = :transactionNumber AND TransactionId = :transactionDetailId ORDER BY Line ASC")
    public abstract List<TransactionItem> findByTransactionDetail(int transactionNumber, int transactionDetailId);

    @Query("SELECT * FROM TransactionItem WHERE TransactionNumber = :transactionNumber AND TransactionId = :transactionDetailId AND Line = :line LIMIT 1")
    public abstract LiveData<TransactionItem> findByIdObserve(int transactionNumber, int transactionDetailId, int line);

    @Query("SELECT * FROM TransactionItem WHERE TransactionNumber = :transactionNumber AND TransactionId = :transactionDetailId ORDER BY Line ASC")
    public abstract LiveData<List<TransactionItem>> findByTransactionDetailObserve(int transactionNumber, int transactionDetailId);

    @Override
    @Query("DELETE FROM TransactionItem")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'TransactionItem'")
    public abstract void resetIdentity();

    @Query("SELECT * FROM TransactionItem")
    abstract public List<TransactionItem> getAll();

    @Query("SELECT * FROM TransactionItem")
    abstract public LiveData<List<TransactionItem>> getAllObserve();

    @Query("SELECT * FROM TransactionItem order by Created DESC")
    abstract public DataSource.Factory<Integer, TransactionItem> getPagedItems();


    @Query("SELECT * FROM TransactionItem WHERE name LIKE '%' || :filter || '%' " +
            " order by Created DESC")
    abstract public DataSource.Factory<Integer,TransactionItem> getPagedItemsByFilter(String filter);

    /**
     * AND binds tighter than OR, so this returns the rows that meet the first three conditions
     * together, plus every row of the second number and id pair; it takes no arguments.
     */
    @Query("select * from TransactionItem where transactionnumber = 1055 and transactionId in (1003,1004)  and mainitemnumber <> 0 or (transactionnumber = 1075 and transactionid = 30003)")
    public abstract List<TransactionItem> getOldStuckTransItemsTablesLowerUnicodeCharIssue();

}
