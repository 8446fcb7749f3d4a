/*
 * Holds one discount's name, its float quantity and its float amount.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * Discounts given, per discount, in a Z/X report.
 */
public class DiscountSale {
    public String Name;
    public float Quantity;
    public float Amount;
}
