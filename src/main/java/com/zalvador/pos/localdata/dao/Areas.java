package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.floorplan.Area;

import java.util.List;

/**
 * DAO for floor-plan areas. Every list is ordered by the sort column.
 */
@Dao
public abstract class Areas extends BaseDao<Area> {
    /**
     * Get a list of all the Areas in the database.
     */
    @Override
    @Query("SELECT * FROM area ORDER BY sort ASC")
    public abstract List<Area> getAll();

    /**
     * Get a list of all the Areas in the database, wrapped in LiveData.
     */
    @Override
    @Query("SELECT * FROM area ORDER BY sort ASC")
    public abstract LiveData<List<Area>> getAllObserve();

    /**
     * ORDER BY sort is ascending by default, so pages come out in the same order as getAll.
     */
    @Override
    @Query("SELECT * FROM area ORDER BY sort")
    public abstract DataSource.Factory<Integer, Area> getPagedItems();

    /**
     * Substring match on name. A null filter matches no rows, and % or _ in the filter act as
     * wildcards.
     */
    @Override
    @Query("SELECT * FROM area WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%' ORDER BY sort")
    public abstract DataSource.Factory<Integer, Area> getPagedItemsByFilter(String filter);

    /**
     * Get a single Area by ID
     */
    @Query("SELECT * FROM area WHERE id = :id  LIMIT 1")
    public abstract Area findById(String id);

    /**
     * The parameter is matched against name with LIKE. The caller supplies any wildcards. With no
     * ORDER BY, the row returned when several match is not fixed.
     */
    @Query("SELECT * FROM area WHERE name LIKE :pluNumber  LIMIT 1")
    public abstract Area findByName(String pluNumber);

    /**
     * Clear and reset tables
     **/
    @Override
    @Query("DELETE FROM `area`")
    public abstract void clearTable();

    /**
     * Resets the Area AUTOINCREMENT counter. Call it after clearTable so ids restart.
     */
    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Area'")
    public abstract void resetIdentity();
}
