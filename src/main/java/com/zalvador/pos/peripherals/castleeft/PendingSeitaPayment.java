/*
 * Mutable holder of the sale being paid in the Seita app; its createdAtMillis and flow decide how
 * SeitaPaymentRecovery treats a returned result.
 */
package com.zalvador.pos.peripherals.castleeft;

import com.zalvador.pos.business.payment.PaymentFlow;

/**
 * Sale context persisted before opening the Seita payment app.
 */
public class PendingSeitaPayment {
    public int transactionNumber;
    public String tableNumber;
    public String tenderRandom;
    public float amount;
    public float tipAmount;
    public boolean isRefund;
    public int register;
    public boolean isPushPayment;
    public PaymentFlow flow;
    public long createdAtMillis;
}
