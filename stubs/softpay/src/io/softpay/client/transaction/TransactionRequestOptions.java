/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client.transaction;

import java.util.Locale;

import io.softpay.client.Tier;

public class TransactionRequestOptions {
    private Tier receipt;
    private Locale cardHolderLocale;

    public void setReceipt(Tier receipt) { this.receipt = receipt; }

    public void setCardHolderLocale(Locale cardHolderLocale) { this.cardHolderLocale = cardHolderLocale; }
}
