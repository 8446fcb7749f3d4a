/*
 * Room queries for PbDetail rows, which are looked up by the pair PbRand and PlRand. It offers
 * list and single upserts, plain, observed and paged reads, a clear and an identity reset.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zalvador.pos.localdata.models.PbDetail;

import java.util.List;

@Dao
public abstract class PbDetails extends BaseDao<PbDetail> {
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrUpdatePbDetails(List<PbDetail> items);

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrUpdatePbDetail(PbDetail item);

    @Override
    @Query("SELECT * FROM PbDetail")
    public abstract List<PbDetail> getAll();

    @Override
    @Query("SELECT * FROM PbDetail")
    public abstract LiveData<List<PbDetail>> getAllObserve();

    /**
     * Both columns are needed to pick one detail; if several rows matched, Room returns the first
     * one.
     */
    @Query("SELECT * FROM PbDetail WHERE PbRand = :pbRand AND PlRand = :plRand")
    public abstract PbDetail findById(int pbRand, String plRand);

    @Override
    @Query("SELECT * FROM PbDetail")
    public abstract DataSource.Factory<Integer, PbDetail> getPagedItems();

    @Override
    @Query("SELECT * FROM PbDetail WHERE Display LIKE :filter")
    public abstract DataSource.Factory<Integer, PbDetail> getPagedItemsByFilter(final String filter);

    @Query("DELETE FROM PbDetail")
    @Override
    public abstract void clearTable();

    @Query("DELETE FROM sqlite_sequence WHERE name='PbDetail'")
    @Override
    public abstract void resetIdentity();

    /**
     * Returns every detail of any PbRand that has at least one row whose RandomCode differs from
     * its upper-case form. A NULL RandomCode never satisfies the != test.
     */
    @Query("SELECT * FROM pbdetail WHERE pbrand in (SELECT pbrand FROM PbDetail WHERE RandomCode != UPPER(RandomCode))")
    public abstract List<PbDetail> getOldStuckTablesLowerUnicodeCharIssue();
}
