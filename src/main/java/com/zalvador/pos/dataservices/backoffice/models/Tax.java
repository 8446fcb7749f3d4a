/*
 * Holds one tax: its Rate as a float, print flags for receipt, journal and slip, and a deletion
 * flag.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Field names and types are those of the local entity (localdata.models.Tax), so Mapper.copy
 * fills every column from the cloud item.
 */
public class Tax {
    public String Random;
    public String Name;
    public float Rate;
    public boolean PrintReceipt;
    public boolean PrintJournal;
    public boolean PrintSlip;
    public boolean IsDeleted;
}
