package com.zalvador.pos.dataservices.onlinepos.models.payment;

/**
 * Asks the payment terminal to print its last slip.
 */
public class PrintPaymentRequest {
    public String Signature;
    public String TenderRandom;
    public float Amount;
}
