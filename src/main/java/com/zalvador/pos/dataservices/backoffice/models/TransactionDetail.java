/*
 * Holds one posted transaction: header data and, when present, its lines. Date and Time are
 * separate java.sql fields.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * A posted transaction as the back office reports it (receipt look-up for refunds, EJ).
 */
public class TransactionDetail {
    public long TransactionId;
    public int TransactionNumber;
    public int RegisterNumber;
    public String ClerkNumber;
    public String ClerkName;
    public int PbLevel;
    public String PbNumber;
    public int ReceiptNumber;
    public int ReceiptNumberRegister;
    public Date Date;
    public Time Time;
    public String CustomerNumber;
    public float SubTotal;
    /**
     * Null when the JSON carries no lines array.
     */
    public List<TransactionLine> TransactionLines;
}
