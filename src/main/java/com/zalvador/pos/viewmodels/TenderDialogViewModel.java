/*
 * Backs a tender dialog for a sale. It caches the amounts of the current Transaction, exposes the
 * tender list and the transaction-discount lists from the local repositories, and carries out a
 * payment with a chosen tender. refreshAmounts derives totalAmount, payed, remaining and the
 * discount totals from the transaction, and setTransactionViewer publishes that same viewer
 * through LiveData. PayAmountFunction refuses disallowed tenders, applies cash rounding, refreshes
 * the amounts and then charges totalAmount by one of several routes: a configured card terminal, a
 * launched payment activity, a Swish payment, an invoice to an accounting customer, a voucher, or
 * a plain local tender with cash-back. Outcomes go through a TaskCallback that is wrapped so each
 * one is also written to PaymentTrail. setTransaction must be called before any payment, and the
 * castlesInternal fields hold a launched payment's inputs until clearCastlesInternalState resets
 * them.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.payment.PaymentOutcome;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.business.payment.TenderApplication;
import com.zalvador.pos.business.rounding.CashRoundingApplication;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionItem;
import com.zalvador.pos.peripherals.castleeft.Quamevan;
import com.zalvador.pos.peripherals.castleeft.SeitaPaymentLauncher;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.peripherals.cds.models.SwishPaymentData;
import com.zalvador.pos.peripherals.seitacloud.SeitaTerminal;
import com.zalvador.pos.peripherals.seitacloud.SeitaTransactionResponse;
import com.zalvador.pos.peripherals.softpay.SoftPayTerminal;
import com.zalvador.pos.peripherals.swish.SwishTerminal;
import com.zalvador.pos.peripherals.swish.SwishTransactionResponse;
import com.zalvador.pos.repository.inzziionline.VoucherRepo;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.ui.tables.PbPadDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.zalvador.pos.viewmodels.callbacks.TaskCallbackFailureResult;

import io.softpay.client.domain.TransactionStates;

import java.util.ArrayList;
import java.util.List;

import se.quamevan.terminal.model.QuamevanTransactionResponse;

/**
 * Extends AndroidViewModel only to receive and keep the Application; every payment method takes an
 * AppCompatActivity per call for its dialogs, toasts and UI-thread hops instead of holding one.
 */
public class TenderDialogViewModel extends AndroidViewModel {

    // State kept while the internal Castles payment activity is running
    public float castlesInternalAmount;
    /**
     * Stores the tip after CashRoundingApplication.roundCashTip, as passed to the launcher, not
     * the tip the caller requested; castlesInternalAmount likewise stores the refreshed
     * totalAmount, not a caller-supplied figure.
     */
    public float castlesInternalTipAmount;
    public Tender castlesInternalTenderItem;
    public AccountingCustomer castlesInternalCustomer;
    public String castlesInternalVoucherCode;
    public RegisterState castlesInternalRegisterState;
    /**
     * All seven castlesInternal fields are written only in the CastlesInternal branch of
     * PayAmountFunction and are reset only by clearCastlesInternalState; nothing in this class
     * reads them back.
     */
    public PaymentFlow castlesInternalFlow;

    /**
     * Built once in the constructor from the Application; the cash-tender lookups in
     * PayAmountFunction create their own TenderRepository rather than using this one.
     */
    protected final TenderRepository tenderRepository;
    protected final Application application;
    protected final DiscountRepository discountRepository;

    /**
     * These observable lists are taken from the repositories at construction and are final, so an
     * observer attached once stays attached to the same LiveData for the view model's life.
     */
    protected final LiveData<List<Tender>> allTenders;
    public final LiveData<List<Discount>> transactionDiscounts;
    public final LiveData<List<Discount>> secondTransactionDiscounts;
    /**
     * Seeded by setTransaction from the transaction's first and second transaction-discount slots;
     * the setters only change these fields and apply nothing to the transaction.
     */
    protected Discount selectedDiscount;
    protected Discount selected2ndDiscount;
    public Discount getSelectedDiscount() { return selectedDiscount; }
    public void setSelectedDiscount(Discount discount) { selectedDiscount = discount; }
    public Discount getSelected2ndDiscount() { return selected2ndDiscount; }
    public void setSelected2ndDiscount(Discount discount) { selected2ndDiscount = discount; }

    /**
     * Must be set through setTransaction before IsTransactionDiscountApplied, acceptTenderInvoice
     * or PayAmountFunction, which use it without a null check; refreshAmounts is the one place
     * that handles a null transaction.
     */
    public Transaction transaction;

    /**
     * Written only by refreshAmounts, from the viewer's Total; PayAmountFunction charges this
     * field rather than an amount passed in, and refreshes it right after cash rounding.
     */
    public float totalAmount = 0;
    public Float paidAtOpen;

    /**
     * Kept as total minus payed after FixAccuracy; for example a total of 100 with 30 already paid
     * gives 70, and a fully paid sale gives 0.
     */
    public float remaining = 0;
    public float payed = 0;
    /**
     * Reset to 0 before each calcCashBack call in PayAmountFunction, because calcCashBack leaves
     * the old value in place when no change is due.
     */
    public float cashBack = 0.0f;
    /**
     * Both discount totals are refreshed together with the amounts in refreshAmounts and read 0
     * while no transaction is set.
     */
    public float totalTransactionDiscountAmount = 0;
    public float total2ndTransactionDiscountAmount = 0;

    public List<TransactionItem> tenderLines = new ArrayList<TransactionItem>();

    /**
     * Published with setValue, which LiveData allows only on the main thread; that is why the
     * terminal callbacks call setTransactionViewer inside runOnUiThread.
     */
    public final MutableLiveData<TransactionViewerDto> transactionViewer = new MutableLiveData<>();
    public void setTransactionViewer() {
        transactionViewer.setValue(refreshAmounts());
    }

    /**
     * Recomputes every cached amount field from the transaction, or from an empty viewer when none
     * is set, and returns the viewer so a caller can publish it; it does not post to
     * transactionViewer itself. Example: Total 250 and payed 200 give remaining 50.
     */
    public TransactionViewerDto refreshAmounts() {

        // A null transaction falls back to the empty viewer and zero payed, so this can run before
        // setTransaction without failing.
        TransactionViewerDto dto = transaction == null ? Transaction.GetEmptyViewer() : transaction.GetViewer();

        totalAmount = dto.Total;
        payed = transaction == null ? 0 : transaction.GetPayedAmount();
        // Wrapped in NumberUtils.FixAccuracy, as the comparisons in acceptTenderMethod and
        // acceptTenderInvoice are, so both sides of those comparisons go through the same
        // adjustment.
        remaining = NumberUtils.FixAccuracy(totalAmount - payed);
        totalTransactionDiscountAmount = NumberUtils.FixAccuracy(transaction == null ? 0 : transaction.getTotalTransactionDiscountAmount());
        total2ndTransactionDiscountAmount = NumberUtils.FixAccuracy(transaction == null ? 0 : transaction.getTotal2ndTransactionDiscountAmount());

        return dto;
    }

    /**
     * No transaction exists yet, so until setTransaction and a refresh the amount fields keep
     * their initial zeros.
     */
    public TenderDialogViewModel (Application application) {
        super(application);

        this.application = application;
        tenderRepository = new TenderRepository(application);
        discountRepository = new DiscountRepository(application);
        allTenders = tenderRepository.getAllItems();
        transactionDiscounts = discountRepository.getAllForTransactionObserve();
        secondTransactionDiscounts = discountRepository.getAllFor2ndTransactionObserve();
    }

    public LiveData<List<Tender>> getAllTenders() { return allTenders; }

    /**
     * Replaces the transaction and reseeds both selected discounts from it, false for the first
     * slot and true for the second. Amounts are not refreshed here, so remaining stays stale until
     * refreshAmounts or setTransactionViewer runs.
     */
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
        this.selectedDiscount = transaction.getTransactionDiscount(false);
        this.selected2ndDiscount = transaction.getTransactionDiscount(true);
    }

    /**
     * Checks the slot that matches the discount's Is2ndTransaction flag, not the discount itself:
     * any discount already in that slot makes the result true.
     */
    public boolean IsTransactionDiscountApplied(Discount discount) {
        return transaction.getTransactionDiscount(discount.Is2ndTransaction) != null ;
    }

    /**
     * Returns false only for an EFT tender asked to pay less than what remains, so a card payment
     * must cover the whole remaining amount. For example, remaining 50 with amount 20 gives false
     * and amount 50 gives true; non-EFT tenders always pass.
     */
    public boolean acceptTenderMethod(float amount, Tender tender) {
        if (tender.IsEft && NumberUtils.FixAccuracy(this.remaining) > NumberUtils.FixAccuracy(amount)) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * A true result is what PayAmountFunction treats as a refusal. It comes only for an invoice
     * tender that pays less than remaining, or when a second transaction discount is present. For
     * example, remaining 80 and amount 80 with no second discount gives false, so the invoice goes
     * ahead; non-invoice tenders always get false.
     */
    public boolean acceptTenderInvoice(float amount, Tender tender) {
        if (tender.IsInvoice && (NumberUtils.FixAccuracy(this.remaining) > NumberUtils.FixAccuracy(amount)
                || transaction.getTransactionDiscount(true) != null)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Compares magnitudes so negative amounts work the same way; only when |amount| exceeds
     * |remaining| is cashBack set to the signed difference. For example, remaining 37.50 paid with
     * 50 gives 12.50, and paying exactly 37.50 leaves cashBack unchanged.
     */
    public void calcCashBack(float amount) {
        float totalAmount2 = Math.abs(amount);
        float remaining2 = Math.abs(remaining);
        if (totalAmount2 > remaining2) {
            cashBack = amount - remaining;
        }
    }

    /**
     * Resets all seven castlesInternal fields to zero or null; PayAmountFunction calls it when the
     * payment activity fails to launch.
     */
    public void clearCastlesInternalState() {
        castlesInternalAmount = 0;
        castlesInternalTipAmount = 0;
        castlesInternalTenderItem = null;
        castlesInternalCustomer = null;
        castlesInternalVoucherCode = null;
        castlesInternalRegisterState = null;
        castlesInternalFlow = null;
    }

    /**
     * Convenience overload that pays under PaymentFlow.NORMAL_SALE.
     */
    public void PayAmountFunction(AppCompatActivity context, final Tender tender, float tipAmount, final AccountingCustomer accountingCustomer, final String voucherNumber, final RegisterState registerState, final TaskCallback<Boolean> callback) {
        PayAmountFunction(context, tender, tipAmount, accountingCustomer, voucherNumber, registerState, PaymentFlow.NORMAL_SALE, callback);
    }

    /**
     * Charges totalAmount with the tender and reports through answer: true when paid, false for a
     * declined terminal payment, and a failure for refusals and errors. The invoice, voucher and
     * local branches answer before returning, while terminal and Swish branches answer later on
     * the UI thread. A CastlesInternal payment that launches answers neither way here.
     */
    public void PayAmountFunction(AppCompatActivity context, final Tender tender, float requestedTip, final AccountingCustomer accountingCustomer, final String voucherNumber, final RegisterState registerState, final PaymentFlow flow, final TaskCallback<Boolean> answer) {
        // The trail line records totalAmount as it was before this call's cash rounding and
        // refresh; the tip and push-request parts are added only when present.
        StringBuilder flowLog = new StringBuilder()
            .append("function payment ").append(tender.Name).append(tender.IsEft ? " (card)" : "")
            .append(" ").append(totalAmount);
        if (requestedTip != 0) flowLog.append(" tip ").append(requestedTip);
        flowLog.append(", ").append(flow);
        if (registerState != null) flowLog.append(", push request");
        flowLog.append(" from ").append(CrashlyticsLog.caller());
        PaymentTrail.log(flowLog.toString());
        // Every branch below reports through this wrapper, not answer directly, so the trail
        // records paid, not paid or the failure reason before answer hears it.
        TaskCallback<Boolean> callback = new TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean paid) {
                PaymentTrail.log("function payment " + tender.Name + (Boolean.TRUE.equals(paid) ? " paid" : " not paid"));
                answer.onSuccess(paid);
            }
            @Override
            public void onFailure(Throwable t) {
                PaymentTrail.log("function payment " + tender.Name + " failed, " + PaymentTrail.reason(t));
                answer.onFailure(t);
            }
        };
        // With a negative total, invoice, voucher and LOYALTY_REDEEM tenders are refused with the
        // not-allowed message before the transaction is touched.
        if(totalAmount < 0 && (tender.IsInvoice || tender.IsVoucher || (tender.Random != null && tender.Random.equals("LOYALTY_REDEEM")))){
            callback.onFailure(new Exception(context.getResources().getString(R.string.activity_main_message_paymentMethodNotAllowed, tender.Name)));
            return;
        }
        // Uses remaining from the last refresh, since the rounding and refresh for this call come
        // next.
        if(acceptTenderInvoice(totalAmount, tender)) {
            callback.onFailure(new Exception(context.getResources().getString(R.string.activity_main_message_paymentMethodNotAllowed, tender.Name)));
            return;
        }
        // Applies cash rounding for this tender and flow using the current remaining amount,
        // passed for both arguments, then refreshes, so every branch below charges the
        // post-rounding totalAmount. A rounding error ends the payment before anything is charged.
        try {
            CashRoundingApplication.apply(transaction, tender, flow, remaining, remaining);
            refreshAmounts();
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        // The rounded tip is recorded by the local tender branches and handed to
        // SeitaPaymentLauncher; the Castles, SoftPay and SeitatechCloud branches record a tip of
        // 0.
        final float tipAmount = CashRoundingApplication.roundCashTip(tender, flow, requestedTip);

        // For EFT tenders the device is the first configured payment device whose tender id equals
        // tender.Random.
        if (tender.IsEft) {

            ConfigurationPaymentDevice paymentDevice = null;
            for(ConfigurationPaymentDevice cPaymentDevice : ConfigurationManager.getConfig().getPaymentDevices() ) {
                if(cPaymentDevice.getTenderId().equals(tender.Random)) {
                    paymentDevice = cPaymentDevice;
                    break;
                }
            }
            // With no matching device, the tender is recorded locally, in the same way as a
            // non-EFT tender in the else branch further down.
            if (paymentDevice != null) {
                // Shows a non-cancelable progress dialog and then sends the amount to the Quamevan
                // terminal. Every callback hops to the UI thread because it touches the dialog,
                // the transaction or the published viewer.
                if (paymentDevice.getTerminalType() == PaymentDeviceType.Castles) {
                    Quamevan quamevan;
                    try {
                        quamevan = new Quamevan(context, paymentDevice.getTerminalAddress());
                        final CustomProgressDialog dialog = new CustomProgressDialog(context);
                        dialog.setTitle(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_title));
                        dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_message));
                        dialog.setIndeterminate(true);
                        dialog.setCancelable(false);
                        dialog.show();
                        // Converted to minor units, rounded to the nearest unit; 12.50 becomes
                        // 1250.
                        int iPaymentAmount = Math.round(totalAmount * 100);
                        Quamevan.CastleCallback payResult = new Quamevan.CastleCallback() {

                            @Override
                            public void onAdvice(String advice) {
                                // Advice text replaces the dialog message only while the dialog is
                                // still showing; null advice is ignored.
                                if (advice != null) {
                                    context.runOnUiThread(() -> {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.setMessage(advice);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(QuamevanTransactionResponse quamevanResponse) {
                                // An approved response records the payment with tip and cash-back
                                // of 0 and EFT details built from the response. An exception while
                                // recording is only printed, and the success path carries on.
                                if (quamevanResponse.isApproved()) {
                                    context.runOnUiThread(() -> {
                                        try {

                                                // Uses the totalAmount field as it is when the
                                                // response arrives.
                                                EFTDetail eftDetail = EFTDetail.ConvertCastle(tender.Random, tender.Name, totalAmount, quamevanResponse);

                                                TenderApplication.apply(transaction, PaymentOutcome.accepted(tender, totalAmount, 0, 0, eftDetail), null);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        setTransactionViewer();
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageApproved));
                                            dialog.dismiss(2000);
                                            callback.onSuccess(true);
                                        }
                                    });
                                } else {
                                    context.runOnUiThread(() -> {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected));
                                            dialog.dismiss(2000);
                                            callback.onSuccess(false);
                                        }
                                    });
                                }

                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // A terminal failure closes the dialog, shows the
                                // unsuccessful-payment toast and passes the throwable on as a
                                // failure.
                                context.runOnUiThread(() -> {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                                    callback.onFailure(t);
                                });
                            }
                        };

                        // If PayAmount throws at once, the dialog is dismissed here and the
                        // exception is rethrown to the outer catch, which toasts and fails the
                        // callback. Without this the non-cancelable dialog would stay up.
                        try {
                            quamevan.PayAmount(iPaymentAmount, payResult);
                        } catch (Exception e) {
                            dialog.dismiss();
                            throw e;
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                        callback.onFailure(e);
                    }
                }
                else if (paymentDevice.getTerminalType() == PaymentDeviceType.SoftPay) {
                    int iPaymentAmount = Math.round(totalAmount * 100);
                    // SoftPay also takes the amount in minor units, rounded, and shows no progress
                    // dialog of its own.
                    SoftPayTerminal.startPayment(iPaymentAmount, new TaskCallbackFailureResult<io.softpay.client.domain.Transaction>() {
                        // On failure, any SDK message is appended to the unsuccessful-payment
                        // text, and the result is reported as a failure on the UI thread.
                        @Override
                        public void onFailure(io.softpay.client.domain.Transaction result, Throwable t) {
                            context.runOnUiThread(() -> {

                                String message = application.getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful);

                                if (t != null && t.getMessage() != null)
                                    message += t.getMessage();

                                callback.onFailure(new Throwable(message));
                            });
                        }

                        @Override
                        public void onSuccess(io.softpay.client.domain.Transaction result) {
                            // Only a COMPLETED SoftPay transaction counts as paid; a null result
                            // or any other state is reported as false.
                            if (result != null && result.getState() == TransactionStates.COMPLETED) {
                                context.runOnUiThread(() -> {
                                    try {

                                        // Reads the field through TenderDialogViewModel.this
                                        // because the local of the same name shadows it; the value
                                        // is the field's value when the result arrives.
                                        float totalAmount = TenderDialogViewModel.this.totalAmount;
                                        EFTDetail eftDetail = EFTDetail.ConvertSoftPay(tender.Random, tender.Name, totalAmount, result);
                                        TenderApplication.apply(transaction, PaymentOutcome.accepted(tender, totalAmount, 0, 0, eftDetail), null);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    setTransactionViewer();
                                    callback.onSuccess(true);
                                });
                            } else {
                                context.runOnUiThread(() -> {
                                    String message = application.getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful);
                                    if (result != null) {
                                        String lang = result.getStore().toString();
                                    }
                                    callback.onSuccess(false);
                                });
                            }
                        }
                    });
                }
                else if (paymentDevice.getTerminalType() == PaymentDeviceType.CastlesInternal) {
                    // Kept so the result of the launched payment activity can be completed later
                    castlesInternalTipAmount = tipAmount;
                    castlesInternalAmount = totalAmount;
                    castlesInternalTenderItem = tender;
                    castlesInternalCustomer = accountingCustomer;
                    castlesInternalVoucherCode = voucherNumber;
                    castlesInternalRegisterState = registerState;
                    castlesInternalFlow = flow;
                    // The launcher gets the transaction number, tender id, amount, rounded tip and
                    // flow. A launch that does not start clears the saved state and fails with the
                    // device-not-supported message.
                    boolean started = SeitaPaymentLauncher.launch(context,
                        transaction.getCurrentTransactionNumber(),
                        tender.Random,
                        totalAmount,
                        tipAmount,
                        true,
                        flow,
                        null);
                    if (!started) {
                        clearCastlesInternalState();
                        callback.onFailure(new Throwable(application.getResources()
                            .getString(R.string.seita_message_deviceNotSupported)));
                    }
                }
                else if (paymentDevice.getTerminalType() == PaymentDeviceType.SeitatechCloud) {
                    // Works like the Castles branch, but the dialog has a cancel button that asks
                    // the terminal to abort, and the amount goes to the terminal as a decimal with
                    // the tender id rather than in minor units.
                    try {
                        SeitaTerminal seita = new SeitaTerminal(context.getApplication(), context);
                        final CustomProgressDialog dialog = new CustomProgressDialog(context);
                        dialog.setTitle(context.getResources().getString(R.string.dialog_Tender_EFTDialog_title));
                        dialog.setMessage(context.getResources().getString(R.string.dialog_Tender_EFTDialog_message));
                        dialog.setIndeterminate(true);
                        dialog.setCancelable(false);
                        dialog.showWithCancel((View v) -> {
                            try {
                                seita.AbortTransaction();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                        SeitaTerminal.SeitaCallback payResult = new SeitaTerminal.SeitaCallback() {

                            @Override
                            public void onAdvice(String advice) {
                                if (advice != null) {
                                    context.runOnUiThread(() -> {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.setMessage(advice);
                                            // Once the advice reads AUTHORIZATION the cancel
                                            // button is disabled, so the operator can no longer
                                            // request an abort from the dialog.
                                            if (advice.equals("AUTHORIZATION"))
                                                dialog.setCancelButtonEnabled(false);

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onSuccess(SeitaTransactionResponse seitaResponse) {
                                // An approval is recorded with tip and cash-back of 0 and details
                                // from the Seita response; recording errors are printed and the
                                // success path carries on.
                                if (seitaResponse.isApproved()) {
                                    context.runOnUiThread(() -> {
                                        try {

                                            float totalAmount = TenderDialogViewModel.this.totalAmount;
                                            EFTDetail eftDetail = EFTDetail.ConvertSeita(tender.Random, tender.Name, totalAmount, seitaResponse);
                                            TenderApplication.apply(transaction, PaymentOutcome.accepted(tender, totalAmount, 0, 0, eftDetail), null);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        setTransactionViewer();
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.setMessage(application.getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                            dialog.dismiss(2000);
                                            callback.onSuccess(true);
                                        }
                                    });
                                } else {
                                    context.runOnUiThread(() -> {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.setMessage(application.getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                            dialog.dismiss(2000);
                                            callback.onSuccess(false);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // A failure shows the unsuccessful message briefly, closes the
                                // dialog, toasts and passes the throwable on.
                                context.runOnUiThread(() -> {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.setMessage(application.getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                                    callback.onFailure(t);
                                });
                            }
                        };

                        // As with Castles, a synchronous throw dismisses the otherwise
                        // non-cancelable dialog before the outer catch reports the failure.
                        try {
                            seita.PayAmount(tender.Random, totalAmount, payResult);
                        } catch (Exception e) {
                            dialog.dismiss();
                            throw e;
                        }

                    } catch (Exception e) {
                        Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                        callback.onFailure(e);
                    }
                }
                else if (paymentDevice.getTerminalType() == PaymentDeviceType.Swish || paymentDevice.getTerminalType() == PaymentDeviceType.SwishQr) {
                    // SwishQr pays straight away without a phone number; plain Swish first asks
                    // for a number on the phone pad and pays only when a non-blank one comes back.
                    if (paymentDevice.getTerminalType() == PaymentDeviceType.SwishQr) {
                        SwishPayment(context, paymentDevice, tender, tipAmount, null, callback);
                    } else {

                        // A final copy is needed because paymentDevice is reassigned in the search
                        // loop, so the anonymous class cannot capture it.
                        final ConfigurationPaymentDevice finalPaymentDevice1 = paymentDevice;
                        showPhonePad(context, new TaskCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (result != null && !result.trim().equals("")) {
                                    SwishPayment(context, finalPaymentDevice1, tender, tipAmount, result, callback);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                    }
                } else {
                    // Any other configured device type is recorded locally. Cash-back is worked
                    // out against remaining, the cash tender is fetched and passed as the last
                    // argument, and TenderApplication.apply records amount, rounded tip and
                    // cash-back.
                    try {
                        cashBack = 0;
                        calcCashBack(totalAmount);
                        //to get the cash tender method
                        TenderRepository repository = new TenderRepository(application);
                        Tender cashtender = repository.getCashTender().get();

                        TenderApplication.apply(transaction, PaymentOutcome.accepted(tender, totalAmount, tipAmount, cashBack, null), cashtender);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(e);
                        return;
                    }
                    callback.onSuccess(true);
                }

            } else {
                // Recorded locally as in the branch for other device types, and again errors are
                // reported before the success call is reached.
                try {
                    cashBack = 0;
                    calcCashBack(totalAmount);
                    //to get the cash tender method
                    TenderRepository repository = new TenderRepository(application);
                    Tender cashtender = repository.getCashTender().get();

                    TenderApplication.apply(transaction, PaymentOutcome.accepted(tender, totalAmount, tipAmount, cashBack, null), cashtender);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(true);
            }

        } else if (tender.IsInvoice) {
            // An invoice needs an accounting customer. With one, a tender line for the full
            // totalAmount is added directly, without TenderApplication, the customer is set, and
            // non-blank customer comments are copied onto the transaction.
            if (accountingCustomer == null) {
                callback.onFailure(new Exception("You must select an accounting customer"));
                return;
            }
            else {
                try {
                    transaction.addTender(tender, totalAmount);
                    transaction.setAccountingCustomer(accountingCustomer);
                    if (accountingCustomer.Comments != null &&
                            !accountingCustomer.Comments.trim().equals(""))
                        transaction.setAccountingCustomerComments(accountingCustomer.Comments);

                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(true);
            }

        } else if (tender.IsVoucher) {

            try {

                // Captured once so each check and the added line use the same amount.
                final float amount = totalAmount;
                VoucherRepo voucherRepo = new VoucherRepo(context.getApplication());
                // The voucher is looked up by the configured branch id and the entered code, then
                // checked in order: it exists, it belongs to this branch (a null or 0 branch id
                // matches any branch), it has a non-zero balance, and the balance left after
                // earlier uses in this sale covers the amount.
                Voucher voucher = voucherRepo.GetVoucher(ConfigurationManager.getConfig().getBranch().Id, voucherNumber).get();

                if(voucher == null){
                    throw new Exception(application.getResources().getString(R.string.viewModel_TenderDialog_message_GiftCardNotFound));
                }
                else {
                    if(voucher.getBranchofficeId()!=null && voucher.getBranchofficeId() !=0 && voucher.getBranchofficeId() !=ConfigurationManager.getConfig().getBranch().Id)
                        throw new Exception(application.getResources().getString(R.string.viewModel_TenderDialog_message_GiftCardNotBelongToBranch));
                    if(voucher.getRemainingAmount() == null || voucher.getRemainingAmount() == 0)
                        throw new Exception(application.getResources().getString(R.string.viewModel_TenderDialog_message_GiftCardRedeemedTotally));
                    // Example: a balance of 100 with 30 already used in this sale leaves 70; an
                    // amount of 80 is refused as not enough, while 70 is accepted.
                    float alreadyUsedAmount = transaction.getUsedAmountOfVoucher(voucher.getCode());
                    float remainedAmount = voucher.getRemainingAmount() - alreadyUsedAmount;
                    if(remainedAmount <= 0 )
                        throw new Exception(application.getResources().getString(R.string.viewModel_TenderDialog_message_GiftCardRedeemedTotally));
                    else if (remainedAmount < amount)
                        throw new Exception(application.getResources().getString(R.string.viewModel_TenderDialog_message_GiftCardNotEnough) + "\n" + application.getResources().getString(R.string.viewModel_TenderDialog_message_GiftCardNotEnough_Still));
                    else {
                        // Only this path changes the transaction, since every refusal above throws
                        // first. The new line carries the voucher code in Link2.
                        TransactionItemDto item = transaction.addTender(tender, amount);
                        item.Link2 = voucher.getCode();
                    }
                }
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            finally {
                // The viewer is republished whether the voucher was accepted or refused, before
                // callback is called either way.
                setTransactionViewer();
            }
            callback.onSuccess(true);
        } else {
            try {
                // Non-EFT, non-invoice, non-voucher tenders are recorded locally with cash-back
                // worked out against remaining. For example, remaining 37.50 and totalAmount 50
                // record 12.50 cash-back.
                cashBack = 0;
                calcCashBack(totalAmount);
                //to get the cash tender method
                TenderRepository repository = new TenderRepository(application);
                Tender cashtender = repository.getCashTender().get();

                TenderApplication.apply(transaction, PaymentOutcome.accepted(tender, totalAmount, tipAmount, cashBack, null), cashtender);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(true);
        }
    }

    /**
     * Runs a payment through SwishTerminal and reports through callback like the other terminal
     * branches. Plain Swish shows a dialog with a cancel button; SwishQr shows an SVG dialog with
     * empty data that is filled once the terminal starts.
     */
    private void SwishPayment(AppCompatActivity context, ConfigurationPaymentDevice finalPaymentDevice, Tender tender, float tender_amount, String phoneNumber, TaskCallback<Boolean> callback) {

        try {
            SwishTerminal swish = new SwishTerminal(context.getApplication(), context);
            final CustomProgressDialog dialog = new CustomProgressDialog(context);
            dialog.setTitle(context.getResources().getString(R.string.dialog_Tender_EFTDialog_title));
            dialog.setMessage(context.getResources().getString(R.string.dialog_Tender_EFTDialog_message));
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);

            if (finalPaymentDevice.getTerminalType() == PaymentDeviceType.Swish) {
                dialog.showWithCancel((View v) -> {
                    try {
                        swish.AbortTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                dialog.showWithSVG("", (View v) -> {
                    try {
                        swish.AbortTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            // The amount is captured once, so the start callback stores the requested figure; the
            // result callbacks read totalAmount again when they run.
            final float amount = totalAmount;

            // SwishQr never sends a phone number, even if one was given.
            String pNumber = phoneNumber;
            if (finalPaymentDevice.getTerminalType() == PaymentDeviceType.SwishQr)
                pNumber = null;

            swish.PayAmount(tender.Random, amount, pNumber, 0, new SwishTerminal.SwishCallback() {

                @Override
                public void onStart(String svgInternalData) {
                    if (svgInternalData != null && !svgInternalData.equals("")) {
                        context.runOnUiThread(() -> {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.updateSvgData(svgInternalData);
                            }
                        });

                        try {
                            transaction.setSwishPNGData(svgInternalData);
                            transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(amount), null));
                            CustomerDisplayManager.ScheduleMessage(transaction, transaction.GetViewer(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onAdvice(String advice) {
                    if (advice != null) {
                        context.runOnUiThread(() -> {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.setMessage(advice);
                                // As in the SeitatechCloud branch, AUTHORIZATION advice disables
                                // the cancel button.
                                if (advice.equals("AUTHORIZATION"))
                                    dialog.setCancelButtonEnabled(false);
                            }
                        });
                    }
                }

                @Override
                public void onSuccess(SwishTransactionResponse swishTransactionResponse) {
                    // An approval records the payment with tip and cash-back of 0, marks the Swish
                    // data true and shows the approved status with a Close button. The dialog is
                    // auto-dismissed unless the register setting ManualClosePaymentResultDialog is
                    // on.
                    if (swishTransactionResponse.isApproved()) {
                        context.runOnUiThread(() -> {
                            try {

                                float paidAmount = totalAmount;
                                EFTDetail eftDetail = EFTDetail.ConvertSwish(tender.Random, tender.Name, paidAmount, swishTransactionResponse);
                                TenderApplication.apply(transaction, PaymentOutcome.accepted(tender, paidAmount, 0, 0, eftDetail), null);
                                transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(paidAmount), true));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            setTransactionViewer();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.updateSvgData(null);
                                dialog.setMessage(application.getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                dialog.setStatus(true, application.getResources().getString(R.string.dialog_Tender_EFTDialog_messageApproved));
                                if (ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                                    dialog.setNegativeDefaultListener();
                                    dialog.setNegativeText(application.getResources().getString(R.string.global_close));
                                } else {
                                    dialog.setNegativeDefaultListener();
                                    dialog.setNegativeText(application.getResources().getString(R.string.global_close));
                                    dialog.dismiss(2000);
                                }
                                callback.onSuccess(true);
                            }
                        });
                    } else {
                        // A decline marks the Swish data false, shows the rejected status and
                        // reports false, not a failure.
                        context.runOnUiThread(() -> {
                            transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(totalAmount), false));
                            if (dialog != null && dialog.isShowing()) {
                                dialog.updateSvgData(null);
                                dialog.setMessage(application.getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                dialog.setStatus(false, application.getResources().getString(R.string.dialog_Tender_EFTDialog_messageRejected));
                                if (ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                                    dialog.setNegativeDefaultListener();
                                    dialog.setNegativeText(application.getResources().getString(R.string.global_close));
                                } else {
                                    dialog.setNegativeDefaultListener();
                                    dialog.setNegativeText(application.getResources().getString(R.string.global_close));
                                    dialog.dismiss(2000);
                                }
                                callback.onSuccess(false);
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // A failure marks the Swish data false. With ManualClosePaymentResultDialog
                    // the dialog stays open with a Close button; otherwise it is dismissed at once
                    // before the toast and the failure report.
                    context.runOnUiThread(() -> {
                        transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(totalAmount), false));
                        if (dialog != null && dialog.isShowing()) {
                            dialog.setMessage(application.getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                            dialog.setStatus(false, application.getResources().getString(R.string.dialog_Tender_message_paymentWasUnsuccessful));
                            if (ConfigurationManager.getConfig().getRegister().ManualClosePaymentResultDialog) {
                                dialog.setNegativeDefaultListener();
                                dialog.setNegativeText(application.getResources().getString(R.string.global_close));
                            } else {
                                dialog.dismiss();
                            }
                        }
                        Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                        callback.onFailure(t);
                    });
                }
            });
        } catch (Exception e) {
            // Errors while setting up the terminal or the dialog also mark the Swish data false
            // before the toast and the failure report.
            transaction.setSwishPaymentData(new SwishPaymentData(NumberUtils.ConvertAmountToString(totalAmount), false));
            Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
            callback.onFailure(e);
        }
    }

    /**
     * Shows the phone pad as a fragment dialog, unless a fragment with the same tag is already
     * present, in which case it returns without calling callback. A confirmed pad yields the
     * entered string and anything else yields null.
     */
    private void showPhonePad(AppCompatActivity context, TaskCallback<String> callback) {

        FragmentManager fmLocal = context.getSupportFragmentManager();
        Fragment fragmentLocal = fmLocal.findFragmentByTag("PBPAD_REQUEST_TAG");
        if (fragmentLocal != null) return;

        PbPadDialog dialog = PbPadDialog.newInstance(
                context.getResources().getString(R.string.dialog_Tender_PhonePad_title),
                context.getResources().getString(R.string.dialog_Tender_PhonePad_message), false, true
        );

        // The listener is registered against the activity's lifecycle before the dialog is shown,
        // so the pad's result has somewhere to go. A later registration under the same request key
        // replaces this one.
        fmLocal.setFragmentResultListener("5000", context, (requestKey, bundle) -> {
            if (bundle.getBoolean("PBPAD_MODEL_RESULT_KEY", false))
                callback.onSuccess(bundle.getString("PBPAD_RESULT_KEY"));
            else
                callback.onSuccess(null);
        });

        dialog.show(fmLocal.beginTransaction(), "PBPAD_REQUEST_TAG");
    }

}
