/*
 * Holds one display sale: totals, line items, payments, plus the receipt link and Swish data.
 */
package com.zalvador.pos.peripherals.cds.models;

import java.util.List;

public class Sale {
    public Totals totals;
    public List<SaleItem> items;
    public List<SaleItem> payments;

    public String pngDataForSwish;
    public String receiptURL;
    public SwishPaymentData swishPaymentData;
}
