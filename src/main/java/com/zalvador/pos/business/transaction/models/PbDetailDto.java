/*
 * A plain public-field holder of a table's state. clone makes a fresh instance and fills it
 * through Mapper.copy.
 */
package com.zalvador.pos.business.transaction.models;

import com.zalvador.pos.utilities.Mapper;

import java.sql.Date;
import java.sql.Time;

/**
 * The table (PbDetail) a transaction is rung up on, held with the transaction. Its fields carry
 * the names of PbDetail's, so the two are copied into each other with Mapper.copy.
 */
public class PbDetailDto {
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
    public Date Date;
    public Time Time;
    public Date LastOrderDateTime;
    public String Clerk;
    public int LinesPrinted;
    public float Balance;

    /**
     * Returns PbDetailDto instead of Object and never calls super.clone, so the class needs no
     * Cloneable and no CloneNotSupportedException can arise.
     */
    @Override
    public PbDetailDto clone() {
        PbDetailDto clone = new PbDetailDto();
        Mapper.copy(this, clone);
        return clone;
    }
}
