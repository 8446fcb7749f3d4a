/*
 * ExpirationDate is a java.sql.Date and is null when absent.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import java.sql.Date;

/**
 * Licence of a register; the start-up licence check reads ExpirationDate.
 */
public class SeldatecPosLicense {
    public Date ExpirationDate;
}
