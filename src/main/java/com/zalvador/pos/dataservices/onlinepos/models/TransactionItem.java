/*
 * Gson-mapped line of a transaction. It holds its line number and links, the data reference and
 * chosen variation combinations, date and time, quantity, price, amount, tax rate and discount,
 * and the register and transaction it belongs to.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.google.gson.annotations.SerializedName;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

public class TransactionItem {
    @SerializedName("PriceLevel")
    public int PriceLevel;

    @SerializedName("LineNumber")
    public int LineNumber;

    @SerializedName("DataType")
    public int DataType;

    @SerializedName("DataRandom")
    public String DataRandom;

    @SerializedName("SelectedVariationCombination")
    public List<VariationCombination> SelectedVariationCombination;

    @SerializedName("Date")
    public Date Date;

    @SerializedName("Time")
    public Time Time;

    /**
     * Quantity, Price, Amount, TaxRate and Discount are all floats taken as sent; this class
     * derives none of them from the others.
     */
    @SerializedName("Quantity")
    public float Quantity;

    @SerializedName("QuantityPerItem")
    public float QuantityPerItem;

    @SerializedName("Price")
    public float Price;

    @SerializedName("Amount")
    public float Amount;

    @SerializedName("TaxRate")
    public float TaxRate;

    @SerializedName("Discount")
    public float Discount;

    @SerializedName("LineLink")
    public int LineLink;

    @SerializedName("Register")
    public int Register;

    @SerializedName("TransactionNumber")
    public int TransactionNumber;

    @SerializedName("Link1")
    public String Link1;

    @SerializedName("Link2")
    public String Link2;

    /**
     * TagNumber is boxed, so it stays null when absent, unlike the int fields, which read as 0.
     */
    @SerializedName("TagNumber")
    public Integer TagNumber;
}
