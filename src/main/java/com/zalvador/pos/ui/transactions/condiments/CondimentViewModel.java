package com.zalvador.pos.ui.transactions.condiments;

import com.zalvador.pos.localdata.models.CondimentExtended;

/**
 * One condiment in the condiments dialog: whether it is chosen, and how many (add-ons).
 */
public class CondimentViewModel {
    public CondimentExtended condiment;
    public boolean selected;
    public int quantity;
}
