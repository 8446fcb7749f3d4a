/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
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
