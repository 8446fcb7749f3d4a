package com.zalvador.pos.ui.transactions.refund.models;

import com.zalvador.pos.dataservices.backoffice.models.TransactionLine;

/**
 * A line of the transaction being refunded, with how many of it the clerk has chosen to refund.
 */
public class RefundTransactionLine {
    public TransactionLine transactionLine;
    public boolean selected;
    public float refundQuantity;

    public RefundTransactionLine(TransactionLine transactionLine, boolean selected, float refundQuantity) {
        this.transactionLine = transactionLine;
        this.selected = selected;
        this.refundQuantity = refundQuantity;
    }
}
