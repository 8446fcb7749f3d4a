/*
 * Declares Room queries for the Register table on top of BaseDao: full lists, a LiveData list, a
 * lookup by register number, and paged sources filtered by name.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Register;

import java.util.List;

@Dao
public abstract class Registers extends BaseDao<Register> {

    @Query("SELECT * FROM Register")
    @Override
    public abstract List<Register> getAll();

    /**
     * Matches on number rather than id; returns the first match, or null if none.
     */
    @Query("SELECT * FROM Register WHERE number = :number LIMIT 1")
    public abstract Register findByNumber(int number);

    @Query("SELECT * FROM Register")
    @Override
    public abstract LiveData<List<Register>> getAllObserve();

    @Query("SELECT * FROM Register")
    @Override
    public abstract DataSource.Factory<Integer,Register> getPagedItems();

    /**
     * Substring match on name, for example "ar" matches "Bar 2"; a null filter matches nothing.
     */
    @Query("SELECT * FROM Register WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%'")
    @Override
    public abstract DataSource.Factory<Integer,Register> getPagedItemsByFilter(String filter);

    @Query("DELETE FROM Register")
    @Override
    public abstract void clearTable();

    /**
     * Removes the Register entry from SQLite's autoincrement bookkeeping so that new ids start
     * over.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Register'")
    @Override
    public abstract void resetIdentity();
}
