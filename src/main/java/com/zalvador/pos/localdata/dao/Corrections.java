/*
 * Room DAO for the correction table, keyed by the text column random; DateConverter converts the
 * Function column between its stored integer and the entity type. Some lists are unordered, one
 * sorts random as text and one sorts it as a number.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.TypeConverters;

import com.zalvador.pos.localdata.DateConverter;
import com.zalvador.pos.localdata.models.Correction;

import java.util.List;

@TypeConverters({DateConverter.class})
@Dao
public abstract class Corrections extends BaseDao<Correction> {
    @Override
    @Query("SELECT * FROM correction")
    public abstract List<Correction> getAll();

    @Override
    @Query("SELECT * FROM correction ORDER BY random")
    public abstract LiveData<List<Correction>> getAllObserve();

    // Numeric sort: random values '9' and '10' come out 9 then 10, while getAllObserve's text
    // ordering puts '10' before '9'.
    @Query("SELECT * FROM correction ORDER BY CAST(random AS INTEGER)")
    public abstract List<Correction> getAllOrderById();

    @Override
    @Query("SELECT * FROM `correction`")
    public abstract DataSource.Factory<Integer, Correction> getPagedItems();

    @Override
    @Query("SELECT * FROM `correction` WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%'")
    public abstract DataSource.Factory<Integer, Correction> getPagedItemsByFilter(String filter);

    @Query("SELECT * FROM correction WHERE random = :id LIMIT 1")
    abstract Correction findById(String id);

    @Query("SELECT * FROM correction WHERE name LIKE :name LIMIT 1")
    abstract Correction findByName(String name);

    // Returns the first row whose stored Function value is 0, or null if there is none; among
    // several such rows the query does not fix which one is returned.
    @Query("SELECT * FROM correction WHERE Function = 0 LIMIT 1")
    public abstract Correction getMinCorrection();

    /**
     * Clear and reset tables
     **/
    @Override
    @Query("DELETE FROM `correction`")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Correction'")
    public abstract void resetIdentity();
}
