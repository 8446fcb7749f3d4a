/*
 * Gson-mapped tax summary row of a receipt: a tax rate with its net, tax and excluding-tax
 * amounts, all boxed Floats that stay null when absent.
 */
package com.zalvador.pos.dataservices.onlinepos.models.receipt;

import com.google.gson.annotations.SerializedName;

public class ReceiptTaxTotal {
        @SerializedName("TaxRate")
        public Float TaxRate;
        @SerializedName("AmountNet")
        public Float AmountNet;
        @SerializedName("AmountTax")
        public Float AmountTax;
        @SerializedName("AmountExTax")
        public Float AmountExTax;
}
