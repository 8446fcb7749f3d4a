package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * One row of the Z report list.
 */
public class ZReportHeader {
    public int ZCount;
    public java.util.Date Created;
    public float TotalSales;
    public float TotalRefund;
}
