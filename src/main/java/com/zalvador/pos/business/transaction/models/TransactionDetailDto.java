/*
 * Holds one transaction's header data (numbers, register, date and time, status, customer, loyalty
 * and invoice values) together with its item lines, and can produce a copy whose item list is
 * rebuilt from clones of each line.
 */
package com.zalvador.pos.business.transaction.models;

import com.zalvador.pos.dataservices.onlinepos.models.TransactionInvoiceInfo;
import com.zalvador.pos.utilities.Mapper;

import java.sql.Date;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public class TransactionDetailDto {

    public int TransactionNumber;
    public Date Date;
    public int Register;
    public int MaxLineNumber;
    public Time Time;
    public int TransactionType;
    public int Status;
    public String ClerkNumber;
    public int FastfoodNumber;
    public int ReceiptNumber;
    public int ReceiptNumberRegister;
    public String PbNumber;
    public int PbLevel;
    public String LoweredPbNumber;
    public String CustomerNumber;
    public int DeliveryType;
    public String Signature;
    public List<TransactionItemDto> TransactionItems;

    public float SubTotal;
    public String PromotionActivationData;
    public Integer EarnedLoyaltyPoints;
    public Float RedeemedLoyaltyAmount;
    public Integer RedeemedLoyaltyPoints;
    public Integer SeldatecUserId;
    public String SeldatecUserName;
    public TransactionInvoiceInfo InvoiceInfo;

    /**
     * A fresh detail has a non-null, empty item list, so callers can append lines without a null
     * check.
     */
    public TransactionDetailDto() {
        MaxLineNumber = 0;
        TransactionItems = new ArrayList<>();
    }

    @Override
    public TransactionDetailDto clone() {
        TransactionDetailDto clone = new TransactionDetailDto();
        // Mapper.copy fills the other fields first; the item list is then replaced with a new list
        // of per-line clones, so adding or removing lines on the clone leaves the original's list
        // untouched, and a null source list becomes an empty one.
        Mapper.copy(this, clone);
        clone.TransactionItems = new ArrayList<>();
        if (TransactionItems != null) {
            for (TransactionItemDto transactionItem : TransactionItems) {
                clone.TransactionItems.add(transactionItem.clone());
            }
        }
        return clone;
    }

}
