/*
 * Abstract queries for extended customer rows, in a blocking form and a LiveData form.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.models.CustomerExtended;

import java.util.List;

public abstract class CustomerExtendeds {
    public abstract List<CustomerExtended> getAll();

    public abstract LiveData<List<CustomerExtended>> getAllObserve();
}
