/*
 * Declares the Room queries for Tax rows on top of the inherited BaseDao operations; Room builds
 * each body from its @Query text. Single-row lookups, plain and observed lists, and paged sources
 * all read the one Tax table.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Tax;

import java.util.List;

@Dao
public abstract class Taxes extends BaseDao<Tax>{

    @Query("SELECT * FROM Tax where Id = :id LIMIT 1")
    abstract Tax findById(String id);

    /**
     * LIKE with no wildcards matches the whole name ignoring ASCII case; the method returns null
     * when nothing matches.
     */
    @Query("SELECT * FROM Tax WHERE name LIKE :name LIMIT 1")
    abstract Tax findByName(String name);

    @Query("SELECT * FROM Tax order by Id")
    public abstract List<Tax> getAllOrderById();

    @Query("SELECT * FROM Tax order by Id")
    public abstract LiveData<List<Tax>> getAllOrderByIdObserve();

    @Override
    @Query("DELETE FROM Tax")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Tax'")
    public abstract void resetIdentity();

    /**
     * There is no ORDER BY here, so row order is left to SQLite; use getAllOrderById where order
     * matters.
     */
    @Query("SELECT * FROM Tax")
    abstract public List<Tax> getAll();

    @Query("SELECT * FROM Tax")
    abstract public LiveData<List<Tax>> getAllObserve();

    @Query("SELECT * FROM Tax order by Id")
    abstract public DataSource.Factory<Integer, Tax> getPagedItems();


    /**
     * Keeps names that contain the filter anywhere, either as written or lowercased; a null filter
     * matches no row.
     */
    @Query("SELECT * FROM Tax WHERE name LIKE '%' || :filter || '%' " +
            " or LOWER(name) like '%' || LOWER(:filter) || '%' " +

            " order by Id")
    abstract public DataSource.Factory<Integer,Tax> getPagedItemsByFilter(String filter);
}
