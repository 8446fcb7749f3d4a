/*
 * Holds one condiment group. MinimumCondiments and MaximumCondiments are plain ints with no range
 * check here, so both read 0 when absent.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Field names and types are those of the local entity (localdata.models.CondimentGroup), so Mapper.copy
 * fills every column from the cloud item.
 */
public class CondimentGroup {
    public int Number;
    public String Name;
    public boolean IsExtras;
    public boolean IsSupplementGroup;
    public boolean IsDeleted;
    public int MinimumCondiments;
    public int MaximumCondiments;
}
