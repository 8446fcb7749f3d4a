/*
 * Holds Width and Length as ints; both read 0 when absent.
 */
package com.zalvador.pos.dataservices.inzziionline.models.floorplan;

/**
 * Size of a floor-plan area or table.
 */
public class Dimension {
    public int Width;
    public int Length;
}
