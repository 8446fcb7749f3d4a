/*
 * Shows a fully dimmed dialog for a failed kiosk transaction. It displays the amount passed to
 * newInstance and asks the customer to cancel or retry. The amount travels through the fragment
 * arguments, is read in onCreate and is rendered in onViewCreated. Both buttons go through
 * sendResult, which posts a boolean to the parent fragment manager and then dismisses. The caller
 * must listen on KIOSK_TRANS_FAILED_REQUEST_CODE and read KIOSK_TRANS_FAILED_MODEL_RESULT_KEY.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogKioskTransactionFailedBinding;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.NumberUtils;

public class KioskTransactionFailedDialog extends BaseDialog {

    public static final String KIOSK_TRANS_FAILED_REQUEST_TAG = "KIOSK_TRANS_FAILED_REQUEST_TAG";
    /**
     * Request key passed to setFragmentResult; a listener registered under any other key will not
     * receive the retry choice.
     */
    public static final String KIOSK_TRANS_FAILED_REQUEST_CODE = "45000";
    public static final String KIOSK_TRANS_FAILED_RESULT_KEY = "KIOSK_TRANS_FAILED_RESULT_KEY";
    public static final String KIOSK_TRANS_FAILED_MODEL_RESULT_KEY = "KIOSK_TRANS_FAILED_MODEL_RESULT_KEY";


    static final String ARG_TOTAL_AMOUNT = "kiosk_trans_failed_total_amount";

    /* ---------- UI ---------- */
    DialogKioskTransactionFailedBinding binding;

    /**
     * Set only by parseArguments, and stays 0 when the arguments lack the amount.
     */
    private float totalAmount;

    public KioskTransactionFailedDialog() {
    }

    /**
     * Factory using Bundle-friendly params (no custom objects in args).
     */
    public static KioskTransactionFailedDialog newInstance(float totalAmount) {
        // The amount is stored as a primitive float in the arguments, so it is available again
        // when the fragment is recreated from its arguments.
        KioskTransactionFailedDialog f = new KioskTransactionFailedDialog();
        Bundle b = new Bundle();
        b.putFloat(ARG_TOTAL_AMOUNT, totalAmount);
        f.setArguments(b);
        return f;
    }

    /**
     * Missing arguments leave totalAmount at its default, and a missing key yields 0f, so the
     * dialog shows a zero amount rather than failing.
     */
    private void parseArguments() {
        Bundle b = getArguments();
        if (b == null) return;

            totalAmount = b.getFloat(ARG_TOTAL_AMOUNT,0f);


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // A dim amount of 1 fully darkens everything behind the dialog.
            dialog.getWindow().setDimAmount(1f);
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads totalAmount to fill the total field.
        parseArguments();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedCornerDialog); // single style
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_kiosk_transaction_failed,
                container,
                false
        );
        requireDialog().getWindow().setSoftInputMode(16);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Orientation-aware sizing
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getDialog() != null) {
                // In portrait the width is 40% of the screen, e.g. 1080 px / 2.5 = 432 px, and the
                // height wraps the content; landscape fills the whole window instead.
                int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 2.5);
                int height = requireActivity().getResources().getDisplayMetrics().heightPixels / 3;
                requireDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } else {
            if (getDialog() != null) {
                requireDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
            }
        }

        // Keep the keyboard hidden
        requireActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Total
        binding.tvTotalAmount.setText(NumberUtils.ConvertAmountToString(totalAmount));

        // Cancel button
        binding.btCancel.setOnClickListener(v -> {
            sendResult(false);
        });
        binding.btRetry.setOnClickListener(v -> {
            sendResult(true);

        });

    }

    /**
     * true means retry and false means cancel; the result is posted to the parent fragment manager
     * before the dialog dismisses itself.
     */
    private void sendResult(boolean retry) {
        // Send the retry choice back
        Bundle result = new Bundle();
        result.putBoolean(KIOSK_TRANS_FAILED_MODEL_RESULT_KEY, retry);
        getParentFragmentManager().setFragmentResult(KIOSK_TRANS_FAILED_REQUEST_CODE, result);
        // Dismiss dialog
        dismiss();
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }

}
