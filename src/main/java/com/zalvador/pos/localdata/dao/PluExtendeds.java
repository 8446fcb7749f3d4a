/*
 * Abstract queries for extended PLUs, in a blocking form and a LiveData form.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.models.PluExtended;

import java.util.List;

public abstract class PluExtendeds {
    public abstract List<PluExtended> getAll();

    public abstract LiveData<List<PluExtended>> getAllObserve();
}
