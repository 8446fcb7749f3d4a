package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import java.util.List;

/**
 * Shared insert, update and delete for the Room DAOs. Each subclass supplies the table-specific
 * queries behind the abstract reads.
 */
public abstract class BaseDao<T> {

    /**
     * Insert items into the database. If an item already exists, the insert is aborted.
     * @param items A list of Items
     */
    @Insert
    public abstract void insertAll(T... items);

    /**
     * Uses the default conflict strategy, ABORT. Inserting an existing primary key throws.
     */
    @Insert
    public abstract void insert(T item);

    @Delete()
    public abstract void deleteAllItems(T... items);

    @Delete()
    public abstract void delete(T item);

    /**
     * Matches the row by primary key. If no row matches, nothing is changed and no error is
     * raised.
     */
    @Update()
    public abstract void update(T item);

    @Update()
    public abstract void updateAll(T... items);

    /**
     * Get a list of all the items in the database.
     */
    public abstract List<T> getAll();

    /**
     * Get a list of all the items in the database, wrapped in LiveData.
     */
    public abstract LiveData<List<T>> getAllObserve();

    public abstract DataSource.Factory<Integer, T> getPagedItems();

    public abstract DataSource.Factory<Integer, T> getPagedItemsByFilter(String filter);

    /**
     * Clear table
     * **/
    public abstract void clearTable();

    /**
     * Meant to follow clearTable so AUTOINCREMENT ids start again.
     */
    public abstract void resetIdentity();
}
