/*
 * Holds one condiment row as the back office sends it. Its int and boolean fields read 0 and false
 * when a JSON key is missing, and its string numbers read null.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Field names and types are those of the local entity (localdata.models.Condiment), so Mapper.copy
 * fills every column from the cloud item.
 */
public class Condiment {
    public int Number;
    public int CondimentGroupNumber;
    public boolean IsPlu;
    public String PluNumber;
    public boolean IsModifier;
    public String ModifierNumber;
    public int Position;
    public boolean IsDefault;
    public boolean IsDeleted;
}
