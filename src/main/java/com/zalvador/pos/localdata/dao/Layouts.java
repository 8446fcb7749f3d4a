/*
 * Declares the Layout queries that Layouts_Impl implements: a blocking list and a LiveData of all
 * layouts, lookup by number, filtered and unfiltered paging, and clearing the table and its
 * numbering.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.zalvador.pos.localdata.models.Layout;

import java.util.List;

public abstract class Layouts extends BaseDao<Layout>  {

    public abstract List<Layout> getAll();

    public abstract LiveData<List<Layout>> getAllObserve();

    public abstract DataSource.Factory<Integer , Layout> getPagedItemsByFilter(String filter);

    public abstract Layout findById(int layoutId);

    public abstract DataSource.Factory<Integer , Layout> getPagedItems();

    public abstract void clearTable();

    public abstract void resetIdentity();
}
