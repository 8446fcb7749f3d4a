/*
 * Holds one floor-plan area: a UUID Id, appearance strings, a Dimension, its tables and two
 * ServiceWarning ints. Tables is null when the JSON has no array, and BranchofficeId is a long.
 */
package com.zalvador.pos.dataservices.inzziionline.models.floorplan;

import java.util.List;
import java.util.UUID;

/**
 * Field names and types are those of the local entity (localdata.models.floorplan.Area), so Mapper.copy
 * fills every column from the cloud item.
 * Tables holds the area's tables.
 */
public class Area {
    public UUID Id;
    public String Name;
    public String BackgroundImage;
    public String BackgroundColor;
    public Dimension Dimension;
    public List<Table> Tables;
    public int ServiceWarning1;
    public int ServiceWarning2;
    public boolean IsDisabled;
    public long BranchofficeId;
}
