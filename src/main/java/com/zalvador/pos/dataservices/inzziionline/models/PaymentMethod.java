/*
 * Holds a payment method's name and an IsActive flag, which is false when absent.
 */
package com.zalvador.pos.dataservices.inzziionline.models;

/**
 * A payment method the restaurant's web shop offers.
 */
public class PaymentMethod {
    public String Name;
    public boolean IsActive;
}
