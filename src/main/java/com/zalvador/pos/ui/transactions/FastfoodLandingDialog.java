package com.zalvador.pos.ui.transactions;

import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogFastfoodLandingBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.ui.base.BaseDialog;

/**
 * This dialog is used for inputting the landing choice for the fastfood restaurants.
 * When the clerk opens a new transaction, we need to make it explicit whether this
 * new sale is a take away or eat in.
 *
 * The dialog has the following elements:
 *      - Take away button
 *      - Eat in button
 *
 * When the dialog ends, it sets the following results:
 *      - The model result
 *      - The selected delivery type
 */
public class FastfoodLandingDialog extends BaseDialog {

    public static final String FASTFOOD_LANDING_MODEL_RESULT_KEY = "FASTFOOD_LANDING_MODEL_RESULT_KEY";
    public static final String FASTFOOD_LANDING_RESULT_KEY = "FASTFOOD_LANDING_RESULT_KEY";
    public static final String FASTFOOD_LANDING_REQUEST_CODE = "53000";
    public static final String FASTFOOD_LANDING_REQUEST_TAG = "FASTFOOD_LANDING_REQUEST_TAG";

    DialogFastfoodLandingBinding binding;

    public FastfoodLandingDialog() {
        // No parameters expected
    }

    public static FastfoodLandingDialog newInstance() {
        FastfoodLandingDialog dialog = new FastfoodLandingDialog();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back cannot close this dialog, and neither can a touch outside (see onCreateDialog). The
        // clerk has to pick a delivery type.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                        inflater,
                        R.layout.dialog_fastfood_landing,
                        container,
                        false);
        // requireDialog() works here because DialogFragment creates the dialog before
        // onCreateView.
        this.requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    /**
     * Both buttons pass true, so the model result is always true from this dialog.
     */
    private void sendResult( boolean result, DeliveryType deliveryType) {
        Bundle output = new Bundle();
        output.putBoolean(FASTFOOD_LANDING_MODEL_RESULT_KEY, result);
        // The delivery type is stored as its int value. Receivers must map it back through
        // DeliveryType.
        output.putInt(FASTFOOD_LANDING_RESULT_KEY, deliveryType.getValue());

        getParentFragmentManager().setFragmentResult(FASTFOOD_LANDING_REQUEST_CODE, output);
        this.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Dynamically resized the size of dialog and its postion.
        if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
            // Dialog Size
            int width =  (int) (this.requireActivity().getResources().getDisplayMetrics().widthPixels/1.5);
            int height =  this.requireActivity().getResources().getDisplayMetrics().heightPixels/2;
            this.requireDialog().getWindow().setLayout(width, height);
        } else {
            // Dialog Size
            int width =  this.requireActivity().getResources().getDisplayMetrics().widthPixels/3;
            int height =  this.requireActivity().getResources().getDisplayMetrics().heightPixels/3;
            this.requireDialog().getWindow().setLayout(width, height);
        }

        // Keeps the keyboard hidden on the activity window behind this dialog.
        this.requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        binding.btEatin.setOnClickListener((v) -> {
            sendResult(true, DeliveryType.EatIn);
        });

        binding.btTakeaway.setOnClickListener((v) -> {
            sendResult(true, DeliveryType.Takeaway);
        });
    }
}
