package com.zalvador.pos;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.ui.auth.ClerkLoginPadDialog;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.reports.ejreport.EjreportViewerDialog;
import com.zalvador.pos.ui.reports.seita.SeitaPaymentLogDialog;
import com.zalvador.pos.ui.reports.zreport.ZreportListDialog;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.tables.FloorplanDialog;
import com.zalvador.pos.ui.tables.PbPadDialog;
import com.zalvador.pos.ui.tables.TablesDialog;
import com.zalvador.pos.ui.transactions.CondimentsDialog;
import com.zalvador.pos.ui.transactions.EditPluLineDialog;
import com.zalvador.pos.ui.transactions.pora.CashInOutDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import java.util.Collections;

public class MainActivity extends BaseActivity {

    private ActivityMainBinding binding;
    private MainViewModel mainViewModel;
    private TransactionViewModel transactionViewModel;

    private TextView tvTransactionTitle;

    PluKeysFragment keysFragment;

	/**
	 * This saves the current transaction to the cloud on a background thread, behind a progress
	 * dialog the user cannot cancel. Both callbacks post their UI work through runOnUiThread.
	 */
	private void tryToSaveTransaction(boolean handleReceiptPrint, boolean processNewTableAfterSave, Integer pushPaymentRegisterNumber, RegisterState registerState) {

        Log.d("MA", "tryToSaveTransaction() called with: handleReceiptPrint = [" + handleReceiptPrint + "], processNewTableAfterSave = [" + processNewTableAfterSave + "]");

        // The callbacks reach the progress dialog through this one-element array.
        final CustomProgressDialog[] progressDialog = new CustomProgressDialog[1];
        final CustomProgressDialog dialog = progressDialog[0] = new CustomProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        dialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();

        new Thread(() -> transactionViewModel.SaveTransactionToCloud(true, pushPaymentRegisterNumber, new TaskCallback<PostTransactionResult>() {
            @Override
            public void onSuccess(PostTransactionResult item) {
                progressDialog[0].dismiss();
                runOnUiThread(() -> {

                    // processActionLanding stays true unless the receipt-finalized dialog is
                    // opened below. When it is opened, the fastfood landing dialog is skipped, so
                    // the two dialogs never open together after one save.
                    boolean processActionLanding = true;
                    if (handleReceiptPrint  && item != null && item.Receipt != null) {
                        Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_payedSuccessfully), Toast.LENGTH_SHORT).show();
                        if (ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog) {
                            // When the payment is pushed to another register (a non-null register
                            // number), the receipt-finalized dialog is not opened here.
                            if (pushPaymentRegisterNumber == null) {
                                transactionReceiptHandler(item.Receipt.ReceiptNumber, item);
                                processActionLanding = false;
                            }
                        }
                    }

                    transactionViewModel.setTransactionViewer();
                    updateActionsState();

                    // After finalizing, the keys go back to the first tab if the clerk's setting
                    // asks for it. keysFragment may still be null, so it is checked first.
                    if (ConfigurationManager.getConfig().getCurrentClerk().BackToFirstPageAfterTransactionFinalize && keysFragment != null) {
                        keysFragment.setCurrentTab(0);
                    }

                    // When set, this opens the table typed in the side-number field right after
                    // the save, in place of the fastfood landing flow.
                    if (processNewTableAfterSave) {
                        processTable();
                    } else {
                        if ( ConfigurationManager.getConfig().getRegister().IsFastfood ) {
                            if ( ConfigurationManager.getConfig().getRegister().ShowFastfoodLandingDialog ) {
                                if (processActionLanding) {
                                    showFastfoodLandingDialog();
                                }
                            } else {
                                mainViewModel.selectedDeliveryType = ConfigurationManager.getConfig().getRegister().DefaultDeliveryType;
                                // A configured default whose getValue() is below 3 is replaced by
                                // EatIn. For example, a value of 2 becomes EatIn, while 3 or
                                // higher is kept as configured.
                                if ( mainViewModel.selectedDeliveryType.getValue() < 3) {
                                    mainViewModel.selectedDeliveryType = DeliveryType.EatIn;
                                }
                                tvTransactionTitle.setText(mainViewModel.selectedDeliveryType.getDisplayName());
                                updateDeliveryType(mainViewModel.selectedDeliveryType);
                                // The viewer is refreshed again so it reflects the delivery type
                                // just applied.
                                transactionViewModel.setTransactionViewer();
                            }
                        }

                    }
                });
            }

            @Override
            public void onFailure(Throwable error) {
                progressDialog[0].dismiss();
                runOnUiThread(() -> {
                    // The failure toast is shown first. failToSaveTransaction then receives the
                    // original request arguments together with the error text.
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.global_serverRequestSendingError_message), Toast.LENGTH_SHORT).show();

                    failToSaveTransaction(handleReceiptPrint, processNewTableAfterSave, error.getMessage(), pushPaymentRegisterNumber, registerState);

                    transactionViewModel.setTransactionViewer();
                    updateActionsState();
                });
            }
        })).start();
    }

    private void showCashInOutDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // If a fragment with this tag already exists, the dialog is open and the call does
        // nothing. This stops a repeated tap from stacking two copies. The other show methods use
        // the same guard.
        Fragment fragment = fm.findFragmentByTag("POAR_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        // Create an instance of the dialog fragment and show it
        CashInOutDialog dialog = CashInOutDialog.newInstance();

        // The listener is tied to this activity's lifecycle. A true result under this key
        // currently triggers no action.
        fm.setFragmentResultListener("20000", this, (requestKey, result) -> {
            if (result.getBoolean("PORA_MODEL_RESULT_KEY", false)) {

            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "POAR_REQUEST_TAG");
    }

    private void showFloorplanDialog() {

        // Tables are fetched on a background thread every time this is called. That includes calls
        // that return early below because the dialog is already open.
        new Thread(this::fetchTables).start();

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("FLOORPLAN_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        FloorplanDialog dialog = FloorplanDialog.newInstance();

        fm.setFragmentResultListener("43000", this, (requestKey, result) -> {
            if (result.getBoolean("FLOORPLAN_MODEL_RESULT_KEY", false)) {

                // The chosen table arrives as a string and is rebuilt into a PbDetail before use.
                final PbDetail table = PbDetail.toObject(result.getString("FLOORPLAN_RESULT_KEY"));

                // setTable runs off the UI thread, and both callbacks post back to it. The view
                // and action state are refreshed whether the table opened or not.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        transactionViewModel.setTable(table, new TaskCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean referenceSucess) {
                                runOnUiThread(()->{
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    // A false result means the table could not be referenced. The
                                    // viewer is still refreshed above, so the screen shows the
                                    // current state.
                                    if (!referenceSucess) {
                                        Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                runOnUiThread(()->{
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable)
                                            +"\n"+error.getMessage(), Toast.LENGTH_SHORT).show();
                                });
                            }
                        });

                    }
                }).start();

            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "FLOORPLAN_REQUEST_TAG");
    }

    /**
     * This uses the same flow as the floorplan dialog, but the result key is "4000" and the table
     * comes from TABLES_RESULT_KEY.
     */
    private void showTablesDialog() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("TABLES_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        TablesDialog dialog = TablesDialog.newInstance();

        fm.setFragmentResultListener("4000", this, (requestKey, result) -> {
            if (result.getBoolean("TABLES_MODEL_RESULT_KEY", false)) {

                final PbDetail table = PbDetail.toObject(result.getString("TABLES_RESULT_KEY"));

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        transactionViewModel.setTable(table, new TaskCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean referenceSucess) {
                                runOnUiThread(()->{
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    if (!referenceSucess) {
                                        Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                runOnUiThread(()->{
                                    transactionViewModel.setTransactionViewer();
                                    updateActionsState();
                                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable)
                                            +"\n"+error.getMessage(), Toast.LENGTH_SHORT).show();
                                });
                            }
                        });
                    }
                }).start();


            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "TABLES_REQUEST_TAG");
    }

    /**
     * This runs synchronously on the calling thread, and the progress dialog covers the whole
     * table lookup. A locked table shows the exception's own message. Any other failure shows the
     * generic open-table error followed by the exception text.
     */
    private void processTable() {

        final CustomProgressDialog[] progressDialog = new CustomProgressDialog[1];
        final CustomProgressDialog dialog = progressDialog[0] = new CustomProgressDialog(this);
        dialog.setTitle(getResources().getString(R.string.activity_main_CheckingTableDialog_title));
        dialog.setMessage(getResources().getString(R.string.activity_main_CheckingTableDialog_message));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        try {
            // The table number is taken from the side-number field with surrounding whitespace
            // removed.
            String tableNum = binding.edSideNum.getText().toString().trim();
            PbDetail table = transactionViewModel.checkoutTable(0, tableNum);
            boolean referenceSucess = transactionViewModel.setTable(table);
                transactionViewModel.setTransactionViewer();
                updateActionsState();
                if (!referenceSucess) {
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable), Toast.LENGTH_SHORT).show();
                }

        } catch (TableLockedException  e ) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_errorWhileOpenTable)
                    +"\n"+e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // The finally block runs on every path, success or exception. It closes the progress
            // dialog and always leaves side-number mode.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            setSideNumMode(false);
        }
    }

    /**
     * This shows the clerk login pad and always answers through onSuccess, never onFailure. It
     * passes null when the pad is dismissed without a positive result or returns no code, and
     * callers treat null as refusal. A returned code is parsed into a Clerk through EntityHelper.
     */
    private void getManagerCode( SingleItemOfDataCallback<Clerk> callback) {

        ViewsUtils.showDialogFragment(
                getSupportFragmentManager(),
                this,
                "CLERK_LOGIN_PAD_REQUEST_TAG",
                "100",
                ClerkLoginPadDialog.class,
                Collections.EMPTY_LIST,
                Collections.EMPTY_LIST,
                (requestKey, result) -> {
                    boolean resultSucess = result.getBoolean("CLERK_LOGIN_PAD_MODEL_RESULT_KEY", false);
                    String managerCode = null;
                    if (resultSucess) {
                        managerCode = result.getString("CLERK_LOGIN_PAD_RESULT_KEY", null);
                        if (managerCode != null) {
                            callback.onSuccess(EntityHelper.toObject(Clerk.class, managerCode));
                            return;
                        }
                    }
                    callback.onSuccess(null);
                });

    }

    /**
     * A manager clerk unlocks with their own code. Any other clerk must first get a clerk from the
     * login pad, and that clerk's code is the one passed on.
     */
    private void forceUnlockTable() {

        if (!ConfigurationManager.getConfig().getCurrentClerk().IsManager) {
            getManagerCode(new SingleItemOfDataCallback<Clerk>() {
                @Override
                public void onSuccess(Clerk item) {
                    if (item != null) {
                        showForceUnlockTableDialog(item.Code);
                    } else {
                        CustomToast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_forceUnlockTable), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    CustomToast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_forceUnlockTable), Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        showForceUnlockTableDialog(ConfigurationManager.getConfig().getCurrentClerk().Code);

    }

    private void showForceUnlockTableDialog(String managerCode) {

        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentByTag("PBPAD_REQUEST_TAG");
        if (fragment != null) {
            return;
        }
        PbPadDialog dialog = PbPadDialog.newInstance(getResources().getString(R.string.activity_main_message_forceUnlockTable_title),
                getResources().getString(R.string.activity_main_message_forceUnlockTable_hint), false, false);

        // The table number comes back from the pad as a string. The manager code captured when
        // this dialog was opened is sent with it.
        fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
            if (result.getBoolean("PBPAD_MODEL_RESULT_KEY", false)) {

                String tableNum;
                tableNum = result.getString("PBPAD_RESULT_KEY");
                mainViewModel.forceUnlockTable(0, tableNum, managerCode, new TaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        // A null result and a false result both show the unlock error. Only true
                        // counts as unlocked.
                        if (item != null) {
                            if (item) {
                                Toast.makeText(
                                                MainActivity.this,
                                                getResources().getString(R.string.dialog_Tables_message_tableUnlockedSuccessfully),
                                                Toast.LENGTH_LONG)
                                        .show();
                            } else {
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tables_message_errorWhileUnlockingTable), Toast.LENGTH_LONG)
                                        .show();
                            }
                        } else {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tables_message_errorWhileUnlockingTable), Toast.LENGTH_LONG)
                                    .show();
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tables_message_errorWhileUnlockingTable)
                                +"\n"+error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });


            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "PBPAD_REQUEST_TAG");

    }


    /**
     * Non-managers must get a clerk from the login pad before the Z report list opens. A null
     * clerk or a failure shows the open-report message instead.
     */
    private void showZReportListDialogWithManagerPermissionCheck() {


        if (!ConfigurationManager.getConfig().getCurrentClerk().IsManager) {
            getManagerCode(new SingleItemOfDataCallback<Clerk>() {
                @Override
                public void onSuccess(Clerk item) {
                    if (item != null) {
                        showZReportListDialog();
                    } else {
                        CustomToast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_openReport), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    CustomToast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_openReport), Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        showZReportListDialog();
    }

    private void showZReportListDialog() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("FIND_ZREPORT_LIST_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        ZreportListDialog dialog = ZreportListDialog.newInstance();

        // Results under this key are ignored. The listener only claims the key while the dialog is
        // open.
        fm.setFragmentResultListener("26000", this, (requestKey, result) -> {});

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "FIND_ZREPORT_LIST_REQUEST_TAG");
    }

    private void showSeitaPaymentLogDialog() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("SEITA_PAYMENT_LOG_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        SeitaPaymentLogDialog dialog = SeitaPaymentLogDialog.newInstance();

        fm.setFragmentResultListener("27000", this, (requestKey, result) -> {});

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "SEITA_PAYMENT_LOG_REQUEST_TAG");
    }

    private void showEJReportViewerDialog() {

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("EJREPORT_VIEWER_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        // The viewer is opened at the current time, in milliseconds.
        EjreportViewerDialog dialog = EjreportViewerDialog.newInstance(System.currentTimeMillis());

        fm.setFragmentResultListener("28000", this, (requestKey, result) -> {});

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "EJREPORT_VIEWER_REQUEST_TAG");
    }

    private void showEditPluLineDialog(final TransactionItemDto paramLine) {

        FragmentManager fm  = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("EDIT_PLU_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        // The dialog works on a clone, so edits it makes do not touch the current transaction.
        // They take effect only when a confirmed result comes back.
        EditPluLineDialog dialog = EditPluLineDialog.newInstance(
                transactionViewModel.currentTransaction.clone(),
                paramLine.LineNumber
        );

        // Both showEditPluLineDialog overloads register under key "6000". Registering a listener
        // replaces any earlier listener for the same key, so only the handler from the most recent
        // call runs.
        fm.setFragmentResultListener("6000", this, (requestKey, Bundle) -> {

            if (Bundle.getBoolean("EDIT_PLU_MODEL_RESULT_KEY", false)) {
                Transaction resultTransaction = Transaction.toObject(Bundle.getString("EDIT_PLU_TRANS_RESULT_KEY"));
                Discount resultDiscount = EntityHelper.toObject(Discount.class, Bundle.getString("EDIT_PLU_DISCOUNT_RESULT_KEY"));

                // Order matters here. The returned transaction replaces the current one first,
                // then promotions are applied, then the view is refreshed, and only then is it
                // saved locally. This way the saved copy includes the promotions.
                transactionViewModel.currentTransaction = resultTransaction;
                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                transactionViewModel.setTransactionViewer();
                transactionViewModel.saveTransactionLocal();

            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "EDIT_PLU_REQUEST_TAG");

    }

    /**
     * This overload adds a new PLU rather than editing an existing line. Unlike the line-edit
     * overload, it also refreshes the action buttons after applying the result.
     */
    private void showEditPluLineDialog(final Plu pluToAdd) {

        FragmentManager fm  = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("EDIT_PLU_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        EditPluLineDialog dialog = EditPluLineDialog.newInstance(
                transactionViewModel.currentTransaction.clone(),
                pluToAdd
        );

        fm.setFragmentResultListener("6000", this, (requestKey, Bundle) -> {

            if (Bundle.getBoolean("EDIT_PLU_MODEL_RESULT_KEY", false)) {
                Transaction resultTransaction = Transaction.toObject(Bundle.getString("EDIT_PLU_TRANS_RESULT_KEY"));
                Discount resultDiscount = EntityHelper.toObject(Discount.class, Bundle.getString("EDIT_PLU_DISCOUNT_RESULT_KEY"));

                transactionViewModel.currentTransaction = resultTransaction;
                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                transactionViewModel.setTransactionViewer();
                transactionViewModel.saveTransactionLocal();

                updateActionsState();

            }
        });


        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "EDIT_PLU_REQUEST_TAG");
    }

    /**
     * A condiments result replaces the current transaction in the same order as a line edit.
     * Promotions are applied, the view is refreshed, and the transaction is saved locally.
     */
    private void showCondimentsDialog(final TransactionItemDto paramLine) {

        FragmentManager fm  = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("CONDIMENTS_REQUEST_TAG");
        if (fragment != null) {
            return;
        }

        CondimentsDialog dialog = CondimentsDialog.newInstance(
                transactionViewModel.currentTransaction.clone(),
                paramLine.LineNumber
        );

        fm.setFragmentResultListener("18000", this, (requestKey, Bundle) -> {

            if (Bundle.getBoolean("CONDIMENTS_MODEL_RESULT_KEY", false)) {
                Transaction resultTransaction = Transaction.toObject(Bundle.getString("CONDIMENTS_TRANS_RESULT_KEY"));

                transactionViewModel.currentTransaction = resultTransaction;
                transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                transactionViewModel.setTransactionViewer();
                transactionViewModel.saveTransactionLocal();

            }
        });

        FragmentTransaction ft = fm.beginTransaction();
        dialog.show(ft, "CONDIMENTS_REQUEST_TAG");

    }

}
