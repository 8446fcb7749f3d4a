package com.zalvador.pos.business.payment;

import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

/**
 * Completing or abandoning a PORA payment.
 */
public final class PoraCompletion {

    private PoraCompletion() {
    }

    /**
     * Saves the transaction locally and then to the cloud.
     */
    public static void complete(TransactionViewModel transactionViewModel, TaskCallback<PostTransactionResult> callback) {
        // The transaction is saved locally before the cloud save starts.
        transactionViewModel.saveTransactionLocal();
        transactionViewModel.SaveTransactionToCloud(true, null, callback);
    }

    /**
     * Discards the current transaction, if there is one.
     */
    public static void abandon(TransactionViewModel transactionViewModel) {
        // With no view model or no current transaction this does nothing.
        if (transactionViewModel == null || transactionViewModel.currentTransaction == null)
            return;
        // The transaction and register numbers come from the current transaction. No callback is
        // given, so the result is not watched.
        transactionViewModel.ClearTransactionFormLocalAndCloseIt(
                transactionViewModel.currentTransaction.getCurrentTransactionNumber(),
                transactionViewModel.currentTransaction.getCurrentRegisterNumber(),
                null);
    }
}
