/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
 */
package io.softpay.client;

import java.util.function.Consumer;

import io.softpay.client.transaction.PaymentTransaction;
import io.softpay.client.transaction.RefundTransaction;

public class TransactionManager implements Manager<Object> {

    /** No Softpay app answers: the transaction fails at once and no request is handed out. */
    public void requestFor(PaymentTransaction transaction, long requestCode, Consumer<Request> onRequest) {
        transaction.onFailure(this, null, Failure.notAvailable());
    }

    public void requestFor(RefundTransaction transaction, long requestCode, Consumer<Request> onRequest) {
        transaction.onFailure(this, null, Failure.notAvailable());
    }
}
