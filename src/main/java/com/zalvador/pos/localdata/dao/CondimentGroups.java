/*
 * Room DAO for condiment groups: name-ordered lists and paging factories, plus the groups attached
 * to one plu value, read either once or as LiveData that refreshes when the table changes.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.CondimentGroup;

import java.util.List;

@Dao
public abstract class CondimentGroups extends BaseDao<CondimentGroup> {
    @Override
    @Query("SELECT * FROM condimentgroup ORDER BY name ASC")
    public abstract List<CondimentGroup> getAll();

    /**
     * Exact equality on the plu column; a plu with no groups returns an empty list.
     */
    @Query("SELECT * FROM condimentgroup WHERE plu = :pluId ORDER BY name ASC")
    public abstract List<CondimentGroup> getByPlu(String pluId);

    /**
     * Same rows as getByPlu, re-queried and re-emitted whenever condimentgroup changes while
     * observed.
     */
    @Query("SELECT * FROM condimentgroup WHERE plu = :pluId ORDER BY name ASC")
    public abstract LiveData<List<CondimentGroup>> getByPluObserve(String pluId);

    @Override
    @Query("SELECT * FROM condimentgroup ORDER BY name ASC")
    public abstract LiveData<List<CondimentGroup>> getAllObserve();

    @Override
    @Query("SELECT * FROM condimentgroup ORDER BY name")
    public abstract DataSource.Factory<Integer, CondimentGroup> getPagedItems();

    @Override
    @Query("SELECT * FROM condimentgroup WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%' ORDER BY name")
    public abstract DataSource.Factory<Integer, CondimentGroup> getPagedItemsByFilter(String filter);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM condimentgroup WHERE id = :id  LIMIT 1")
    public abstract CondimentGroup findById(int id);

    /**
     * Matches modifierNumber against the name column as a LIKE pattern; only the first match is
     * returned.
     */
    @Query("SELECT * FROM condimentgroup WHERE name LIKE :modifierNumber  LIMIT 1")
    public abstract CondimentGroup findByName(String modifierNumber);

    /**
     * Clear and reset tables
     **/
    @Override
    @Query("DELETE FROM `condimentgroup`")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'CondimentGroup'")
    public abstract void resetIdentity();

}
