/*
 * Room queries over the pora table: lookups by random or by name, the BaseDao list, paging and
 * clear methods, and two observed lists of visible, non-deleted entries split by porasType.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Pora;

import java.util.List;

@Dao
public abstract class Poras extends BaseDao<Pora> {
    @Override
    @Query("SELECT * FROM pora")
    public abstract List<Pora> getAll();

    @Override
    @Query("SELECT * FROM pora")
    public abstract LiveData<List<Pora>> getAllObserve();

    @Override
    @Query("SELECT * FROM pora")
    public abstract DataSource.Factory<Integer, Pora> getPagedItems();

    @Override
    @Query("SELECT * FROM pora WHERE name LIKE :filter")
    public abstract DataSource.Factory<Integer, Pora> getPagedItemsByFilter(final String filter);

    @Override
    @Query("DELETE FROM pora")
    public abstract void clearTable();

    @Query("DELETE FROM sqlite_sequence WHERE name='pora'")
    @Override
    public abstract void resetIdentity();

    @Query("SELECT * FROM pora WHERE random = :random")
    public abstract Pora findById(String random);

    /**
     * Uses =, so the match is case-sensitive under SQLite's default collation; with duplicate
     * names, Room returns the first row.
     */
    @Query("SELECT * FROM pora WHERE Name = :name")
    public abstract Pora findByName(String name);

    @Query("SELECT * FROM pora WHERE isDeleted = 0 and isHidden = 0 and porasType = 1")
    public abstract LiveData<List<Pora>> getCashInPorasObserve();

    /**
     * Takes every porasType except 1, and keeps only entries whose code is NULL or 0.
     */
    @Query("SELECT * FROM pora WHERE isDeleted = 0 and isHidden = 0 and porasType != 1 and (code is null or code = 0)")
    public abstract LiveData<List<Pora>> getCashOutPorasObserve();

}
