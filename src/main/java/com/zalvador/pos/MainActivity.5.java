package com.zalvador.pos;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.ViewModelProvider;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.payment.PaymentTrail;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.peripherals.castleeft.PendingSeitaPayment;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.RegisterStateRepo;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.tenders.PushPaymentRegistersDialog;
import com.zalvador.pos.ui.transactions.FastfoodLandingDialog;
import com.zalvador.pos.ui.transactions.TransactionReceiptDialog;
import com.zalvador.pos.ui.transactions.accountingcustomer.SelectAccountingCustomerDialog;
import com.zalvador.pos.ui.transactions.vouchers.VoucherInputDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TenderDialogViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import java.util.List;

public class MainActivity extends BaseActivity {
    private TextView tvActionBarWarning;
    private MainViewModel mainViewModel;
    private TransactionViewModel transactionViewModel;
    private TextView tvTransactionTitle;

    private String buildRecoveryDescription(PendingSeitaPayment pending, TransactionDetail tran) {
        // Abs makes a negative total display without a sign: amount -10.00 with tip -2.00 is shown
        // as 12.00, and the flow text carries the direction.
        String amountStr = NumberUtils.ConvertAmountToString(Math.abs(pending.amount + pending.tipAmount));
        // A pending payment with no recorded flow is described as a normal sale.
        PaymentFlow flow = pending.flow != null ? pending.flow : PaymentFlow.NORMAL_SALE;
        switch (flow) {
            case VOUCHER:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_voucher, amountStr);
            case SPLIT:
                // A split with a null or blank table number uses the wording without a table.
                if (pending.tableNumber != null && !pending.tableNumber.trim().isEmpty()) {
                    return getResources().getString(R.string.activity_main_seitaRecovery_desc_split, pending.tableNumber, amountStr);
                }
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_splitNoTable, amountStr);
            // A refund reuses the delivery-type wording inside the refund prefix text.
            case REFUND:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_refundPrefix,
                        describeByDeliveryType(tran, amountStr));
            case NORMAL_SALE:
            default:
                return describeByDeliveryType(tran, amountStr);
        }
    }

    /**
     * Chooses the wording from the transaction's delivery type. A null transaction, or a type
     * without its own case, falls back to the direct-sell text.
     */
    private String describeByDeliveryType(TransactionDetail tran, String amountStr) {
        DeliveryType dt = tran != null ? DeliveryType.getByValue(com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType) : null;
        if (dt == null) {
            return getResources().getString(R.string.activity_main_seitaRecovery_desc_directSell, amountStr);
        }
        switch (dt) {
            case Table:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_table, tran.PbNumber, amountStr);
            case EatIn:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_eatIn, amountStr);
            case Takeaway:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_takeaway, amountStr);
            default:
                return getResources().getString(R.string.activity_main_seitaRecovery_desc_directSell, amountStr);
        }
    }

    /**
     * ViewModelProvider(this) returns the same activity-scoped model each time, so these fields
     * are reset on every call. A retry then starts with the full amount outstanding and nothing
     * paid.
     */
    private void PayAmount(Tender tenderItem, float amount, float tipAmount, AccountingCustomer customer, String voucherCode, RegisterState reg) {
        TenderDialogViewModel tenderDialogModel = new ViewModelProvider(this).get(TenderDialogViewModel.class);
        tenderDialogModel.transaction = transactionViewModel.currentTransaction;
        tenderDialogModel.totalAmount = amount;
        tenderDialogModel.remaining = amount;
        tenderDialogModel.payed = 0;

        tenderDialogModel.PayAmountFunction(MainActivity.this, tenderItem, tipAmount, customer, voucherCode, reg, new TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean transactionClosed) {
                // A closed transaction is stored locally first and then passed to
                // tryToSaveTransaction with the receipt-dialog flag set.
                if (transactionClosed) {
                    transactionViewModel.saveTransactionLocal();

                    tryToSaveTransaction(true, false, null, reg);

                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                        updatePushPaymentUIStatus(PushPaymentStatus.Free, null, 0, 0, null, null, null);
                    }
                } else {
                    // For a push payment register, the Failed status is given every argument so
                    // the payment can be retried from the status UI. Other registers show a
                    // retry/cancel popup.
                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                        updatePushPaymentUIStatus(PushPaymentStatus.Failed, tenderItem, amount, tipAmount, customer, voucherCode, reg);
                    } else {
                        // The popup is posted to the UI thread because this callback's thread is
                        // not fixed here.
                        runOnUiThread(() -> new AlertDialog.Builder(MainActivity.this)
                                .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                                .setMessage(getResources().getString(R.string.viewModel_TenderDialog_EFTDialog_messageRejected))
                                .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialogInterface, i) -> {
                                    // Retrying calls PayAmount again with identical arguments, so
                                    // the amount and tip stay fixed across attempts.
                                    PayAmount(tenderItem, amount, tipAmount, customer, voucherCode, reg);
                                })
                                .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialogInterface, i) -> {
                                    PaymentTrail.log("function payment declined popup: Cancel tapped");

                                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                                        RegisterStateRepo repo = new RegisterStateRepo(getApplication());
                                        repo.SendPushPaymentBackToOwner(reg, new SingleItemOfDataCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean item) {

                                            }

                                            @Override
                                            public void onFailure(Throwable throwable) {

                                            }
                                        });
                                    }
                                })
                                .show());
                    }

                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A voucher failure shows only a toast and offers no retry. Other tenders get a
                // popup with the error message.
                if (tenderItem.IsVoucher) {
                    runOnUiThread(() -> CustomToast.makeText(MainActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show());
                } else {
                    runOnUiThread(() -> new AlertDialog.Builder(MainActivity.this)
                            .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                            .setMessage(throwable.getMessage())
                            .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialogInterface, i) -> {
                                PayAmount(tenderItem, amount, tipAmount, customer, voucherCode, reg);
                            })
                            .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialogInterface, i) -> {
                                PaymentTrail.log("function payment failure popup: Cancel tapped");

                                // On cancel, a push payment transaction is sent back to its owner
                                // register. The result of that send is ignored.
                                if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                                    RegisterStateRepo repo = new RegisterStateRepo(getApplication());
                                    repo.SendPushPaymentBackToOwner(reg, new SingleItemOfDataCallback<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean item) {

                                        }

                                        @Override
                                        public void onFailure(Throwable throwable) {

                                        }
                                    });
                                }
                            })
                            .show());
                }
            }
        });
    }

    private void transactionReceiptHandler(
            int receiptNumber,
            PostTransactionResult postTransactionResult
    ) {
        showWhenBack("receipt dialog", () -> showTransactionReceiptDialog(postTransactionResult));
    }

    private void showTransactionReceiptDialog(PostTransactionResult postTransactionResult) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // A receipt dialog that is already showing is left as it is rather than stacked; the same
        // tag check guards each dialog below.
        Fragment existingFragment = fragmentManager.findFragmentByTag("TRANS_RECEIPT_REQUEST_TAG");
        if (existingFragment != null) return;

        TransactionReceiptDialog dialog = TransactionReceiptDialog.newInstance(postTransactionResult);

        // Once the receipt dialog returns its result, the order type dialog follows only if the
        // register is configured for it.
        fragmentManager.setFragmentResultListener("32000", this, (requestKey, bundle) -> {
            if (ConfigurationManager.getConfig().getRegister().ShowFastfoodLandingDialog)
                showFastfoodLandingDialog();
        });

        dialog.show(fragmentManager.beginTransaction(), "TRANS_RECEIPT_REQUEST_TAG");
    }

    /**
     * Shows a retry/cancel popup after a save fails, with the error appended to the message. Every
     * retry path runs only while the transaction is still open. An exception during a retry
     * reopens this popup with the new message, so it loops until a save succeeds or the user
     * cancels.
     */
    private void failToSaveTransaction(boolean goBackToTransactionReceiptDialog, boolean shouldProcessFastFoodLandingDialog, String message, Integer pickedRegNumber, RegisterState targetRegState) {
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.activity_main_failToSaveDialog_title))
                .setMessage(getResources().getString(R.string.activity_main_failToSaveDialog_message) + "\n" + message)
                .setPositiveButton(getResources().getString(R.string.activity_main_failToSaveDialog_positive), (dialogInterface, i) -> {
                    if(transactionViewModel.IsTransactionOpen())
                        try {
                            tryToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, pickedRegNumber, targetRegState);
                        } catch (Exception e) {
                            e.printStackTrace();
                            failToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, e.getMessage(), pickedRegNumber, targetRegState);
                        }
                })
                .setNegativeButton(getResources().getString(R.string.activity_main_failToSaveDialog_negative), (dialogInterface, i) -> {
                    // On a push payment register, cancel only returns the transaction to its
                    // owner. The early return skips the cancel check, so the local transaction is
                    // never cleared here.
                    if (ConfigurationManager.getConfig().getRegister().IsPushPayment) {
                        RegisterStateRepo repo = new RegisterStateRepo(this.getApplication());
                        repo.SendPushPaymentBackToOwner(targetRegState, new SingleItemOfDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean item) {

                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
                        return;
                    }

                    // Otherwise the view model decides whether the transaction may be dropped. If
                    // it may, it is cleared locally and closed, and the screen and customer
                    // display are reset on the UI thread.
                    transactionViewModel.CanCancelOnFail(new TaskCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean canCancel) {
                            if (canCancel) {
                                transactionViewModel.ClearTransactionFormLocalAndCloseIt(transactionViewModel.currentTransaction.getCurrentTransactionNumber(),
                                        transactionViewModel.currentTransaction.getCurrentRegisterNumber(),
                                        null);
                                runOnUiThread(() -> {
                                    transactionViewModel.setTransactionViewer();
                                    CustomerDisplayManager.clearDisplay();
                                    updateActionsState();
                                });
                            } else {
                                new AlertDialog.Builder(MainActivity.this)
                                        .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                        .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                        .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialogInterface, i) -> {
                                            // When cancelling is refused or cannot be checked, the
                                            // popup offers only a retry button.
                                            if(transactionViewModel.IsTransactionOpen())
                                                try {
                                                    tryToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, pickedRegNumber, targetRegState);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    failToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, e.getMessage(), pickedRegNumber, targetRegState);
                                                }
                                        })
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle(getResources().getString(R.string.activity_main_failToCancelDialog_title))
                                    .setMessage(getResources().getString(R.string.activity_main_failToCancelDialog_message))
                                    .setPositiveButton(getResources().getString(R.string.activity_main_failToCancelDialog_positive), (dialogInterface, i) -> {
                                        if(transactionViewModel.IsTransactionOpen())
                                            try {
                                                tryToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, pickedRegNumber, targetRegState);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                failToSaveTransaction(goBackToTransactionReceiptDialog, shouldProcessFastFoodLandingDialog, e.getMessage(), pickedRegNumber, targetRegState);
                                            }
                                    })
                                    .show();
                        }
                    });
                })
                .show();
    }

    private void showFastfoodLandingDialog() {
        showWhenBack("order type dialog", this::showFastfoodLandingDialogNow);
    }

    private void showFastfoodLandingDialogNow() {
        // Clerks limited to table service never get the order type dialog.
        if(ConfigurationManager.getConfig().isTableServiceOnlyClerk()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existingFragment = fragmentManager.findFragmentByTag("FASTFOOD_LANDING_REQUEST_TAG");
        if (existingFragment != null) return;

        FastfoodLandingDialog dialog = FastfoodLandingDialog.newInstance();

        fragmentManager.setFragmentResultListener("53000", this, (requestKey, bundle) -> {
            boolean isModelValid = bundle.getBoolean("FASTFOOD_LANDING_MODEL_RESULT_KEY", false);

            // If the result has no delivery type, the value 3 is looked up.
            int deliveryType = bundle.getInt("FASTFOOD_LANDING_RESULT_KEY", 3);
            mainViewModel.selectedDeliveryType = DeliveryType.getByValue(deliveryType);
            tvTransactionTitle.setText(mainViewModel.selectedDeliveryType.getDisplayName());
            updateDeliveryType(mainViewModel.selectedDeliveryType);

            // The viewer is refreshed after the new delivery type has been applied.
            transactionViewModel.setTransactionViewer();
        });

        dialog.show(fragmentManager.beginTransaction(), "FASTFOOD_LANDING_REQUEST_TAG");
    }

    private void ShowPushPaymentRegistersDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existingFragment = fragmentManager.findFragmentByTag("PUSH_PAYMENT_REGISTERS_REQUEST_TAG");
        if (existingFragment != null) return;

        // The dialog is told whether a transaction is open, so it can tell a hand-over from an
        // empty register.
        PushPaymentRegistersDialog dialog = PushPaymentRegistersDialog.newInstance(transactionViewModel.IsTransactionOpen());

        fragmentManager.setFragmentResultListener("52000", this, (requestKey, bundle) -> {
            boolean isModelValid = bundle.getBoolean("PUSH_PAYMENT_REGISTERS_MODEL_RESULT_KEY", false);
            if (isModelValid) {
                String dataString = bundle.getString("PUSH_PAYMENT_REGISTERS_RESULT_KEY", null);

                if (dataString == null) return;

                RegisterState reg = EntityHelper.toObject(RegisterState.class, dataString);

                // Free means the current transaction is handed to the picked register. It is saved
                // locally and then posted with that register's number.
                if (PushPaymentStatus.getByValue(bundle.getInt("PUSH_PAYMENT_REGISTERS_RESULT_STATUS_KEY")) == PushPaymentStatus.Free) {
                    // Nothing to hand over: skip saving and the failed-registers check
                    if (!transactionViewModel.IsTransactionOpen() || (transactionViewModel.IsEmptyTransaction() && transactionViewModel.currentTransaction.getCurrentTable() != null)) return;

                    transactionViewModel.saveTransactionLocal();

                    tryToSaveTransaction(true, false, reg.RegisterNumber, reg);
                } else {
                    // Any other status means the dialog sent back a transaction, which replaces
                    // the current one before the view is refreshed.
                    runOnUiThread(() -> {
                        Transaction transaction = Transaction.toObject(bundle.getString("PUSH_PAYMENT_REGISTERS_TRANS_RESULT_KEY"));
                        transactionViewModel.currentTransaction = transaction;
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                    });
                }
            }

            // This runs whether or not the model was valid. A null string leaves the warning as it
            // is, an empty list clears it, and a non-empty list shows only the first failed
            // register's symbol.
            String failedRegsString = bundle.getString("PUSH_PAYMENT_REGISTERS_FAILED_REGISTERS_RESULT_KEY", null);
            if (failedRegsString != null) {
                List<RegisterState> regs = EntityHelper.toList(RegisterState.class, failedRegsString);
                if (regs != null && regs.size() > 0) {
                    tvActionBarWarning.setText("Error PushPayment " + ConfigurationManager.getConfig().getRegisterByNumber(regs.get(0).RegisterNumber).PushPaymentSymbol);
                    setAnimationFlash();
                } else {
                    tvActionBarWarning.setText("");
                    clearAnimationFlash();
                }
            }
        });

        dialog.show(fragmentManager.beginTransaction(), "PUSH_PAYMENT_REGISTERS_REQUEST_TAG");
    }

    /**
     * Starts the flashing animation on the action bar warning. clearAnimationFlash stops it.
     */
    public void setAnimationFlash() {
        Animation flashAnimation = AnimationUtils.loadAnimation(this, R.anim.flash_animation);
        tvActionBarWarning.startAnimation(flashAnimation);
    }

    public void clearAnimationFlash() {
        tvActionBarWarning.clearAnimation();
    }

    /**
     * Passes the chosen customer to the callback, or null when the dialog result is invalid or
     * carries no customer. Comments come from a separate result key and are set on the customer
     * object. The listener dismisses the dialog itself. An exception while setting up the dialog
     * goes to onFailure.
     */
    public void showSelectAccountingCustomerDialog(TaskCallback<AccountingCustomer> callback) {
        try {

            FragmentManager fragmentManager = getSupportFragmentManager();

            Fragment existingFragment = fragmentManager.findFragmentByTag("ACCOUNTING_CUSTOMER_REQUEST_TAG");
            if (existingFragment != null) return;

            SelectAccountingCustomerDialog dialog = SelectAccountingCustomerDialog.newInstance();

            fragmentManager.setFragmentResultListener("42000", this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(String requestKey, Bundle bundle) {
                    boolean isModelValid = bundle.getBoolean("ACCOUNTING_CUSTOMER_MODEL_RESULT_KEY", false);
                    if (isModelValid) {
                        String dataString = bundle.getString("ACCOUNTING_CUSTOMER_RESULT_KEY", null);

                        if (dataString == null) {
                            callback.onSuccess(null);
                        } else {
                            AccountingCustomer customer = EntityHelper.toObject(AccountingCustomer.class, dataString);
                            customer.Comments = bundle.getString("ACCOUNTING_CUSTOMER_COMMENTS_RESULT_KEY", null);
                            callback.onSuccess(customer);
                        }
                    } else {
                        callback.onSuccess(null);
                    }

                    dialog.dismiss();
                }
            });

            dialog.show(fragmentManager.beginTransaction(), "ACCOUNTING_CUSTOMER_REQUEST_TAG");
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

    /**
     * Passes the entered voucher code to the callback in upper case. An invalid result or a null
     * code never reaches the callback, so the caller hears nothing in that case.
     */
    protected void showVoucherInputDialog(TaskCallback<String> callback) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existingFragment = fragmentManager.findFragmentByTag("INPUT_VALUE_REQUEST_TAG");
        if (existingFragment != null) return;

        VoucherInputDialog dialog = VoucherInputDialog.newInstance();

        fragmentManager.setFragmentResultListener("47000", this, (requestKey, bundle) -> {
            boolean isModelValid = bundle.getBoolean("INPUT_VALUE_MODEL_RESULT_KEY", false);
            if (isModelValid) {
                String voucherCode = bundle.getString("INPUT_VALUE_RESULT_KEY");
                if (voucherCode != null)
                    callback.onSuccess(voucherCode.toUpperCase());
            }
        });

        dialog.show(fragmentManager.beginTransaction(), "INPUT_VALUE_REQUEST_TAG");
    }

    /**
     * Managers run the report at once. Anyone else must supply a manager code that resolves to a
     * clerk, and a null clerk or a lookup failure shows the same toast.
     */
    private void createZReportWithManagerPermissionCheck(boolean isZReport) {
        if (ConfigurationManager.getConfig().getCurrentClerk().IsManager)
            createZReport(isZReport);
        else getManagerCode(new SingleItemOfDataCallback<Clerk>() {
            @Override
            public void onSuccess(Clerk manager) {
                if (manager != null)
                    createZReport(isZReport);
                else
                    CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_openReport), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Throwable throwable) {
                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_openReport), Toast.LENGTH_LONG).show();
            }
        });
    }

}
