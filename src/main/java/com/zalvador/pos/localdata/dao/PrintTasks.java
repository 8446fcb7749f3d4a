/*
 * Room queries for the PrintTask table: full, observed and paged reads, a clear and an identity
 * reset, each overriding BaseDao.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.PrintTask;

import java.util.List;

@Dao
public abstract class PrintTasks extends BaseDao<PrintTask> {
    @Override
    @Query("SELECT * FROM PrintTask")
    public abstract List<PrintTask> getAll();

    @Override
    @Query("SELECT * FROM PrintTask")
    public abstract LiveData<List<PrintTask>> getAllObserve();

    @Override
    @Query("SELECT * FROM PrintTask")
    public abstract DataSource.Factory<Integer, PrintTask> getPagedItems();

    @Override
    @Query("SELECT * FROM PrintTask WHERE :filter")
    public abstract DataSource.Factory<Integer, PrintTask> getPagedItemsByFilter(final String filter);

    @Override
    @Query("DELETE FROM PrintTask")
    public abstract void clearTable();

    /**
     * Removing the sqlite_sequence entry restarts any AUTOINCREMENT counter, so after clearTable
     * the next id starts again at 1.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name='PrintTask'")
    @Override
    public abstract void resetIdentity();
}
