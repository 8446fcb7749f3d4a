/*
 * Public float fields only, with no logic or checks tying the amounts together.
 */
package com.zalvador.pos.business.transaction.models;

/**
 * One tax rate's totals in the transaction viewer: net amount, gross amount and the tax between.
 */
public class TransactionViewerTaxTotal {
    public float TaxRate;
    public float Amount;
    public float AmountWithTax;
    public float TaxAmount;
}
