/*
 * Carries a Swish payment's amount as text and its approval flag, both nullable and set directly.
 */
package com.zalvador.pos.peripherals.cds.models;

public class SwishPaymentData {
    public String amount;
    public Boolean isApproved;

    public SwishPaymentData() {

    }
    public SwishPaymentData(String amount, Boolean isApproved) {
        this.amount = amount;
        this.isApproved = isApproved;
    }
}
