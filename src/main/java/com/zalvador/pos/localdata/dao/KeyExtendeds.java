/*
 * Declares read-only lookups of KeyExtended rows, each returned either as a blocking List or as an
 * observable LiveData, covering all rows, one panel id or a search query; unlike its neighbours it
 * does not extend BaseDao.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.models.KeyExtended;

import java.util.List;

public abstract class KeyExtendeds {
    public abstract List<KeyExtended> getAll();

    public abstract LiveData<List<KeyExtended>> getAllObserve();

    public abstract LiveData<List<KeyExtended>> getAllForKioskObserve();

    public abstract LiveData<List<KeyExtended>> getAllObserve(int panelId);

    public abstract List<KeyExtended> getAllByPanel(int panelId);

    public abstract List<KeyExtended> searchKeysPlus(String query);
}
