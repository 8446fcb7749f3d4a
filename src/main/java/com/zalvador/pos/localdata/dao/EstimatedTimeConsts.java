/*
 * Declares the estimatedtimeconst queries for Room to implement, overriding BaseDao's shared read,
 * observe, paging and cleanup operations with this table's SQL and adding a lookup by type.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.EstimatedTimeConst;

import java.util.List;

@Dao
public abstract class EstimatedTimeConsts extends BaseDao<EstimatedTimeConst> {

    @Override
    @Query("SELECT * FROM estimatedtimeconst")
    public abstract List<EstimatedTimeConst> getAll();

    /**
     * Room returns the first matching row, or null when no row has this type.
     */
    @Query("SELECT * FROM estimatedtimeconst WHERE type = :type")
    public abstract EstimatedTimeConst findByType(int type);

    @Override
    @Query("DELETE FROM `estimatedtimeconst`")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'EstimatedTimeConst'")
    public abstract void resetIdentity();

    @Override
    @Query("SELECT * FROM estimatedtimeconst")
    public abstract LiveData<List<EstimatedTimeConst>> getAllObserve();

    @Override
    @Query("SELECT * FROM `estimatedtimeconst`")
    public abstract DataSource.Factory<Integer,EstimatedTimeConst> getPagedItems();

    /**
     * The type value is compared as text, so the filter "2" matches types 2, 12 and 20.
     */
    @Override
    @Query("SELECT * FROM `estimatedtimeconst` WHERE type LIKE '%' || :filter || '%' or LOWER(type) like '%' || LOWER(:filter) || '%'")
    public abstract DataSource.Factory<Integer, EstimatedTimeConst> getPagedItemsByFilter(String filter);

}
