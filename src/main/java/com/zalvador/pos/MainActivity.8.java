package com.zalvador.pos;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;

import com.zalvador.pos.adapters.FunctionKeysAdapter;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.KpMessage;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.orders.OrderMainDialog;
import com.zalvador.pos.ui.tables.PbPadDialog;
import com.zalvador.pos.ui.tables.SelectTableDialog;
import com.zalvador.pos.ui.tables.SplitTableDialog;
import com.zalvador.pos.ui.tenders.TenderDialog;
import com.zalvador.pos.ui.transactions.kpmessage.SelectKPMessageDialog;
import com.zalvador.pos.ui.transactions.vouchers.SellVoucherDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.NotificationUtils;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;

    private TransactionViewModel transactionViewModel;
    private MainViewModel mainViewModel;


    private FunctionKeysAdapter adFunctions;

    private boolean askingServerForKitchenTickets;

    Animation newOrderAnimation;

    private void assignSeldatecUserToCurrentTransaction(SeldatecUser seldatecUser) {
        // A null user leaves the transaction unchanged.
        if (seldatecUser == null) {
            return;
        }

        // A user can be assigned with no sale started; a cash sale is opened first so there is a
        // transaction to attach the user to.
        if (!transactionViewModel.IsTransactionOpen()){
            transactionViewModel.OpenTransaction(-1, -1,null, TransactionType.CashSale, mainViewModel.selectedDeliveryType);
        }

        transactionViewModel.currentTransaction.setSeldatecUser(seldatecUser);

        transactionViewModel.setTransactionViewer();
    }

    private void showHoldReleaseKitchenPad(
            TaskCallback<String> taskCallback) {
        FragmentManager fm = getSupportFragmentManager();
        // This pad shares the tag "PBPAD_REQUEST_TAG" and request key "5000" with showPbPad, so
        // only one of the two can be open. Registering a listener for the same key replaces the
        // previous one.
        if (fm.findFragmentByTag("PBPAD_REQUEST_TAG") != null)
            return;
        PbPadDialog dialog = PbPadDialog.newInstance(getResources().getString(R.string.dialog_PbPad_tvTitle_batch_id),
                getResources().getString(R.string.dialog_PbPad_edTableNumber_batch_id),
                false, false);
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
            // GET THE BATCH ID
            if(result.getBoolean("PBPAD_MODEL_RESULT_KEY", false))
                taskCallback.onSuccess(result.getString("PBPAD_RESULT_KEY"));
            else
                taskCallback.onSuccess(null);

        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "PBPAD_REQUEST_TAG");
    }

    private void HoldReleaseKitchen(KeyExtended keyExtended) {
        // The current register state is read from the server first. If tickets are already held,
        // this key releases them; otherwise it holds them, with a batch id typed by hand or with
        // null.
        askServerForKitchenTickets(() -> mainViewModel.getRegisterState(), registerState -> {
            if (registerState.HoldKitchenTickets) {
                askServerForKitchenTickets(() -> mainViewModel.releaseKitchenTickets(),
                        removedRegisterState -> updateHoldReleaseKeyState(keyExtended, removedRegisterState));
                return;
            }

            if (ConfigurationManager.getConfig().getRegister().IsManualBatchIdHoldKitchenTickets) {

                // Showing a dialog commits a fragment transaction, which is not allowed after the
                // state is saved. The hold is abandoned and logged instead.
                if(getSupportFragmentManager().isStateSaved()) {
                    CrashlyticsLog.log("MainActivity: kitchen tickets batch pad not shown, the screen is in the background");
                    return;
                }

                showHoldReleaseKitchenPad(
                        new TaskCallback<String>() {
                            @Override
                            public void onSuccess(String batchId) {

                                // A cancelled pad or a blank entry ends here, and no hold request
                                // is sent.
                                if(batchId == null || batchId.trim().equals(""))
                                    return;

                                // The batch id is trimmed and lowercased before sending, so " A12
                                // " is sent as "a12".
                                String finalBatchId = batchId.trim().toLowerCase();
                                askServerForKitchenTickets(() -> mainViewModel.holdKitchenTickets(finalBatchId),
                                        heldRegisterState -> updateHoldReleaseKeyState(keyExtended, heldRegisterState));
                            }
                            @Override
                            public void onFailure(Throwable t) {}
                        });
                return;
            }

            askServerForKitchenTickets(() -> mainViewModel.holdKitchenTickets(null),
                    heldRegisterState -> updateHoldReleaseKeyState(keyExtended, heldRegisterState));
        });
    }

    private void askServerForKitchenTickets(Callable<RegisterState> requestToServer, Consumer<RegisterState> onServerAnswer) {
        // Only one kitchen ticket request runs at a time. A tap while a request is pending is
        // ignored, with no message. The flag is cleared only on the UI thread, once the answer
        // arrives.
        if (askingServerForKitchenTickets) {
            return;
        }
        askingServerForKitchenTickets = true;


        final CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Show the progress dialog only if the answer takes longer than a short delay
        Handler progressDialogHandler = new Handler(Looper.getMainLooper());
        Runnable showProgressDialog = () -> {
            if(!isFinishing() && !isDestroyed())
                progressDialog.show();
        };
        progressDialogHandler.postDelayed(showProgressDialog, 400);

        new Thread(() -> {
            RegisterState registerState = null;
            Exception requestException = null;
            try {
                registerState = requestToServer.call();
            } catch (Exception e) {
                requestException = e;
            }
            RegisterState finalRegisterState = registerState;
            Exception finalRequestException = requestException;

            runOnUiThread(() -> {
                // The flag is cleared before onServerAnswer runs, because HoldReleaseKitchen calls
                // askServerForKitchenTickets again from inside that callback. If the flag were
                // cleared after the callback, the second request would be dropped silently.
                askingServerForKitchenTickets = false;
                progressDialogHandler.removeCallbacks(showProgressDialog);
                progressDialog.dismiss();

                // If the screen closed while the request ran, the UI is skipped. A returned state
                // is still written to the stored config, because the server has already applied
                // it.
                if(isFinishing() || isDestroyed()) {
                    CrashlyticsLog.log("MainActivity: kitchen tickets answer after the screen closed, " + (finalRequestException != null ? finalRequestException : (finalRegisterState != null ? "done" : "no state")));
                    // The server already applied the change, so keep it in the stored config
                    if(finalRegisterState != null) {
                        // The counter LiveData is replaced only when the hold flag actually
                        // changed. A repeated answer with the same flag leaves the counter as it
                        // is.
                        if(ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets != finalRegisterState.HoldKitchenTickets)
                            FunctionKeysAdapter.HeldTransactionsCounter.setValue(new HoldBatchCounter(finalRegisterState.CurrentHoldKitchenTicketsBatchId));
                        ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets = finalRegisterState.HoldKitchenTickets;
                        ConfigurationManager.getConfig().getRegisterState().CurrentHoldKitchenTicketsBatchId = finalRegisterState.CurrentHoldKitchenTicketsBatchId;
                        ConfigurationManager.save(getApplicationContext());
                    }
                    return;
                }

                String requestErrorText = getResources().getString(R.string.global_serverRequestError_message);
                // A null state means the request threw or returned nothing. Either way the
                // callback is skipped and the user sees the generic error, with the exception text
                // added when there is one.
                if(finalRegisterState == null) {
                    Toast.makeText(this, finalRequestException == null ? requestErrorText : requestErrorText + "\n" + finalRequestException.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }

                // Exceptions from the answer handler are logged as non-fatal and shown as a toast
                // instead of escaping the UI thread.
                try {
                    onServerAnswer.accept(finalRegisterState);
                } catch (Exception e) {
                    CrashlyticsLog.recordNonFatal("MainActivity: kitchen tickets answer", e);
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }, "KitchenTickets").start();
    }

    private void updateHoldReleaseKeyState(KeyExtended keyExtended, RegisterState removedRegisterState) {
        // The server's state is persisted before the key and counter are updated, so the stored
        // config matches what the server reported.
        ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets = removedRegisterState.HoldKitchenTickets;
        ConfigurationManager.getConfig().getRegisterState().CurrentHoldKitchenTicketsBatchId = removedRegisterState.CurrentHoldKitchenTicketsBatchId;
        ConfigurationManager.save(MainActivity.this);

        if (!removedRegisterState.HoldKitchenTickets) {
            HoldBatchCounter batchId = new HoldBatchCounter(null);
            HoldBatchCounter heldTransactionsCounter = FunctionKeysAdapter.HeldTransactionsCounter.getValue();
            if (heldTransactionsCounter != null) {
                Mapper.copy(heldTransactionsCounter, batchId);
            }
            // The batch is printed on a worker thread, and only when a counter existed and the
            // register is set to print the batch id after a release.
            if (heldTransactionsCounter != null && ConfigurationManager.getConfig().getRegister().PrintBatchIdAfterReleaseOnReceiptPrinter) {
                new Thread(() -> {
                    transactionViewModel.print(batchId);
                }).start();
            }
            // The key text tells the next tap what it will do: "Hold" after a release, "Release"
            // while tickets are held.
            keyExtended.key.text = "Hold";
            FunctionKeysAdapter.HeldTransactionsCounter.setValue(new HoldBatchCounter(removedRegisterState.CurrentHoldKitchenTicketsBatchId));
        }
        else {
            keyExtended.key.text = "Release";
            FunctionKeysAdapter.HeldTransactionsCounter.setValue(new HoldBatchCounter(removedRegisterState.CurrentHoldKitchenTicketsBatchId));
        }
        // Without this, the function key grid would keep showing the old key text.
        if (adFunctions != null) { adFunctions.notifyDataSetChanged(); }
    }

    private void showSellVoucherDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("SELL_VOUCHER_REQUEST_TAG") != null) {
            return;
        }
        final SellVoucherDialog dialog = SellVoucherDialog.newInstance();
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("44000", this, (requestKey, result) -> {
            // The dialog is dismissed on every result path.
            if (result.getBoolean("SELL_VOUCHER_MODEL_RESULT_KEY", false)) {
                final String sellVoucherResultKey = result.getString("SELL_VOUCHER_RESULT_KEY");
                if (sellVoucherResultKey != null) {
                    dialog.dismiss();
                    return;
                }
            }

            dialog.dismiss();
        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "SELL_VOUCHER_REQUEST_TAG");
    }

    private void showPbPad(boolean displayKeyboardOnShow, SingleItemOfDataCallback<String> singleItemOfDataCallback) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("PBPAD_REQUEST_TAG") != null)
            return;
        // CREATE THE DIALOG
        PbPadDialog dialog = PbPadDialog.newInstance(null,
                null,
                displayKeyboardOnShow, false);
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
            // GET THE TABLE NUMBER
            if(result.getBoolean("PBPAD_MODEL_RESULT_KEY", false))
                singleItemOfDataCallback.onSuccess(result.getString("PBPAD_RESULT_KEY"));
        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "PBPAD_REQUEST_TAG");
    }

    private void showSelectKpMessageDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("KPMESSAGE_REQUEST_TAG") != null) {
            return;
        }
        // A KP message is attached to the open transaction, so without one the picker is not
        // shown.
        if (!transactionViewModel.IsTransactionOpen()){
            Toast.makeText(this,"There is no active transaction to add a message",Toast.LENGTH_SHORT).show();
            return;
        }

        final SelectKPMessageDialog dialog = SelectKPMessageDialog.newInstance();
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("39000", this, (requestKey, result) -> {
            if (result.getBoolean("KPMESSAGE_MODEL_RESULT_KEY", false)) {
                final String kpMessageResultKey = result.getString("KPMESSAGE_RESULT_KEY");
                if (kpMessageResultKey != null) {
                    // The selected message comes back as a string in the result bundle and is
                    // rebuilt here before being added with its flags.
                    KpMessage kpMessageSelected = EntityHelper.toObject(KpMessage.class, kpMessageResultKey);

                    dialog.dismiss();

                    // APPLY KP MESSAGE
                    try {
                        transactionViewModel.currentTransaction.addKpMessage(kpMessageSelected, KpMessage.getFlagsAsInt(kpMessageSelected));
                        transactionViewModel.setTransactionViewer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
            }

            dialog.dismiss();
        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "KPMESSAGE_REQUEST_TAG");
    }

    private void showTransferTableDialog(PbDetail sourceTable) {

        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("TRANSFER_REQUEST_TAG") != null)
            return;
        // The result handler reads the current table from currentTransaction, so there must be a
        // transaction before the picker is shown.
        if(transactionViewModel.currentTransaction == null)
            return;
        final SelectTableDialog dialog = SelectTableDialog.newInstance("12000", sourceTable);
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("12000", this, (requestKey, result) -> {
            // GET THE DESTINATION TABLE
            if(result.getBoolean("TRANSFER_MODEL_RESULT_KEY", false)) {
                final PbDetail destinationTable = PbDetail.toObject(result.getString("TRANSFER_RESULT_KEY"));

                //TRANSFER TABLE
                final CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The transfer runs off the UI thread. The callback's UI updates are posted back
                // with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transactionViewModel.transferTable(transactionViewModel.currentTransaction.getCurrentTableAsModel(),
                                destinationTable, new TaskCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean item) {
                                        progressDialog.dismiss();

                                        MainActivity.this.runOnUiThread(() -> {
                                            transactionViewModel.setTransactionViewer();
                                            updateActionsState();
                                            // After either outcome the charge button stays
                                            // disabled until the refreshed transaction enables it
                                            // again.
                                            setChargeButtonEnable(false);

                                            // A false result is a rejected transfer, not an
                                            // exception, and it gets the plain error message.
                                            if (!item) {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_errorTransferTable), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_tableTransferredSuccessfully), Toast.LENGTH_SHORT).show();
                                        });
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        progressDialog.dismiss();

                                        MainActivity.this.runOnUiThread(() -> {
                                            transactionViewModel.setTransactionViewer();
                                            updateActionsState();
                                            setChargeButtonEnable(false);

                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_errorTransferTable) + "\n" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                        });
                                    }
                                });
                    }
                }).start();
            }

        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "TRANSFER_REQUEST_TAG");
    }

    private void showCombineTableDialog(PbDetail sourceTable) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("COMBINE_REQUEST_TAG") != null)
            return;
        // As with a transfer, the combine result handler needs the current table, so a transaction
        // must exist first.
        if(transactionViewModel.currentTransaction == null)
            return;
        final SelectTableDialog dialog = SelectTableDialog.newInstance("13000", sourceTable);
        // SETUP RESULT LISTENER
        fm.setFragmentResultListener("13000", this, (requestKey, result) -> {
            // GET THE DESTINATION TABLE
            if(result.getBoolean("COMBINE_MODEL_RESULT_KEY", false)) {
                final PbDetail destinationTable = PbDetail.toObject(result.getString("COMBINE_RESULT_KEY"));


                final CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
                progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transactionViewModel.combineTable(transactionViewModel.currentTransaction.getCurrentTableAsModel(),
                                destinationTable, new TaskCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean item) {
                                        progressDialog.dismiss();

                                        MainActivity.this.runOnUiThread(() -> {
                                            transactionViewModel.setTransactionViewer();
                                            updateActionsState();
                                            setChargeButtonEnable(false);

                                            // A false result means the combine was refused;
                                            // onFailure covers thrown errors.
                                            if (!item) {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_errorCombineTable), Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_tableCombinedSuccessfully), Toast.LENGTH_SHORT).show();
                                        });
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        progressDialog.dismiss();

                                        MainActivity.this.runOnUiThread(() -> {
                                            transactionViewModel.setTransactionViewer();
                                            updateActionsState();
                                            setChargeButtonEnable(false);

                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_errorCombineTable) + "\n" + t.getMessage(), Toast.LENGTH_SHORT).show();
                                        });
                                    }
                                });
                    }
                }).start();


            }

        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "COMBINE_REQUEST_TAG");


    }

    private void showSplitTableDialog(String timedOutTableNumber) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("SPLIT_TABLE_REQUEST_TAG") != null)
            return;
        // The timed-out table number is put into the table field and processed as if it had been
        // entered. The split goes ahead only if that produced a current transaction.
        binding.edSideNum.setText(timedOutTableNumber);
        processTable();
        if(transactionViewModel.currentTransaction == null)
            return;
        // The dialog receives a clone, so its edits don't touch currentTransaction directly.
        final SplitTableDialog dialog = SplitTableDialog.newInstance(transactionViewModel.currentTransaction.clone());
        fm.setFragmentResultListener("10000", this, (requestKey, result) -> {
            // Whatever the dialog result, the local copy of the split table's transaction is
            // cleared and closed, and the screen is refreshed.
            transactionViewModel.ClearTransactionFormLocalAndCloseIt(0,
                    ConfigurationManager.getConfig().getRegister().Number,
                    transactionViewModel.currentTransaction.getCurrentTableAsModel());

            transactionViewModel.setTransactionViewer();
            updateActionsState();
            setChargeButtonEnable(false);

            result.getBoolean("SPLIT_TABLE_MODEL_RESULT_KEY", false);
        });
        // SHOW THE DIALOG
        dialog.show(fm.beginTransaction(), "SPLIT_TABLE_REQUEST_TAG");
    }

    private void showOrdersDialog() {
        // STOP ALARM
        NotificationUtils.stopNotificationLoop();
        if (newOrderAnimation != null) {
            newOrderAnimation.cancel();
        }

        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("ORDER_MAIN_REQUEST_TAG") != null)
            return;

        final OrderMainDialog dialog = OrderMainDialog.newInstance(Gravity.START |
                Gravity.CENTER_VERTICAL);
        fm.setFragmentResultListener("24000", this, (requestKey, result) -> {
            if (result.getBoolean("ORDER_MAIN_MODEL_RESULT_KEY", false)){
                String orderMainResultKey = result.getString("ORDER_MAIN_RESULT_KEY");
            }
        });
        dialog.show(fm.beginTransaction(), "ORDER_MAIN_REQUEST_TAG");
    }

    private void showTenderDialog() {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.findFragmentByTag("TENDER_REQUEST_TAG") != null)
            return;
        // The tender screen is refused when the sale still needs a table.
        if(blockSaleIfTableRequired())
            return;
        // The open transaction is stored locally before a clone of it goes to the tender dialog.
        if (transactionViewModel.IsTransactionOpen()){
            transactionViewModel.saveTransactionLocal();
        }
        final TenderDialog dialog = TenderDialog.newInstance("2000", transactionViewModel.currentTransaction.clone(),
                transactionViewModel.transactionViewer.getValue().Total, null, Integer.valueOf(Gravity.START | Gravity.CENTER_VERTICAL), PaymentFlow.NORMAL_SALE);


        // The request key "2000" matches the one given to TenderDialog.newInstance above; the
        // results only arrive if the two keys are the same.
        fm.setFragmentResultListener("2000", this,
                (requestKey, result) -> TenderDialog.dispatchResult(result,
                        this::completeNormalSaleAfterTender));

        dialog.show(fm.beginTransaction(), "TENDER_REQUEST_TAG");
    }

    /**
     * Completes a normal sale after the TenderDialog has returned: stores the tendered transaction
     * locally, then saves it when a push payment register is given or nothing remains to be paid.
     */
    private void completeNormalSaleAfterTender(Transaction finalTransaction, float remainingAmount,
                                               RegisterState pushTargetRegisterState) {
        // The tendered transaction replaces the current one and is stored locally in every case,
        // even when neither branch below saves it.
        transactionViewModel.currentTransaction = finalTransaction;
        transactionViewModel.saveTransactionLocal();

        // When a push target register is given, the transaction is saved against that register's
        // number, even if an amount remains.
        if (pushTargetRegisterState != null) {
            // Save with the payment pushed to the given register
            tryToSaveTransaction(true, false, pushTargetRegisterState.RegisterNumber, pushTargetRegisterState);
        } else if (remainingAmount == 0) {
            tryToSaveTransaction(true, false, null, null);
        }
    }

}
