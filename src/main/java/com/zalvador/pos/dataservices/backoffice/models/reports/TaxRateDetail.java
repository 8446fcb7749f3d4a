/*
 * Per-tax-rate breakdown row: amounts are BigDecimal for exact money, while Quantity and TaxRate
 * are float and default to 0 when missing from JSON.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class TaxRateDetail {
    @SerializedName("AmountExTax")
    public BigDecimal AmountExTax;
    @SerializedName("Quantity")
    public float Quantity;
    @SerializedName("AmountNet")
    public java.math.BigDecimal AmountNet;
    @SerializedName("TaxRate")
    public float TaxRate;
}
