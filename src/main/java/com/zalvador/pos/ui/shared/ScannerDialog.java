/*
 * Hosts a camera code scanner in a dialog and reports the outcome in one of two ways, chosen by
 * the request key passed to newInstance. With the code request key, the dialog shows a type-code
 * button, sends results straight to the supplied TaskCallback, and dismisses itself. With any
 * other key, sendResult posts a Bundle to the parent fragment manager under that key. The key is
 * read in onCreateDialog, which runs before onViewCreated checks it.
 */
package com.zalvador.pos.ui.shared;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogScannerBinding;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.CameraCheck;
import com.zalvador.pos.utilities.ComposeUtilsKt;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

public class ScannerDialog extends BaseDialog {
    public static final String SCANNER_MODEL_RESULT_KEY = "SCANNER_MODEL_RESULT_KEY";
    public static final String SCANNER_REQUEST_TAG = "SCANNER_REQUEST_TAG";
    public static final String SCANNER_REQUEST_CODE = "37000";
    public static final String SCANNER_CODE_REQUEST_TAG = "SCANNER_CODE_REQUEST_TAG";
    public static final String SCANNER_CODE_REQUEST_CODE = "46000";
    public static final String SCANNER_RESULT_KEY = "SCANNER_RESULT_KEY";
    private static final String ARG_REQUEST_KEY = "request_key";
    private DialogScannerBinding binding;
    /**
     * This is set from the arguments in onCreateDialog, and the empty default holds only until
     * then.
     */
    String reqCode = "";
    /**
     * This is kept only as a field, not in the arguments, so it is set only on the instance built
     * by newInstance.
     */
    TaskCallback<String> codeCallback;

    public static ScannerDialog newInstance(String requestKey, TaskCallback<String> codeCallback) {
        ScannerDialog fragment = new ScannerDialog();
        Bundle args = new Bundle();
        args.putString(ARG_REQUEST_KEY, requestKey);
        fragment.setArguments(args);
        fragment.codeCallback = codeCallback;
        return fragment;
    }

    /**
     * The Bundle always holds the success flag and holds the scanned text only when the flag is
     * true. In code-request mode the bundle is built but not used: the callback gets the raw
     * string instead, including the empty string sent by the type-code and cancel buttons.
     */
    private void sendResult(boolean modelResult, String result) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SCANNER_MODEL_RESULT_KEY, modelResult);
        if (modelResult) {
            bundle.putString(SCANNER_RESULT_KEY, result);
        }
        if (reqCode.equals(SCANNER_CODE_REQUEST_CODE)) {
            codeCallback.onSuccess(result);
            dismiss();
        }
        else
            getParentFragmentManager().setFragmentResult(reqCode, bundle);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // newInstance always sets the arguments, so the request key can be read here before the
        // view is created.
        reqCode = getArguments().getString(ARG_REQUEST_KEY);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_scanner, container, false);



        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Portrait takes a share of both dimensions, so 1080x1920 gives 981x1745. Landscape sets
        // only the width, so 1920 gives 1280.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int width = (int)(requireActivity().getResources().getDisplayMetrics().widthPixels / 1.1);
            int height = (int)(requireActivity().getResources().getDisplayMetrics().heightPixels / 1.1);
            WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
            params.width = width;
            params.height = height;
            requireDialog().getWindow().setAttributes(params);
        } else {
            int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.5);
            WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
            params.width = width;
            requireDialog().getWindow().setAttributes(params);
        }
        // Only code mode shows the type-code button, and it gives cancel a layout weight of 1. The
        // type-code button reports false with an empty string, which sendResult hands to the
        // callback as an empty code before dismissing.
        if(reqCode.equals(SCANNER_CODE_REQUEST_CODE)) {
            binding.btTypeCode.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.btCancel.getLayoutParams();
            params.weight = 1;
            binding.btCancel.setLayoutParams(params);
            binding.btTypeCode.setOnClickListener(v->sendResult(false, ""));
        }
        // Without a working camera, a toast is shown and no scanner is attached, but the buttons
        // are still wired up below.
        if (!CameraCheck.hasWorkingCamera(requireContext())) {
            Toast.makeText(requireContext(), getResources().getString(R.string.global_noCameraAvailable), Toast.LENGTH_LONG).show();
        } else {
            ComposeUtilsKt.showCameraScannerInView(binding.scannerLayout, scannedCode -> {
                // This will be called when a code is successfully scanned
                requireActivity().runOnUiThread(() -> {
                    if (scannedCode == null) {
                        return;
                    }
                    sendResult(true, scannedCode);
                });
                return null;
            }, () -> null);
        }
        // Cancel reports failure. Outside code mode the bundle carries a false flag and no scanned
        // text; in code mode the callback receives an empty string and the dialog dismisses.
        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendResult(false,"");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
}
