/*
 * Shows the receipt of a posted transaction at the bottom of the screen, with buttons to close it,
 * print it or send it by email. Callers use showWhenPossible. It shows the dialog at once, waits
 * for the owner to resume if the fragment manager has saved its state, or drops it if the manager
 * is destroyed. showNow then skips duplicates by tag. The PostTransactionResult travels as Gson
 * JSON in the arguments and is parsed back in onCreate. Each button ends in sendResult, which
 * posts only a boolean flag and dismisses.
 */
package com.zalvador.pos.ui.transactions;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogTransactionReceiptBinding;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.repository.onlinepos.TransactionDetailRepo;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.KeyboardCloseButton;
import com.zalvador.pos.viewmodels.TransactionViewModel;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import java.util.concurrent.ExecutionException;

public class TransactionReceiptDialog extends BaseDialog {
    public static final String TRANS_RECEIPT_MODEL_RESULT_KEY = "TRANS_RECEIPT_MODEL_RESULT_KEY";
    public static final String TRANS_RECEIPT_REQUEST_CODE = "32000";
    public static final String TRANS_RECEIPT_REQUEST_TAG = "TRANS_RECEIPT_REQUEST_TAG";
    public static final String TRANS_RECEIPT_RESULT_KEY = "TRANS_RECEIPT_RESULT_KEY";
    /**
     * Argument key for the JSON of the PostTransactionResult. It is absent when newInstance got
     * null.
     */
    static final String ARG_POST_RESULT_JSON = "trans_receipt_post_json";
    private static final Gson GSON = new Gson();
    DialogTransactionReceiptBinding binding;
    TransactionViewModel transactionViewModel;

    private PostTransactionResult postTransactionResult;

    /**
     * where is a caller label that prefixes every log line written here.
     */
    public static void showWhenPossible(FragmentManager fm, LifecycleOwner owner,
                                        PostTransactionResult postTransactionResult, String where) {
        // A destroyed manager can no longer run a transaction, so the receipt is dropped with only
        // a log line.
        if (fm.isDestroyed()) {
            CrashlyticsLog.log(where + ": receipt dialog not shown, the screen is closed");
            return;
        }
        // Committing a fragment transaction after state is saved throws IllegalStateException, so
        // the dialog is shown at once only when state is not saved.
        if (!fm.isStateSaved()) {
            showNow(fm, owner, postTransactionResult);
            return;
        }
        CrashlyticsLog.log(where + ": receipt dialog kept until the screen is back");
        // The observer holds fm, owner and the receipt until it fires. onResume can arrive while
        // state is still saved, so the observer removes itself only when it reaches the show step.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner resumed) {
                if (!fm.isStateSaved()) {
                    resumed.getLifecycle().removeObserver(this);
                    // The manager may have been destroyed between saving state and this resume, so
                    // it is checked again.
                    if (!fm.isDestroyed()) {
                        showNow(fm, owner, postTransactionResult);
                    }
                }
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner destroyed) {
                // Only reached if onResume never showed the receipt, since the observer removes
                // itself once it does.
                CrashlyticsLog.log(where + ": receipt dialog dropped, its screen was closed");
            }
        });
    }

    private static void showNow(FragmentManager fm, LifecycleOwner owner,
                                PostTransactionResult postTransactionResult) {
        // A receipt dialog already attached under the tag wins, so a second call, for example from
        // the resume path, does nothing.
        if (fm.findFragmentByTag(TRANS_RECEIPT_REQUEST_TAG) != null) {
            return;
        }
        TransactionReceiptDialog dialog = newInstance(postTransactionResult);
        // Gives the result posted by sendResult a receiver. The listener is tied to owner and goes
        // away when owner is destroyed.
        fm.setFragmentResultListener(TRANS_RECEIPT_REQUEST_CODE, owner, (requestKey, result) -> {
            // result not utilised
        });
        dialog.show(fm.beginTransaction(), TRANS_RECEIPT_REQUEST_TAG);
    }

    public static TransactionReceiptDialog newInstance(PostTransactionResult postTransactionResult) {
        TransactionReceiptDialog dialog = new TransactionReceiptDialog();
        Bundle args = new Bundle();
        // Null is allowed. The arguments then stay empty, the field stays null after parsing, and
        // onViewCreated dismisses straight away.
        if (postTransactionResult != null) {
            args.putString(ARG_POST_RESULT_JSON, GSON.toJson(postTransactionResult));
        }
        dialog.setArguments(args);
        return dialog;
    }

    private void parseArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        String json = args.getString(ARG_POST_RESULT_JSON);
        if (json != null && !json.isEmpty()) {
            postTransactionResult = GSON.fromJson(json, PostTransactionResult.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed in onCreate so the field is set before onViewCreated checks it, also when the
        // dialog is recreated from its saved arguments.
        parseArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_transaction_receipt, container, false);

        // The dialog window resizes, rather than pans, when a soft keyboard opens over it.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // At the foot of the screen: after a cash overpayment the over-tender dialog, open at the
        // same time in the middle, keeps its amounts in view.
        requireDialog().getWindow().setGravity(Gravity.BOTTOM);

        return binding.getRoot();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Acts on the activity's window, not the dialog's, so the keyboard stays hidden on the
        // screen underneath.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (postTransactionResult == null || postTransactionResult.Receipt == null) {
            // Nothing to show without a receipt.
            dismiss();
            return;
        }

        // Scoped to the activity, so printing goes through the same view model instance the
        // activity and its other fragments get.
        transactionViewModel = new ViewModelProvider(requireActivity()).get(TransactionViewModel.class);

        binding.btClose.setOnClickListener(v -> sendResult(false));

        binding.btPrint.setOnClickListener(v -> printReceipt());

        binding.btSendByEmail.setOnClickListener(v -> {
            sendReceiptByMail();
        });
    }

    /**
     * The address is trimmed and must not be blank. A blank one skips the send but, like the
     * negative button, still reports true and closes the receipt.
     */
    private void sendReceiptByMail(){

        EditText edFilter = new EditText(requireContext());
        KeyboardCloseButton.watchField(edFilter);

        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(getResources().getString(R.string.activity_main_sendReceiptDialog_title))
                .setMessage(getResources().getString(R.string.activity_main_sendReceiptDialog_message))
                .setView(edFilter)
                .setPositiveButton(getResources().getString(R.string.activity_main_sendReceiptDialog_positive), (dialogInterface, i) -> {
                    Editable editable = edFilter.getText();
                    if(editable != null && !editable.toString().trim().equals("")) {
                        TransactionDetailRepo transactionDetailRepo = new TransactionDetailRepo(requireActivity().getApplication());
                        String address = editable.toString().trim();
                        // The send runs on its own thread; the dialog closes without waiting for
                        // it. Failures are only logged, and the result is still true.
                        new Thread(() -> {
                            try {
                                // get() blocks this background thread until the send completes,
                                // and a failure surfaces as ExecutionException.
                                transactionDetailRepo.SendReceiptByEmail(postTransactionResult.Receipt.ReceiptNumber,address).get();
                            } catch (ExecutionException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        }).start();
                    }
                    sendResult(true);
                })
                .setNegativeButton(getResources().getString(R.string.activity_main_sendReceiptDialog_negative), (dialogInterface, i) -> sendResult(true))
                .show();
    }

    private void printReceipt(){
        // Printing runs off the main thread and is not awaited, so the dialog reports true and
        // closes right away.
        new Thread(() -> transactionViewModel.print(postTransactionResult.Receipt)).start();
        sendResult(true);
    }

     /**
      * Only the flag is posted: false after close, true after print or mail. The listener
      * registered in showNow ignores it.
      */
     private void sendResult(boolean modelResult){
        Bundle bundle = new Bundle();
        bundle.putBoolean(TRANS_RECEIPT_MODEL_RESULT_KEY,modelResult);
        getParentFragmentManager().setFragmentResult(TRANS_RECEIPT_REQUEST_CODE,bundle);
        dismiss();
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }
}
