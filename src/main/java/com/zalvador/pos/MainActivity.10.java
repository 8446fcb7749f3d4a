package com.zalvador.pos;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.ActivityMainBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.ui.auth.FirstTimeDialog;
import com.zalvador.pos.ui.base.BaseActivity;
import com.zalvador.pos.ui.general.FeedbackDialog;
import com.zalvador.pos.ui.shared.PluKeysFragment;
import com.zalvador.pos.ui.transactions.DiscountDialog;
import com.zalvador.pos.ui.transactions.EditSavedPluLineDialog;
import com.zalvador.pos.ui.transactions.TempTransactionDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.DiscountType;
import com.zalvador.pos.viewmodels.MainViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import java.util.Date;

public class MainActivity extends BaseActivity {

    private TextView tvTransactionTitle;
    private TextView tvTempTrans;
    private ViewerTransactionItemAdapter adTransaction;
    private ActivityMainBinding binding;
    private MainViewModel mainViewModel;
    private TransactionViewModel transactionViewModel;
    PluKeysFragment keysFragment;
    private boolean portraitChargePrepMode = false;

    /**
     * The discount is passed to the transaction even when it is null; the toasts below only run
     * for a non-null discount.
     */
    private void applyTicketDiscount(@NonNull Transaction transaction,
                                     @Nullable Discount discount,
                                     @Nullable Float customDiscountAmount,
                                     @NonNull DiscountType discountType) throws Exception {
        boolean ok = transaction.applyTransactionDiscount(discount, customDiscountAmount, discountType);
        if (discount == null) {
            return;
        }
        // A false result means no line in the ticket accepted the discount, so nothing was
        // applied.
        if (!ok) {
            CustomToast.makeText(this, getResources().getString(R.string.dialog_discounts_noItemCanBeDiscounted), Toast.LENGTH_LONG).show();
            return;
        }
        // The discount was applied, but some lines refuse discounts, so the clerk is told it
        // covers only part of the ticket.
        if (transaction.hasLinesThatRefuseDiscount()) {
            CustomToast.makeText(this, getResources().getString(R.string.dialog_discounts_notAppliedToAllItems), Toast.LENGTH_LONG).show();
        }
    }

    private void showDiscountsDialog(TransactionItemDto paramLine) {
        // Clerks without the discount permission never see the dialog.
        if(!ConfigurationManager.getConfig().getCurrentClerk().IsDiscount){
            CustomToast.makeText(this, getResources().getString(R.string.activity_main_message_noPermissionForDiscount), Toast.LENGTH_LONG).show();
            return;
        }

        try{
            String REQUEST_TAG = "DISCOUNT_REQUEST_TAG";
            // This key must match the one DiscountDialog posts its result under.
            // showFirstTimeDialog registers the same key, and registering again replaces the
            // earlier listener for that key, so the most recently opened of the two dialogs
            // receives results.
            String KEY_REQUEST = "7000";
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag(REQUEST_TAG);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            DiscountDialog dlg = DiscountDialog.newInstance(transactionViewModel.currentTransaction.getItemDiscount(paramLine),null,true,null);

            // The listener captures paramLine, so the result is applied to the line that was
            // selected when the dialog opened.
            fragmentManager.setFragmentResultListener(KEY_REQUEST, this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                    boolean isHandled = result.getBoolean("DISCOUNT_MODEL_RESULT_KEY",false);

                    // A false or missing flag means the dialog closed without a choice, and the
                    // line is left unchanged.
                    if(!isHandled) return;
                    //retrieving data from bundle
                    try {
                        String discountStr = result.getString("DISCOUNT_RESULT_KEY");

                        // an empty result removes the discount from the line
                        if(discountStr == null || discountStr.equals(""))
                        {
                            transactionViewModel.currentTransaction.applyDiscountOnOldPlu(null,null, paramLine,true);
                            transactionViewModel.setTransactionViewer();
                            return;
                        }

                        Discount discount = EntityHelper.toObject(Discount.class,discountStr);

                        if(discount== null) return;

                        // A fixed discount carries its own value, so no open amount is read from
                        // the result.
                        if(discount.IsFixed) {
                            transactionViewModel.currentTransaction.applyDiscountOnOldPlu(discount, null,paramLine, false);
                            transactionViewModel.setTransactionViewer();
                            return;
                        }

                        float OpenValue = result.getFloat("DISCOUNT_OPEN_VALUE_RESULT_KEY",0);
                        // For an open discount, a zero or missing amount is ignored rather than
                        // applied as a zero discount.
                        if(OpenValue == 0) return;

                        // This inner catch reports failures of the apply step with the "cannot
                        // apply discount" text. Parse errors fall through to the outer catch.
                        try{
                            transactionViewModel.currentTransaction.applyDiscountOnOldPlu(discount, OpenValue,paramLine, false);
                            transactionViewModel.setTransactionViewer();
                        }catch (Exception ex){
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.dialog_Tender_message_cannotApplyDiscount) + "\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
                            ex.printStackTrace();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(MainActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            });


            FragmentTransaction transaction = fragmentManager.beginTransaction();
            dlg.show(transaction, REQUEST_TAG);
        }catch(Exception ex){

        }
    }

    private void showEditSavedPluLineDialog(TransactionItemDto paramLine) {
        try{
            String REQUEST_TAG = "EDIT_SAVED_PLU_REQUEST_TAG";
            String KEY_REQUEST = "9000";
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag(REQUEST_TAG);
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            // The dialog works on clones, so the live transaction and line stay untouched until a
            // confirmed result replaces them.
            EditSavedPluLineDialog dlg = EditSavedPluLineDialog.newInstance(transactionViewModel.currentTransaction.clone(), paramLine.clone());

            fragmentManager.setFragmentResultListener(KEY_REQUEST, this, new FragmentResultListener() {
                @Override
                public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                    boolean isHandled = result.getBoolean("EDIT_SAVED_PLU_MODEL_RESULT_KEY",false);

                    if(!isHandled) return;
                    //retrieving data from bundle
                    try {
                        Transaction ticket = Transaction.toObject(result.getString("EDIT_SAVED_PLU_TRANS_RESULT_KEY"));
                        Discount discount = EntityHelper.toObject(Discount.class,result.getString("EDIT_SAVED_PLU_DISCOUNT_RESULT_KEY"));
                        // The whole current transaction is replaced by the edited copy, not merged
                        // into it.
                        transactionViewModel.currentTransaction = ticket;

                        boolean addNew = result.getBoolean("EDIT_SAVED_PLU_LINE_ADDED_RESULT_KEY",false);

                        // Promotions are only re-evaluated when the edit added a line.
                        if(addNew){
                            transactionViewModel.applyPromotions(transactionViewModel.currentTransaction);
                        }

                        transactionViewModel.setTransactionViewer();
                        // The new ticket is saved locally before the action buttons are refreshed.
                        transactionViewModel.saveTransactionLocal();
                        updateActionsState();
                    } catch (Exception ex) {
                        Toast.makeText(MainActivity.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            });


            FragmentTransaction transaction = fragmentManager.beginTransaction();
            dlg.show(transaction, REQUEST_TAG);
        }catch(Exception ex){

        }
    }

    private void showTempTransactionDialog()
    {
        final String REQUEST_TAG = "TEMP_TRANS_REQUEST_TAG";
        final String KEY_REQUEST = "3000";
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existing = fragmentManager.findFragmentByTag(REQUEST_TAG);
        // If a parked-transactions dialog is already showing, a second one is not opened.
        if (existing != null) return;

        TempTransactionDialog dlg;
        dlg = TempTransactionDialog.newInstance();

        fragmentManager.setFragmentResultListener(KEY_REQUEST, this, (requestKey, result) -> {
            boolean isHandled = result.getBoolean("TEMP_TRANS_MODEL_RESULT_KEY", false);

            if (!isHandled) return;
            // The progress dialog cannot be cancelled, so the clerk cannot act while the current
            // ticket is being parked.
            CustomProgressDialog customProgressDialog = new CustomProgressDialog(this);
            customProgressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
            customProgressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
            customProgressDialog.setIndeterminate(true);
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();

            // park the current transaction, then open the selected parked one
            Thread serverThread = new Thread(() -> {
                try {
                    transactionViewModel.ParkTransactionAndCloseIt();

                } finally {
                    customProgressDialog.dismiss();
                    // Opening the parked transaction and the view updates run on the UI thread. It
                    // is always opened as a cash sale with the currently selected delivery type.
                    runOnUiThread(() -> {
                        TransactionDetail td = TransactionDetail.toObject(result.getString("TEMP_TRANS_RESULT_KEY"));
                        transactionViewModel.OpenTransaction(td.TransactionNumber,td.Register,null,TransactionType.CashSale, mainViewModel.selectedDeliveryType);
                        Toast.makeText(this, getResources().getString(R.string.activity_main_message_parkedTransactionLoadedSuccessfully), Toast.LENGTH_SHORT).show();
                        transactionViewModel.setTransactionViewer();
                        updateActionsState();
                    });
                }
            });

            serverThread.start();

        });

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dlg.show(transaction, REQUEST_TAG);
    }

    private void showFirstTimeDialog()
    {
        final String REQUEST_TAG = "FIRST_TIME_REQUEST_TAG";
        final String KEY_REQUEST = "7000";
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existing = fragmentManager.findFragmentByTag(REQUEST_TAG);
        if (existing != null) return;

        FirstTimeDialog dlg;
        dlg = FirstTimeDialog.newInstance();

        fragmentManager.setFragmentResultListener(KEY_REQUEST, this, (requestKey, result) -> {
            // Any result from the first-time dialog clears the flag. It is saved to storage before
            // the register settings are updated from the configuration.
            ConfigurationManager.getConfig().getRegister().IsFirstTime = false;
            ConfigurationManager.save(getApplicationContext());
            ConfigurationManager.updateRegisterSettings();

        });

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dlg.show(transaction, REQUEST_TAG);
    }

    private void showFeedbackDialog()
    {
        final String REQUEST_TAG = "FEEDBACK_REQUEST_TAG";
        final String KEY_REQUEST = "30000";
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment existing = fragmentManager.findFragmentByTag(REQUEST_TAG);
        if (existing != null) return;

        FeedbackDialog dlg;
        dlg = FeedbackDialog.newInstance();

        fragmentManager.setFragmentResultListener(KEY_REQUEST, this, (requestKey, result) -> {

        });

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        dlg.show(transaction, REQUEST_TAG);
    }

    private boolean isSaleAllowedNow() {
        // Only table-service-only clerks are restricted. For them, a sale needs a current
        // transaction with a table assigned.
        if (!ConfigurationManager.getConfig().isTableServiceOnlyClerk()) return true;
        return transactionViewModel.currentTransaction != null &&
                transactionViewModel.currentTransaction.getCurrentTable() != null;
    }

    /**
     * This returns true when the sale is blocked. The message depends on whether table functions
     * are shown on this register.
     */
    private boolean blockSaleIfTableRequired() {
        if (isSaleAllowedNow()) return false;

        int msgResId = ConfigurationManager.getConfig().getRegister().ShowTableFunctions
                ? R.string.activity_main_message_tableServiceOnly_selectTable
                : R.string.activity_main_message_tableServiceOnly_noTableFunctions;

        CustomToast.makeText(this, getResources().getString(msgResId), Toast.LENGTH_LONG).show();
        return true;
    }

    private void updateActionsState()
    {
        boolean isTransactionOpen = transactionViewModel.IsTransactionOpen();

        // Charging requires both an open transaction and that the table rule allows the sale.
        boolean allowSale = isTransactionOpen && isSaleAllowedNow();
        setChargeButtonEnable(allowSale);

        boolean hasTable = transactionViewModel.IsTransactionOpen() &&
                transactionViewModel.currentTransaction.getCurrentTable() != null;

        binding.tableFunctions.setVisibility(hasTable ? View.VISIBLE : View.GONE);
        // Once a table is assigned, the order-type controls are locked, so the delivery type
        // cannot change on a table order.
        binding.orderTypeToggle.setEnabled(!hasTable);
        binding.btEatIn.setEnabled(!hasTable);
        binding.btTakeaway.setEnabled(!hasTable);
    }

    private void SubscribeObserveData() {

        transactionViewModel.getTempTransactionsCount().observe(this, count -> {
            // A null count is treated as zero. INVISIBLE keeps the badge's layout space, unlike
            // GONE.
            if (count == null || count == 0) {
                tvTempTrans.setText("");
                tvTempTrans.setVisibility(View.INVISIBLE);
            } else {
                tvTempTrans.setText(String.valueOf(count));
                tvTempTrans.setVisibility(View.VISIBLE);
            }
        });

        transactionViewModel.getOptimisticInventoryUi().observe(this, event -> {
            if (event == null) {
                return;
            }

            // Each inventory event is handed out only once, so re-observing after a configuration
            // change does not apply it twice.
            InventoryChangePayload payload = event.getContentIfNotHandled();
            if (payload == null) {
                return;
            }

            try {
                if (keysFragment != null && keysFragment.keysViewModel != null) {
                    keysFragment.keysViewModel.beginIotHubUpdate();
                }
                updatePluKeysFragment(null, payload, new Date());
            } catch (Exception ex) {
                if (keysFragment != null && keysFragment.keysViewModel != null) {
                    keysFragment.keysViewModel.endIotHubUpdate();
                }
            }
        });

        transactionViewModel.transactionViewer.observe(this, transaction -> {
            // In portrait, a ticket with no title leaves charge-prep mode and shows the keys
            // instead of the info panel and line list.
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && (transaction.Title == null || transaction.Title.equals("")))
            {
                portraitChargePrepMode = false;
                updatePortraitChargePrepBottomActions();
                binding.infoLayout.setVisibility(View.GONE);
                binding.rvTransaction.setVisibility(View.GONE);
                binding.mainFragmentContainerView.setVisibility(View.VISIBLE);
            }

            if(ConfigurationManager.getConfig().getRegister().IsFastfood){
                // Without a title, the header shows the selected delivery type. With a title, the
                // delivery type is taken from the current transaction's detail.
                if(transaction.Title == null || transaction.Title.equals(""))
                {
                    tvTransactionTitle.setText(mainViewModel.selectedDeliveryType.getDisplayName());
                    updateDeliveryType(mainViewModel.selectedDeliveryType);
                }else{
                    tvTransactionTitle.setText(transaction.Title);
                    updateDeliveryType(DeliveryType.getByValue(transactionViewModel.currentTransaction.getCurrentTransactionDetail().DeliveryType));
                }
            }else{
                if(transaction.Title == null || transaction.Title.equals(""))
                {
                    tvTransactionTitle.setText(mainViewModel.selectedDeliveryType.getDisplayName());
                    updateDeliveryType(mainViewModel.selectedDeliveryType);
                }else{
                    tvTransactionTitle.setText(transaction.Title);
                    updateDeliveryType(DeliveryType.getByValue(transactionViewModel.currentTransaction.getCurrentTransactionDetail().DeliveryType));
                }
            }

            // The quantity label only shows a number when at least one item is counted.
            if(transaction.ItemCounter>0)
            {
                binding.tvQuant.setText(getResources().getString(R.string.activity_main_infoLayout_tvQuantWithValue,
                        NumberUtils.ConvertQuantityToStringAsMainView(transaction.ItemCounter)));
            } else {
                binding.tvQuant.setText(getResources().getString(R.string.activity_main_infoLayout_tvQuant));
            }

            binding.tvTransactionTotalAmount.setText(NumberUtils.ConvertAmountToString(transaction.Total));

            // The customer card is hidden when there is no Seldatec user name, whether null or
            // empty.
            if(transaction.SeldatecUserName == null || transaction.SeldatecUserName.equals("")){
                binding.cvSeldatecCustomer.setVisibility(View.GONE);
            } else{
                binding.cvSeldatecCustomer.setVisibility(View.VISIBLE);
                binding.tvSeldatecCustomerName.setText(transaction.SeldatecUserName);
            }

            adTransaction.setItems(transaction.Lines);
            // Replacing the items clears any selected line, since the old selection may no longer
            // exist.
            adTransaction.setSelectedItem(null);

            // Scrolling to Lines.size() moves the list to its end, so the newest line is in view.
            binding.rvTransaction.smoothScrollToPosition(transaction.Lines.size());
            if (keysFragment != null)
                keysFragment.refreshCurrentPage(transactionViewModel.currentTransaction);
            // Errors from the customer display are caught here so they do not stop the rest of the
            // screen update.
            try {
                if (transactionViewModel.currentTransaction != null)
                    CustomerDisplayManager.ScheduleMessage(transactionViewModel.currentTransaction, transaction, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
