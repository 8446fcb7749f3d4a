/*
 * Holds one table's number, shape, rotation, colours, font, chair count, size and position. The
 * class has no AreaId field of its own.
 */
package com.zalvador.pos.dataservices.inzziionline.models.floorplan;

/**
 * A table of a floor-plan area. Names match the local floorplan.Table, which Mapper.copy fills;
 * the sync sets AreaId from the enclosing area.
 */
public class Table {
    public String Number;
    public boolean IsDisabled;
    public TableType Type;
    public int Rotation;
    public String BackgroundColor;
    public String FontColor;
    public int FontSize;
    public int Chairs;
    public Dimension Dimension;
    public Location Location;
}
