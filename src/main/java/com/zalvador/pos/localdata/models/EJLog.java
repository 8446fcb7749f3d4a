/*
 * Plain journal row recording what was done, as operation type and action, by which clerk and
 * register, plus optional transaction, line, quantity and amount.
 */
package com.zalvador.pos.localdata.models;

import java.sql.Date;

/**
 * One electronic-journal entry, kept until Sent.
 */
public class EJLog {
    public int id;
    public Date DateTime;
    public int Register;
    public String Clerk;
    public EJOperationType OperationType;
    public EJOperationAction OperationAction;
    public String OperationInfo;
    public String Description;
    /**
     * These Integer and Float fields may hold null, unlike id and Register.
     */
    public Integer TransactionNumber;
    public Integer LineNumber;
    public String Random;
    public Float Quantity;
    public Float Amount;
    public Integer LineLink;
    public boolean Sent;
}
