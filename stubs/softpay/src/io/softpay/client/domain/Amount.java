/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client.domain;

import java.math.BigDecimal;
import java.util.Currency;

/** An amount in minor units of its currency. */
public class Amount {
    private final long minor;
    private final Currency currency;

    public Amount(long minor, Currency currency) {
        this.minor = minor;
        this.currency = currency;
    }

    public BigDecimal getMajor() {
        return BigDecimal.valueOf(minor, currency.getDefaultFractionDigits());
    }

    public Currency getCurrency() { return currency; }
}
