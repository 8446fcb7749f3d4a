/*
 * Pairs a CondimentGroup with the view models of its condiments. Both fields are public and are
 * set by whoever builds the dialog's list.
 */
package com.zalvador.pos.ui.transactions.condiments;

import com.zalvador.pos.localdata.models.CondimentGroup;

import java.util.List;

/**
 * One condiment group of the line being edited, with its condiments as the dialog shows them.
 */
public class CondimentGroupViewModel {
    public CondimentGroup condimentGroup;
    public List<CondimentViewModel> condiments;
}
