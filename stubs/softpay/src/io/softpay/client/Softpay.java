/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client;

import java.util.concurrent.Callable;

public final class Softpay {
    private static Client client;

    /** Returns the one client, made from the options the first time. */
    public static synchronized Client clientOrNew(Callable<ClientOptions> options) {
        if (client == null) {
            try {
                client = new Client(options.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return client;
    }
}
