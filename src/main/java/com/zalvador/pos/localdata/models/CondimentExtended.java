/*
 * Groups a condiment with its modifier and PLU, as CondimentExtendeds returns them.
 */
package com.zalvador.pos.localdata.models;

public class CondimentExtended {
    public Condiment condiment;
    public Modifier modifier;
    public Plu plu;
}
