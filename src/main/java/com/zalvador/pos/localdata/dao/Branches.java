/*
 * Room DAO for the branch table, listing branches alphabetically by name as plain lists, LiveData
 * or paging factories, with writes inherited from BaseDao.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Branch;

import java.util.List;

@Dao
public abstract class Branches extends BaseDao<Branch> {
    @Override
    @Query("SELECT * FROM branch ORDER BY name ASC")
    public abstract List<Branch> getAll();

    @Override
    @Query("SELECT * FROM branch ORDER BY name ASC")
    public abstract LiveData<List<Branch>> getAllObserve();

    @Override
    @Query("SELECT * FROM branch ORDER BY name")
    public abstract DataSource.Factory<Integer, Branch> getPagedItems();

    /**
     * Substring match on name; a null filter yields a NULL pattern and therefore no rows.
     */
    @Override
    @Query("SELECT * FROM branch WHERE name LIKE '%' || :filter || '%' or LOWER(name) like '%' || LOWER(:filter) || '%' ORDER BY name")
    public abstract DataSource.Factory<Integer, Branch> getPagedItemsByFilter(String filter);

    @Query("SELECT * FROM branch WHERE id = :id  LIMIT 1")
    public abstract Branch findById(int id);

    /**
     * The argument is used as a LIKE pattern with no wildcards added, so '%' or '_' in it act as
     * wildcards; with several matches LIMIT 1 returns just one of them.
     */
    @Query("SELECT * FROM branch WHERE name LIKE :branchNumber  LIMIT 1")
    public abstract Branch findByName(String branchNumber);

    /**
     * Clear and reset tables
     **/
    @Override
    @Query("DELETE FROM `branch`")
    public abstract void clearTable();

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Branch'")
    public abstract void resetIdentity();
}
