/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client.domain;

import io.softpay.client.OutputTypes;

/** A card transaction as the Softpay app reports it. */
public interface Transaction {

    interface Named { String getName(); }

    interface Aid extends Named { String getAid(); }

    interface Acquirer { Named getProcessor(); }

    interface ReceiptToken { String getToken(); }

    interface Receipt { String toOutput(OutputTypes type); }

    TransactionState getState();

    Receipt getReceipt();

    Aid getAid();

    String getRequestId();

    String getAuditNumber();

    String getPartialPan();

    ReceiptToken getReceiptToken();

    Acquirer getAcquirer();

    Object getEntity();

    String getTerminalId();

    Named getCvm();

    Object getStore();

    String getStoreId();

    String getAcquirerStoreId();

    Amount getAmount();

    Named getType();
}
