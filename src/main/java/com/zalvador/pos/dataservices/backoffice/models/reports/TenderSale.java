/*
 * Amount is a boxed Float, so it reads null rather than 0 when absent.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * Sales per tender in a Z/X report.
 */
public class TenderSale {
    public String Random;
    public String Name;
    public float Quantity;
    public Float Amount;
}
