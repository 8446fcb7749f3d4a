package com.zalvador.pos;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.backoffice.models.CorrectionType;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.reports.zreport.ZreportViewerDialog;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.utilities.ViewsUtils;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.google.android.material.button.MaterialButtonToggleGroup;
import java.util.Arrays;
import java.util.List;

/**
 * Main register screen that wires the action bar, the transaction list, the eat-in/takeaway toggle
 * and the charge, save and table actions to the two view models.
 */
public class MainActivity extends BaseActivity {
    private MainViewModel mainViewModel;
    private TransactionViewModel transactionViewModel;
    private ViewerTransactionItemAdapter adTransaction;
    private Toolbar actionBar;
    private ImageButton ibAddNewTransaction;
    private ImageButton ibDeleteTransaction;
    private TextView tvTempTrans;
    private TextView tvTransactionTitle;
    private ImageView ivTempTrans;
    private ActivityMainBinding binding;
    private boolean sideNumMode = false;
    private boolean portraitChargePrepMode = false;
    /**
     * Set only while updateDeliveryType checks a toggle button, so the checked listener updates
     * the check icons but skips its own delivery-type handling.
     */
    private boolean isOrderTypeProgrammaticChange = false;
    /**
     * Replaced by the fragment found under the "KEYS" tag each time a price level is applied.
     */
    PluKeysFragment keysFragment;

    /**
     * Builds an X report when isZReport is false and a Z report when it is true, showing a
     * blocking progress dialog until the callback answers.
     */
    private void createZReport(boolean isZReport) {
        String reportName =
                getResources().getString(R.string.global_x_report);
        if (isZReport){
            reportName = getResources().getString(R.string.global_z_report);
        }
        // Not cancelable, so the dialog stays up until the success or failure callback dismisses
        // it.
        CustomProgressDialog progressDialog = new CustomProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.activity_main_GenerateReportDialog_title, reportName));
        progressDialog.setMessage(getResources().getString(R.string.activity_main_GenerateReportDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // reportName is reassigned above, so the lambdas below need this final copy.
        String finalReportName = reportName;
        this.mainViewModel.createZReport(isZReport, new TaskCallback<ZReport>() {
            @Override
            public void onSuccess(ZReport item) {
                if(progressDialog.isShowing())
                    progressDialog.setMessage(getResources().getString(R.string.activity_main_GenerateReportDialog_messageSuccess, finalReportName));
                // Dismissing the dialog and showing the viewer are posted to the UI thread.
                runOnUiThread(() ->
                {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss(2000);
                    // A null report still closes the progress dialog but opens no viewer.
                    if(item != null) {
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // The viewer gets the Z count for a Z report and -1 for an X report.
                        ViewsUtils.showDialogFragment(fragmentManager,
                                MainActivity.this,
                                "ZREPORT_VIEWER_REQUEST_TAG",
                                "27000",
                                ZreportViewerDialog.class,
                                Arrays.asList(
                                        int.class,
                                        ZReport.class,
                                        boolean.class),
                                Arrays.asList(
                                        isZReport ? item.Details.ZCount : -1,
                                        item,
                                        isZReport),
                                (requestKey, result) -> {
                                });
                    };
                });
            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the dialog is closed and the report name is shown in the error toast.
                runOnUiThread(() -> {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.activity_main_message_unableToGenerateReport,finalReportName), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Syncs the order type toggle and applies the price level for deliveryType to the keys
     * fragment.
     */
    private void updateDeliveryType(DeliveryType deliveryType){
        // check() fires the toggle listener, which would call this method again. The flag makes
        // the listener skip that, and finally clears it even if check() throws.
        isOrderTypeProgrammaticChange = true;
        try {
            // Only Takeaway and EatIn map to toggle buttons. Any other type leaves the toggle
            // unchanged.
            if (this.mainViewModel.selectedDeliveryType == DeliveryType.Takeaway) binding.orderTypeToggle.check(R.id.btTakeaway);
            else if (this.mainViewModel.selectedDeliveryType == DeliveryType.EatIn) binding.orderTypeToggle.check(R.id.btEatIn);
        } finally {
            isOrderTypeProgrammaticChange = false;
        }

        // Price level 1 is kept for any delivery type the switch does not list.
        int pricelevel = 1;
        switch (deliveryType){
            case Table:
                pricelevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelTable;
                break;
            case EatIn:
                pricelevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelEatin;
                break;
            case Takeaway:
                pricelevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelTakeaway;
                break;
            case DirectSell:
                pricelevel = ConfigurationManager.getConfig().getSeldatecSetting().PriceLevelDirectSale;
                break;
        };
        // If the "KEYS" fragment is not attached, no price level is applied and keysFragment keeps
        // its earlier value.
        PluKeysFragment fragment = (PluKeysFragment)getSupportFragmentManager().findFragmentByTag("KEYS");
        if(fragment != null){
            keysFragment = fragment;
            keysFragment.setPriceLevel(pricelevel);
        }
    }

    private void prepareTransactionView(){

        ibAddNewTransaction = actionBar.findViewById(R.id.ibAddNewTransaction);
        // Parks the open transaction so a new one can start. Nothing happens when no transaction
        // is open.
        ibAddNewTransaction.setOnClickListener(v -> {
            if (transactionViewModel.IsTransactionOpen()) {
                CustomProgressDialog progressDialog = new CustomProgressDialog(MainActivity.this);
                progressDialog.setTitle(MainActivity.this.getResources().getString(R.string.global_serverSendingDialog_title));
                progressDialog.setMessage(MainActivity.this.getResources().getString(R.string.global_serverSendingDialog_message));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Parking runs off the UI thread while the non-cancelable dialog blocks input.
                new Thread(() -> {
                    try {
                        this.transactionViewModel.ParkTransactionAndCloseIt();
                    } finally {
                        // The finally block closes the dialog and refreshes the viewer even when
                        // parking throws.
                        progressDialog.dismiss();
                        runOnUiThread(() -> {
                            this.transactionViewModel.setTransactionViewer();
                            updateActionsState();
                        });
                    }
                }).start();
            }
        });

        ibDeleteTransaction = actionBar.findViewById(R.id.ibDeleteTransaction);
        ibDeleteTransaction.setOnClickListener(v -> {
            if (!transactionViewModel.IsTransactionOpen()) return;
            // A transaction without a table is cleared after a yes/no prompt. A table transaction
            // gets a third choice that cancels the entire table.
            if(transactionViewModel.currentTransaction.getCurrentTable() == null){
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            this.transactionViewModel.ClearTransactionFormLocalAndCloseIt(this.transactionViewModel.currentTransaction.getCurrentTransactionNumber(), this.transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                            this.transactionViewModel.setTransactionViewer();
                            CustomerDisplayManager.clearDisplay();
                            updateActionsState();
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;

                    }
                };
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.activity_main_message_cancelTransactionConfirmation))
                        .setPositiveButton(getResources().getString(R.string.global_yes), onClickListener)
                        .setNegativeButton(getResources().getString(R.string.global_no), onClickListener)
                        .show();
            }
            else {
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                    switch (which){
                        case DialogInterface.BUTTON_POSITIVE:
                            this.transactionViewModel.ClearTransactionFormLocalAndCloseIt(this.transactionViewModel.currentTransaction.getCurrentTransactionNumber(), this.transactionViewModel.currentTransaction.getCurrentRegisterNumber(), null);
                            this.transactionViewModel.setTransactionViewer();
                            CustomerDisplayManager.clearDisplay();
                            updateActionsState();
                            dialog.dismiss();
                            break;
                        // Cancelling the entire table needs the clerk's IsTransactionVoid
                        // permission.
                        case DialogInterface.BUTTON_NEUTRAL:
                            dialog.dismiss();
                            // The dialog is dismissed before the permission check, so a refused
                            // clerk also loses the dialog.
                            if (!ConfigurationManager.getConfig().getCurrentClerk().IsTransactionVoid) {
                                CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_noPermissionForCorrection), Toast.LENGTH_LONG).show();
                                return;
                            }
                            this.transactionViewModel.ClearCurrentTransactionItemsFormLocal();
                            this.transactionViewModel.setTransactionViewer();
                            // correction is null when no Cancel_Transaction correction exists, and
                            // it is passed on unchanged.
                            Correction correction = this.transactionViewModel.corrections.stream()
                                    .filter(c -> c.Function == CorrectionType.Cancel_Transaction).findFirst().orElse(null);
                            this.transactionViewModel.currentTransaction.correctEntireTable(
                                    correction,
                                    this.transactionViewModel.transactionViewer.getValue());
                            // Saved through the same call the Save button uses.
                            tryToSaveTransaction(false, false, null, null);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;

                    }
                };
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(getResources().getString(R.string.activity_main_message_cancelTableConfirmation))
                        .setPositiveButton(getResources().getString(R.string.activity_main_message_cancelTableConfirmation_newItems), onClickListener)
                        .setNeutralButton(getResources().getString(R.string.activity_main_message_cancelTableConfirmation_entireTable), onClickListener)
                        .setNegativeButton(getResources().getString(R.string.global_no), onClickListener)
                        .show();
            }
        });

        ivTempTrans = actionBar.findViewById(R.id.ivTempTrans);
        ivTempTrans.setOnClickListener(v -> {
            showTempTransactionDialog();
        });

        tvTempTrans = actionBar.findViewById(R.id.tvTempTrans);
        tvTempTrans.setOnClickListener(v -> {
            showTempTransactionDialog();
        });

        tvTransactionTitle = actionBar.findViewById(R.id.tvTransactionTitle);
        tvTransactionTitle.setOnClickListener(v -> {
            // Uses the same condition that decides whether the order type toggle is shown.
            if(ConfigurationManager.getConfig().getRegister().IsFastfood && !ConfigurationManager.getConfig().isTableServiceOnlyClerk()) {
                if (this.mainViewModel.selectedDeliveryType == DeliveryType.EatIn) {
                    this.mainViewModel.selectedDeliveryType = DeliveryType.Takeaway;
                    tvTransactionTitle.setText(this.mainViewModel.selectedDeliveryType.getDisplayName());
                    if (this.transactionViewModel.currentTransaction != null){
                        this.transactionViewModel.currentTransaction.setDeliveryType(this.mainViewModel.selectedDeliveryType);
                        this.transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
                    }
                } else if (this.mainViewModel.selectedDeliveryType == DeliveryType.Takeaway) {
                    this.mainViewModel.selectedDeliveryType = DeliveryType.EatIn;
                    tvTransactionTitle.setText(this.mainViewModel.selectedDeliveryType.getDisplayName());
                    if (this.transactionViewModel.currentTransaction != null){
                        this.transactionViewModel.currentTransaction.setDeliveryType(this.mainViewModel.selectedDeliveryType);
                        this.transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
                    }
                }
                // Runs for every current type, so the price level and viewer refresh even when the
                // type was neither EatIn nor Takeaway.
                updateDeliveryType(this.mainViewModel.selectedDeliveryType);
                this.transactionViewModel.setTransactionViewer();
            }
        });

        binding.btSeldatecCustomerCancel.setOnClickListener(v -> {
            // With an open transaction the customer is removed from it and the viewer refresh
            // updates the card. Otherwise the card is hidden directly.
            if (this.transactionViewModel.currentTransaction != null && this.transactionViewModel.IsTransactionOpen()){
                this.transactionViewModel.currentTransaction.setSeldatecUser(null);
                this.transactionViewModel.setTransactionViewer();
            }else {
                binding.tvSeldatecCustomerName.setText("");
                binding.cvSeldatecCustomer.setVisibility(View.GONE);
            }
        });


        boolean showOrderActions = ConfigurationManager.getConfig().getRegister().IsFastfood && !ConfigurationManager.getConfig().isTableServiceOnlyClerk();
        binding.OrderTypeActions.setVisibility(showOrderActions ? View.VISIBLE : View.GONE);

        if (showOrderActions) {
            ColorStateList toggleTextColors = buildToggleTextColors();
            binding.btEatIn.setTextColor(toggleTextColors);
            binding.btEatIn.setIconTint(toggleTextColors);
            binding.btTakeaway.setTextColor(toggleTextColors);
            binding.btTakeaway.setIconTint(toggleTextColors);
        }

        binding.orderTypeToggle.addOnButtonCheckedListener((MaterialButtonToggleGroup group, int checkedId, boolean isChecked) -> {
            // Unchecking the previous button also fires this listener, and only the checked event
            // is handled.
            if(isChecked)
            {
                if (checkedId == R.id.btTakeaway)
                    binding.btTakeaway.setIconResource(R.drawable.ic_baseline_check);
                else
                    binding.btTakeaway.setIcon(null);

                if (checkedId == R.id.btEatIn)
                    binding.btEatIn.setIconResource(R.drawable.ic_baseline_check);
                else
                    binding.btEatIn.setIcon(null);

                // The check icons above are updated for programmatic changes too, so they always
                // follow the toggle state.
                if (isOrderTypeProgrammaticChange) return;

                if (checkedId == R.id.btEatIn) {
                    this.mainViewModel.selectedDeliveryType = DeliveryType.EatIn;
                    tvTransactionTitle.setText(this.mainViewModel.selectedDeliveryType.getDisplayName());
                    if (this.transactionViewModel.currentTransaction != null) {
                        this.transactionViewModel.currentTransaction.setDeliveryType(this.mainViewModel.selectedDeliveryType);
                        this.transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
                    }
                } else if (checkedId == R.id.btTakeaway) {
                    this.mainViewModel.selectedDeliveryType = DeliveryType.Takeaway;
                    tvTransactionTitle.setText(this.mainViewModel.selectedDeliveryType.getDisplayName());
                    if (this.transactionViewModel.currentTransaction != null) {
                        this.transactionViewModel.currentTransaction.setDeliveryType(this.mainViewModel.selectedDeliveryType);
                        this.transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
                    }
                }
                updateDeliveryType(this.mainViewModel.selectedDeliveryType);
                this.transactionViewModel.setTransactionViewer();
            }
        });

        // ibSwitchTransaction is looked up and wired only in portrait orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ImageButton ibSwitchTransaction = actionBar.findViewById(R.id.ibSwitchTransaction);
            ibSwitchTransaction.setOnClickListener(v -> {
                boolean showTransactionView = binding.rvTransaction.getVisibility() != View.VISIBLE;
                if (!showTransactionView) {
                    // Hiding the transaction list also leaves charge preparation mode.
                    portraitChargePrepMode = false;
                }
                setPortraitTransactionViewVisible(showTransactionView);
                updatePortraitChargePrepBottomActions();
            });
        }

        binding.rvTransaction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        binding.rvTransaction.setHasFixedSize(false);
        adTransaction = new ViewerTransactionItemAdapter();
        adTransaction.setAllowItemSelect(true);
        adTransaction.setFollowTransactionDarkMode(true);
        binding.rvTransaction.setAdapter(adTransaction);

        // Swipe to delete applies the minimum correction on the whole line quantity.
        adTransaction.setSwipeActionsEnabled(true);
        adTransaction.setOnSwipeDeleteClickListener(selectedItem -> applyMinCorrectionOnTransactionItem(selectedItem, true));

        // Editable PLU lines with condiments open the condiments dialog. Other editable lines open
        // the line editor. Non-editable PLU and correction lines open the saved-line dialog, and
        // any other line is ignored.
        adTransaction.setOnItemClickListener(selectedItem -> {
            if (transactionViewModel.CanEditLine(selectedItem)) {
                if (selectedItem.DataType == TransactionLineType.plu.getValue() &&
                    selectedItem.plu != null)
                {
                    if(selectedItem.plu.hasCondiments())
                        showCondimentsDialog(selectedItem);
                    else
                        showEditPluLineDialog(selectedItem);
                } else {
                    showEditPluLineDialog(selectedItem);
                }
            } else if (selectedItem.DataType == TransactionLineType.plu.getValue() ||
                       selectedItem.DataType == TransactionLineType.Correction.getValue()) {
                showEditSavedPluLineDialog(selectedItem);
            }
        });


        SubscribeObserveData();
    }

    /**
     * Corrects a line. When minEntireQty is true the whole line quantity is removed. Otherwise one
     * unit is removed, for example quantity 3 gives 1, while quantity 0.5 gives 0.5.
     */
    private void applyMinCorrectionOnTransactionItem(TransactionItemDto selectedItem, boolean minEntireQty) {
        if (transactionViewModel.currentTransaction == null ||
                !transactionViewModel.IsTransactionOpen()) return;

        // The local save runs before selectedItem is checked, so it also happens when no line is
        // selected.
        if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1)
            transactionViewModel.saveTransactionLocal();
        if(selectedItem == null) {
            Toast.makeText(MainActivity.this,
                    getResources().getString(R.string.activity_main_message_selectArticleBeforeCorrectionOnItem),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Lines from a different transaction number can be corrected only by a clerk with
        // IsTransactionVoid.
        if (selectedItem.TransactionNumber != transactionViewModel.currentTransaction.getCurrentTransactionNumber() &&
                !ConfigurationManager.getConfig().getCurrentClerk().IsTransactionVoid){
            CustomToast.makeText(MainActivity.this,
                    getResources().getString(R.string.activity_main_message_noPermissionForCorrection),
                    Toast.LENGTH_LONG).show();
            return;
        }
        // Only lines with LineLink 0 are corrected. Any other line falls through to the "cannot
        // apply" toast.
        if (selectedItem.DataType == TransactionLineType.plu.getValue() && selectedItem.LineLink == 0) {
            // Without minEntireQty only one unit is removed when the line holds more than one;
            // otherwise the full line quantity is removed.
            float correctQty = minEntireQty ? selectedItem.Quantity
                                           : (selectedItem.Quantity > 1 ? 1 : selectedItem.Quantity);

            // Lines with TransactionNumber 0 get the minimum correction line. Others have their
            // quantity reduced in place and promotions applied again.
            if (selectedItem.TransactionNumber == 0) {
                Correction correction = this.mainViewModel.getMinCorrection();

                // No minimum correction is available, so the line is left unchanged and the viewer
                // is not refreshed.
                if (correction == null) {
                    Toast.makeText(MainActivity.this,
                            getResources().getString(R.string.activity_main_message_cannotAppliedCorrect),
                            Toast.LENGTH_LONG).show();
                    return;
                }
                transactionViewModel.currentTransaction.applyCorrectionOnPlu(correction, correctQty, selectedItem);
            } else {
                // The quantity is negated here, so correctQty 1 passes -1.
                transactionViewModel.currentTransaction.changePluQuantity(selectedItem.LineNumber, null, -correctQty);
                transactionViewModel.applyPromotions(this.transactionViewModel.currentTransaction);
            }
        } else if (selectedItem.DataType == TransactionLineType.KPMessage.getValue() && selectedItem.LineLink == 0) {
            if(selectedItem.TransactionNumber != 0){
                transactionViewModel.currentTransaction.deleteKpMessage(selectedItem.LineNumber);
            }
        } else {
            // Returns before the viewer refresh, so nothing on screen changes.
            Toast.makeText(MainActivity.this,
                    getResources().getString(R.string.activity_main_message_cannotAppliedCorrect),
                    Toast.LENGTH_LONG).show();
            return;
        }

        transactionViewModel.setTransactionViewer();
    }

    private void prepareActionsView(){
        binding.btCharge.setOnClickListener(v -> {
            // In portrait with the keys shown, the first Charge press only enters charge
            // preparation mode. The tender dialog opens on a later press.
            if (isPortraitOrientation() && isPortraitKeysViewVisible()) {
                enterPortraitChargePrepMode();
                return;
            }
            showTenderDialog();
        });
        binding.btSave.setOnClickListener(v -> {tryToSaveTransaction(false, false, null, null);});
        binding.btSideNum.setOnClickListener(v -> {setSideNumMode(!sideNumMode);});
        boolean isTableMode = ConfigurationManager.getConfig().getRegister().ShowTableFunctions;
        // INVISIBLE rather than GONE keeps the button's layout space when table functions are off.
        binding.btTables.setVisibility(isTableMode ? View.VISIBLE : View.INVISIBLE);
        binding.btTables.setOnClickListener(v -> onTablesButtonClick());
    }

    private void onTablesButtonClick() {
        // Side number mode with a number typed opens that table directly. A blank or
        // whitespace-only entry falls through to the floorplan or table list.
        if(sideNumMode && !(binding.edSideNum.getText().toString().trim().length() == 0)){
            // With nothing to lose, the table is opened without asking.
            if (transactionViewModel.IsEmptyTransaction() || transactionViewModel.currentTransaction.getCurrentTableAsModel() == null) {
                processTable();
                return;
            }

            DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        tryToSaveTransaction(false, true, null, null);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        // "No" discards the local changes on the current table before the typed
                        // table is opened.
                        this.transactionViewModel.ClearTransactionFormLocalAndCloseIt(0,0, this.transactionViewModel.currentTransaction.getCurrentTableAsModel());
                        processTable();
                        break;
                }
            };
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.activity_main_message_unsavedChangesOnCurrentTable))
                    .setPositiveButton(getResources().getString(R.string.global_yes), onClickListener)
                    .setNegativeButton(getResources().getString(R.string.global_no), onClickListener)
                    .show();
            return;
        }

        // ShowFloorplan picks the floorplan dialog over the plain table list.
        if(ConfigurationManager.getConfig().getRegister().ShowFloorplan){
            showFloorplanDialog();
            return;
        }

        showTablesDialog();
    }

}
