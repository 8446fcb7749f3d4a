/*
 * Declares the data access for Modifier rows on top of BaseDao. It covers all modifiers or those
 * of one department id, each as a blocking list or a LiveData, a department list narrowed by a
 * name filter, lookups by id or name, paging with and without a filter, and table clearing with
 * identity reset.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.zalvador.pos.localdata.models.Modifier;

import java.util.List;

public abstract class Modifiers extends BaseDao<Modifier> {
    public abstract List<Modifier> getAll();

    public abstract LiveData<List<Modifier>> getAllObserve();

    public abstract List<Modifier> getAllByDepartment(String departmentId);

    public abstract LiveData<List<Modifier>> getAllByDepartmentObserve(String departmentId);

    public abstract void clearTable();

    public abstract void resetIdentity();

    public abstract LiveData<List<Modifier>> getByDepartmentByFilter(String departmentId, String nameFilter);

    public abstract DataSource.Factory<Integer , Modifier> getPagedItems();

    public abstract Modifier findById(String id);

    public abstract Modifier findByName(String name);

    public abstract DataSource.Factory<Integer , Modifier> getPagedItemsByFilter(String filter);
}
