/*
 * Declares Room queries for the Promotion table on top of BaseDao: plain lists, a row count, a
 * lookup by id, a LiveData list, and paged sources that are either unfiltered or filtered by
 * description.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Promotion;

import java.util.List;

@Dao
public abstract class Promotions extends BaseDao<Promotion> {
    @Query("SELECT * FROM Promotion")
    @Override
    public abstract List<Promotion> getAll();

    /**
     * count(id) skips rows whose id is NULL; an empty table gives 0.
     */
    @Query("SELECT count(id) FROM Promotion")
    public abstract Integer getAllCount();

    /**
     * LIMIT 1 returns at most one row; Room returns null when no promotion has that id.
     */
    @Query("SELECT * FROM Promotion WHERE id = :id LIMIT 1")
    public abstract Promotion findById(int id);

    @Query("SELECT * FROM Promotion")
    @Override
    public abstract LiveData<List<Promotion>> getAllObserve();

    @Query("SELECT * FROM Promotion")
    @Override
    public abstract DataSource.Factory<Integer,Promotion> getPagedItems();

    /**
     * A null filter turns both patterns to NULL, so nothing matches; an empty filter gives "%%"
     * and matches every non-null description.
     */
    @Query("SELECT * FROM Promotion WHERE description LIKE '%' || :filter || '%' or LOWER(description) like '%' || LOWER(:filter) || '%'")
    @Override
    public abstract DataSource.Factory<Integer,Promotion> getPagedItemsByFilter(String filter);

    @Query("DELETE FROM Promotion")
    @Override
    public abstract void clearTable();

    @Query("DELETE FROM sqlite_sequence WHERE name = 'Promotion'")
    @Override
    public abstract void resetIdentity();
}
