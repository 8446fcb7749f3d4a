/*
 * Gson-mapped record of one transaction. It holds the items, receipt and register numbers, date
 * and time, clerk, type, subtotal, customer, delivery type, loyalty figures, invoice info and
 * EFTDetail entries. It arrives inside PostTransactionResult and SplitTableResult.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.google.gson.annotations.SerializedName;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class TransactionDetail {
    @SerializedName("PbLevel")
    public int PbLevel;

    @SerializedName("PbNumber")
    public String PbNumber;

    /**
     * Each TransactionItem carries its own Register and TransactionNumber alongside the ones on
     * this record.
     */
    @SerializedName("TransactionItems")
    public List<TransactionItem> TransactionItems;

    @SerializedName("ReceiptNumber")
    public int ReceiptNumber;

    @SerializedName("ReceiptNumberRegister")
    public int ReceiptNumberRegister;

    @SerializedName("Signature")
    public String Signature;

    @SerializedName("Date")
    public Date Date;

    @SerializedName("Time")
    public Time Time;

    @SerializedName("ClerkNumber")
    public String ClerkNumber;

    @SerializedName("Register")
    public int Register;

    @SerializedName("FastfoodNumber")
    public int FastfoodNumber;

    @SerializedName("TransactionNumber")
    public int TransactionNumber;

    @SerializedName("TransactionType")
    public TransactionType TransactionType;

    @SerializedName("SubTotal")
    public float SubTotal;

    @SerializedName("CustomerNumber")
    public String CustomerNumber;

    @SerializedName("DeliveryType")
    public DeliveryType DeliveryType;

    /**
     * The loyalty fields and SeldatecUserId are boxed, so null means absent. SubTotal, Status and
     * the numeric ids are primitives and read as 0 when missing.
     */
    @SerializedName("RedeemedLoyaltyPoints")
    public Integer RedeemedLoyaltyPoints;

    @SerializedName("EarnedLoyaltyPoints")
    public Integer EarnedLoyaltyPoints;

    @SerializedName("RedeemedLoyaltyAmount")
    public Float RedeemedLoyaltyAmount;

    @SerializedName("SeldatecUserId")
    public Integer SeldatecUserId;

    @SerializedName("SeldatecUserName")
    public String SeldatecUserName;

    /**
     * Holds entries of the kind the EFTDetail Convert methods build from provider responses; it is
     * null when the JSON omits it.
     */
    @SerializedName("EFTDetails")
    public List<EFTDetail> EFTDetails;

    @SerializedName("Status")
    public int Status;

    @SerializedName("InvoiceInfo")
    public TransactionInvoiceInfo InvoiceInfo;

}
