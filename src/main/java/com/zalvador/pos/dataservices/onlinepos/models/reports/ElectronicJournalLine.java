/*
 * Gson model of one journal line: its type code, quantity, price, discount, amount and tax rate,
 * its selected variation names, its JSON metadata and nested linked lines of the same type.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class ElectronicJournalLine {
    @SerializedName("Id")
    public long Id;

    @SerializedName("Date")
    public Date Date;

    @SerializedName("DataName")
    public String DataName;

    /**
     * Numeric code compared against TransactionLineType values, as ElectronicJournal.getVouchers
     * does for Pora and Tender.
     */
    @SerializedName("DataType")
    public int DataType;

    @SerializedName("DataRandom")
    public String DataRandom;

    @SerializedName("Quantity")
    public float Quantity;

    @SerializedName("Price")
    public Float Price;

    @SerializedName("Discount")
    public Float Discount;

    @SerializedName("Amount")
    public Float Amount;

    @SerializedName("TaxRate")
    public float TaxRate;

    @SerializedName("SelectedVariationNames")
    public List<String> SelectedVariationNames;

    @SerializedName("MetaData")
    public String MetaData;

    @SerializedName("LinkedLines")
    public List<ElectronicJournalLine> LinkedLines;

    /**
     * Example: ["Large", "No ice"] gives "[Large, No ice] ", which ends with a space so more text
     * can follow directly. A null or empty list gives "" with no brackets.
     */
    public String getSelectedVariationNamesAsString() {
        if (this.SelectedVariationNames == null || this.SelectedVariationNames.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (String s : this.SelectedVariationNames) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(s);
        }

        return "[" + sb.toString() + "] ";
    }
}
