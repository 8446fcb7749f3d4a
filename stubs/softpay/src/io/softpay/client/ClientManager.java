/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client;

/**
 * getResumed is always true here, whatever the real foreground state.
 */
public class ClientManager implements Manager<Client> {
    /** Whether the POS app is in the foreground. */
    public boolean getResumed() { return true; }

    /** The Softpay app found on the device. */
    public Descriptor getDescriptor() { return new Descriptor(); }

    public Capabilities getCapabilities() { return new Capabilities(); }
}
