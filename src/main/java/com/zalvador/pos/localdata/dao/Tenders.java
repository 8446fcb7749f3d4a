/*
 * Room DAO for Tender rows. It offers lookups by Id, by name and by fixed SystemTenderType values,
 * plus full, observed and paged lists, with the paged lists ordered newest-modified first.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Tender;

import java.util.List;

@Dao
public abstract class Tenders extends BaseDao<Tender> {
    @Query("SELECT * FROM Tender where Id = :id LIMIT 1")
    public abstract Tender findById(String id);

    /**
     * Returns the first Tender whose SystemTenderType is 1, or null when there is none. If several
     * rows share that value, which one comes back is not defined; the two queries below follow the
     * same rule for their own values.
     */
    @Query("SELECT * FROM Tender where SystemTenderType = 1 LIMIT 1")
    public abstract Tender getCashTender();

    @Query("SELECT * FROM Tender where SystemTenderType = 35 LIMIT 1")
    public abstract Tender getLoyaltyRedeemTender();

    @Query("SELECT * FROM Tender where SystemTenderType = 10 LIMIT 1")
    public abstract Tender getVoucherTender();

    @Query("SELECT * FROM Tender WHERE name LIKE :name LIMIT 1")
    abstract Tender findByName(String name);

    @Override
    @Query("DELETE FROM Tender")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Tender'")
    public abstract void resetIdentity();

    @Query("SELECT * FROM Tender")
    abstract public List<Tender> getAll();

    @Query("SELECT * FROM Tender")
    abstract public LiveData<List<Tender>> getAllObserve();

    /**
     * LastModified descending puts the most recently changed tenders on the first page.
     */
    @Query("SELECT * FROM Tender order by LastModified DESC")
    abstract public DataSource.Factory<Integer, Tender> getPagedItems();

    /**
     * Unlike the Tax filter, this applies only the plain LIKE test, with no lowercased second
     * condition.
     */
    @Query("SELECT * FROM Tender WHERE name LIKE '%' || :filter || '%' " +
            " order by LastModified DESC")
    abstract public DataSource.Factory<Integer,Tender> getPagedItemsByFilter(String filter);
}
