/*
 * Lets a cashier choose a tip on a base amount and reports the choice to the parent fragment
 * manager. In percentage mode, preset cards (whose tags are parsed as percentages) or a custom
 * keypad feed setTipRate; when the clerk setting UseTipAsAmount is on, only the keypad shows and
 * its value is taken as the new total through setTipAmount. Each keypress goes through
 * sideNumOnClick, which edits the text field, and getSideNumValue then parses the field back, so
 * the field holds the typed value. mTipRate and mTipAmount keep the latest choice until Pay sends
 * them, while Cancel sends a result with the model flag false.
 */
package com.zalvador.pos.ui.tenders;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.DialogSelectTipBinding;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.card.MaterialCardView;

/**
 * A simple {@link BaseDialog} subclass.
 * Use the {@link SelectTipDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectTipDialog extends BaseDialog {

  DialogSelectTipBinding binding;

  public static final String SELECT_TIP_REQUEST_TAG = "SELECT_TIP_REQUEST_TAG";
  /**
   * sendResult posts under this key; SELECT_TIP_MODEL_RESULT_KEY says whether the two value keys
   * are present.
   */
  public static final String SELECT_TIP_REQUEST_CODE = "40000";
  public static final String SELECT_TIP_RESULT_KEY = "SELECT_TIP_RESULT_KEY";
  public static final String SELECT_TIP_AMOUNT_RESULT_KEY = "SELECT_TIP_AMOUNT_RESULT_KEY";
  public static final String SELECT_TIP_MODEL_RESULT_KEY = "SELECT_TIP_MODEL_RESULT_KEY";

  private static final String ARG_AMOUNT = "AMOUNT";

  private float mAmount;
  /**
   * Read once in onCreate from the current clerk; when true, the keypad enters a total amount
   * instead of a percentage.
   */
  private boolean isAmountTip = false;
  private float mTipRate = 0;
  /**
   * Tip in currency units, changed only by setTipAmount as the entered total minus mAmount.
   */
  private float mTipAmount = 0;

  /**
   * Set by setSideNumValue so the next digit replaces the value written by code instead of
   * appending to it.
   */
  public boolean clearSideNumAtFirstEntry = false;

  public SelectTipDialog() {
    // Required empty public constructor
  }

  private void setTipRate(float tipPercentage) {
    mTipRate = tipPercentage;
    // Total with the tip applied: 40.00 at 15 gives 40 × 1.15 = 46.00. Pay stays disabled at rate
    // 0, which clearTip uses to reset.
    float totalAmount = mAmount * (1 + (tipPercentage / 100));
    binding.tvTotalAmount.setText(NumberUtils.ConvertAmountToString(totalAmount));
    binding.btPay.setEnabled(mTipRate != 0);
  }

  private void setTipAmount(float tipAmount) {
    // The keypad value is the new total, not the tip: with mAmount 40 and 50 entered, the tip is
    // 10. Pay enables only for a positive tip, so a total at or below the base amount cannot be
    // sent.
    mTipAmount = tipAmount - mAmount;
    binding.tvTotalAmount.setText(NumberUtils.ConvertAmountToString(tipAmount));
    binding.btPay.setEnabled(mTipAmount > 0);
  }

  private float calcTip(float percentage) {
    // Tip for a preset percentage, so 10 on 40.00 gives 4.00; used only for the labels beside the
    // preset cards.
    return mAmount * (percentage / 100);
  }

  public static SelectTipDialog newInstance(float amount) {
    SelectTipDialog dialogFragment = new SelectTipDialog();

    Bundle args = new Bundle();
    args.putFloat(ARG_AMOUNT, amount);
    dialogFragment.setArguments(args);

    return dialogFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mAmount = getArguments().getFloat(ARG_AMOUNT);
    }

    isAmountTip = ConfigurationManager.getConfig().getCurrentClerk().UseTipAsAmount;
  }

  private void sendResult(boolean isModel, float tipPercentage, float tipAmount) {
    Bundle bundle = new Bundle();
    bundle.putBoolean(SELECT_TIP_MODEL_RESULT_KEY, isModel);
    // Rate and amount are included only for a real selection; a cancel result carries just the
    // false flag.
    if (isModel) {
      bundle.putFloat(SELECT_TIP_RESULT_KEY, tipPercentage);
      bundle.putFloat(SELECT_TIP_AMOUNT_RESULT_KEY, tipAmount);
    }

    getParentFragmentManager().setFragmentResult(SELECT_TIP_REQUEST_CODE, bundle);
  }

  private void prepareSideNumView() {
    binding.btSideNum1.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum2.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum3.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum4.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum5.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum6.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum7.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum8.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum9.setOnClickListener(this::sideNumOnClick);
    binding.btSideNum0.setOnClickListener(this::sideNumOnClick);
    binding.btSideNumDecimalPoint.setOnClickListener(this::sideNumOnClick);
    binding.btSideNumClear.setOnClickListener(this::sideNumOnClick);
  }

  public void sideNumOnClick(View v) {
    Button btn = (Button) v;
    // Tag "-1" acts as backspace, removing the last character and doing nothing on an empty field.
    if (btn.getTag().toString().equals("-1"))
    {
      Editable string = binding.edSideNum.getEditableText();
      int length = string == null ? 0 : string.length();
      if(length > 0)
        string.delete(length - 1, length);
    } else {
      // After a value written by code (the 1000 clamp), the first new key wipes the field instead
      // of extending it.
      if(clearSideNumAtFirstEntry) {
        clearSideNumValue();
        clearSideNumAtFirstEntry = false;
      }
      // A second decimal point is ignored so the text stays parseable.
      if(btn.getTag().toString().equals(".") && binding.edSideNum.getText() != null && binding.edSideNum.getText().toString().contains("."))
        return;
      binding.edSideNum.append(btn.getTag().toString());
    }

    // Percentages are capped at 1000: typing 1500 rewrites the field to 1000, shows a warning and
    // sets the flag so the next key starts over. Amount mode has no cap.
    if(!isAmountTip && getSideNumValue() > 1000) {
      setSideNumValue(1000);
      Toast.makeText(getActivity(), getResources().getString(R.string.dialog_SelectTip_open_value_error), Toast.LENGTH_SHORT).show();
    }
    if(isAmountTip) {
      setTipAmount(getSideNumValue());
    } else {
      setTipRate(getSideNumValue());
    }
  }

  public void clearSideNumValue() {
    if(binding.edSideNum.getEditableText() != null)
      binding.edSideNum.getEditableText().clear();
  }

  public void setSideNumValue(float value) {
    clearSideNumValue();
    binding.edSideNum.append(NumberUtils.ConvertFloatToString(value));
    clearSideNumAtFirstEntry = true;
  }

  public float getSideNumValue() {
    float tempVal = 0;

    if(binding.edSideNum.getText() == null) {
      return 0;
    }
    if(binding.edSideNum.getText().toString().trim().equals("")) {
      return 0;
    }
    try
    {
      // Text such as a lone "." throws, and the swallowed exception leaves 0.
      tempVal = Float.valueOf(binding.edSideNum.getText().toString());
    }
    catch (NumberFormatException exception) { }

    // Zero and negative values also read as 0, so callers never get a negative input.
    if(tempVal <= 0.0f) {
      return 0;
    }

    return tempVal;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_tip, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    int orientation = getResources().getConfiguration().orientation;

    // Full screen in portrait; otherwise one 2.5th of the screen width, docked at the end for
    // left-handed clerks and at the start otherwise.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
      requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      DisplayMetrics displayMetrics = requireActivity().getResources().getDisplayMetrics();
      int dialogWidth = (int) (displayMetrics.widthPixels / 2.5);

      requireDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);

      if (ConfigurationManager.getConfig().getCurrentClerk().IsLeftHanded)
        requireDialog().getWindow().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
      else
        requireDialog().getWindow().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    // Amount mode shows the base amount and goes straight to the keypad, with the preset grid
    // hidden.
    if(isAmountTip) {
      binding.tvTitle.setText(getString(R.string.dialog_SelectTip_tvTitleAmount));
      binding.tvOriginalAmount.setVisibility(View.VISIBLE);
      binding.tvOriginalAmount.setText(NumberUtils.ConvertAmountToString(mAmount));

      binding.llNumSide.setVisibility(View.VISIBLE);
      binding.gvTip.setVisibility(View.GONE);
    } else {
      binding.tvTitle.setText(getString(R.string.dialog_SelectTip_tvTitle));
      binding.tvOriginalAmount.setVisibility(View.GONE);

      // Optional labels show each preset's tip in currency, computed from mAmount.
      if(ConfigurationManager.getConfig().getCurrentClerk().ShowTipAmountBesidePercentage) {
        binding.tvTip5Amount.setText(NumberUtils.ConvertAmountToString(calcTip(5)));
        binding.tvTip10Amount.setText(NumberUtils.ConvertAmountToString(calcTip(10)));
        binding.tvTip15Amount.setText(NumberUtils.ConvertAmountToString(calcTip(15)));
        binding.tvTip20Amount.setText(NumberUtils.ConvertAmountToString(calcTip(20)));

        binding.tvTip5Amount.setVisibility(View.VISIBLE);
        binding.tvTip10Amount.setVisibility(View.VISIBLE);
        binding.tvTip15Amount.setVisibility(View.VISIBLE);
        binding.tvTip20Amount.setVisibility(View.VISIBLE);
      } else {
        binding.tvTip5Amount.setVisibility(View.GONE);
        binding.tvTip10Amount.setVisibility(View.GONE);
        binding.tvTip15Amount.setVisibility(View.GONE);
        binding.tvTip20Amount.setVisibility(View.GONE);
      }
    }

    updateActionButtonsLayout(isAmountTip);
    prepareSideNumView();
    // Every mode starts with no card highlighted, an empty keypad and Pay disabled through
    // setTipRate(0); in amount mode mTipAmount stays 0 until a key is pressed.
    clearTip();

    binding.btCancel.setOnClickListener(v -> sendResult(false, 0, 0));
    // Pay sends both fields as they stand; in percentage mode mTipAmount is still 0 because only
    // setTipAmount changes it.
    binding.btPay.setOnClickListener(v -> sendResult(true, mTipRate, mTipAmount));

    binding.cvTip5.setOnClickListener(this::tipOnClick);
    binding.cvTip10.setOnClickListener(this::tipOnClick);
    binding.cvTip15.setOnClickListener(this::tipOnClick);
    binding.cvTip20.setOnClickListener(this::tipOnClick);

    // The custom toggle exists only in percentage mode, since amount mode already shows the
    // keypad.
    binding.btCustomPercentage.setVisibility(isAmountTip ? View.GONE : View.VISIBLE);
    binding.btCustomPercentage.setOnClickListener(v -> {
      // Keypad visibility serves as the toggle state, and each switch calls clearTip so a preset
      // or typed value does not carry over.
      if(binding.llNumSide.getVisibility() == View.GONE) {
        binding.btCustomPercentage.setText(getString(R.string.dialog_SelectTip_btCustomPercentageStandard));

        binding.llNumSide.setVisibility(View.VISIBLE);
        binding.gvTip.setVisibility(View.GONE);
        updateActionButtonsLayout(true);
        clearTip();
      } else {
        binding.btCustomPercentage.setText(getString(R.string.dialog_SelectTip_btCustomPercentage));
        binding.llNumSide.setVisibility(View.GONE);
        binding.gvTip.setVisibility(View.VISIBLE);
        updateActionButtonsLayout(false);
        clearTip();
      }
    });
  }

  private void updateActionButtonsLayout(boolean isDialogCustomPercentageOrAmount) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.btCancel.getLayoutParams();
    // With HidePayButtonOnTipPage set, Pay is hidden only on the preset grid, where tipOnClick
    // sends the result directly, and Cancel's weight rises to 3. Keypad views always keep Pay,
    // since keypad entry does not submit on its own.
    if(ConfigurationManager.getConfig().getCurrentClerk().HidePayButtonOnTipPage && !isDialogCustomPercentageOrAmount) {
      binding.btPay.setVisibility(View.GONE);
      params.weight = 3f;
    } else {
      binding.btPay.setVisibility(View.VISIBLE);
      params.weight = 1f;
    }
  }

  public void tipOnClick(View v) {
    MaterialCardView cv = (MaterialCardView) v;
    // Card tags hold the percentage as text, so "15" becomes 15.0.
    setTipRate(Float.valueOf(cv.getTag().toString()));
    // Only the tapped card gets the theme-colored stroke; the other three are reset to
    // transparent.
    int customPrimary = Misctool.getColorFromAttr(this.requireContext(), R.attr.posPrimaryDarkColor);
    int transparent = getResources().getColor(android.R.color.transparent);
    binding.cvTip5.setStrokeColor((cv == binding.cvTip5) ? customPrimary : transparent);
    binding.cvTip10.setStrokeColor((cv == binding.cvTip10) ? customPrimary : transparent);
    binding.cvTip15.setStrokeColor((cv == binding.cvTip15) ? customPrimary : transparent);
    binding.cvTip20.setStrokeColor((cv == binding.cvTip20) ? customPrimary : transparent);

    // With Pay hidden, a card tap submits at once, sending the rate with a tip amount of 0.
    if(ConfigurationManager.getConfig().getCurrentClerk().HidePayButtonOnTipPage) { sendResult(true, mTipRate, 0); }
  }

  public void clearTip() {
    int transparent = getResources().getColor(android.R.color.transparent);
    binding.cvTip5.setStrokeColor(transparent);
    binding.cvTip10.setStrokeColor(transparent);
    binding.cvTip15.setStrokeColor(transparent);
    binding.cvTip20.setStrokeColor(transparent);

    clearSideNumValue();
    setTipRate(0);
  }
}
