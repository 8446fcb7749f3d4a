/*
 * Holds one KP message with eight flags, IsKp1 to IsKp8, one per numbered KP. There is no flag
 * beyond 8.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Field names and types are those of the local entity (localdata.models.KpMessage), so Mapper.copy
 * fills every column from the cloud item.
 */
public class KpMessage {
    public String Random;
    public String Name;
    public boolean IsKp1;
    public boolean IsKp2;
    public boolean IsKp3;
    public boolean IsKp4;
    public boolean IsKp5;
    public boolean IsKp6;
    public boolean IsKp7;
    public boolean IsKp8;
    public boolean IsDeleted;
}
