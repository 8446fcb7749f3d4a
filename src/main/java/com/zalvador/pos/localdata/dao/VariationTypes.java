/*
 * Room DAO for VariationType rows. It offers lookups by Id or name, full and observed lists, and
 * paged lists ordered by Id, optionally filtered by name.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.VariationType;

import java.util.List;

@Dao
public abstract class VariationTypes extends BaseDao<VariationType>{

    @Query("SELECT * FROM VariationType where Id = :id LIMIT 1")
    public abstract VariationType findById(String id);

    /**
     * LIKE with no wildcards matches the whole name ignoring ASCII case; the method returns null
     * when nothing matches.
     */
    @Query("SELECT * FROM VariationType WHERE name LIKE :name LIMIT 1")
    abstract public VariationType findByName(String name);

    @Override
    @Query("DELETE FROM VariationType")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'VariationType'")
    public abstract void resetIdentity();

    @Query("SELECT * FROM VariationType")
    abstract public List<VariationType> getAll();

    @Query("SELECT * FROM VariationType")
    abstract public LiveData<List<VariationType>> getAllObserve();

    @Query("SELECT * FROM VariationType order by Id")
    abstract public DataSource.Factory<Integer, VariationType> getPagedItems();

    /**
     * Keeps names that contain the filter anywhere; a null filter matches no row.
     */
    @Query("SELECT * FROM VariationType WHERE name LIKE '%' || :filter || '%' " +
            " order by Id")
    abstract public DataSource.Factory<Integer,VariationType> getPagedItemsByFilter(String filter);
}
