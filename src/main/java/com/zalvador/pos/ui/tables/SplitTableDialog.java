/*
 * Lets staff split a table's open check: lines are moved from a working copy of the table's
 * transaction into a separate destination transaction, one unit or whole line at a time. The
 * destination is then either parked on another table picked with the PB pad or paid through the
 * tender dialog. Both paths end in applySplit, which sends the split to the server, re-fetches the
 * source table and reports success once nothing remains on the source. Results reach the parent
 * through fragment results under SPLIT_TABLE_REQUEST_CODE, and all working state lives in
 * SplitTableDialogViewModel.
 */
package com.zalvador.pos.ui.tables;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.transaction.ViewerTransactionItemAdapter;
import com.zalvador.pos.business.payment.PaymentFlow;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.customcontrols.progressdialog.CustomProgressDialog;
import com.zalvador.pos.databinding.DialogSplitTableBinding;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import com.zalvador.pos.dataservices.onlinepos.models.SplitTableResult;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.repository.onlinepos.TransactionDetailRepo;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.NumpadDialog;
import com.zalvador.pos.ui.tenders.TenderDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.KeyboardCloseButton;
import com.zalvador.pos.utilities.NumberUtils;
import com.zalvador.pos.viewmodels.SplitTableDialogViewModel;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.concurrent.ExecutionException;

/**
 * Full-screen dialog whose two lists mirror the view model's temp (source) and destination
 * transaction viewers.
 */
public class SplitTableDialog extends BaseDialog{
    public static final String SPLIT_TABLE_REQUEST_TAG = "SPLIT_TABLE_REQUEST_TAG";
    /**
     * Request key the parent must listen under; sendResult posts the result bundle with this key
     * on the parent fragment manager.
     */
    public static final String SPLIT_TABLE_REQUEST_CODE = "10000";
    /**
     * Boolean result: true only when applySplit leaves the source total at 0; false when the user
     * cancels or backs out of the PB pad.
     */
    public static final String SPLIT_TABLE_MODEL_RESULT_KEY = "SPLIT_TABLE_MODEL_RESULT_KEY";
    /**
     * JSON of the destination transaction at the moment the result is sent.
     */
    public static final String SPLIT_TABLE_RESULT_KEY = "SPLIT_TABLE_RESULT_KEY";

    /**
     * Held as a field and not put in the arguments bundle; prepareViewModel dereferences it, so
     * the dialog must be built with a non-null transaction.
     */
    private final Transaction paramTrans;
    private SplitTableDialogViewModel mViewModel;
    private DialogSplitTableBinding binding;
    private ViewerTransactionItemAdapter adTransactionItem;
    private ViewerTransactionItemAdapter adDestinationTransactionItem;
    /**
     * Delegates with a null transaction, which prepareViewModel cannot work with.
     */
    public SplitTableDialog() {
        this(null);
    }

    public SplitTableDialog(Transaction paramTrans){
        this.paramTrans = paramTrans;
    }
    public static SplitTableDialog newInstance(Transaction paramTrans) {
        return new SplitTableDialog(paramTrans);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // Gives the dialog window the custom enter and exit animation style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_split_table, container, false);
        View rootview = binding.getRoot();
        return rootview;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stretches the root layout to the full display size so the dialog covers the screen.
        int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
        int height = requireActivity().getResources().getDisplayMetrics().heightPixels;

        requireView().findViewById(R.id.rootLayout).setMinimumWidth(width);
        requireView().findViewById(R.id.rootLayout).setMinimumHeight(height);

        // The view model comes first so the adapter setup can use it. The adapters are created
        // before setTempTransactionViewer, because the observers registered here call setItems on
        // them.
        prepareViewModel();
        prepareTransactionItemView();
        prepareDestinationTransactionItemView();

        mViewModel.setTempTransactionViewer();

        // Saving to a table and paying both start disabled; the destination observer enables them
        // once the destination holds at least one line.
        binding.btSaveOnTable.setOnClickListener(v -> showPbPad());
        binding.btPay.setOnClickListener(v -> showTenderDialog());
        binding.btDestinationTransactionItemMoveAll.setEnabled(false);
        binding.btSaveOnTable.setEnabled(false);
        binding.btPay.setEnabled(false);
        // Cancel posts a false result and then closes.
        binding.btCancel.setOnClickListener(v -> sendResult(false));
    }

    private void prepareViewModel() {
        // Scoped to this dialog, so the model and its LiveData belong to this fragment and not to
        // the activity.
        mViewModel = new ViewModelProvider(this).get(SplitTableDialogViewModel.class);
        mViewModel.transaction = paramTrans;

        // Kept for the tender dialog's PB number and for re-fetching the source after a split.
        mViewModel.sourceTable = paramTrans.getCurrentTableAsModel();

        // Work on a copy so the caller's originating transaction is left untouched.
        mViewModel.tempTransaction = paramTrans.clone();

        // Refreshes the source list and scrolls toward its last line. If the destination is
        // missing or empty, the destination actions stay disabled.
        mViewModel.tempTransactionViewer.observe(getViewLifecycleOwner(), item -> {
            binding.tvTransactionTitle.setText(item.Title);

            adTransactionItem.setItems(item.Lines);

            binding.rvTransactionItem.smoothScrollToPosition(item.Lines.size());
            binding.rvTransactionItem.invalidate();

            if (mViewModel.destinationTransaction == null || mViewModel.destinationTransaction.IsEmptyTransaction()) {
                binding.btDestinationTransactionItemMoveAll.setEnabled(false);
                binding.btSaveOnTable.setEnabled(false);
                binding.btPay.setEnabled(false);
            }

        });

        // A null viewer value disables every destination action, and nothing is drawn.
        mViewModel.destinationTransactionViewer.observe(getViewLifecycleOwner(), item -> {
            if (item == null) {
                binding.btDestinationTransactionItemMoveAll.setEnabled(false);
                binding.btSaveOnTable.setEnabled(false);
                binding.btPay.setEnabled(false);
                return;
            }
            binding.tvDestinationTransactionTitle.setText(item.Title);

            adDestinationTransactionItem.setItems(item.Lines);

            binding.rvDestinationTransactionItem.smoothScrollToPosition(item.Lines.size());
            binding.rvDestinationTransactionItem.invalidate();

            // All three actions need at least one destination line; for example, moving the last
            // line back gives a size of 0 and disables them.
            binding.btDestinationTransactionItemMoveAll.setEnabled(item.Lines.size() > 0);
            binding.btSaveOnTable.setEnabled(item.Lines.size() > 0);
            binding.btPay.setEnabled(item.Lines.size() > 0);

            // The customer display update runs on its own thread so the UI thread is not held up;
            // any exception is only printed.
            Thread thread = new Thread(() -> {
                try {
                    CustomerDisplayManager.ScheduleMessage(mViewModel.destinationTransaction, item, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            thread.start();
        });
    }

    /**
     * Wires the destination list; its move-all button sends every movable line back to the source.
     */
    private void prepareDestinationTransactionItemView() {
        binding.btDestinationTransactionItemMoveAll.setOnClickListener(view -> {
            // With no destination yet there is nothing to move back.
            if (mViewModel.destinationTransaction == null){
                return;
            }
            if (adDestinationTransactionItem == null || adDestinationTransactionItem.getItems() == null) {
                return;
            }
            for (TransactionItemDto dto :adDestinationTransactionItem.getItems()) {
                // Only top-level lines with a quantity are moved; lines with a non-zero LineLink
                // and zero-quantity lines are skipped.
                if (dto == null || dto.LineLink != 0 || dto.Quantity == 0) {
                    continue;
                }
                try {
                    // The full remaining quantity goes back, and a failure on one line is printed
                    // while the loop continues with the next.
                    mViewModel.moveItemBackNew(dto, dto.Quantity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.rvDestinationTransactionItem.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvDestinationTransactionItem.setHasFixedSize(true);

        adDestinationTransactionItem = new ViewerTransactionItemAdapter();
        binding.rvDestinationTransactionItem.setAdapter(adDestinationTransactionItem);

        adDestinationTransactionItem.setOnItemClickListener(item -> {
        });
    }

    /**
     * Wires the source list: a tap moves part of a line, a long press opens a numpad to split it,
     * and move-all moves every eligible line.
     */
    private void prepareTransactionItemView(){
        binding.btTransactionItemMoveAll.setOnClickListener(view -> {
            if (mViewModel.destinationTransaction == null){
                // The destination is created lazily on the first move, so it stays null until the
                // user moves something.
                mViewModel.InitDestinationTransaction();
            }
            if (adTransactionItem == null || adTransactionItem.getItems() == null) {
                return;
            }
            for (TransactionItemDto dto : adTransactionItem.getItems()) {
                if (dto == null || dto.LineLink != 0 || dto.Quantity == 0) {
                    continue;
                }
                try {
                    mViewModel.moveItemNew(dto, dto.Quantity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.rvTransactionItem.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvTransactionItem.setHasFixedSize(true);

        adTransactionItem = new ViewerTransactionItemAdapter();
        // Source lines disappear once their whole quantity has moved out.
        adTransactionItem.setHideItemWhenQuantityBecomeZero(true);
        adTransactionItem.setHideKPMessage(true);

        binding.rvTransactionItem.setAdapter(adTransactionItem);

        adTransactionItem.setOnItemLongClickListener(item -> {
            // Long press works only on top-level lines that still have a quantity.
            if (item != null && item.LineLink == 0 && item.Quantity != 0){
                showNumpad(item);
            }
        });
        adTransactionItem.setOnItemClickListener(item -> {
            if (mViewModel.destinationTransaction == null){
                mViewModel.InitDestinationTransaction();
            }
            if (item == null || item.LineLink != 0 || item.Quantity == 0) {
                return;
            }

            // Items marked as split move as a whole.
            try {
                if (item.Link1 != null && item.Link1.equals("ITEM_SPLIT")) {
                    mViewModel.moveItemNew(item, item.Quantity);
                } else {
                    // Otherwise move one unit at a time, or the remaining fraction.
                    if (item.Quantity < 1) {
                        mViewModel.moveItemNew(item, item.Quantity);
                    } else {
                        // Example: a line of 3 moves 1 per tap, so it empties after three taps; a
                        // line of 2.5 moves 1, then 1, then the 0.5 remainder through the branch
                        // above.
                        mViewModel.moveItemNew(item, 1f);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Asks for a whole number and passes it to the view model's splitQuantity for the given line.
     */
    private void showSplitQuantityDialog(TransactionItemDto fItem) {
        EditText edittext = new EditText(requireContext());
        KeyboardCloseButton.watchField(edittext);

        AlertDialog.Builder alert = new MaterialAlertDialogBuilder(requireContext());
        alert.setTitle(getResources().getString(R.string.dialog_SplitTable_splitQuantityDialog_title));
        alert.setMessage(getResources().getString(R.string.dialog_SplitTable_splitQuantityDialog_message));
        alert.setView(edittext);

        alert.setPositiveButton(getResources().getString(R.string.global_ok), (dialog, whichButton) -> {
            Editable YouEditTextValue = edittext.getText();
            // Blank input closes the prompt and does nothing else.
            if (YouEditTextValue == null || YouEditTextValue.toString().trim().equals("")) {
            } else {
                try {
                    // Text that is not an integer, such as "2.5", is ignored.
                    if (!NumberUtils.isInteger(YouEditTextValue.toString()))
                    {
                        return;
                    }
                    mViewModel.splitQuantity(fItem,Integer.valueOf(YouEditTextValue.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alert.setNegativeButton(getResources().getString(R.string.global_cancel), (dialog, whichButton) -> {
        });

        alert.show();
    }

    /**
     * Opens a numpad whose value is used to split the long-pressed line. The tag check stops a
     * second numpad from opening while one is showing.
     */
    private void showNumpad(TransactionItemDto item) {
        try {
            FragmentManager fm = getParentFragmentManager();
            if (fm.findFragmentByTag("NUMPAD_REQUEST_TAG") == null) {
                NumpadDialog mNumpadDialog = NumpadDialog.newInstance(getResources().getString(R.string.global_ok),null,null,false,true,false,null);
                // The listener is tied to this dialog's lifecycle. Registering again under the
                // same key replaces the earlier listener, so only the latest long-pressed item is
                // split.
                fm.setFragmentResultListener("1000", this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
                        float result = bundle.getFloat("NUMPAD_RESULT_KEY", 0f);
                        try {
                            // The numpad returns a float and the cast truncates it, so 2.7 splits
                            // by 2; a missing value gives 0.
                            mViewModel.splitQuantity(item, (int) result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                mNumpadDialog.show(fm.beginTransaction(), "NUMPAD_REQUEST_TAG");
            }
        } catch (Exception ms) {
        }
    }

    /**
     * Posts the result to the parent and then closes this dialog.
     */
    private void sendResult(boolean modelResult) {
        Bundle result = new Bundle();
        result.putBoolean(SPLIT_TABLE_MODEL_RESULT_KEY, modelResult);
        // The destination may already be null here, because applySplit clears it after a
        // successful split.
        result.putString(SPLIT_TABLE_RESULT_KEY, Transaction.toJson(mViewModel.destinationTransaction));

        getParentFragmentManager().setFragmentResult(SPLIT_TABLE_REQUEST_CODE, result);
        closeSplit();
    }

    /**
     * Dismisses the dialog, allowing state loss (and logging it) when the
     * fragment manager has already saved its state.
     */
    private void closeSplit() {
        if (!isAdded()) {
            return; // already torn down (e.g. a result callback fired after close)
        }
        if (getParentFragmentManager().isStateSaved()) {
            CrashlyticsLog.log(
                    "SplitTableDialog: closed while the screen is in the background");
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /**
     * Opens the PB pad on the activity's fragment manager unless one is already shown, to pick a
     * table for the destination.
     */
    private void showPbPad() {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        if (fm.findFragmentByTag("PBPAD_REQUEST_TAG") != null) {
            // Fragment is already added, do nothing
            return;
        }
        PbPadDialog pbPadDialog = PbPadDialog.newInstance(null, null,false,false);
        fm.setFragmentResultListener("5000", this, (requestKey, result) -> {
            // A confirmed number is looked up as a table. If the pad is cancelled, the whole split
            // dialog reports false.
            if (result.getBoolean("PBPAD_MODEL_RESULT_KEY", false)) {
                String pbNumber = result.getString("PBPAD_RESULT_KEY");
                // The lookup runs asynchronously, and the callback decides whether the split may
                // go ahead.
                mViewModel.getTable(0, pbNumber, new TaskCallback<PbDetail>() {
                    @Override
                    public void onSuccess(PbDetail item) {
                        // A table that can be used is assigned to the destination, and the split
                        // is sent at once. Otherwise a toast names the register that holds the
                        // table.
                        if (mViewModel.canUseTable(item)) {
                            mViewModel.destinationTransaction.setTable(item);
                            applySplit();
                        } else {
                            CustomToast.makeText(requireContext(),
                                            getString(R.string.dialog_Tables_message_tableAlreadyLocked,
                                                    String.valueOf(item.Register)),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
            } else {
                sendResult(false);
                dismiss();
            }
        });
        pbPadDialog.show(fm.beginTransaction(), "PBPAD_REQUEST_TAG");
    }

    /**
     * Opens the tender dialog to pay the destination transaction. It returns early when there is
     * nothing to pay.
     */
    private void showTenderDialog() {
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("TENDER_REQUEST_TAG");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        if (mViewModel.destinationTransaction == null || mViewModel.destinationTransaction.IsEmptyTransaction()) {
            return;
        }

        // Pay the split transaction (the lines that have moved out of the original check).
        Transaction tenderingTransaction = mViewModel.destinationTransaction.clone();
        // The source table's PB number is passed along when a source table is known, and null
        // otherwise.
        String tablePbNumber = null;
        if (mViewModel.sourceTable != null)
            tablePbNumber = mViewModel.sourceTable.PbNumber;

        // The tender dialog gets a clone, so the destination is only replaced when a result comes
        // back. The amount due comes from the destination viewer, which is non-null whenever Pay
        // is enabled.
        TenderDialog tenderDialog = TenderDialog.newInstance(
                "2000",
                tenderingTransaction,
                mViewModel.destinationTransactionViewer.getValue().Total,
                null,
                0,
                Gravity.START | Gravity.CENTER_VERTICAL,
                PaymentFlow.SPLIT,
                tablePbNumber);
        // The tender result for this request is unpacked by TenderDialog.dispatchResult and handed
        // to completeSplitAfterTender.
        fm.setFragmentResultListener("2000", this,
                (requestKey, result) -> TenderDialog.dispatchResult(result,
                        (updated, change, pushRegister) ->
                                completeSplitAfterTender(updated, change, pushRegister)));
        tenderDialog.show(fm.beginTransaction(), "TENDER_REQUEST_TAG");
    }

    /**
     * Adopts the transaction returned by tendering. The split is applied only when the reported
     * change is exactly 0; any other value keeps the updated destination without splitting.
     */
    private void completeSplitAfterTender(Transaction updatedDestination, float change,
                                          RegisterState pushPaymentRegister) {
        mViewModel.destinationTransaction = updatedDestination;
        if (change == 0) {// nothing left to pay: complete the split.

            applySplit();
        }
    }

    /**
     * Sends the split to the server on a worker thread behind a progress dialog that cannot be
     * cancelled. Each failure path only dismisses the progress dialog.
     */
    private void applySplit() {
        CustomProgressDialog progressDialog = new CustomProgressDialog(getContext());
        progressDialog.setTitle(getResources().getString(R.string.global_serverSendingDialog_title));
        progressDialog.setMessage(getResources().getString(R.string.global_serverSendingDialog_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Avoid blocking the UI thread
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The source table is read again from the original transaction; the destination
                // carries either the chosen table or the tendered payments.
                mViewModel.splitTableNew(mViewModel.transaction.getCurrentTableAsModel(),
                        mViewModel.destinationTransaction,
                        new TaskCallback<SplitTableResult>() {
                    @Override
                    public void onSuccess(SplitTableResult item) {
                        // On a non-null result the destination is cleared on the UI thread and a
                        // receipt prompt is offered if a receipt came back. The source is
                        // re-fetched in either case.
                        if (item != null) {
                            requireActivity().runOnUiThread(() -> {
                                mViewModel.destinationTransaction = null;
                                mViewModel.setDestinationTransactionViewer();
                                if (item.Receipt != null) {
                                    sendReceiptByEmail(item.Receipt.ReceiptNumber, item);
                                }
                            });
                        }
                        // Reloads the source table's transaction so the left list shows what
                        // remains after the split.
                        mViewModel.fetchSourceTransaction(mViewModel.sourceTable, true,
                                new TaskCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean item) {
                                        progressDialog.dismiss();
                                        requireActivity().runOnUiThread(() -> {
                                            mViewModel.setTempTransactionViewer();
                                            // Example: if the source held 40.00 and every line
                                            // moved out, the refetched total is 0, so the result
                                            // is true and the dialog closes. If 15.00 remains, the
                                            // dialog stays open for another split.
                                            if (mViewModel.tempTransactionViewer.getValue() != null
                                                    && mViewModel.tempTransactionViewer.getValue().Total == 0) {
                                                sendResult(true);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        progressDialog.dismiss();
                                    }
                                });
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        progressDialog.dismiss();
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Offers the split receipt by email or print; the email is sent only when the field is not
     * blank.
     */
    private void sendReceiptByEmail(int receiptNumber, SplitTableResult item) {
        EditText editText = new EditText(requireContext());
        KeyboardCloseButton.watchField(editText);

        AlertDialog.Builder alert = new MaterialAlertDialogBuilder(requireContext());
        alert.setTitle(getResources().getString(R.string.activity_SplitTable_sendReceiptDialog_title));
        alert.setMessage(getResources().getString(R.string.activity_SplitTable_sendReceiptDialog_message));
        alert.setView(editText);

        alert.setPositiveButton(getResources().getString(R.string.activity_SplitTable_sendReceiptDialog_positive), (dialog, whichButton) -> {
            Editable YouEditTextValue = editText.getText();
            if (YouEditTextValue == null || YouEditTextValue.toString().trim().equals("")) {
            } else {
                TransactionDetailRepo transactionDetailRepo = new TransactionDetailRepo(requireActivity().getApplication());
                // The entered text is trimmed, but its format is not checked before it is sent.
                String email = YouEditTextValue.toString().trim();
                // The send runs off the UI thread, so the dialog closes without waiting. A failure
                // is only printed, and the user is not told.
                new Thread(() -> {
                    try {
                        transactionDetailRepo.SendReceiptByEmail(receiptNumber, email).get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        });
        alert.setNeutralButton(getResources().getString(R.string.activity_main_sendReceiptDialog_neutral),
                (dialog, whichButton) -> mViewModel.print(item.Receipt));
        alert.setNegativeButton(getResources().getString(R.string.activity_SplitTable_sendReceiptDialog_negative), (dialog, whichButton) -> {
            // Canceled.
        });

        AlertDialog receiptDialog = alert.show();
        // Replacing the neutral button's listener on the button itself stops the dialog from
        // closing on print, so the receipt can be printed more than once and still be emailed
        // afterwards.
        Button dialogButton3 = receiptDialog.getButton(Dialog.BUTTON_NEUTRAL);
        dialogButton3.setOnClickListener(v -> mViewModel.print(item.Receipt));
    }



}
