/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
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
