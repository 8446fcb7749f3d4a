/*
 * Shows a dialog stretched to the screen size with a window animation style. Its close button
 * posts false under FIRST_TIME_REQUEST_CODE and dismisses the dialog.
 */
package com.zalvador.pos.ui.auth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogFirstTimeBinding;
import com.zalvador.pos.ui.base.BaseDialog;

public class FirstTimeDialog extends BaseDialog {
    public static final String FIRST_TIME_REQUEST_TAG = "FIRST_TIME_REQUEST_TAG";
    public static final String FIRST_TIME_MODEL_RESULT_KEY = "FIRST_TIME_MODEL_RESULT_KEY";
    public static final String FIRST_TIME_REQUEST_CODE = "7000";

    private DialogFirstTimeBinding binding;

    public static FirstTimeDialog newInstance() {
        return new FirstTimeDialog();
    }

    /**
     * Listeners must register on FIRST_TIME_REQUEST_CODE ("7000"), the key passed to
     * setFragmentResult. The flag sits under FIRST_TIME_MODEL_RESULT_KEY.
     */
    private void sendResult(boolean modelResult) {
        Bundle result = new Bundle();
        result.putBoolean(FIRST_TIME_MODEL_RESULT_KEY, modelResult);
        getParentFragmentManager().setFragmentResult(FIRST_TIME_REQUEST_CODE, result);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // The animation style is set on the window attributes while the dialog is being created,
        // before it is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DialogFirstTimeBinding) DataBindingUtil.inflate(
                inflater, R.layout.dialog_first_time, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
        int height = requireActivity().getResources().getDisplayMetrics().heightPixels;
        // Gives the root view a minimum size equal to the display's pixel size, for example 1920
        // by 1080, so the content is laid out at least that large.
        requireView().getRootView().setMinimumWidth(width);
        requireView().getRootView().setMinimumHeight(height);

        // Closing is the only path here that posts a result, and it always posts false.
        binding.btClose.setOnClickListener(v -> sendResult(false));
    }

}
