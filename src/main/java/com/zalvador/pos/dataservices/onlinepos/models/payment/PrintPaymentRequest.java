/*
 * Request body asking a payment terminal to print receipt lines.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

import java.util.List;

/**
 * Asks the payment terminal to print the given lines.
 */
public class PrintPaymentRequest {
    public String Signature;
    public String TenderRandom;
    public float Amount;
    /**
     * Each receipt line is a PrintPaymentStringRequest item in this list.
     */
    public List<PrintPaymentStringRequest> Receipt;
}
