/*
 * Gson-mapped receipt line carrying a type code, name, quantity, price, amount, tax rate,
 * discount, raw MetaData text, a DataRandom key, nested linked lines and chosen variation names.
 */
package com.zalvador.pos.dataservices.onlinepos.models.receipt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiptItem {
        /**
         * Holds a TransactionLineType integer value, which Receipt.getVouchers compares against
         * Pora and Tender.
         */
        @SerializedName("DataType")
        public int DataType;
        @SerializedName("DataName")
        public String DataName;
        @SerializedName("Quantity")
        public Float Quantity;
        @SerializedName("Price")
        public Float Price;
        @SerializedName("Amount")
        public Float Amount;
        @SerializedName("TaxRate")
        public Float TaxRate;
        @SerializedName("MetaData")
        public String MetaData;
        @SerializedName("DataRandom")
        public String DataRandom;
        @SerializedName("Discount")
        public Float Discount;
        @SerializedName("LinkedReceiptItems")
        public List<ReceiptItem> LinkedReceiptItems;
        @SerializedName("SelectedVariationNames")
        public List<String> SelectedVariationNames;

        /**
         * Joins the variation names with ", " inside brackets and adds a trailing space, so
         * ["Large","Spicy"] gives "[Large, Spicy] ". A null or empty list gives "", so callers can
         * prefix the result without checking.
         */
        public String getSelectedVariationNamesAsString(){
                if (SelectedVariationNames == null || SelectedVariationNames.size() == 0)
                        return "";

                StringBuilder result = new StringBuilder();
                for (String name: SelectedVariationNames) {
                        // The separator goes before every name except the first. If the first name
                        // is empty, the length stays 0, so the next name gets no separator:
                        // ["","A"] gives "[A] ".
                        if (result.length() > 0)
                                result.append(", ");
                        result.append(name);
                }
                return "[" + result.toString() + "] ";
        }
}
