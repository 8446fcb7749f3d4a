/*
 * Declares Room queries for the floor-plan Table entity, including a lookup by area. The table
 * name is quoted in backticks throughout because TABLE is an SQL keyword.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.floorplan.Table;

import java.util.List;
import java.util.UUID;

@Dao
public abstract class Tables extends BaseDao<Table> {

    @Query("SELECT * FROM `Table`")
    @Override
    public abstract List<Table> getAll();

    /**
     * Returns every table in the given area, or an empty list when the area has none.
     */
    @Query("SELECT * FROM `Table` WHERE areaId = :areaId")
    public abstract List<Table> getTablesByArea(UUID areaId);

    @Query("SELECT * FROM `Table`")
    @Override
    public abstract LiveData<List<Table>> getAllObserve();

    @Query("SELECT * FROM `Table`")
    @Override
    public abstract DataSource.Factory<Integer,Table> getPagedItems();

    /**
     * Substring match on name; a null filter makes the patterns NULL, so no table matches.
     */
    @Query("SELECT * FROM `Table` WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%'")
    @Override
    public abstract DataSource.Factory<Integer,Table> getPagedItemsByFilter(String filter);

    @Query("DELETE FROM `Table`")
    @Override
    public abstract void clearTable();

    /**
     * Here the name is a string value, not an identifier, so it needs no backticks.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Table'")
    @Override
    public abstract void resetIdentity();
}
