/*
 * Room queries over the Panel table. They read panels by number, by link or as a system default,
 * delete panels tied to a link or of link type 0, and find departments in a group that no panel in
 * a given container links to yet. The standard list, paging, clear and identity-reset methods
 * override BaseDao.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.localdata.models.Panel;

import java.util.List;

@Dao
public abstract class Panels extends BaseDao<Panel> {
    @Override
    @Query("SELECT * FROM Panel")
    public abstract List<Panel> getAll();

    @Override
    @Query("SELECT * FROM Panel")
    public abstract LiveData<List<Panel>> getAllObserve();

    @Override
    @Query("SELECT * FROM Panel")
    public abstract DataSource.Factory<Integer, Panel> getPagedItems();

    @Override
    @Query("SELECT * FROM Panel WHERE Number LIKE :filter")
    public abstract DataSource.Factory<Integer, Panel> getPagedItemsByFilter(final String filter);

    /**
     * Removes panels that point at linkId within one targetContainer, leaving panels with the same
     * link in other containers.
     */
    @Query("DELETE FROM Panel WHERE LinkId = :linkId AND TargetContainer = :targetContainer")
    public abstract void DeleteObsoletedDepartmentPanels(final String linkId, int targetContainer);

    /**
     * Clears only rows with LinkType 0, so panels of any other link type survive.
     */
    @Query("DELETE FROM Panel WHERE LinkType = 0")
    @Override
    public abstract void clearTable();

    /**
     * Deleting the sqlite_sequence row restarts any AUTOINCREMENT counter kept for Panel.
     */
    @Query("DELETE FROM sqlite_sequence WHERE name='Panel'")
    @Override
    public abstract void resetIdentity();

    @Query("SELECT * FROM Panel WHERE Number = :id")
    public abstract Panel findById(int id);

    /**
     * Fixes targetContainer at 1; the two-argument overload below lets the caller choose the
     * container.
     */
    @Query("SELECT * FROM Panel WHERE isSystemDefined = 1 AND targetContainer = 1 AND linkId = :likeId LIMIT 1")
    public abstract Panel findBySystemDefault(String likeId);

    @Query("SELECT * FROM Panel WHERE number = :number AND linkId = :likeId LIMIT 1")
    public abstract Panel findByRelatedId(int number, String likeId);

    @Query("SELECT * FROM Panel WHERE isSystemDefined = 1 AND targetContainer = :targetContainer AND linkId = :likeId LIMIT 1")
    public abstract Panel findBySystemDefault(String likeId, int targetContainer);

    /**
     * NOT IN over a subquery has a NULL rule: if any Panel in that container has a NULL LinkId,
     * the subquery contains NULL and NOT IN returns no departments.
     */
    @Query(value = "SELECT * FROM Department WHERE `Group` = :groupId AND Random NOT IN (" +
            "SELECT LinkId FROM Panel WHERE TargetContainer = :targetContainer)")
    public abstract List<Department> getNewDepartments(String groupId, int targetContainer);
}
