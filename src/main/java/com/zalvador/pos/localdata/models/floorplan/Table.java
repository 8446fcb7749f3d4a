/*
 * Plain floor-plan table: its area UUID, number, disabled flag and type, plus drawing attributes
 * (rotation, colours, font size, chair count, size and position). It carries no logic.
 */
package com.zalvador.pos.localdata.models.floorplan;

import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Dimension;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.Location;
import com.zalvador.pos.dataservices.inzziionline.models.floorplan.TableType;

import java.util.UUID;

public class Table {
    public UUID AreaId;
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
