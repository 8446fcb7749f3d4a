/*
 * Holds checkout state for a kiosk transaction and records payments against it. setTransaction
 * attaches the Transaction and reads its two transaction-level discounts. setTransactionViewer
 * then derives totalAmount, payed, remaining and both discount totals and publishes the viewer
 * through transactionViewer, so those amount fields are only current after that call. For an EFT
 * tender, the pay methods look up the configured payment device; with a Castles terminal they run
 * the charge through Quamevan behind a progress dialog and add the tender only on approval, while
 * other tenders are added directly. The promotion methods make sure PromotionManager is loaded
 * before delegating to it.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.Application;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.business.promotions.PromotionManager;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.PaymentDeviceType;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionItem;
import com.zalvador.pos.peripherals.castleeft.Quamevan;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.List;

import se.quamevan.terminal.model.QuamevanTransactionResponse;

/**
 * Checkout state for the kiosk.
 */
public class KioskCheckoutViewModel extends AndroidViewModel {

    protected final Application application;
    protected final TenderRepository tenderRepository;
    protected final DiscountRepository discountRepository;
    /**
     * Taken from the tender repository once, at construction, and updated through observation
     * rather than by reloading.
     */
    protected final LiveData<List<Tender>> allTenders;
    /**
     * These are observable lists for the first and second transaction-level discount slots, which
     * the UI reads directly.
     */
    public final LiveData<List<Discount>> transactionDiscounts;
    public final LiveData<List<Discount>> secondTransactionDiscounts;
    public Transaction transaction;
    /**
     * Seeded from the transaction in setTransaction. The setters below change only these fields,
     * not the transaction.
     */
    protected Discount selectedDiscount;
    protected Discount selected2ndDiscount;

    /**
     * totalAmount, remaining, payed and the two discount totals are snapshots written by
     * setTransactionViewer, and they stay 0 until it first runs.
     */
    public float totalAmount = 0;
    public float remaining = 0;
    public float payed = 0;
    public float cashBack = 0;
    public float totalTransactionDiscountAmount = 0;
    public float total2ndTransactionDiscountAmount = 0;
    public List<TransactionItem> tenderLines = new ArrayList<>();
    /**
     * Filled by setTransactionViewer through setValue, so that method must be called on the main
     * thread.
     */
    public final MutableLiveData<TransactionViewerDto> transactionViewer = new MutableLiveData<>();

    public Discount getSelectedDiscount() {
        return selectedDiscount;
    }

    public void setSelectedDiscount(Discount discount) {
        selectedDiscount = discount;
    }

    public Discount getSelected2ndDiscount() {
        return selected2ndDiscount;
    }

    public void setSelected2ndDiscount(Discount discount) {
        selected2ndDiscount = discount;
    }

    /**
     * Builds its own repositories from the application and takes their LiveData streams once,
     * here.
     */
    public KioskCheckoutViewModel(Application app) {
        super(app);
        this.application = app;
        tenderRepository = new TenderRepository(app);
        discountRepository = new DiscountRepository(app);
        allTenders = tenderRepository.getAllItems();
        transactionDiscounts = discountRepository.getAllForTransactionObserve();
        secondTransactionDiscounts = discountRepository.getAllFor2ndTransactionObserve();
    }

    /**
     * transaction must be non-null here. The false and true arguments select the first and second
     * transaction discount.
     */
    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
        selectedDiscount = transaction.getTransactionDiscount(false);
        selected2ndDiscount = transaction.getTransactionDiscount(true);
    }

    /**
     * With no transaction, the empty viewer supplies the total and payed is 0. remaining is the
     * total minus payed, passed through FixAccuracy; for example, a total of 25.00 with 10.00 paid
     * gives 15.00.
     */
    public void setTransactionViewer() {
        TransactionViewerDto viewer;
        if (transaction == null) {
            viewer = Transaction.GetEmptyViewer();
        } else {
            viewer = transaction.GetViewer();
        }
        totalAmount = viewer.Total;
        payed = transaction == null ? 0 : transaction.GetPayedAmount();
        remaining = NumberUtils.FixAccuracy((totalAmount - payed));
        totalTransactionDiscountAmount = NumberUtils.FixAccuracy((transaction == null ? 0 : transaction.getTotalTransactionDiscountAmount()));
        total2ndTransactionDiscountAmount = NumberUtils.FixAccuracy((transaction == null ? 0 : transaction.getTotal2ndTransactionDiscountAmount()));
        transactionViewer.setValue(viewer);
    }

    /**
     * Does nothing for a null transaction. Otherwise it loads the promotion set if needed and
     * hands the transaction to PromotionManager.
     */
    public void applyPromotions(Transaction transaction) {
        if (transaction != null) {
            PromotionManager.ensureLoaded(getApplication());
            PromotionManager.getInstance().applyPromotions(transaction);
        }
    }

    public void refreshPromotions(Transaction transaction) {
        if (transaction != null) {
            PromotionManager.ensureLoaded(getApplication());
            PromotionManager.getInstance().refreshPromotions(transaction);
        }
    }

    public void clearPromotions(Transaction transaction) {
        if (transaction != null) {
            PromotionManager.ensureLoaded(getApplication());
            PromotionManager.getInstance().clearPromotions(transaction);
        }
    }

    public LiveData<List<Tender>> getAllTenders() {
        return allTenders;
    }

    // An EFT tender is only accepted when it covers the whole remaining amount.
    public boolean acceptTenderMethod(float amount, Tender tender) {
        if (tender.IsEft) {
            float remainer = NumberUtils.FixAccuracy(remaining);
            // Both sides go through FixAccuracy before comparing. With remaining at 20.00, an
            // amount of 15.00 returns false, while 20.00 or more returns true; non-EFT tenders
            // always return true.
            if (remainer > NumberUtils.FixAccuracy(amount)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Charges or records totalAmount for the tender. The payment device is the first configured
     * device whose tender ID equals tender.Random. An EFT tender without a matching Castles device
     * falls through to the direct addTender path below, as does every non-EFT tender.
     */
    public void PayAmountFunction(AppCompatActivity context, Tender tender, TaskCallback<Boolean> taskCallback) {
        if (tender.IsEft) {
            ConfigurationPaymentDevice paymentDevice = null;
            for (ConfigurationPaymentDevice device : ConfigurationManager.getConfig().getPaymentDevices()) {
                if (device.getTenderId().equals(tender.Random)) {
                    paymentDevice = device;
                    break;
                }
            }
            if (paymentDevice != null && paymentDevice.getTerminalType() == PaymentDeviceType.Castles) {
                // The dialog is created before the try so that the catch block can dismiss it if
                // terminal setup or show() throws.
                CustomProgressDialog dialog = new CustomProgressDialog(context);
                try {
                    Quamevan quamevan = new Quamevan(context, paymentDevice.getTerminalAddress());
                    dialog.setTitle(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_title));
                    dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_message));
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    // Because the dialog cannot be cancelled, it stays up until a terminal
                    // callback or the catch block dismisses it.
                    dialog.show();
                    // The terminal takes the amount in hundredths, rounded, so 12.34 becomes 1234.
                    // The charge is always totalAmount, not the amount passed to PayAmountNew.
                    quamevan.PayAmount(Math.round(totalAmount * 100), new Quamevan.CastleCallback() {
                        @Override
                        public void onAdvice(String advice) {
                            // Advice text from the terminal replaces the dialog message, posted to
                            // the UI thread through runOnUiThread.
                            if (advice != null) {
                                context.runOnUiThread(() -> {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.setMessage(advice);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess(QuamevanTransactionResponse result) {
                            if (result.isApproved()) {
                                context.runOnUiThread(() -> {
                                    // On approval, the tender and EFT detail are added on the UI
                                    // thread before the viewer refresh. An exception here is
                                    // reported through onFailure.
                                    try {
                                        transaction.addTender(tender, totalAmount);
                                        transaction.addEFTDetail(EFTDetail.ConvertCastle(tender.Random, tender.Name, totalAmount, result));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        taskCallback.onFailure(e);
                                        return;
                                    }
                                    // Recomputes remaining and payed after the new tender, before
                                    // the approval message is shown.
                                    setTransactionViewer();
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageApproved));
                                        // dismiss(2000) delays closing so the approval text can be
                                        // read. taskCallback.onSuccess(true) is reached only while
                                        // the dialog is still showing.
                                        dialog.dismiss(2000);
                                        taskCallback.onSuccess(true);
                                    }
                                });
                            } else {
                                // A declined charge adds no tender and reports onSuccess(false),
                                // so callers must check the Boolean value and not only tell
                                // success apart from failure.
                                context.runOnUiThread(() -> {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected));
                                        dialog.dismiss(2000);
                                        taskCallback.onSuccess(false);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            context.runOnUiThread(() -> {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                                taskCallback.onFailure(t);
                            });
                        }
                    });
                    // Returning here skips the direct addTender below, because the result arrives
                    // later through the callback.
                    return;
                } catch (Exception exc) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                    taskCallback.onFailure(exc);
                    return;
                }
            }
        }
        // On the direct path, an addTender exception is only printed, and onSuccess(true) is still
        // reported.
        try {
            transaction.addTender(tender, totalAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taskCallback.onSuccess(true);
    }

    /**
     * For a non-EFT tender, records the given amount. For an EFT tender on a Castles device, it
     * charges and records remaining instead, which acceptTenderMethod has already ensured is no
     * more than amount.
     */
    public void PayAmountNew(AppCompatActivity context, Tender tender, float amount, TaskCallback<Boolean> taskCallback) {
        // Unlike PayAmountFunction, the tender is checked first. A partial EFT amount fails
        // before any terminal contact.
        if (!acceptTenderMethod(amount, tender)) {
            taskCallback.onFailure(new Exception(application.getResources().getString(R.string.viewModel_TenderDialog_message_EFTMethodMustBeAtLast)));
            return;
        }
        if (tender.IsEft) {
            ConfigurationPaymentDevice paymentDevice = null;
            for (ConfigurationPaymentDevice device : ConfigurationManager.getConfig().getPaymentDevices()) {
                if (device.getTenderId().equals(tender.Random)) {
                    paymentDevice = device;
                    break;
                }
            }
            if (paymentDevice != null && paymentDevice.getTerminalType() == PaymentDeviceType.Castles) {
                CustomProgressDialog dialog = new CustomProgressDialog(context);
                try {
                    Quamevan quamevan = new Quamevan(context, paymentDevice.getTerminalAddress());
                    dialog.setTitle(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_title));
                    dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_message));
                    dialog.setIndeterminate(true);
                    dialog.setCancelable(false);
                    dialog.show();
                    // The terminal is sent remaining in hundredths, so a remaining amount of 15.50
                    // is sent as 1550.
                    quamevan.PayAmount(Math.round(remaining * 100), new Quamevan.CastleCallback() {
                        @Override
                        public void onAdvice(String advice) {
                            if (advice != null) {
                                context.runOnUiThread(() -> {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.setMessage(advice);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess(QuamevanTransactionResponse result) {
                            if (result.isApproved()) {
                                context.runOnUiThread(() -> {
                                    try {
                                        // remaining is read when the approval arrives, not when
                                        // the charge started. It is recomputed only by
                                        // setTransactionViewer, which is called next.
                                        transaction.addTender(tender, remaining);
                                        transaction.addEFTDetail(EFTDetail.ConvertCastle(tender.Random, tender.Name, remaining, result));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        taskCallback.onFailure(e);
                                        return;
                                    }
                                    setTransactionViewer();
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageApproved));
                                        dialog.dismiss(2000);
                                        taskCallback.onSuccess(true);
                                    }
                                });
                            } else {
                                context.runOnUiThread(() -> {
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.setMessage(application.getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected));
                                        dialog.dismiss(2000);
                                        taskCallback.onSuccess(false);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            context.runOnUiThread(() -> {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                                taskCallback.onFailure(t);
                            });
                        }
                    });
                    return;
                } catch (Exception exc) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(context, application.getResources().getString(R.string.viewModel_TenderDialog_message_paymentWasUnsuccessful), Toast.LENGTH_LONG).show();
                    taskCallback.onFailure(exc);
                    return;
                }
            }
        }
        // An EFT tender without a Castles device is recorded here with the passed amount, the same
        // way as a non-EFT tender.
        try {
            transaction.addTender(tender, amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        taskCallback.onSuccess(true);
    }

    /**
     * Returns true when the transaction already holds a discount in the same slot (first or
     * second) as the given discount, not necessarily that same discount. A transaction must
     * already have been set with setTransaction.
     */
    public boolean IsTransactionDiscountApplied(Discount discount) {
        Discount transactionDiscount;
        transactionDiscount = transaction.getTransactionDiscount(discount.Is2ndTransaction);
        return transactionDiscount != null;
    }
}
