/*
 * Declares the Room query contract for Group rows on top of BaseDao, adding lookups by name and by
 * id that each return a single Group.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.zalvador.pos.localdata.models.Group;

import java.util.List;

public abstract class Groups extends BaseDao<Group> {
    @Override
    public abstract List<Group> getAll();

    /**
     * Name and id are separate lookups, and each returns at most one Group.
     */
    public abstract Group findByName(String name);

    public abstract Group findById(String id);

    @Override
    public abstract LiveData<List<Group>> getAllObserve();

    @Override
    public abstract DataSource.Factory<Integer, Group> getPagedItems();

    @Override
    public abstract DataSource.Factory<Integer, Group> getPagedItemsByFilter(String filter);

    @Override
    public abstract void clearTable();

    @Override
    public abstract void resetIdentity();
}
