/*
 * Float tax totals of a journal entry, one set per rate.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

/**
 * Tax totals of a journal entry.
 */
public class TaxTotal {
    public float TaxRate;
    public float AmountTax;
    public float AmountExTax;
    public float AmountNet;
}
