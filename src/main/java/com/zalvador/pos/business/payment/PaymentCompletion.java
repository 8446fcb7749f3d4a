package com.zalvador.pos.business.payment;

import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;

/**
 * The exit of a running payment: every tender result ends in a call to onTenderResult.
 */
public interface PaymentCompletion {

    /**
     * The tip of this tender result comes separately from the transaction.
     */
    void onTenderResult(Transaction transaction, float tipAmount, RegisterState registerState);
}
