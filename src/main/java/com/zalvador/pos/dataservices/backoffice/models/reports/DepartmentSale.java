/*
 * AmountNet is a BigDecimal, unlike the float amounts in the other report rows.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * Sales of one department in a Z/X report.
 */
public class DepartmentSale {
    public String Name;
    public float Quantity;
    public java.math.BigDecimal AmountNet;
}
