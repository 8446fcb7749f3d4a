/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
 */
package io.softpay.client;

public class ClientManager implements Manager<Client> {
    /** Whether the POS app is in the foreground. */
    public boolean getResumed() { return true; }

    /** The Softpay app found on the device: none. */
    public Descriptor getDescriptor() { return new Descriptor(); }

    public Capabilities getCapabilities() { return new Capabilities(); }
}
