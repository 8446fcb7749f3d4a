/*
 * Plain fields for the branch header.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

/**
 * Branch header printed on receipts and reports.
 */
public class BranchofficeDetails {
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    public long BranchofficeId;
    public String Name;
    public String CocNumber;
    public String Address;
    public String PostalCode;
    public String City;
    public String Phone;
    public String Email;
}
