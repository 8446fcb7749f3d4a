/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
 */
package io.softpay.client.domain;

import io.softpay.client.OutputTypes;

/** A card transaction as the Softpay app reports it; the stand-in never makes one. */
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
