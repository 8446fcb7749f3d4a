/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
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
