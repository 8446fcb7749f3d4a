/*
 * Declares the Room queries for the department table; Room maps each row to a Department, and the
 * overridden methods follow the shared BaseDao contract.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.zalvador.pos.localdata.models.Department;

import java.util.List;

@Dao
public abstract class Departments extends BaseDao<Department>{
    @Override
    @Query("DELETE FROM department")
    public abstract void clearTable();

    @Query("SELECT * FROM department where id = :id")
    public abstract Department findById(String id);

    /**
     * An exact match on name. It returns one Department, and null when none matches.
     */
    @Query("SELECT * FROM department Where name = :name")
    public abstract Department findByName(String name);

    @Override
    @Query("SELECT * FROM department")
    public abstract List<Department> getAll();

    /**
     * The first branch takes rows whose parentDepartmentId is empty and the second takes the rest.
     * A NULL parentDepartmentId passes neither "= ''" nor "!= ''", so such rows are left out of
     * this list.
     */
    @Override
    @Query("""
		SELECT * from department where parentDepartmentId = ''
		UNION ALL
		SELECT * from department where parentDepartmentId != ''""")
    abstract public LiveData<List<Department>> getAllObserve();

    /**
     * Sorts by shortCode ignoring ASCII case, so "b1" and "B2" sort together.
     */
    @Override
    @Query("SELECT * from department ORDER BY shortCode COLLATE NOCASE ASC")
    public abstract DataSource.Factory<Integer, Department> getPagedItems();

    /**
     * shortCode is matched with plain LIKE, while name is lower-cased on both sides. A null filter
     * makes both patterns NULL and returns no rows.
     */
    @Override
    @Query("""
		SELECT * FROM department
		WHERE
			shortCode LIKE '%' || :filter || '%'
			or LOWER(name) like '%' || LOWER(:filter) || '%'
		ORDER BY shortCode COLLATE NOCASE ASC""")
    public abstract DataSource.Factory<Integer, Department> getPagedItemsByFilter(String filter);

    @Override
    @Query("DELETE FROM sqlite_sequence WHERE name = 'Department'")
    abstract public void resetIdentity();
}
