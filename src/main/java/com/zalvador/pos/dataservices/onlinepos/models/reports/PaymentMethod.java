/*
 * One payment in a journal entry: a name and a float amount.
 */
package com.zalvador.pos.dataservices.onlinepos.models.reports;

/**
 * A payment of a journal entry.
 */
public class PaymentMethod {
    public String Name;
    public float Amount;
}
