/*
 * Cloud model of a key layout.
 */
package com.zalvador.pos.dataservices.onlinepos.models.poskeys;

/**
 * A key layout; the local Layout holds the same fields (lower-case names).
 */
public class Layout {
    /**
     * Number is the layoutId that PosKeysService puts in its paths.
     */
    public int Number;
    public String Name;
    public boolean IsKiosk;
    public LayoutPosition DepartmentsPosition;
    public LayoutOrientation Orientation;
}
