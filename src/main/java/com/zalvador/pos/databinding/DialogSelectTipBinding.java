/*
 * Exposes every view of the tip dialog: four tip cards (cvTip5, cvTip10, cvTip15, cvTip20), each
 * with a matching amount label, the original and total amount labels, a title, and the pay, cancel
 * and custom-percentage buttons. It also exposes ten numbered btSideNum buttons plus decimal-point
 * and clear buttons, grouped with edSideNum and llNumSide. All of them are final fields that the
 * protected constructor sets once from views an implementation supplies. The short inflate and
 * bind overloads fetch DataBindingUtil's default component and call the deprecated ones, which
 * name R.layout.dialog_select_tip.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of R.layout.dialog_select_tip that the code reads.
 */
public abstract class DialogSelectTipBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btCustomPercentage;

  @NonNull
  public final Button btPay;

  @NonNull
  public final Button btSideNum0;

  @NonNull
  public final Button btSideNum1;

  @NonNull
  public final Button btSideNum2;

  @NonNull
  public final Button btSideNum3;

  @NonNull
  public final Button btSideNum4;

  @NonNull
  public final Button btSideNum5;

  @NonNull
  public final Button btSideNum6;

  @NonNull
  public final Button btSideNum7;

  @NonNull
  public final Button btSideNum8;

  @NonNull
  public final Button btSideNum9;

  @NonNull
  public final Button btSideNumClear;

  @NonNull
  public final Button btSideNumDecimalPoint;

  /**
   * The cards are separate fields rather than a collection, so code that treats all four alike
   * must name each one.
   */
  @NonNull
  public final MaterialCardView cvTip10;

  @NonNull
  public final MaterialCardView cvTip15;

  @NonNull
  public final MaterialCardView cvTip20;

  @NonNull
  public final MaterialCardView cvTip5;

  @NonNull
  public final EditText edSideNum;

  /**
   * This is the framework android.widget.GridLayout, not an AndroidX grid, so any code reaching it
   * through this field gets the framework type.
   */
  @NonNull
  public final GridLayout gvTip;

  @NonNull
  public final LinearLayout llNumSide;

  @NonNull
  public final TextView tvOriginalAmount;

  /**
   * Each tvTipNAmount label shares its number with a card, but nothing in this class ties a label
   * to its card.
   */
  @NonNull
  public final TextView tvTip10Amount;

  @NonNull
  public final TextView tvTip15Amount;

  @NonNull
  public final TextView tvTip20Amount;

  @NonNull
  public final TextView tvTip5Amount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * There are 29 view parameters in alphabetical field order: 15 buttons, 4 cards, edSideNum,
   * gvTip, llNumSide and 7 text views. An implementation must pass its casts in exactly this
   * sequence, and swapping two views of the same type, such as two Buttons, would still compile
   * but wire the wrong view.
   */
  protected DialogSelectTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btCustomPercentage, Button btPay, Button btSideNum0,
      Button btSideNum1, Button btSideNum2, Button btSideNum3, Button btSideNum4, Button btSideNum5,
      Button btSideNum6, Button btSideNum7, Button btSideNum8, Button btSideNum9,
      Button btSideNumClear, Button btSideNumDecimalPoint, MaterialCardView cvTip10,
      MaterialCardView cvTip15, MaterialCardView cvTip20, MaterialCardView cvTip5,
      EditText edSideNum, GridLayout gvTip, LinearLayout llNumSide, TextView tvOriginalAmount,
      TextView tvTip10Amount, TextView tvTip15Amount, TextView tvTip20Amount, TextView tvTip5Amount,
      TextView tvTitle, TextView tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btCustomPercentage = btCustomPercentage;
    this.btPay = btPay;
    this.btSideNum0 = btSideNum0;
    this.btSideNum1 = btSideNum1;
    this.btSideNum2 = btSideNum2;
    this.btSideNum3 = btSideNum3;
    this.btSideNum4 = btSideNum4;
    this.btSideNum5 = btSideNum5;
    this.btSideNum6 = btSideNum6;
    this.btSideNum7 = btSideNum7;
    this.btSideNum8 = btSideNum8;
    this.btSideNum9 = btSideNum9;
    this.btSideNumClear = btSideNumClear;
    this.btSideNumDecimalPoint = btSideNumDecimalPoint;
    this.cvTip10 = cvTip10;
    this.cvTip15 = cvTip15;
    this.cvTip20 = cvTip20;
    this.cvTip5 = cvTip5;
    this.edSideNum = edSideNum;
    this.gvTip = gvTip;
    this.llNumSide = llNumSide;
    this.tvOriginalAmount = tvOriginalAmount;
    this.tvTip10Amount = tvTip10Amount;
    this.tvTip15Amount = tvTip15Amount;
    this.tvTip20Amount = tvTip20Amount;
    this.tvTip5Amount = tvTip5Amount;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static DialogSelectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, and the four-argument overload then names the layout for
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectTipBinding>inflateInternal(inflater, R.layout.dialog_select_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned binding's root is detached until the caller
    // attaches it.
    return ViewDataBinding.<DialogSelectTipBinding>inflateInternal(inflater, R.layout.dialog_select_tip, null, false, component);
  }

  public static DialogSelectTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns ViewDataBinding.bind's result for this layout id, cast to this type.
    return (DialogSelectTipBinding)bind(component, view, R.layout.dialog_select_tip);
  }
}
