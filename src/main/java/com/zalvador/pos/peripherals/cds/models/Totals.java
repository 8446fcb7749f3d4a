/*
 * A plain holder for the total, tax and discount lines of a sale, each one a SaleItem.
 */
package com.zalvador.pos.peripherals.cds.models;

/** The sum lines of a sale on the customer display: total, tax and discount. */
public class Totals {
    public SaleItem total;
    public SaleItem tax;
    public SaleItem discount;
}
