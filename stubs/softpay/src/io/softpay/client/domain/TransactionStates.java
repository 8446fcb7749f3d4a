/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client.domain;

public final class TransactionStates {
    public static final TransactionState COMPLETED = new TransactionState("COMPLETED", true, false);
    public static final TransactionState DECLINED = new TransactionState("DECLINED", true, false);
}
