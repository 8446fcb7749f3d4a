/*
 * Holds one Z report summary, and orders headers by ZCount alone.
 */
package com.zalvador.pos.dataservices.backoffice.models.reports;

/**
 * One row of the Z report list. Ordered by ZCount, so the list's reverse order shows the newest
 * Z first.
 */
public class ZReportHeader implements Comparable<ZReportHeader> {
    public int ZCount;
    public java.util.Date Created;
    public float TotalSales;
    public float TotalRefund;

    @Override
    public int compareTo(ZReportHeader other) {
        // For example, ZCount 5 against 7 gives a negative result, so 5 sorts first. Equal ZCounts
        // compare as 0 whatever the other fields hold, and a null other throws.
        return Integer.compare(ZCount, other.ZCount);
    }
}
