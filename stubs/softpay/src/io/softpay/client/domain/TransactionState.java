/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client.domain;

public class TransactionState {
    private final String name;
    private final boolean isFinal;
    private final boolean unknown;

    public TransactionState(String name, boolean isFinal, boolean unknown) {
        this.name = name;
        this.isFinal = isFinal;
        this.unknown = unknown;
    }

    public String getName() { return name; }

    public boolean getFinal() { return isFinal; }

    public boolean getUnknown() { return unknown; }

    @Override
    public String toString() { return name; }
}
