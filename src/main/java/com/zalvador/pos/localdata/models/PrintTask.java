/*
 * Plain record of one print request; the boxed fields can be null.
 */
package com.zalvador.pos.localdata.models;

import java.sql.Date;

public class PrintTask {
    public Date DateTime;
    public Integer TransactionNumber;
    public Boolean Receipt;
    public Integer Kitchen;
}
