/*
 * Holds one tender record for JSON exchange through Gson, where each SerializedName annotation
 * fixes the JSON key for its field; the class has no behavior of its own.
 */
package com.zalvador.pos.dataservices.backoffice.models;

public class Tender {
    @com.google.gson.annotations.SerializedName("Random")
    public String Random;

    @com.google.gson.annotations.SerializedName("Name")
    public String Name;

    /**
     * The Is... flags are primitive booleans, so a key missing from the JSON leaves them false
     * rather than null.
     */
    @com.google.gson.annotations.SerializedName("IsCash")
    public boolean IsCash;

    @com.google.gson.annotations.SerializedName("IsInvoice")
    public boolean IsInvoice;

    @com.google.gson.annotations.SerializedName("IsVoucher")
    public boolean IsVoucher;

    @com.google.gson.annotations.SerializedName("IsDebitCard")
    public boolean IsDebitCard;

    @com.google.gson.annotations.SerializedName("IsCashGuard")
    public boolean IsCashGuard;

    /**
     * Stored as a 16-bit short, so the limit can only range from -32768 to 32767.
     */
    @com.google.gson.annotations.SerializedName("AmountEntryLimit")
    public short AmountEntryLimit;

    @com.google.gson.annotations.SerializedName("IsEntryCompulsory")
    public boolean IsEntryCompulsory;

    @com.google.gson.annotations.SerializedName("IsNotOpenDrawer")
    public boolean IsNotOpenDrawer;

    @com.google.gson.annotations.SerializedName("IsDeleted")
    public boolean IsDeleted;

    @com.google.gson.annotations.SerializedName("IsEft")
    public boolean IsEft;

    @com.google.gson.annotations.SerializedName("DefaultPaymentCode")
    public int DefaultPaymentCode;

    @com.google.gson.annotations.SerializedName("DrawerNumber")
    public String DrawerNumber;

    @com.google.gson.annotations.SerializedName("OverDrawerNumber")
    public String OverDrawerNumber;
}
