/*
 * Plain string fields for an invoice customer; InvoiceInfo extends this class and adds a joined
 * address.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

/**
 * Invoice (account customer) details of a transaction.
 */
public class TransactionInvoiceInfo {
    /**
     * A String, so the customer number may hold non-numeric characters.
     */
    public String InvoiceCustomerNumber;
    public String Name;
    public String Address;
    public String City;
    public String PostalCode;
    public String Email;
    public String OrganisationNumber;
    public String Comments;
}
