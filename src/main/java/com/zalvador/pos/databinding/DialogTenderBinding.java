/*
 * Declares typed references to the views of the dialog_tender layout and the static ways to obtain
 * them. Every field is final and is assigned once in the protected constructor, which a subclass
 * calls with views it has already located. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, while the bind overloads attach to an existing view tree. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, so all paths end in the same two library calls with R.layout.dialog_tender.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class DialogTenderBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton btClose;

  @NonNull
  public final Button btDiscounts;

  @NonNull
  public final Button btPushPayment;

  @NonNull
  public final Button btSideNum;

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

  @NonNull
  public final CardView cvTotals;

  /**
   * Declared as a TextView, so only TextView methods are reachable through this field without a
   * further cast.
   */
  @NonNull
  public final TextView edSideNum;

  @NonNull
  public final LinearLayout llAmountToPay;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llMainTenderPart;

  @NonNull
  public final LinearLayout llNumSide;

  /**
   * Declared as a RelativeLayout, unlike the other ll fields, which are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout llTopActions;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvDiscountItems;

  @NonNull
  public final RecyclerView rvSecondDiscountItems;

  @NonNull
  public final RecyclerView rvTenderItems;

  @NonNull
  public final RecyclerView rvTransactionItem;

  @NonNull
  public final TextView tvAmountToPayCaption;

  @NonNull
  public final TextView tvDiffCaption;

  @NonNull
  public final TextView tvPayed;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRemainingCaption;

  @NonNull
  public final TextView tvTotal2ndTransactionDiscountAmount;

  @NonNull
  public final TextView tvTotal2ndTransactionDiscountCaption;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountCaption;

  @NonNull
  public final TextView tvTotalTransactionDiscountAmount;

  @NonNull
  public final TextView tvTotalTransactionDiscountCaption;

  @NonNull
  public final TextView tvTransactionTitle;

  protected DialogTenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton btClose, Button btDiscounts, Button btPushPayment, Button btSideNum,
      Button btSideNum0, Button btSideNum1, Button btSideNum2, Button btSideNum3,
      Button btSideNum4, Button btSideNum5, Button btSideNum6, Button btSideNum7,
      Button btSideNum8, Button btSideNum9, Button btSideNumClear, Button btSideNumDecimalPoint,
      CardView cvTotals, TextView edSideNum, LinearLayout llAmountToPay, LinearLayout llFooter,
      LinearLayout llMainTenderPart, LinearLayout llNumSide, RelativeLayout llTopActions,
      LinearLayout rootLayout, RecyclerView rvDiscountItems, RecyclerView rvSecondDiscountItems,
      RecyclerView rvTenderItems, RecyclerView rvTransactionItem, TextView tvAmountToPayCaption,
      TextView tvDiffCaption, TextView tvPayed, TextView tvRemaining,
      TextView tvRemainingCaption, TextView tvTotal2ndTransactionDiscountAmount,
      TextView tvTotal2ndTransactionDiscountCaption, TextView tvTotalAmount,
      TextView tvTotalAmountCaption, TextView tvTotalTransactionDiscountAmount,
      TextView tvTotalTransactionDiscountCaption, TextView tvTransactionTitle) {
    // _localFieldCount tells the base class how many observed fields to track; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btDiscounts = btDiscounts;
    this.btPushPayment = btPushPayment;
    this.btSideNum = btSideNum;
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
    this.cvTotals = cvTotals;
    this.edSideNum = edSideNum;
    this.llAmountToPay = llAmountToPay;
    this.llFooter = llFooter;
    this.llMainTenderPart = llMainTenderPart;
    this.llNumSide = llNumSide;
    this.llTopActions = llTopActions;
    this.rootLayout = rootLayout;
    this.rvDiscountItems = rvDiscountItems;
    this.rvSecondDiscountItems = rvSecondDiscountItems;
    this.rvTenderItems = rvTenderItems;
    this.rvTransactionItem = rvTransactionItem;
    this.tvAmountToPayCaption = tvAmountToPayCaption;
    this.tvDiffCaption = tvDiffCaption;
    this.tvPayed = tvPayed;
    this.tvRemaining = tvRemaining;
    this.tvRemainingCaption = tvRemainingCaption;
    this.tvTotal2ndTransactionDiscountAmount = tvTotal2ndTransactionDiscountAmount;
    this.tvTotal2ndTransactionDiscountCaption = tvTotal2ndTransactionDiscountCaption;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountCaption = tvTotalAmountCaption;
    this.tvTotalTransactionDiscountAmount = tvTotalTransactionDiscountAmount;
    this.tvTotalTransactionDiscountCaption = tvTotalTransactionDiscountCaption;
    this.tvTransactionTitle = tvTransactionTitle;
  }

  /**
   * Inflates dialog_tender under root using the default binding component. With attachToRoot true
   * the new view is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.dialog_tender and returns the binding created for it, cast
   * to this type through the type argument.
   */
  @NonNull
  @Deprecated
  public static DialogTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTenderBinding>inflateInternal(inflater, R.layout.dialog_tender, root, attachToRoot, component);
  }

  /**
   * With no parent, layout_ attributes on the layout's root element are not applied, as with
   * LayoutInflater given a null root.
   */
  @NonNull
  public static DialogTenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated tree detached; the caller adds binding.getRoot()
    // where it is needed.
    return ViewDataBinding.<DialogTenderBinding>inflateInternal(inflater, R.layout.dialog_tender, null, false, component);
  }

  /**
   * Builds a binding for an already inflated dialog_tender view tree, using the default component.
   */
  public static DialogTenderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call resolves the binding for R.layout.dialog_tender; the cast assumes view is
    // the root of that layout.
    return (DialogTenderBinding)bind(component, view, R.layout.dialog_tender);
  }
}
