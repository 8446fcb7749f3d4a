/*
 * A numeric keypad dialog that lets the user type an amount and returns it as a float fragment
 * result under NUMPAD_REQUEST_CODE. Settings come in through the constructor: the starting value,
 * whether a decimal point or zero is allowed, a title, the confirm button label, window gravity
 * for landscape and an optional trash button. The digit and backspace buttons share one listener
 * that edits the edNumber text. Done validates that text and sends it, trash sends 0, and cancel
 * dismisses without any result.
 */
package com.zalvador.pos.ui.tenders;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.zalvador.pos.R;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.textview.MaterialTextView;

public class NumpadDialog extends BaseDialog {
    public static final String NUMPAD_REQUEST_CODE = "1000";
    public static final String NUMPAD_REQUEST_TAG = "NUMPAD_REQUEST_TAG";
    public static final String NUMPAD_RESULT_KEY = "NUMPAD_RESULT_KEY";

    /**
     * Shown as the starting text. The first key press sets it to null, so typing replaces the
     * starting value instead of appending to it.
     */
    Float initValue = 0.0f;
    /**
     * Replaced only by a non-blank label from the constructor, so passing "  " keeps "OK".
     */
    String positiveButtonText = "OK";
    /**
     * Used only in landscape; null falls back to bottom, centred horizontally.
     */
    private Integer dialogGravity = null;
    private boolean allowZero = false;
    private boolean allowDecimalPoint = true;
    private boolean showTrashCan = false;
    private String titleText = null;

    public NumpadDialog() {
    }

    /**
     * All settings are kept in fields rather than fragment arguments. A null initValue makes the
     * field start empty.
     */
    public NumpadDialog(String positiveButtonText, Float initValue, Integer dialogGravity, boolean allowZero, boolean allowDecimalPoint, boolean showTrashCan, String titleText) {
        if (positiveButtonText != null && !positiveButtonText.trim().equals("")) {
            this.positiveButtonText = positiveButtonText;
        }
        this.initValue = initValue;
        this.dialogGravity = dialogGravity;
        this.allowZero = allowZero;
        this.allowDecimalPoint = allowDecimalPoint;
        this.showTrashCan = showTrashCan;
        this.titleText = titleText;
    }

    public static NumpadDialog newInstance(String positiveButtonText, Float initValue, Integer dialogGravity, boolean allowZero, boolean allowDecimalPoint, boolean showTrashCan, String titleText) {
        return new NumpadDialog(positiveButtonText, initValue, dialogGravity, allowZero, allowDecimalPoint, showTrashCan, titleText);
    }

    Button btOne;
    Button btTwo;
    Button btThree;
    Button btFour;
    Button btFive;
    Button btSix;
    Button btSeven;
    Button btEight;
    Button btNine;
    Button btZero;
    Button btDicemalPoint;
    Button btBackSpace;
    Button btDone;
    Button btCancel;
    Button btTrashcan;
    MaterialTextView tvTitle;
    MaterialTextView edNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Hides the soft keyboard, since input comes only from the on-screen buttons.
        this.requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return inflater.inflate(R.layout.dialog_numpad, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Portrait fills the whole screen. Landscape gives the root at least two thirds of the
        // screen height, 800 px on a 1200 px tall display, and places the window by dialogGravity.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireDialog().getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams params = requireView().findViewById(R.id.llNumPad).getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            requireView().findViewById(R.id.llNumPad).setLayoutParams(params);

            WindowManager.LayoutParams wmlp = requireDialog().getWindow().getAttributes();
            wmlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
            requireDialog().getWindow().setAttributes(wmlp);

        } else {
            int width = requireActivity().getResources().getDisplayMetrics().widthPixels;
            int heigth = requireActivity().getResources().getDisplayMetrics().heightPixels;

            requireView().findViewById(R.id.rootLayout).setMinimumHeight((int) (heigth / 1.5));

            requireDialog().getWindow().setGravity((dialogGravity != null ? dialogGravity : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

            WindowManager.LayoutParams wmlp = requireDialog().getWindow().getAttributes();
            wmlp.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
            requireDialog().getWindow().setAttributes(wmlp);
        }

        tvTitle = requireView().findViewById(R.id.tvTitle);

        // A blank or null title removes the title view from the layout instead of leaving empty
        // space.
        if (titleText != null && !titleText.trim().equals("")) {
            tvTitle.setText(titleText);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        edNumber = requireView().findViewById(R.id.edNumber);

        // With decimals allowed the value is formatted by NumberUtils.ConvertAmountToString.
        // Otherwise it is truncated to an int, so 12.9f shows as 12.
        if (initValue != null) {
            edNumber.setText((allowDecimalPoint ? NumberUtils.ConvertAmountToString(initValue) : String.valueOf(initValue.intValue())));
        }

        prepareNumericView();

        prepareActionsView();
    }

    private void prepareNumericView() {
        // The first press of any button here, backspace included, clears the starting value. With
        // 5.00 shown, pressing 7 gives "7" and pressing backspace gives an empty field.
        View.OnClickListener listener = view -> {

            if (initValue != null) {
                edNumber.setText("");
                initValue = null;
            }

            // Buttons tagged number_button append their own label. Backspace drops the last
            // character, so "12.5" becomes "12.", and an empty field stays empty.
            if (view.getTag() != null && view.getTag().equals("number_button")) {
                edNumber.append(((Button)view).getText());

            } else if (view.getId() == R.id.btBackSpace) {
                CharSequence charSequence = edNumber.getText();
                if (charSequence != null) {
                    int len = charSequence.length();

                    if (len > 0) {
                        edNumber.setText(charSequence.subSequence(0, len - 1));
                    }
                }
            }
        };

        btOne = requireView().findViewById(R.id.btOne);
        btOne.setOnClickListener(listener);

        btTwo = requireView().findViewById(R.id.btTwo);
        btTwo.setOnClickListener(listener);

        btThree = requireView().findViewById(R.id.btThree);
        btThree.setOnClickListener(listener);

        btFour = requireView().findViewById(R.id.btFour);
        btFour.setOnClickListener(listener);

        btFive = requireView().findViewById(R.id.btFive);
        btFive.setOnClickListener(listener);

        btSix = requireView().findViewById(R.id.btSix);
        btSix.setOnClickListener(listener);

        btSeven = requireView().findViewById(R.id.btSeven);
        btSeven.setOnClickListener(listener);

        btEight = requireView().findViewById(R.id.btEight);
        btEight.setOnClickListener(listener);

        btNine = requireView().findViewById(R.id.btNine);
        btNine.setOnClickListener(listener);

        btZero = requireView().findViewById(R.id.btZero);
        btZero.setOnClickListener(listener);

        btDicemalPoint = requireView().findViewById(R.id.btDicemalPoint);
        btDicemalPoint.setOnClickListener(listener);

        btBackSpace = requireView().findViewById(R.id.btBackSpace);
        btBackSpace.setOnClickListener(listener);
    }

    private void prepareActionsView() {
        // A disabled point button keeps input integer-only when allowDecimalPoint is false. With
        // showTrashCan set, the point button is hidden and the trash button takes its place.
        btDicemalPoint.setEnabled(allowDecimalPoint);

        btTrashcan = requireView().findViewById(R.id.btTrashcan);
        if (showTrashCan) {
            btDicemalPoint.setVisibility(View.GONE);
            btTrashcan.setVisibility(View.VISIBLE);

            // Trash returns 0 whatever text is typed, the same value a typed zero would give.
            btTrashcan.setOnClickListener(view -> {
                sendResult(true);

                dismiss();
            });
        }

        btDone = requireView().findViewById(R.id.btDone);
        btDone.setText(positiveButtonText);
        btCancel = requireView().findViewById(R.id.btCancel);

        btDone.setOnClickListener(view -> {
            // Done shows the same toast for an empty field, for text Float cannot parse such as
            // ".", and for zero or below unless allowZero is set. "1." passes and returns 1.0.
            if (edNumber.getText().toString().trim().equals("")) {
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.dialog_NumPad_message_priceMoreThanZero),
                        Toast.LENGTH_SHORT).show();
            } else if (!isParsable(edNumber.getText().toString()) || (Float.valueOf(edNumber.getText().toString()) <= 0 && !allowZero)) {
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.dialog_NumPad_message_priceMoreThanZero),
                        Toast.LENGTH_SHORT).show();
            } else {
                sendResult(false);

                dismiss();
            }
        });

        btCancel.setOnClickListener(view -> dismiss());
    }

    /**
     * Float.valueOf is the same parse sendResult uses, so any text that passes here also converts
     * there.
     */
    private boolean isParsable(String text) {
        try {
            Float.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * true sends 0 for the trash action. false parses the current text, so it must only be called
     * after Done's validation has passed.
     */
    private void sendResult(boolean command) {
        Bundle result = new Bundle();

        if (command) {
            result.putFloat(NUMPAD_RESULT_KEY, 0f);
        } else {
            result.putFloat(NUMPAD_RESULT_KEY, Float.valueOf(edNumber.getText().toString()));
        }

        getParentFragmentManager().setFragmentResult(NUMPAD_REQUEST_CODE, result);

        this.dismiss();
    }
}
