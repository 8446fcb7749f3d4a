/*
 * Collects a voucher code by typing, by a BarcodeScanner callback or by a ScannerDialog, and
 * returns it to the parent fragment manager as a fragment result under INPUT_VALUE_REQUEST_CODE,
 * then dismisses itself. Scanned strings go through getVoucherCodeFromURL and are posted to
 * liveDataScannerResult. Its observer, registered in onViewCreated, either shows an empty-code
 * toast or sends the trimmed, upper-cased code. Typed codes skip the link parsing and are sent
 * straight from the OK button.
 */
package com.zalvador.pos.ui.transactions.vouchers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zalvador.pos.R;
import com.zalvador.pos.customcontrols.CustomToast;
import com.zalvador.pos.databinding.DialogVoucherInputBinding;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.ui.shared.ScannerDialog;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.StringUtils;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;
import com.seldatec.barcodescannerlib.BarcodeScanner;
import com.seldatec.barcodescannerlib.BarcodeScannerConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class VoucherInputDialog extends DialogFragment {

    public static final String INPUT_VALUE_REQUEST_TAG = "INPUT_VALUE_REQUEST_TAG";
    /**
     * The parent must listen on this key with setFragmentResultListener to receive the bundle
     * built in sendResult.
     */
    public static final String INPUT_VALUE_REQUEST_CODE = "47000";

    public static final String INPUT_VALUE_RESULT_KEY = "INPUT_VALUE_RESULT_KEY";
    /**
     * Boolean success flag: false after cancel, true when a code is sent.
     */
    public static final String INPUT_VALUE_MODEL_RESULT_KEY = "INPUT_VALUE_MODEL_RESULT_KEY";
    /**
     * Single sink for codes from both scan paths. It is created in the constructor so scanner
     * callbacks always have a target, and it is observed with the view lifecycle, so values reach
     * the observer only while the view is active.
     */
    MutableLiveData<String> liveDataScannerResult;
    DialogVoucherInputBinding binding;
    private BarcodeScanner scanner;

    public static VoucherInputDialog newInstance() {
        return new VoucherInputDialog();
    }

    /**
     * Cancel sends a bundle holding only the false flag, so the parent must check
     * INPUT_VALUE_MODEL_RESULT_KEY before reading INPUT_VALUE_RESULT_KEY. Every call dismisses the
     * dialog.
     */
    private void sendResult(boolean result, String value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(INPUT_VALUE_MODEL_RESULT_KEY, result);
        if (result) {
            bundle.putString(INPUT_VALUE_RESULT_KEY, value);
        }

        getParentFragmentManager().setFragmentResult(INPUT_VALUE_REQUEST_CODE, bundle);
        dismiss();
    }

    public VoucherInputDialog() {
        liveDataScannerResult = new MutableLiveData<>();
    }

    private void handleBarcode(String barcode) {
        if (barcode == null) {
            return;
        }

        // Blank scans are dropped silently. A non-blank scan that is not a voucher link becomes
        // null, which the observer reports as an empty code.
        if (barcode.trim().length() > 0) {
            String voucherCode = getVoucherCodeFromURL(barcode);
            liveDataScannerResult.postValue(voucherCode);
        }
    }

    private void prepareBarcodeScanner() {
        // The device filter accepts every device the library reports.
        BarcodeScannerConfig scannerConfig = new BarcodeScannerConfig(
                deviceFilter -> true,
                true,
                200L
        );
        scanner = new BarcodeScanner(scannerConfig, requireContext());
        scanner.setOnBarcodeScanned(new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String barcode) {
                // Switches to the UI thread before handling, because the handling may show a Toast
                // and posts to the LiveData observed by the view.
                requireActivity().runOnUiThread(() -> handleBarcode(barcode));
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * The whole input must match the voucher link pattern. Group 1 must parse as a long and group
     * 2 is returned. Input that does not match gives null with no toast. If group 1 matches but is
     * not numeric, the parse throws, the catch shows a toast and null is returned.
     */
    protected String getVoucherCodeFromURL(String fullLink) {
        if (fullLink == null) {
            return null;
        }
        try {
            if (!StringUtils.isMatchRegexPattern(fullLink, RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineVoucherLinkPattern())) {
                return null;
            }

            final Pattern linkPattern = Pattern.compile(RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineVoucherLinkPattern());
            final Matcher linkMatcher = linkPattern.matcher(fullLink);
            if (linkMatcher.matches()) {
                // Client id must be numeric; a malformed one is treated as corrupted data
                Long.valueOf(linkMatcher.group(1));
                return linkMatcher.group(2);
            }
            return null;
        } catch (Exception exception) {
            Toast.makeText(requireContext(), "QR Code data are not compatible or corrupted!", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    protected void showScannerDialog(TaskCallback<String> callback) {
        FragmentManager fm = getChildFragmentManager();
        String fragmentTag = "SCANNER_CODE_REQUEST_TAG";
        // If a scanner is already showing under this tag, for example after a double tap, no
        // second one is opened.
        Fragment currentFragment = fm.findFragmentByTag(fragmentTag);
        if (currentFragment != null) {
            return;
        }

        // The result is converted and posted to liveDataScannerResult, so it reaches the same
        // observer as hardware scans.
        ScannerDialog fragmentInstance =
                ScannerDialog.newInstance("46000", new TaskCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        String voucherCode = getVoucherCodeFromURL(result);
                        liveDataScannerResult.postValue(voucherCode);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                    }
                });
        // Uses the child fragment manager so the scanner belongs to this dialog rather than to the
        // parent screen.
        fragmentInstance.show(fm.beginTransaction(), fragmentTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Prepares the window before it is shown; onStart completes the immersive setup once
            // both windows exist.
            Misctool.prepareDialogWindowForImmersive(dialogWindow, false);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Either window may be null here; both are passed through as they are.
        Window dialogWindow = (getDialog() != null) ? getDialog().getWindow() : null;
        Window activityWindow = (getActivity() != null) ? getActivity().getWindow() : null;
        Misctool.finishDialogWindowImmersive(activityWindow, dialogWindow, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater,
                             @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_voucher_input, viewGroup, false);
        // Resizes the dialog when the soft keyboard opens so the input and buttons remain
        // reachable. requireDialog throws if the fragment is not shown as a dialog.
        requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up here because it needs requireContext, which is available once the view exists.
        prepareBarcodeScanner();

        binding.btCancel.setOnClickListener(v -> {
            sendResult(false, null);
        });

        liveDataScannerResult.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Null or blank keeps the dialog open and shows a toast. Otherwise, for example, "
                // ab12cd34 " is sent as "AB12CD34".
                if (s == null || s.trim().equals("")) {
                    CustomToast
                            .makeText(requireContext(), getText(R.string.dialog_VoucherInput_message_EmptyCode), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    sendResult(true, s.trim().toUpperCase());
                }
            }
        });

        binding.btScan.setOnClickListener(btScan -> {
            showScannerDialog(new TaskCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result == null || result.trim().equals("")) {
                        CustomToast
                                .makeText(requireContext(), getText(R.string.dialog_VoucherInput_message_EmptyCode), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        sendResult(true, result.trim().toUpperCase());
                    }
                }

                @Override
                public void onFailure(Throwable error) {

                }
            });
        });
        binding.btOK.setOnClickListener(v -> {
            EditText editText = binding.edCode.getEditText();
            // A missing EditText, null text or whitespace-only input shows the empty-code toast
            // and leaves the dialog open.
            if (editText == null || editText.getText() == null || editText.getText().toString().trim().equals("")) {
                CustomToast
                        .makeText(requireContext(), getText(R.string.dialog_VoucherInput_message_EmptyCode), Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            String code = editText.getText().toString().trim();
            // Keep only the last 8 characters of longer input
            if (code.length() > 8) {
                // Example: "123456789ab" (11 characters) becomes substring(3) = "456789ab", sent
                // as "456789AB". Input of 8 characters or fewer is kept whole.
                code = code.substring(code.length() - 8);
            }

            sendResult(true, code.trim().toUpperCase());
        });
    }
}
