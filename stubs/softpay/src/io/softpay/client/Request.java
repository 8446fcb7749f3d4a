/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client;

import io.softpay.client.transaction.TransactionRequestOptions;

/** A transaction request the Softpay app hands out. */
public interface Request {
    String getId();

    long getRequestCode();

    Capabilities getCapabilities();

    Object getState();

    TransactionRequestOptions options();

    void process();
}
