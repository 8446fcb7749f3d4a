/*
 * Holds the name, quantity and amount of one cash in/out entry.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * Cash in/out (paid out / received on account) totals in a Z/X report.
 */
public class PoraSale {
    public String Name;
    public float Quantity;
    public float Amount;
}
