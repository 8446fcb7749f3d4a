/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
 */
package io.softpay.client;

import io.softpay.client.transaction.TransactionRequestOptions;

/** A transaction request the Softpay app hands out; the stand-in never makes one. */
public interface Request {
    String getId();

    long getRequestCode();

    Capabilities getCapabilities();

    Object getState();

    TransactionRequestOptions options();

    void process();
}
