/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client;

import java.util.Currency;

public final class CapabilitiesUtil {
    /** The app's currency, or the fallback code when it names none. */
    public static Currency defaultCurrency(Capabilities capabilities, String fallback) {
        Currency currency = capabilities != null ? capabilities.getDefaultCurrency() : null;
        return currency != null ? currency : Currency.getInstance(fallback);
    }
}
