/*
 * Declares Room queries for the SeitaPaymentLog table, listing entries newest first by
 * createdAtUtc. It also supports a paged search across four columns, insertion that returns the
 * new row id, updates to one entry's processingOutcome, and removal of entries older than a
 * cutoff.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.SeitaPaymentLog;

import java.util.List;

@Dao
public abstract class SeitaPaymentLogs extends BaseDao<SeitaPaymentLog> {
    @Query("SELECT * FROM SeitaPaymentLog ORDER BY createdAtUtc DESC")
    @Override
    public abstract List<SeitaPaymentLog> getAll();

    @Query("SELECT * FROM SeitaPaymentLog ORDER BY createdAtUtc DESC")
    @Override
    public abstract LiveData<List<SeitaPaymentLog>> getAllObserve();

    @Query("SELECT * FROM SeitaPaymentLog ORDER BY createdAtUtc DESC")
    @Override
    public abstract DataSource.Factory<Integer, SeitaPaymentLog> getPagedItems();

    /**
     * IFNULL turns a missing seitaId, invoiceNo or transactionId into an empty string, so an empty
     * filter ("%%") still matches entries where those columns are NULL, while any non-empty filter
     * can only match through a column that has a value.
     */
    @Query("SELECT * FROM SeitaPaymentLog " +
            "WHERE operation LIKE '%' || :filter || '%' " +
            "OR LOWER(operation) LIKE '%' || LOWER(:filter) || '%' " +
            "OR IFNULL(seitaId, '') LIKE '%' || :filter || '%' " +
            "OR LOWER(IFNULL(seitaId, '')) LIKE '%' || LOWER(:filter) || '%' " +
            "OR IFNULL(invoiceNo, '') LIKE '%' || :filter || '%' " +
            "OR LOWER(IFNULL(invoiceNo, '')) LIKE '%' || LOWER(:filter) || '%' " +
            "OR IFNULL(transactionId, '') LIKE '%' || :filter || '%' " +
            "OR LOWER(IFNULL(transactionId, '')) LIKE '%' || LOWER(:filter) || '%' " +
            "ORDER BY createdAtUtc DESC")
    @Override
    public abstract DataSource.Factory<Integer, SeitaPaymentLog> getPagedItemsByFilter(String filter);

    /**
     * Returns the rowid of the inserted entry, which can then be passed to
     * updateProcessingOutcome.
     */
    @Insert
    public abstract long insertAndGetId(SeitaPaymentLog item);

    /**
     * Changes only the outcome column of the row with this id; an unknown id updates nothing.
     */
    @Query("UPDATE SeitaPaymentLog SET processingOutcome = :processingOutcome WHERE id = :id")
    public abstract void updateProcessingOutcome(long id, String processingOutcome);

    /**
     * Strict less-than: an entry whose createdAtUtc equals the threshold is kept.
     */
    @Query("DELETE FROM SeitaPaymentLog WHERE createdAtUtc < :thresholdUtcIso")
    public abstract void purgeOlderThan(long thresholdUtcIso);

    @Query("DELETE FROM SeitaPaymentLog")
    @Override
    public abstract void clearTable();

    @Query("DELETE FROM sqlite_sequence WHERE name = 'SeitaPaymentLog'")
    @Override
    public abstract void resetIdentity();
}
