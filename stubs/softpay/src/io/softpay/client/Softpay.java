/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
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
