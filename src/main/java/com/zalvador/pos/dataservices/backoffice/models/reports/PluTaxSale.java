/*
 * Holds one tax rate with its tax, ex-tax and net amounts, all as floats.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * Totals per tax rate in a Z/X report.
 */
public class PluTaxSale {
    public float TaxRate;
    public float AmountTax;
    public float AmountExTax;
    public float AmountNet;
}
