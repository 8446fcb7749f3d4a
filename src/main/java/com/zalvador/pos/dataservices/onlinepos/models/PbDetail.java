/*
 * Cloud model of a table with its header fields and the transactions saved on it.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * Field names and types are those of the local entity (localdata.models.PbDetail), so Mapper.copy
 * fills every column from the cloud item.
 * TransactionDetails are the transactions saved on the table.
 */
public class PbDetail {
    public int ActiveTime;
    public String PbNumber;
    public String CustomerNumber;
    public int CopiesPrinted;
    public int PbLevel;
    public String LoweredPbNumber;
    public int Status;
    public int Register;
    public int ReceiptNumberRegister;
    public int ReceiptNumber;
    /**
     * Date and Time are java.sql types, so the day and the time of day are held in separate
     * fields.
     */
    public Date Date;
    public Time Time;
    /**
     * This is a java.sql.Date, which wraps a full millisecond instant even though its toString
     * shows only the date.
     */
    public Date LastOrderDateTime;
    public String Clerk;
    public int LinesPrinted;
    /**
     * Balance is a float, so amounts carry binary rounding; for example, 0.1 is not held exactly.
     */
    public float Balance;
    /**
     * Each entry has the same type that TransactionDetailService posts.
     */
    public List<TransactionDetail> TransactionDetails;
}
