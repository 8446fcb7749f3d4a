/*
 * Abstract queries for extended panels, in a blocking form and a LiveData form.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.models.PanelExtended;

import java.util.List;

public abstract class PanelExtendeds {
    public abstract List<PanelExtended> getAll();

    public abstract LiveData<List<PanelExtended>> getAllObserve();
}
