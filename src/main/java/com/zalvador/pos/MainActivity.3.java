package com.zalvador.pos;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvador.pos.adapters.FunctionKeysAdapter;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.localdata.models.AccountingCustomer;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.utilities.CameraCheck;
import com.zalvador.pos.utilities.ComposeUtilsKt;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.viewmodels.DiscountType;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TenderDialogViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

/**
 * Hosts the transaction line list, the function keys, the PLU keys fragment and the camera scanner
 * view.
 */
public class MainActivity extends BaseActivity {
    private MainViewModel mainViewModel;
    private TransactionViewModel transactionViewModel;
    private ActivityMainBinding binding;
    private ViewerTransactionItemAdapter adTransaction;
    private FunctionKeysAdapter adFunctions;
    PluKeysFragment keysFragment;
    /**
     * True while this activity shows scannerLayout. It is changed only by the SHOW_SCANNER key.
     */
    private boolean isScannerActive = false;
    /**
     * Time in milliseconds of the last accepted scan. 0 means the first scan always passes the
     * 2000 ms gap.
     */
    long lastScan = 0L;

    // Sets up the function keys list and handles taps on its keys:
    // static actions, discounts, tenders and corrections.
    private void prepareFunctionsView() {
        binding.rvFunctions.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        adFunctions = new FunctionKeysAdapter();
        binding.rvFunctions.setAdapter(adFunctions);

        adFunctions.setOnItemClickListener(new FunctionKeysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(KeyExtended item, View view) {
                // A tap on an entry without a key definition is ignored.
                if (item == null || item.key == null) return;
                try {
                    switch (item.key.linkType) {
                        case Static:
                            switch (item.key.linkId) {
                                case "SELECT_KPMESSAGES":
                                    showSelectKpMessageDialog();
                                    break;
                                case "HOLD_RELEASE_KITCHEN":
                                    HoldReleaseKitchen(item);
                                    break;
                                case "CASH_IN_OUT":
                                    Clerk currentClerk = ConfigurationManager.getConfig().getCurrentClerk();
                                    // A missing clerk is allowed to cash in or out. Only a clerk
                                    // whose IsPoRa is false is refused.
                                    if (currentClerk == null || currentClerk.IsPoRa) {
                                        showCashInOutDialog();
                                    } else {
                                        CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_noPermissionToCashInOut), Toast.LENGTH_LONG).show();
                                    }

                                    break;
                                case "SHOW_SCANNER":
                                    ComposeView scannerView = findViewById(R.id.scannerLayout);
                                    // The same key toggles the scanner. A second press hides the
                                    // view without stopping anything else.
                                    if (isScannerActive ) {
                                        isScannerActive = false;
                                        scannerView.setVisibility(View.GONE);
                                    }
                                    else {
                                        // The camera check runs before the flag is set, so the
                                        // flag stays false when no camera is found. The return
                                        // leaves the whole click handler.
                                        if (!CameraCheck.hasWorkingCamera(MainActivity.this)) {
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.global_noCameraAvailable), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                        isScannerActive = true;
                                        scannerView.setVisibility(View.VISIBLE);
                                        ComposeUtilsKt.showCameraScannerInView(
                                                scannerView,
                                                s -> {
                                                    // The scanner callback may arrive off the main
                                                    // thread. Running on the UI thread lets the handler
                                                    // touch views and dialogs, and keeps every read and
                                                    // write of lastScan on one thread.
                                                    runOnUiThread(() -> {
                                                        if(s != null) {
                                                            // The camera keeps reporting a code while it stays
                                                            // in view, so reads within 2000 ms of the last
                                                            // accepted one are dropped. lastScan moves only on
                                                            // accepted reads: with an accept at 10,000 ms, a
                                                            // read at 11,500 is dropped and one at 12,100 is
                                                            // accepted.
                                                            if(System.currentTimeMillis() - lastScan < 2000) return;
                                                            lastScan = System.currentTimeMillis();
                                                            // The receipt link pattern is tested before the user
                                                            // pattern, so a string matching both opens the
                                                            // kitchen ticket status. Anything matching neither
                                                            // is looked up as a PLU.
                                                            if(StringUtils.isMatchRegexPattern(s, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineReceiptLinkPattern())) {
                                                                showKitchenTicketStatusDialog(s);
                                                            }
                                                            else if(StringUtils.isMatchRegexPattern(s, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern())) {
                                                                findSeldatecUserByQR(s);
                                                            }
                                                            else
                                                                addPluAfterScan(s);
                                                            // The sound plays for every accepted read, whichever
                                                            // branch handled it.
                                                            playNotificationSound(getApplicationContext());
                                                        }
                                                    });
                                                    // The callbacks are Kotlin functions returning Unit,
                                                    // so the Java lambdas must return null.
                                                    return null;
                                                },
                                                () -> {
                                                    return null;
                                                }
                                        );
                                    }
                                    break;
                                case "ASSIGN_SELDATEC_USER":
                                    showAssignSeldatecUserDialog();
                                    break;
                                case "EOD":
                                    mainViewModel.sendEndOfDayEFT(MainActivity.this,true);
                                    break;
                                case "CREATE_ZREPORT":
                                    // The same AllowZReport flag guards both creating a Z report
                                    // and reviewing the Z report list below.
                                    if (ConfigurationManager.getConfig().getCurrentClerk().AllowZReport) {
                                        DialogInterface.OnClickListener dialogClickListenerZr = (dialog, which) -> {
                                            switch (which){
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    createZReportWithManagerPermissionCheck(true);
                                                    dialog.dismiss();
                                                    break;

                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    //No button clicked
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        };
                                        AlertDialog.Builder builderGZr = new AlertDialog.Builder(MainActivity.this);
                                        builderGZr.setTitle(getResources().getString(R.string.app_name))
                                                .setMessage(getResources().getString(R.string.activity_main_message_sureToGenerateZReport))
                                                .setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListenerZr)
                                                .setNegativeButton(getResources().getString(R.string.global_no), dialogClickListenerZr)
                                                .show();
                                    } else {
                                        CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_noPermissionToGenerateZReport), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case "ZREPORT":
                                    Clerk clerk = ConfigurationManager.getConfig().getCurrentClerk();
                                    if (clerk.AllowZReport) {
                                        showZReportListDialogWithManagerPermissionCheck();
                                    } else {
                                        CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_noPermissionToReviewZReport), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case "CREATE_XREPORT":
                                    clerk = ConfigurationManager.getConfig().getCurrentClerk();
                                    if (clerk.AllowXReport) {
                                        DialogInterface.OnClickListener dialogClickListenerX = (dialog, which) -> {
                                            switch (which){
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    // The X report uses the same creation path as the Z
                                                    // report, with false as its argument.
                                                    createZReportWithManagerPermissionCheck(false);
                                                    dialog.dismiss();
                                                    break;

                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    //No button clicked
                                                    dialog.dismiss();
                                                    break;
                                            }
                                        };
                                        AlertDialog.Builder builderGX = new AlertDialog.Builder(MainActivity.this);
                                        builderGX.setTitle(getResources().getString(R.string.app_name))
                                                .setMessage(getResources().getString(R.string.activity_main_message_sureToGenerateXReport))
                                                .setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListenerX)
                                                .setNegativeButton(getResources().getString(R.string.global_no), dialogClickListenerX)
                                                .show();
                                    } else {
                                        CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_noPermissionToReviewXReport), Toast.LENGTH_LONG).show();
                                    }
                                    break;
                                case "SELL_GIFT_CARD":
                                    showSellVoucherDialog();
                                    break;
                                case "PUSH_PAYMENT":
                                    ShowPushPaymentRegistersDialog();
                                    break;
                                case "EJREPORT":
                                    showEJReportViewerDialog();
                                    break;
                                case "PHONE_ORDER":
                                    showPbPad(true, new SingleItemOfDataCallback<String>() {
                                        @Override
                                        public void onSuccess(String pbNumber) {
                                            binding.edSideNum.setText(pbNumber);
                                            // A non-empty transaction already on a table needs a
                                            // decision before the phone order replaces it. Yes
                                            // saves it, and No clears it locally, closes the
                                            // table, then processes the new one.
                                            if (!transactionViewModel.IsEmptyTransaction() && transactionViewModel.currentTransaction.getCurrentTableAsModel() != null) {
                                                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                                                    switch (which){
                                                        case DialogInterface.BUTTON_POSITIVE:
                                                            dialog.dismiss();
                                                            tryToSaveTransaction(false, true, null, null);
                                                            break;

                                                        case DialogInterface.BUTTON_NEGATIVE:
                                                            //No button clicked
                                                            dialog.dismiss();
                                                            transactionViewModel.ClearTransactionFormLocalAndCloseIt(0, 0, transactionViewModel.currentTransaction.getCurrentTableAsModel());
                                                            processTable();
                                                            break;
                                                    }
                                                };
                                                AlertDialog.Builder builderQ = new AlertDialog.Builder(MainActivity.this);
                                                builderQ.setTitle(getResources().getString(R.string.app_name))
                                                        .setMessage(getResources().getString(R.string.activity_main_message_unsavedChangesOnCurrentTable))
                                                        .setPositiveButton(getResources().getString(R.string.global_yes), dialogClickListener)
                                                        .setNegativeButton(getResources().getString(R.string.global_no), dialogClickListener)
                                                        .show();
                                            } else {
                                                // Without a table conflict, the table is processed
                                                // first and a non-empty transaction is saved
                                                // afterwards.
                                                processTable();
                                                if (!transactionViewModel.IsEmptyTransaction()) {
                                                    tryToSaveTransaction(false, false, null, null);
                                                }
                                            }
                                        }

                                        // A failed or cancelled pad entry leaves the side number
                                        // and transaction untouched.
                                        @Override
                                        public void onFailure(Throwable t) {

                                        }
                                    });
                                    break;
                                case "OPEN_MODIFIER":
                                    if (transactionViewModel.currentTransaction != null
                                            && transactionViewModel.IsTransactionOpen()) {
                                        // The transaction is saved locally before its lines are
                                        // changed, unless its number is -1.
                                        if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1) {
                                            transactionViewModel.saveTransactionLocal();
                                        }
                                        // With no selection, the last line is used if it is a PLU.
                                        // Otherwise the tap does nothing.
                                        TransactionItemDto selectedLine = adTransaction.getSelectedItem();
                                        if (selectedLine == null) {
                                         selectedLine = adTransaction.getLastItemIfPlu();
                                         if (selectedLine == null) {
                                             return;
                                         }
                                        }
                                        // A line whose TransactionNumber is 0 gets no open
                                        // modifier and no message.
                                        if (selectedLine.TransactionNumber != 0) {
                                            // The type check runs after the fallback, so a
                                            // selected non-PLU line is refused with a message.
                                            if (selectedLine.DataType != TransactionLineType.plu.getValue()) {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_selectArticleBeforeDiscountOnItem), Toast.LENGTH_LONG).show();
                                                return;
                                            }
                                            showOpenModifierInput(selectedLine.LineNumber);
                                        }
                                    }
                                    break;
                                case "SEARCH":
                                    keysFragment.toggleIsSearchMode();
                                    break;
                                case "SCAN_RECEIPT":
                                    showScannerDialog();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case Discount:
                            if (transactionViewModel.currentTransaction != null && transactionViewModel.IsTransactionOpen()) {
                                // getCurrentClerk() is dereferenced directly here. A null clerk
                                // throws, and the outer catch shows that exception's message.
                                if (!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount) {
                                    CustomToast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                // The local save happens only after the permission check has
                                // passed, and is skipped when the number is -1.
                                if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1) {
                                    transactionViewModel.saveTransactionLocal();
                                }
                                if (item.discount.IsItem) {
                                    TransactionItemDto selectedItem = adTransaction.getSelectedItem();
                                    if (selectedItem == null) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_selectArticleBeforeDiscountOnItem), Toast.LENGTH_LONG).show();
                                        return;
                                    }

                                    // Java binds && tighter than ||, so the IsDiscountAllowed and
                                    // IsLinked checks apply only when plu is non-null. A PLU line
                                    // with LineLink 0 and a null plu passes this guard.
                                    if (selectedItem.DataType != TransactionLineType.plu.getValue() || selectedItem.LineLink != 0 || selectedItem.plu != null &&
                                            (!selectedItem.plu.IsDiscountAllowed || selectedItem.plu.IsLinked)) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_cannotAppliedDiscountOnItem), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    else {
                                        //check if already has discount
                                        if (transactionViewModel.currentTransaction.getItemDiscount(selectedItem) != null) {
                                            Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_alreadyAppliedDiscountOnItem), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }

                                    // A fixed discount is applied straight away with a null value
                                    // and no numpad. A line with TransactionNumber 0 goes through
                                    // applyDiscountOnOldPlu, and every other line goes through
                                    // applyDiscount by line number.
                                    if (item.discount.IsFixed) {
                                        if (selectedItem.TransactionNumber == 0) {
                                            transactionViewModel.currentTransaction.applyDiscountOnOldPlu(item.discount, null, selectedItem, false);
                                        }
                                        else {
                                            transactionViewModel.currentTransaction.applyDiscount(item.discount, null, selectedItem.LineNumber);
                                        }
                                        transactionViewModel.setTransactionViewer();
                                        return;
                                    }

                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    // If a dialog is already registered under this tag, the tap is
                                    // ignored, so a second numpad is never stacked over the first.
                                    Fragment prev = fm.findFragmentByTag("NUMPAD_REQUEST_TAG");
                                    if (prev != null) {
                                        return;
                                    }
                                    ft.addToBackStack(null);
                                    NumpadDialog numpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, null, false, true, false, null);
                                    // The result is read under request key "1000" from bundle key
                                    // NUMPAD_RESULT_KEY. Setting a listener for the same key
                                    // replaces the earlier one, so only the latest tap's line and
                                    // discount are used. The listener is tied to this activity's
                                    // lifecycle.
                                    fm.setFragmentResultListener("1000", MainActivity.this, (requestKey, bundle) -> {
                                        float newValue = bundle.getFloat("NUMPAD_RESULT_KEY", 0);
                                        // A value of 0, which is also the default when the key is
                                        // absent, applies nothing.
                                        if (newValue != 0) {
                                            try {
                                                if (selectedItem.TransactionNumber == 0) {
                                                    transactionViewModel.currentTransaction.applyDiscountOnOldPlu(item.discount, newValue, selectedItem, false);
                                                }
                                                else {
                                                    transactionViewModel.currentTransaction.applyDiscount(item.discount, newValue, selectedItem.LineNumber);
                                                }
                                                transactionViewModel.setTransactionViewer();
                                            } catch (Exception e)  {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_cannotAppliedDiscount) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                e.printStackTrace();
                                            }

                                        }
                                    });
                                    numpadDialog.show(fm.beginTransaction(), "NUMPAD_REQUEST_TAG");
                                } else {
                                    // The transaction discount path starts from the current viewer
                                    // total.
                                    float total = transactionViewModel.transactionViewer.getValue().Total;
                                    // The view model is scoped to the activity and shared. Its
                                    // transaction, total, remaining and payed fields are
                                    // overwritten here, before the already-applied check reads
                                    // them.
                                    TenderDialogViewModel tenderDialogViewModel = new ViewModelProvider(MainActivity.this).get(TenderDialogViewModel.class);
                                    tenderDialogViewModel.transaction = transactionViewModel.currentTransaction;
                                    tenderDialogViewModel.totalAmount = total;
                                    tenderDialogViewModel.remaining = tenderDialogViewModel.totalAmount;
                                    tenderDialogViewModel.payed = 0;
                                    if (tenderDialogViewModel.IsTransactionDiscountApplied(item.discount)) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_alreadyAppliedDiscountOnTransaction), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    // IsItem wins over IsTransaction, and anything else is
                                    // SecondTransaction. This branch runs only when IsItem is
                                    // false, so the result here is always Transaction or
                                    // SecondTransaction.
                                    DiscountType discountType = item.discount.IsItem ? DiscountType.Item : (item.discount.IsTransaction ? DiscountType.Transaction : DiscountType.SecondTransaction);
                                    if (item.discount.IsFixed) {
                                        applyTicketDiscount(tenderDialogViewModel.transaction, item.discount, null, discountType);
                                        transactionViewModel.setTransactionViewer();
                                        return;
                                    }
                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    Fragment prev = fm.findFragmentByTag("NUMPAD_REQUEST_TAG");
                                    if (prev != null) {
                                        return;
                                    }
                                    ft.addToBackStack(null);
                                    NumpadDialog numpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.global_apply), null, null, false, true, false, null);
                                    fm.setFragmentResultListener("1000", MainActivity.this, (requestKey, bundle) -> {
                                        float newValue = bundle.getFloat("NUMPAD_RESULT_KEY", 0);
                                        if (newValue != 0) {
                                            try {
                                                applyTicketDiscount(tenderDialogViewModel.transaction, item.discount, newValue, discountType);
                                                transactionViewModel.setTransactionViewer();
                                            } catch (Exception e) {
                                                Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_cannotAppliedDiscount) + "\n" + e.getMessage(), Toast.LENGTH_LONG).show();
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    numpadDialog.show(fm.beginTransaction(), "NUMPAD_REQUEST_TAG");
                                }
                            }
                            break;
                        case Tender:
                            // Tender availability is checked before whether a transaction is open,
                            // so an unavailable tender is reported even with no sale in progress.
                            // The name falls back to an empty string when the tender is null.
                            if (!ConfigurationManager.getConfig().getRegister().isAvailableTender(item.tender)) {
                                String tenderNameNA = "";
                                if (item.tender != null)
                                    tenderNameNA = item.tender.Name;
                                CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_paymentMethodNotAllowedForRegister,tenderNameNA), Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (transactionViewModel.currentTransaction != null && transactionViewModel.IsTransactionOpen()) {
                                // The tender is refused before any local save if the sale still
                                // needs a table.
                                if (blockSaleIfTableRequired()) {
                                    return;
                                }

                                if (transactionViewModel.currentTransaction.getCurrentTransactionNumber() != -1) {
                                    transactionViewModel.saveTransactionLocal();
                                }

                                // The total is read once, before any dialog opens. The invoice and
                                // voucher callbacks pay this captured amount, even if the
                                // transaction changes while the dialog is up.
                                float total = transactionViewModel.transactionViewer.getValue().Total;
                                if (item.tender.IsInvoice) {
                                    // An invoice tender is refused once a transaction discount
                                    // exists on the transaction.
                                    if (transactionViewModel.currentTransaction.getTransactionDiscount(true) != null) {
                                        Toast.makeText(MainActivity.this, getResources().getString(R.string.activity_main_message_paymentMethodNotAllowed, item.tender.Name), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    showSelectAccountingCustomerDialog(new TaskCallback<AccountingCustomer>() {
                                        @Override
                                        public void onSuccess(AccountingCustomer result) {
                                            // A null customer means nothing was chosen, and no
                                            // payment is made.
                                            if (result != null) {
                                                PayAmount(item.tender, total, 0, result, null, null);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {

                                        }
                                    });
                                    // The return keeps the invoice flow from falling through to a
                                    // plain payment of the same total.
                                    return;
                                }

                                // A voucher tender pays only after a code is entered. The code
                                // goes to PayAmount in place of a customer.
                                if(item.tender.IsVoucher) {
                                    showVoucherInputDialog(new TaskCallback<String>() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if (result != null) {
                                                PayAmount(item.tender, total, 0, null, result, null);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {

                                        }
                                    });
                                    return;
                                }
                                PayAmount(item.tender, total, 0, null, null, null);

                            }
                            break;
                        case Correction:
                            if (item.correction != null) {
                                switch (item.correction.Function) {
                                    case Min:
                                        // The selected line is passed as is, even when nothing is
                                        // selected.
                                        applyMinCorrectionOnTransactionItem(adTransaction.getSelectedItem(), false);
                                        break;
                                    case Refund:
                                        Clerk currentClerk = ConfigurationManager.getConfig().getCurrentClerk();
                                        // A refund opens the same EJ report viewer as the EJREPORT
                                        // key, but only for clerks with IsRefund.
                                        if (currentClerk.IsRefund) {
                                            showEJReportViewerDialog();
                                        } else {
                                            CustomToast.makeText(MainActivity.this,  getResources().getString(R.string.activity_main_message_noPermissionForRefund), Toast.LENGTH_LONG).show();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e){
                    // Only exceptions thrown while the tap is handled land here. Code in dialog
                    // buttons, numpad results and scanner callbacks runs later and is not covered.
                    // Any error is shown as its message and not rethrown.
                    Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
