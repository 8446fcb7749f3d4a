/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
 */
package io.softpay.client.transaction;

import io.softpay.client.Failure;
import io.softpay.client.Manager;
import io.softpay.client.Request;
import io.softpay.client.domain.Amount;
import io.softpay.client.domain.Scheme;
import io.softpay.client.domain.Transaction;

public interface RefundTransaction {
    Amount getAmount();

    Scheme getScheme();

    void onSuccess(Request request, Transaction transaction);

    void onFailure(Manager<?> manager, Request request, Failure failure);
}
