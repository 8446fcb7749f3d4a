/*
 * Room DAO for the clerk table: name-ordered lists, LiveData and paging factories, plus lookups
 * that only return active clerks, by PIN code or by id.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Clerk;

import java.util.List;

@Dao
public abstract class Clerks extends BaseDao<Clerk> {
    @Override
    @Query("SELECT * FROM clerk ORDER BY name ASC")
    public abstract List<Clerk> getAll();

    @Override
    @Query("SELECT * FROM clerk ORDER BY name ASC")
    public abstract LiveData<List<Clerk>> getAllObserve();

    @Override
    @Query("SELECT * FROM clerk ORDER BY name")
    public abstract DataSource.Factory<Integer, Clerk> getPagedItems();

    @Override
    @Query("SELECT * FROM clerk WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%' ORDER BY name")
    public abstract DataSource.Factory<Integer, Clerk> getPagedItemsByFilter(String filter);

    @Query("SELECT * FROM clerk WHERE id = :id  LIMIT 1")
    public abstract Clerk findById(String id);

    /**
     * The argument is a LIKE pattern against name, so matching ignores ASCII case.
     */
    @Query("SELECT * FROM clerk WHERE name LIKE :clerkNumber  LIMIT 1")
    public abstract Clerk findByName(String clerkNumber);

    /**
     * Only rows with active = 1 and a pincode exactly equal to code qualify, unlike the LIKE match
     * in findByName; returns null when none match.
     */
    @Query("SELECT * FROM clerk WHERE active = 1 AND pincode = :code  LIMIT 1")
    public abstract Clerk getActiveByCode(String code);

    @Query("SELECT * FROM clerk WHERE active = 1 AND id = :id  LIMIT 1")
    public abstract Clerk getActiveClerkById(String id);

    /**
     * Clear and reset tables
     **/
    @Override
    @Query("DELETE FROM `clerk`")
    public abstract void clearTable();

    /**
     * Removing the sqlite_sequence row restarts an AUTOINCREMENT counter; after clearTable, new
     * keys start again from 1.
     */
    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Clerk'")
    public abstract void resetIdentity();
}
