/*
 * Each callback receives the RegisterState of the register whose transaction the popup acted on.
 */
package com.zalvador.pos.ui.tenders;

import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;

/**
 * The actions of the push-payment popup for another register's transaction.
 */
public interface OnPushPaymentActionClickListener {
    void onPayClick(RegisterState registerState);

    void onOpenLocallyClick(RegisterState registerState);

    void onCancelTransactionClick(RegisterState registerState);
}
