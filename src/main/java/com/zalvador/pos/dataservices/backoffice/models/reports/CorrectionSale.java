/*
 * Holds one correction's name, count and amount; Quantity is a float.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * Corrections made, per correction, in a Z/X report.
 */
public class CorrectionSale {
    public String Name;
    public float Quantity;
    public float Amount;
}
