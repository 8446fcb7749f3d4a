/*
 * Holds one discount or surcharge definition from the back office. It has Fixed and Max amounts
 * plus flags for where the discount applies, how it is computed and where it prints.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Field names and types are those of the local entity (localdata.models.Discount), so Mapper.copy
 * fills every column from the cloud item.
 */
public class Discount {
    public String Random;
    public String Name;
    /**
     * Fixed and Max are floats and read 0 when the key is absent.
     */
    public float Fixed;
    public float Max;
    public boolean IsItem;
    public boolean IsTransaction;
    public boolean Is2ndTransaction;
    public boolean IsPercentage;
    public boolean IsAmount;
    public boolean IsCalculateTaxAfter;
    public boolean IsSurcharge;
    public boolean IsOpen;
    public boolean IsFixed;
    public boolean IsPrintReceipt;
    public boolean IsPrintJournal;
    public boolean IsPrintSlip;
    public boolean IsDeleted;
}
