/*
 * Shows the kiosk's post-sale dialog with the subtotal, the order number and a QR code linking to
 * the online receipt, plus options to email the receipt or start a new order. newInstance
 * serializes the PostTransactionResult to JSON in the arguments, onCreate parses it back, and
 * onViewCreated renders it. onViewCreated dismisses at once when the result, its receipt or the
 * branch office details are absent. The QR payload is a URL built from the online base URL and
 * four receipt fields. Emailing opens a separate AlertDialog whose confirm handler calls the
 * repository on a background thread.
 */
package com.zalvador.pos.ui.kiosk;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogKioskTransactionSuccessBinding;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.repository.onlinepos.TransactionDetailRepo;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.KeyboardCloseButton;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.concurrent.ExecutionException;

public class KioskTransactionSuccessDialog extends BaseDialog {

    public static final String KIOSK_TRANS_SUCCESS_REQUEST_TAG = "KIOSK_TRANS_SUCCESS_REQUEST_TAG";
    public static final String KIOSK_TRANS_SUCCESS_REQUEST_CODE = "44000";
    public static final String KIOSK_TRANS_SUCCESS_RESULT_KEY = "KIOSK_TRANS_SUCCESS_RESULT_KEY";
    public static final String KIOSK_TRANS_SUCCESS_MODEL_RESULT_KEY = "KIOSK_TRANS_SUCCESS_MODEL_RESULT_KEY";


    /**
     * Holds the result as Gson JSON so the arguments carry only a String; the key is absent when
     * newInstance got null.
     */
    static final String ARG_POST_RESULT_JSON = "kiosk_trans_success_post_json";

    /**
     * One shared Gson instance writes the argument in newInstance and reads it back in
     * parseArguments, so both sides use the same field mapping.
     */
    private static final Gson GSON = new Gson();

    /* ---------- UI ---------- */
    DialogKioskTransactionSuccessBinding binding;

    /**
     * Null until parseArguments finds non-empty JSON; onViewCreated treats null as nothing to show
     * and closes.
     */
    private PostTransactionResult postTransactionResult;

    public KioskTransactionSuccessDialog() {
    }

    /**
     * Factory using Bundle-friendly params (no custom objects in args).
     */
    public static KioskTransactionSuccessDialog newInstance(PostTransactionResult postTransactionResult) {
        KioskTransactionSuccessDialog f = new KioskTransactionSuccessDialog();
        Bundle b = new Bundle();
        // A null result stores no key, which parseArguments leaves as a null field and
        // onViewCreated answers by dismissing.
        if(postTransactionResult != null) {
            b.putString(ARG_POST_RESULT_JSON, GSON.toJson(postTransactionResult));
        }
        f.setArguments(b);
        return f;
    }

    private void parseArguments() {
        Bundle b = getArguments();
        if (b == null) return;

            String json = b.getString(ARG_POST_RESULT_JSON);

            // Null or empty JSON is skipped, so the field stays null instead of being parsed from
            // nothing.
            if(json != null && !json.isEmpty()) {
                postTransactionResult = GSON.fromJson(json, PostTransactionResult.class);
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated, which reads postTransactionResult.
        parseArguments();
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedCornerDialog); // single style
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(1f);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_kiosk_transaction_success,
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
                // Portrait width is half the screen, e.g. 1080 px becomes 540 px, and the height
                // wraps the content; landscape fills the whole window.
                int width = requireActivity().getResources().getDisplayMetrics().widthPixels / 2;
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

        // Without a receipt and its branch office details neither the order number nor the QR URL
        // can be built, so the dialog closes itself.
        if (postTransactionResult == null || postTransactionResult.Receipt == null || postTransactionResult.Receipt.BranchOfficeDetails == null) {
            dismiss();
            return;
        }
        // Total price
        binding.tvTotalAmount.setText(NumberUtils.ConvertAmountToString(postTransactionResult.Receipt.SubTotal.floatValue()));
        // Order number
        binding.tvOrderNumber.setText(String.valueOf(postTransactionResult.Receipt.FastfoodNumber));

        String companyId = String.valueOf(postTransactionResult.Receipt.BranchOfficeDetails.BranchofficeId);
        String registerNumber = String.valueOf(postTransactionResult.Receipt.Register);
        String receiptNumber = String.valueOf(postTransactionResult.Receipt.ReceiptNumber);
        String receiptMarking = String.valueOf(postTransactionResult.Receipt.ReceiptMarking);

        // For example, branch office 12, register 3, receipt 456 and marking A give the base URL
        // followed by "/Receipt/12/3/456/A"; String.valueOf turns each field into its text form.
        String receiptURL = RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl() + "/Receipt/" +
                companyId + "/" + registerNumber + "/" + receiptNumber + "/" + receiptMarking;

        // Runs after the binding exists, because the bitmap is placed into binding.qrCodeScanner.
        generateAndDisplayQRCode(receiptURL);

        binding.btSendByEmail.setOnClickListener(v -> {
            sendReceiptByMail();
        });

        // Starting a new order only closes this dialog; no fragment result is posted to the
        // parent.
        binding.btStartOrder.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Asks for an address in an AlertDialog built on the spot. The confirm button ignores empty or
     * whitespace-only input, trims the address and sends it with the receipt number through
     * TransactionDetailRepo on a new thread, because get() blocks until the send finishes.
     * Failures are only printed. The Application is fetched up front, so the worker thread does
     * not need to reach back into this fragment.
     */
    private void sendReceiptByMail() {
        Application application=requireActivity().getApplication();
        EditText editText = new EditText(requireContext());
        KeyboardCloseButton.watchField(editText);
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext(), R.style.RoundedCornerDialog).setTitle(getResources().getString(R.string.activity_main_sendReceiptDialog_title))
                .setMessage(getResources().getString(R.string.activity_main_sendReceiptDialog_message)).setView(editText).setPositiveButton(getResources().getString(R.string.activity_main_sendReceiptDialog_positive), (dialog, which) -> {
                    Editable editable = editText.getText();
                    if (editable != null && !editable.toString().trim().equals("")) {
                        String email = editable.toString().trim();
                        // Read on the UI thread and captured as a primitive, so the worker thread
                        // does not touch the fragment's field.
                        int receiptNumber = postTransactionResult.Receipt.ReceiptNumber;
                        new Thread(() -> {
                            try {
                                TransactionDetailRepo transactionDetailRepo= new TransactionDetailRepo(application);
                                transactionDetailRepo.SendReceiptByEmail(receiptNumber, email).get();

                            } catch (ExecutionException | InterruptedException e) {
                                e.printStackTrace();
                            }
                        }).start();
                    }
                }).setNegativeButton(getResources().getString(R.string.activity_main_sendReceiptDialog_negative), (dialog, which) -> {
                    // Cancel only hides the keyboard; closing the prompt is left to the
                    // AlertDialog's own button handling.
                    InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }).create();
        // Focus and the keyboard are requested only once the prompt is showing, so the field is
        // attached to a visible window.
        alertDialog.setOnShowListener(dialog -> {
            editText.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        alertDialog.show();
        // The width is applied after show(), using half the display width; for example, a 1920 px
        // wide display gives a 960 px prompt.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) (displayMetrics.widthPixels * 0.5);  // 50% of screen width
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(alertDialog.getWindow().getAttributes());
        params.width = width;
        alertDialog.getWindow().setAttributes(params);

        alertDialog.getWindow().setDimAmount(1f);
    }

    private void generateAndDisplayQRCode(String data) {
        // Requested edge length in pixels; the bitmap takes its actual size from the returned
        // matrix.
        int size = 300; // Size of the QR code bitmap
        try {
            // Create a QR code bitmap
            MultiFormatWriter writer = new MultiFormatWriter();
            BitMatrix bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, size, size);

            // Convert the bit matrix to a Bitmap
            Bitmap bitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < bitMatrix.getWidth(); x++) {
                for (int y = 0; y < bitMatrix.getHeight(); y++) {
                    // Each set module becomes black and every other pixel white, one setPixel call
                    // per pixel, e.g. 90,000 calls for a 300 by 300 matrix.
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? getResources().getColor(android.R.color.black) : getResources().getColor(R.color.white));
                }
            }
            // Display the QR code bitmap in the ImageView
            binding.qrCodeScanner.setBackgroundResource(android.R.color.transparent);
            binding.qrCodeScanner.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the image view keeps whatever it showed before and the error is
            // only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }

}
