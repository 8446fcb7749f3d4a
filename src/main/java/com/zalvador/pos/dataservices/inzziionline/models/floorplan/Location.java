/*
 * Holds the Left and Top coordinates as ints.
 */
package com.zalvador.pos.dataservices.inzziionline.models.floorplan;

/**
 * Position of a table on its area (centre point).
 */
public class Location {
    public int Left;
    public int Top;
}
