/*
 * A plain holder that the condiments dialog reads and changes: the condiment, its selected flag,
 * its quantity, and whether it may still be picked.
 */
package com.zalvador.pos.ui.transactions.condiments;

import com.zalvador.pos.localdata.models.CondimentExtended;

/**
 * One condiment in the condiments dialog: whether it is chosen, and how many (add-ons).
 */
public class CondimentViewModel {
    public CondimentExtended condiment;
    public boolean selected;
    public int quantity;
    /**
     * False while the group already holds its maximum, so this unselected condiment can not be added.
     */
    public boolean enabled = true;
}
