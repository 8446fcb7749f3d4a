package com.zalvador.pos;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import com.zalvador.pos.business.payment.PaymentOutcome;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.business.payment.PoraCompletion;
import com.zalvador.pos.business.payment.TenderApplication;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.SeitaPaymentLog;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.peripherals.castleeft.CastlesInternalTransactionResponse;
import com.zalvador.pos.peripherals.castleeft.PendingSeitaPayment;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentProcessingOutcome;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentRecovery;
import com.zalvador.pos.peripherals.castleeft.SeitaPendingPaymentPrefs;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.SeitaPaymentLogRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.localdata.TransactionDetailRepository;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.tenders.TenderDialog;
import com.zalvador.pos.ui.transactions.pora.CashInOutDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.viewmodels.TenderDialogViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import java.util.concurrent.Future;

public class MainActivity extends BaseActivity {

    private TransactionViewModel transactionViewModel;

    /**
     * Selects the message of the recovery result dialog. Any value other than the two approved
     * ones shows the declined text.
     */
    private enum SeitaRecoveryOutcome { APPROVED, APPROVED_SYNC_PENDING, DECLINED }

    public void onCastlesInternalResponse(TenderDialogViewModel tenderViewModel, AppCompatActivity context, CastlesInternalTransactionResponse result) {
        // Only the exact string "Accepted" counts as approved. A null outcome is handled as a
        // decline.
        boolean approved = result.Outcome != null && result.Outcome.equals("Accepted");

        if (approved) {
            context.runOnUiThread(() -> {
                try {
                    tenderViewModel.calcCashBack(tenderViewModel.castlesInternalAmount);

                    Tender cash = new TenderRepository(getApplication()).getCashTender().get();
                    // The EFT detail records the amount plus the tip. For example, 20.00 with a
                    // 2.50 tip gives 22.50.
                    float processedAmount = tenderViewModel.castlesInternalAmount + tenderViewModel.castlesInternalTipAmount;
                    EFTDetail eftDetail = EFTDetail.ConvertCastle(tenderViewModel.castlesInternalTenderItem.Random, tenderViewModel.castlesInternalTenderItem.Name, processedAmount, result);
                    TenderApplication.apply(tenderViewModel.transaction, PaymentOutcome.accepted(tenderViewModel.castlesInternalTenderItem, tenderViewModel.castlesInternalAmount, tenderViewModel.castlesInternalTipAmount, tenderViewModel.cashBack, eftDetail), cash);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tenderViewModel.setTransactionViewer();
                transactionViewModel.saveTransactionLocal();

                CustomProgressDialog progressDialog = new CustomProgressDialog(this);
                progressDialog.setTitle(getResources().getString(R.string.dialog_Tender_EFTDialog_result_title));
                progressDialog.setMessage(getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.showWithCancelNoProgress(view -> progressDialog.dismiss());
                progressDialog.setNegativeDefaultListener();
                progressDialog.setNegativeText(getResources().getString(R.string.global_close));

                // The approval dialog closes itself after 2000 ms unless the register is set to
                // close it by hand.
                if (!ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                    progressDialog.dismiss(2000L);
                }

                tryToSaveTransaction(true, false, null, tenderViewModel.castlesInternalRegisterState);
            });
        } else {
            // These values are copied before posting to the UI thread because the caller clears
            // the view model's Castles fields right after this method returns. The retry button
            // must still see the values of the declined attempt.
            Tender castlesInternalTenderItem = tenderViewModel.castlesInternalTenderItem;
            float castlesInternalAmount = tenderViewModel.castlesInternalAmount;
            float castlesInternalTipAmount = tenderViewModel.castlesInternalTipAmount;
            AccountingCustomer castlesInternalCustomer = tenderViewModel.castlesInternalCustomer;
            String castlesInternalVoucherCode = tenderViewModel.castlesInternalVoucherCode;
            RegisterState castlesInternalRegisterState = tenderViewModel.castlesInternalRegisterState;

            context.runOnUiThread(() -> {
                new android.app.AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                        .setMessage(getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected))
                        .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive),
                                (di, i) -> PayAmount(castlesInternalTenderItem, castlesInternalAmount, castlesInternalTipAmount,
                                        castlesInternalCustomer, castlesInternalVoucherCode, castlesInternalRegisterState))
                        .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative),
                                (di, i) -> {
                                    // When a push payment is not retried, it is handed back to the
                                    // register that sent it. The answer is not used.
                                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment){
                                        RegisterStateRepo registerStateRepo = new RegisterStateRepo(getApplication());
                                        registerStateRepo.SendPushPaymentBackToOwner(castlesInternalRegisterState, new SingleItemOfDataCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean data){

                                            }

                                            @Override
                                            public void onFailure(Throwable throwable){
                                            }
                                        });
                                    }
                                })
                        .show();
            });
        }
    }

    /**
     * Persists a log row for a result the Seita card terminal delivers.
     */
    private java.util.concurrent.Future<Long> insertSeitaPaymentLog(CastlesInternalTransactionResponse result) {
        SeitaPaymentLog log = new SeitaPaymentLog();
        // This is the device's receive time. The terminal's own timestamp is stored separately
        // below.
        log.receivedAtMillis = System.currentTimeMillis();
        log.outcome = result.Outcome;
        log.resultReason = result.ResultReason;
        log.amount = result.Amount;
        log.tipAmount = result.TipAmount;
        log.currency = result.Currency;
        log.receiptNum = result.ReceiptNum;
        log.maskedPan = result.MaskedPan;
        log.terminalSerial = result.TerminalSerial;
        log.authCode = result.AuthCode;
        log.stan = result.STAN;
        log.responseCode = result.ResponseCode;
        log.terminalTimestamp = result.Timestamp;
        return new SeitaPaymentLogRepository(getApplication()).insertAndGetId(log);
    }

    /**
     * Routes a Seita card terminal result: to the function payment when one is waiting,
     * to a tender dialog that is still listening, otherwise to the recovery.
     */
    private void handleSeitaTransactionCompleted(CastlesInternalTransactionResponse result, java.util.concurrent.Future<Long> seitaLogIdFuture) {
        boolean approved = result.Outcome != null && result.Outcome.equals("Accepted");
        // The view model is scoped to this activity, so it is the same instance the function
        // payment and the tender dialogs filled in before the card terminal was started.
        TenderDialogViewModel tenderViewModel = new ViewModelProvider(this).get(TenderDialogViewModel.class);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The sale, refund and voucher sale tags are checked in this order, and the first dialog
        // found is used.
        Fragment tenderDialog = fragmentManager.findFragmentByTag("TENDER_REQUEST_TAG");
        if (tenderDialog == null) tenderDialog = fragmentManager.findFragmentByTag("TENDER_REFUND_REQUEST_TAG");
        if (tenderDialog == null) tenderDialog = fragmentManager.findFragmentByTag("TENDER_SELL_VOUCHER_REQUEST_TAG");

        PaymentTrail.log("Seita internal answered " + result.Outcome + " " + result.Amount
                + ", handled by " + (tenderViewModel.castlesInternalTenderItem != null ? "the function payment"
                        : tenderDialog != null ? PaymentTrail.name(tenderDialog) : "recovery"));

        // A set tender item means a function payment is waiting. It takes the result ahead of any
        // open tender dialog.
        if (tenderViewModel.castlesInternalTenderItem != null) {
            if (tenderViewModel.castlesInternalFlow == com.zalvador.pos.business.payment.PaymentFlow.PORA) {
                onCastlesInternalPoraResponse(tenderViewModel, result);
            } else if (approved) {
                // An approved push payment first frees the push payment status, then books through
                // the normal response path.
                if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                    updatePushPaymentUIStatus(PushPaymentStatus.Free, null, 0f, 0f, null, null, null);
                }
                onCastlesInternalResponse(tenderViewModel, this, result);
            } else {
                // For a push payment, a decline only marks the status Failed and keeps the retry
                // details. The local retry dialog is not shown.
                if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                    updatePushPaymentUIStatus(PushPaymentStatus.Failed, tenderViewModel.castlesInternalTenderItem, tenderViewModel.castlesInternalAmount, tenderViewModel.castlesInternalTipAmount, tenderViewModel.castlesInternalCustomer, tenderViewModel.castlesInternalVoucherCode, tenderViewModel.castlesInternalRegisterState);
                } else {
                    onCastlesInternalResponse(tenderViewModel, this, result);
                }
            }
            new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(seitaLogIdFuture,
                    approved ? SeitaPaymentProcessingOutcome.LIVE_ACCEPTED : SeitaPaymentProcessingOutcome.LIVE_DECLINED);
            // Clearing the pending record means a second result for the same payment finds no
            // record in recovery and is logged as skipped, not booked twice.
            tenderViewModel.clearCastlesInternalState();
            SeitaPendingPaymentPrefs.getInstance(getApplication()).clear();
            return;
        }

        // A dialog still listening takes the result, one that is closing lets the recovery decide.
        if (tenderDialog != null) {
            // The dialog answers false while it is closing. The result then falls through to
            // recovery, so it is not dropped.
            if (((TenderDialog) tenderDialog).onCastlesInternalResponse(result)) {
                new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(seitaLogIdFuture,
                        approved ? SeitaPaymentProcessingOutcome.LIVE_ACCEPTED : SeitaPaymentProcessingOutcome.LIVE_DECLINED);
                SeitaPendingPaymentPrefs.getInstance(getApplication()).clear();
                return;
            }
            PaymentTrail.log("Seita internal: " + PaymentTrail.name(tenderDialog) + " is closing, recovery decides");
        }

        recoverSeitaPaymentResult(result, seitaLogIdFuture);
    }

    private void onCastlesInternalPoraResponse(TenderDialogViewModel tenderViewModel, CastlesInternalTransactionResponse result) {
        boolean approved = result.Outcome != null && result.Outcome.equals("Accepted");

        Tender tenderItem = tenderViewModel.castlesInternalTenderItem;
        float amount = tenderViewModel.castlesInternalAmount;
        float tipAmount = tenderViewModel.castlesInternalTipAmount;
        Transaction transaction = tenderViewModel.transaction;

        // Without a tender or transaction, nothing is booked and the cash in/out dialog is told
        // the payment failed.
        if (tenderItem == null || transaction == null) {
            runOnUiThread(() -> notifyCashInOutDialog(false));
            return;
        }

        // A separate view model keeps the PORA transaction from replacing the sale on the main
        // screen.
        TransactionViewModel poraViewModel = new TransactionViewModel(getApplication());
        poraViewModel.currentTransaction = transaction;

        if (!approved) {
            runOnUiThread(() -> {
                PoraCompletion.abandon(poraViewModel);
                notifyCashInOutDialog(false);
                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected), Toast.LENGTH_LONG).show();
            });
            return;
        }

        runOnUiThread(() -> {
            float processedAmount = amount + tipAmount;
            try {
                EFTDetail eftDetail = EFTDetail.ConvertCastle(tenderItem.Random, tenderItem.Name, processedAmount, result);
                // No cash tender and zero cashback are passed for PORA payments.
                com.zalvador.pos.business.payment.TenderApplication.apply(transaction, PaymentOutcome.accepted(tenderItem, amount, tipAmount, 0f, eftDetail), null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The dialog is told of success before posting finishes. The posting result is
            // reported only as a toast.
            notifyCashInOutDialog(true);

            // Completion runs off the main thread, and its callbacks post their toasts back to it.
            new Thread(() -> {
                PoraCompletion.complete(poraViewModel, new TaskCallback<com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult>() {
                    @Override
                    public void onSuccess(com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult response) {
                        runOnUiThread(() -> CustomToast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved), Toast.LENGTH_LONG).show());
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        t.printStackTrace();
                        runOnUiThread(() -> CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_failToSaveDialog_message), Toast.LENGTH_LONG).show());
                    }
                });
            }).start();
        });
    }

    /**
     * Does nothing unless the tagged fragment is a CashInOutDialog.
     */
    private void notifyCashInOutDialog(boolean paymentSucceeded) {
        Fragment cashInOutFragment = getSupportFragmentManager().findFragmentByTag("POAR_REQUEST_TAG");
        if (cashInOutFragment instanceof CashInOutDialog) {
            ((CashInOutDialog) cashInOutFragment).finishAfterExternalPayment(paymentSucceeded);
        }
    }

    /**
     * Resolves a Seita card terminal result that no payment screen took, using the pending
     * payment record and the recovery rule. The blocking calls run off the main thread.
     */
    private void recoverSeitaPaymentResult(CastlesInternalTransactionResponse result, java.util.concurrent.Future<Long> seitaLogIdFuture) {
        SeitaPendingPaymentPrefs prefs = SeitaPendingPaymentPrefs.getInstance(getApplication());
        PendingSeitaPayment pending = prefs.load();
        // The record is cleared as soon as it is read, so each pending payment is resolved at most
        // once, even if the worker thread below fails.
        prefs.clear();

        // Without a pending record there is no sale to book onto, so the result is only logged.
        if (pending == null) {
            PaymentTrail.log("Seita recovery: no pending payment record, result " + result.Outcome + " " + result.Amount + " not booked");
            new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(seitaLogIdFuture,
                    SeitaPaymentProcessingOutcome.SKIPPED_NO_PENDING);
            return;
        }

        // Only an accepted result needs a view model to book the payment.
        TransactionViewModel recoveryViewModel = result.Outcome != null && result.Outcome.equals("Accepted")
                ? new TransactionViewModel(getApplication())
                : null;

        new Thread(() -> {
            TransactionDetail transactionDetail = null;
            // If the lookup fails, transactionDetail stays null and the decision is made without
            // the sale.
            try {
                transactionDetail = new TransactionDetailRepository(getApplication())
                        .findById(pending.transactionNumber, pending.register);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 3600000 ms is one hour. It is the window handed to the decision, together with the
            // current time.
            SeitaPaymentRecovery.Decision decision = SeitaPaymentRecovery.decide(pending, result, transactionDetail, System.currentTimeMillis(), 3600000L);
            // The outcome is written to the log row before acting on it, so it is recorded even if
            // applying fails.
            new SeitaPaymentLogRepository(getApplication()).updateProcessingOutcome(seitaLogIdFuture,
                    SeitaPaymentProcessingOutcome.fromRecoveryDecision(decision));
            final String description = buildRecoveryDescription(pending, transactionDetail);
            PaymentTrail.log("Seita recovery: " + decision + " for " + description);

            switch (decision) {
                case APPLY_ACCEPTED:
                    applyRecoveredAcceptedPayment(recoveryViewModel, pending, transactionDetail, result);
                    break;
                case APPLY_DECLINED:
                    runOnUiThread(() -> showSeitaRecoveryResultDialog(description, SeitaRecoveryOutcome.DECLINED, result.ResultReason));
                    break;
                case SURFACE_MANUAL_VERIFY:
                    runOnUiThread(() -> {
                        // A finishing or destroyed activity cannot show a dialog, so the approval
                        // is passed on with the table number.
                        if (isFinishing() || isDestroyed()) {
                            seitaApprovalToCheck(result, pending.tableNumber);
                        } else {
                            showSeitaManualVerifyDialog(description);
                        }
                    });
                    break;
                // Both skip cases show the same unsuccessful payment toast.
                case SKIP_STALE:
                case SKIP_TRANSACTION_NOT_FOUND:
                    runOnUiThread(() -> CustomToast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show());
                    break;
            }
        }).start();
    }

    /** Books a recovered approved payment onto its sale, saves it, and reports the outcome. */
    private void applyRecoveredAcceptedPayment(TransactionViewModel recoveryViewModel, PendingSeitaPayment pending, TransactionDetail transactionDetail, CastlesInternalTransactionResponse result) {
        final String description = buildRecoveryDescription(pending, transactionDetail);
        try {
            // The sale is reopened by number and register in the recovery view model, not in the
            // one driving the screen.
            recoveryViewModel.OpenTransaction(pending.transactionNumber, pending.register, null,
                    TransactionType.getByValue(transactionDetail.TransactionType),
                    DeliveryType.getByValue(transactionDetail.DeliveryType));

            // A PbLevel above zero means the sale belongs to a table. The table is restored only
            // when it can still be found.
            if (transactionDetail.PbLevel > 0) {
                PbDetail table = recoveryViewModel.getTable(transactionDetail.PbLevel, transactionDetail.PbNumber);
                if (table != null) recoveryViewModel.setTable(table);
            }

            Tender tenderItem = new TenderRepository(getApplication()).findTenderById(pending.tenderRandom).get();
            Tender cash = new TenderRepository(getApplication()).getCashTender().get();
            // The EFT detail carries the amount plus the tip, for example 20.00 + 2.50 = 22.50.
            // The tender amount and the tip are passed separately below.
            float processedAmount = pending.amount + pending.tipAmount;
            EFTDetail eftDetail = EFTDetail.ConvertCastle(tenderItem.Random, tenderItem.Name, processedAmount, result);
            TenderApplication.apply(recoveryViewModel.currentTransaction, PaymentOutcome.accepted(tenderItem, pending.amount, pending.tipAmount, 0f, eftDetail), cash);

            // The sale is saved locally before the cloud post, so an approved card payment is kept
            // when the post fails. That case is reported as sync pending.
            recoveryViewModel.saveTransactionLocal();
            recoveryViewModel.SaveTransactionToCloud(true, null, new TaskCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult response) {
                    runOnUiThread(() -> {
                        closeRecoveredSaleOnScreen(pending.transactionNumber, pending.register);
                        showSeitaRecoveryResultDialog(description, SeitaRecoveryOutcome.APPROVED, null);
                    });
                }

                @Override
                public void onFailure(Throwable t) {
                    t.printStackTrace();
                    runOnUiThread(() -> {
                        closeRecoveredSaleOnScreen(pending.transactionNumber, pending.register);
                        showSeitaRecoveryResultDialog(description, SeitaRecoveryOutcome.APPROVED_SYNC_PENDING, null);
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> showSeitaRecoveryResultDialog(description, SeitaRecoveryOutcome.APPROVED_SYNC_PENDING, null));
        }
    }

    /** Closes the recovered sale when it is still on screen, unless a payment screen has it open. */
    private void closeRecoveredSaleOnScreen(int transactionNumber, int register) {
        try {
            Transaction screenTransaction = transactionViewModel.currentTransaction;
            if (screenTransaction == null
                    || screenTransaction.getCurrentTransactionDetail() == null
                    || screenTransaction.getCurrentTransactionDetail().TransactionNumber != transactionNumber
                    || screenTransaction.getCurrentTransactionDetail().Register != register) {
                return;
            }
            // Only the sale tender tag is checked here.
            if (getSupportFragmentManager().findFragmentByTag("TENDER_REQUEST_TAG") != null) {
                CrashlyticsLog.log("MainActivity: the sale the recovery booked is open on a payment screen, left there");
                return;
            }
            CrashlyticsLog.log("MainActivity: the sale the recovery booked was still on screen, closed there");
            transactionViewModel.CloseTransaction();
            transactionViewModel.setTransactionViewer();
            updateActionsState();
        } catch (RuntimeException e) {
            CrashlyticsLog.recordNonFatal("MainActivity: closing the recovered sale on screen", e);
        }
    }

    private void showSeitaRecoveryResultDialog(String description, SeitaRecoveryOutcome outcome, String declineReason) {
        int messageId;
        switch (outcome) {
            case APPROVED:
                messageId = R.string.activity_main_seitaRecovery_messageApproved;
                break;
            case APPROVED_SYNC_PENDING:
                messageId = R.string.activity_main_seitaRecovery_messageApprovedSyncPending;
                break;
            default:
                messageId = R.string.activity_main_seitaRecovery_messageDeclined;
                break;
        }

        String message = getResources().getString(messageId, description);
        // A reason is appended only to a decline, and only when the terminal gave a non-empty one.
        if (outcome == SeitaRecoveryOutcome.DECLINED && declineReason != null && !declineReason.isEmpty()) {
            message = message + " " + getResources().getString(R.string.activity_main_seitaRecovery_reason, declineReason);
        }

        CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.activity_main_seitaRecovery_title));
        progressDialog.setMessage(message);
        // The dialog cannot be cancelled and closes itself after 4000 ms.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.dismiss(4000L);
    }

    /**
     * The dialog cannot be cancelled, so the cashier must confirm with OK.
     */
    private void showSeitaManualVerifyDialog(String description) {
        new android.app.AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.activity_main_seitaRecovery_title))
                .setMessage(getResources().getString(R.string.activity_main_seitaRecovery_messageManualVerify, description))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.global_ok), (di, i) -> di.dismiss())
                .show();
    }

}
