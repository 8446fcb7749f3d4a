/*
 * Declares the data access for KpMessage rows on top of BaseDao. It covers blocking full and
 * single-row lookups by id or name, LiveData lists with and without a text filter, paging
 * factories for the same two cases, and table clearing plus identity reset.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.zalvador.pos.localdata.models.KpMessage;

import java.util.List;

public abstract class KpMessages extends BaseDao<KpMessage> {
    public abstract List<KpMessage> getAll();

    public abstract LiveData<List<KpMessage>> getAllObserve();

    public abstract LiveData<List<KpMessage>> getItems();

    public abstract void clearTable();

    public abstract void resetIdentity();

    public abstract LiveData<List<KpMessage>> getItemsByFilter(String filter);

    public abstract DataSource.Factory<Integer , KpMessage> getPagedItems();

    public abstract DataSource.Factory<Integer , KpMessage> getPagedItemsByFilter(String filter);

    public abstract KpMessage findById(String id);

    public abstract KpMessage findByName(String name);
}
