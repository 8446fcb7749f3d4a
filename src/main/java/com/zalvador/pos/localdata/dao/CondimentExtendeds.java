/*
 * Abstract queries for condiment rows joined with their modifier and PLU. Each query comes in a
 * blocking form and in a LiveData form.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.models.CondimentExtended;

import java.util.List;

public abstract class CondimentExtendeds {
    public abstract List<CondimentExtended> getAll();

    /**
     * A LiveData result keeps delivering later changes to its observers.
     */
    public abstract LiveData<List<CondimentExtended>> getAllObserve();

    public abstract List<CondimentExtended> getAllByGroup(int groupId);

    public abstract LiveData<List<CondimentExtended>> getAllByGroupObserve(int groupId);
}
