/*
 * Room DAO for condiments, each tied to a group through groupid: whole-table and per-group reads,
 * lookups within one group, and deletes of one group or of the whole table.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Condiment;

import java.util.List;

@Dao
public abstract class Condiments extends BaseDao<Condiment> {
    @Override
    @Query("SELECT * FROM condiment ORDER BY name ASC")
    public abstract List<Condiment> getAll();

    /**
     * Package-private, like the two group lookups below, so only code in this package can call
     * them.
     */
    @Query("SELECT * FROM condiment WHERE id = :id  LIMIT 1")
    abstract Condiment findById(int id);

    /**
     * Both conditions must hold: the row must be in group and its modifierNumber must match the
     * LIKE pattern, so the same number in another group is not found.
     */
    @Query("SELECT * FROM condiment WHERE groupid = :group AND modifierNumber LIKE :modifierNumber  LIMIT 1")
    abstract Condiment findByModifierNumber(int group, String modifierNumber);

    @Query("SELECT * FROM condiment WHERE groupid = :group AND pluNumber LIKE :pluNumber  LIMIT 1")
    abstract Condiment findByPluNumber(int group, String pluNumber);

    /**
     * Clear and reset tables
     **/
    @Override
    @Query("DELETE FROM `condiment`")
    public abstract void clearTable();

    /**
     * Removes every condiment with this groupid and leaves other groups and the sqlite_sequence
     * row untouched.
     */
    @Query("DELETE FROM condiment WHERE groupid = :group")
    public abstract void deleteByGroup(int group);

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Condiment'")
    public abstract void resetIdentity();

    @Override
    @Query("SELECT * FROM condiment ORDER BY name ASC")
    public abstract LiveData<List<Condiment>> getAllObserve();

    @Query("SELECT * FROM condiment WHERE groupid = :group ORDER BY name ASC")
    public abstract LiveData<List<Condiment>> getAllByGroupObserve(int group);

    @Override
    @Query("SELECT * FROM condiment ORDER BY name")
    public abstract DataSource.Factory<Integer, Condiment> getPagedItems();

    @Override
    @Query("SELECT * FROM condiment WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%' ORDER BY name")
    public abstract DataSource.Factory<Integer, Condiment> getPagedItemsByFilter(String filter);
}
