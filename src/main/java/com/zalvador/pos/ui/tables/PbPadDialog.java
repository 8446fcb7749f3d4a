/*
 * A modal number pad for entering a table number by tapping digit buttons, by typing with the soft
 * keyboard after pressing ABC, or by scanning a code in ScannedBarcodeActivity. Every path ends in
 * sendResult, which posts a Bundle with a success flag and the entered text to the parent
 * FragmentManager under PBPAD_REQUEST_CODE and dismisses the pad; cancelling posts false with an
 * empty string. Arguments from newInstance are read in onCreate. The layout is sized for
 * orientation and kiosk mode in onViewCreated, and the listeners are wired there before the
 * optional automatic ABC press.
 */
package com.zalvador.pos.ui.tables;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.ScannedBarcodeActivity;
import com.zalvador.pos.databinding.DialogPbpadBinding;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.Misctool;

public class PbPadDialog extends BaseDialog {
    public static final String PBPAD_REQUEST_CODE = "5000";
    public static final String PBPAD_RESULT_KEY = "PBPAD_RESULT_KEY";
    public static final String PBPAD_MODEL_RESULT_KEY = "PBPAD_MODEL_RESULT_KEY";
    public static final String PBPAD_REQUEST_TAG = "PBPAD_REQUEST_TAG";
    protected static final String ARG_DIALOG_TITLE = "DIALOG_TITLE";
    protected static final String ARG_EDIT_TITLE = "EDIT_TITLE";
    protected static final String ARG_DISPLAY_KEYBOARD_ON_SHOW = "DISPLAY_KEYBOARD_ON_SHOW";
    protected static final String ARG_DISABLE_ABC_BUTTON = "DISABLE_ABC_BUTTON";

    /**
     * Set in onCreateView; all listeners and the sizing in onViewCreated read views through it.
     */
    DialogPbpadBinding binding;
    String dialogTitle;
    String editTitle;
    boolean displayKeyboardOnShow;
    boolean disableABCButton;

    /**
     * Null titles become empty strings in onCreate, so passing null gives a blank title and hint;
     * the built-in default texts are used only when the fragment has no arguments at all.
     */
    public static PbPadDialog newInstance(String dialogTitle, String editTitle, boolean displayKeyboardOnShow, boolean disableABCButton) {
        PbPadDialog fragment = new PbPadDialog();
        Bundle args = new Bundle();
        args.putString(ARG_DIALOG_TITLE, dialogTitle);
        args.putString(ARG_EDIT_TITLE, editTitle);
        args.putBoolean(ARG_DISPLAY_KEYBOARD_ON_SHOW, displayKeyboardOnShow);
        args.putBoolean(ARG_DISABLE_ABC_BUTTON, disableABCButton);
        fragment.setArguments(args);
        return fragment;
    }

    private void prepareNumericView() {
        View.OnClickListener clickListener = view -> {
            // Digit buttons are recognised by their layout tag and append their own label, so a
            // new key needs only the tag and a listener registration below; backspace removes the
            // last character and does nothing on an empty field.
            if (view.getTag() != null && view.getTag().equals("number_button"))
                binding.edTableNumber.getEditText().append(((Button) view).getText());
            else if (view.getId() == R.id.btBackSpace) {
                Editable editable = binding.edTableNumber.getEditText().getText();
                int length = editable.length();
                if (length > 0) {
                    editable.delete(length - 1, length);
                }
            }
        };

        binding.btOne.setOnClickListener(clickListener);
        binding.btTwo.setOnClickListener(clickListener);
        binding.btThree.setOnClickListener(clickListener);
        binding.btFour.setOnClickListener(clickListener);
        binding.btFive.setOnClickListener(clickListener);
        binding.btSix.setOnClickListener(clickListener);
        binding.btSeven.setOnClickListener(clickListener);
        binding.btEight.setOnClickListener(clickListener);
        binding.btNine.setOnClickListener(clickListener);
        binding.btZero.setOnClickListener(clickListener);
        binding.btBackSpace.setOnClickListener(clickListener);
    }

    private void prepareActionsView() {
        // The pad stays open while the scanner runs: the scan result arrives through
        // scannedBarcodeLauncher, which is registered to this dialog, and sendResult closes it.
        binding.btScanQR.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ScannedBarcodeActivity.class);
            scannedBarcodeLauncher.launch(intent);
        });

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // ABC is disabled.
        binding.btABC.setVisibility(disableABCButton ? View.INVISIBLE : View.VISIBLE);
        binding.btABC.setOnClickListener(view -> {
            Misctool.requestFocusAndShowKeyboard(getContext(), binding.edTableNumber.getEditText());

            InputMethodManager imm = requireActivity().getSystemService(InputMethodManager.class);

            binding.edTableNumber.getEditText().setFocusableInTouchMode(true);
            binding.edTableNumber.getEditText().requestFocus();
                // The keyboard is forced open 200 ms later, after the focus request above.
                binding.edTableNumber.getEditText().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                                InputMethodManager.HIDE_IMPLICIT_ONLY);
                        imm.showSoftInput(binding.edTableNumber.getEditText(), InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 200);


            // The soft keyboard's Done key is handled only once ABC has been pressed, since this
            // listener is installed here. It applies the same non-blank check as btDone and
            // returns false on blank input, so the event is not consumed.
            binding.edTableNumber.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (binding.edTableNumber.getEditText().getText().toString().trim().equals("")) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.dialog_PbPad_message_tableNumberCannotBeZero), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        sendResult(true, binding.edTableNumber.getEditText().getText().toString());
                        return true;
                    }
                    return false;
                }
            });
        });

        binding.btDone.setOnClickListener(view -> {
            // Blank or whitespace-only input is rejected with a toast and the pad stays open;
            // otherwise the untrimmed text is sent, so " 12 " arrives with its spaces.
            if (binding.edTableNumber.getEditText().getText().toString().trim().equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.dialog_PbPad_message_tableNumberCannotBeZero), Toast.LENGTH_SHORT).show();
                return;
            }
            sendResult(true, binding.edTableNumber.getEditText().getText().toString());
        });

        binding.btCancel.setOnClickListener(view -> {
            sendResult(false, "");
        });
    }

    /**
     * Posts through the parent FragmentManager, so the receiver must register its listener on the
     * manager the pad was shown with; the pad closes right after posting.
     */
    private void sendResult(boolean requestModelResult, String requestResult) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PBPAD_MODEL_RESULT_KEY, requestModelResult);
        bundle.putString(PBPAD_RESULT_KEY, requestResult);
        getParentFragmentManager().setFragmentResult(PBPAD_REQUEST_CODE, bundle);
        dismiss();
    }

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created. A cancelled or failed scan posts nothing and leaves the pad
     * open; a successful one sends the PBNumber extra as the table number.
     */
    ActivityResultLauncher<Intent> scannedBarcodeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    sendResult(true, result.getData().getStringExtra("PBNumber"));
                }
            });

    public PbPadDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The else branch leaves disableABCButton at its default false.
        if (getArguments() != null) {
            dialogTitle = getArguments().getString(ARG_DIALOG_TITLE);
            if (dialogTitle == null) dialogTitle = "";
            editTitle = getArguments().getString(ARG_EDIT_TITLE);
            if (editTitle == null) editTitle = "";
            displayKeyboardOnShow = getArguments().getBoolean(ARG_DISPLAY_KEYBOARD_ON_SHOW);
            disableABCButton = getArguments().getBoolean(ARG_DISABLE_ABC_BUTTON);
        } else {
            dialogTitle = getResources().getString(R.string.dialog_PbPad_tvTitle);
            editTitle = getResources().getString(R.string.dialog_PbPad_edTableNumber);
            displayKeyboardOnShow = false;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside the window do not close the pad.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the host activity's soft input mode so the keyboard stays hidden when this window
        // opens; ABC is the explicit way to show it.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pbpad, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int deviceOrientation = getResources().getConfiguration().orientation;
        // Kiosk portrait uses about 77% of the width and 67% of the height, e.g. 1080x1920 gives
        // 830x1280. Other portrait devices use the whole screen, with the number pad filling the
        // window.
        if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (PosApplication.isKiosk) {
                {
                    int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 1.3);
                    int height = (int) (requireActivity().getResources().getDisplayMetrics().heightPixels / 1.5);
                    if (getDialog() != null) getDialog().getWindow().setLayout(width, height);
                    binding.getRoot().setMinimumWidth(width);
                    binding.getRoot().setMinimumHeight(height);
                }
            } else {
                requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int numPadSize = ViewGroup.LayoutParams.MATCH_PARENT;
                View numPad = requireView().findViewById(R.id.llNumPad);
                ViewGroup.LayoutParams layoutParams = numPad.getLayoutParams();
                layoutParams.height = numPadSize;
                layoutParams.width = numPadSize;
                numPad.setLayoutParams(layoutParams);
            }
        } else {
            // Landscape only sets minimum sizes: a third of the width and height/1.2, e.g.
            // 1920x1080 gives at least 640x900.
            int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
            int height = requireActivity().getResources().getDisplayMetrics().heightPixels;
            binding.getRoot().setMinimumWidth(width / 3);
            binding.getRoot().setMinimumHeight((int) (height / 1.2));
        }
        binding.tvTitle.setText(dialogTitle);
        binding.edTableNumber.setHint(editTitle);

        prepareNumericView();
        prepareActionsView();

        // Must run after prepareActionsView, because performClick triggers the ABC listener
        // installed there.
        if (displayKeyboardOnShow) {
            binding.btABC.performClick();
        }
    }
}
