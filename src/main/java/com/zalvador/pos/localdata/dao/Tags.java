/*
 * Declares Room queries for the Tag table on top of BaseDao: lists, a LiveData list, lookups by id
 * or exact name, and paged sources that search names by substring.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Tag;

import java.util.List;

@Dao
public abstract class Tags extends BaseDao<Tag> {
    @Query("SELECT * FROM Tag")
    @Override
    public abstract List<Tag> getAll();

    /**
     * Returns null when no tag has that id.
     */
    @Query("SELECT * FROM Tag WHERE id = :id LIMIT 1")
    public abstract Tag findById(int id);

    /**
     * Exact equality, unlike the LIKE filter below; if names repeat, only one matching row is
     * returned.
     */
    @Query("SELECT * FROM Tag WHERE name = :name LIMIT 1")
    public abstract Tag findByName(String name);

    @Query("SELECT * FROM Tag")
    @Override
    public abstract LiveData<List<Tag>> getAllObserve();

    @Query("SELECT * FROM Tag")
    @Override
    public abstract DataSource.Factory<Integer,Tag> getPagedItems();

    /**
     * A null filter matches no tags; an empty filter matches every tag with a non-null name.
     */
    @Query("SELECT * FROM Tag WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%'")
    @Override
    public abstract DataSource.Factory<Integer,Tag> getPagedItemsByFilter(String filter);

    @Query("DELETE FROM Tag")
    @Override
    public abstract void clearTable();

    @Query("DELETE FROM sqlite_sequence WHERE name = 'Tag'")
    @Override
    public abstract void resetIdentity();
}
