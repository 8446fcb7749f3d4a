/*
 * Holds the summary block of a Z report as Gson reads it, with each field bound to the JSON key
 * named in its SerializedName. Counts are primitive ints, so a missing key leaves 0. Money fields
 * are BigDecimal and stay null when absent. Created, From and To are kept as raw strings and are
 * not parsed.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class ReportDetails {
    @SerializedName("Created")
    public String Created;
    @SerializedName("From")
    public String From;
    @SerializedName("OpenTablesCount")
    public int OpenTablesCount;
    @SerializedName("OpenTablesAmount")
    public BigDecimal OpenTablesAmount;
    @SerializedName("OpenOrdersCount")
    public int OpenOrdersCount;
    @SerializedName("OpenOrdersAmount")
    public BigDecimal OpenOrdersAmount;
    /**
     * Written as java.math.BigDecimal here and on other fields, but it is the same type as the
     * imported BigDecimal.
     */
    @SerializedName("TipAmount")
    public java.math.BigDecimal TipAmount;
    @SerializedName("RoundingAmount")
    public BigDecimal RoundingAmount;
    @SerializedName("ZCount")
    public int ZCount;
    @SerializedName("GrandTotalSales")
    public BigDecimal GrandTotalSales;
    @SerializedName("GrandTotalRefund")
    public java.math.BigDecimal GrandTotalRefund;
    @SerializedName("To")
    public String To;
    @SerializedName("TotalSales")
    public java.math.BigDecimal TotalSales;
    @SerializedName("TotalRefund")
    public java.math.BigDecimal TotalRefund;
    @SerializedName("ReceiptsPrinted")
    public int ReceiptsPrinted;
    @SerializedName("ReceiptsCopyPrinted")
    public int ReceiptsCopyPrinted;
    @SerializedName("DrawerOpenings")
    public int DrawerOpenings;
    @SerializedName("RegistersInReport")
    public List<Register> RegistersInReport;
}
