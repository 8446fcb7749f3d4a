/*
 * Holds the invoice count and amount, plus the tenders used as TenderSale rows.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * Invoice (account) sales in a Z report.
 */
public class ZReportInvoiceDetails {
    public int InvoiceCount;
    public float InvoiceAmount;
    public java.util.List<TenderSale> PaymentMethods;
}
