/*
 * Holds typed, final references to the views of the dialog_kiosk_checkout layout, plus static
 * factories that inflate or attach that layout and return the binding. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.dialog_kiosk_checkout, and every bind overload
 * ends in ViewDataBinding.bind with the same id. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so the object returned is a
 * subclass that maps the inflated tree into the constructor's view arguments, which are stored
 * one-to-one in the public fields.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.card.MaterialCardView;

public abstract class DialogKioskCheckoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btCharge;

  @NonNull
  public final ConstraintLayout btChargeLayout;

  @NonNull
  public final Button btLoyaltyRedeem;

  @NonNull
  public final Button btLoyaltyRedeemCancel;

  @NonNull
  public final Button btLoyaltyScanBack;

  @NonNull
  public final Button btLoyaltyScanSkip;

  @NonNull
  public final Button btSimulateLoyaltyScan;

  @NonNull
  public final MaterialCardView cvTotals;

  /**
   * llLoyaltyOptions and llLoyaltyOptionsPanel are separate LinearLayouts that
   * DialogKioskCheckoutBindingImpl fills from slots 47 and 46, so neither is an alias of the
   * other.
   */
  @NonNull
  public final LinearLayout llLoyaltyOptions;

  @NonNull
  public final LinearLayout llLoyaltyOptionsPanel;

  @NonNull
  public final ConstraintLayout llLoyaltyRedeemActions;

  @NonNull
  public final ConstraintLayout llLoyaltyScanActions;

  @NonNull
  public final ConstraintLayout llTopActions;

  @NonNull
  public final View loyaltyCustomerBadge;

  @NonNull
  public final LinearLayout loyaltyExchangeSection;

  /**
   * DialogKioskCheckoutBindingImpl passes null for this argument, so a binding built by that class
   * holds null here.
   */
  @NonNull
  public final LinearLayout loyaltyRedeemRightColumn;

  @NonNull
  public final ConstraintLayout loyaltyRedeemRoot;

  @NonNull
  public final MaterialCardView loyaltyRedeemView;

  @NonNull
  public final View loyaltyScanCameraContainer;

  /**
   * A Guideline is an invisible ConstraintLayout helper that other views are constrained against.
   * The four loyaltyScan guides position the scan layout and draw nothing themselves.
   */
  @NonNull
  public final Guideline loyaltyScanCenterEndGuide;

  @NonNull
  public final Guideline loyaltyScanCenterStartGuide;

  @NonNull
  public final ScrollView loyaltyScanContentColumn;

  @NonNull
  public final Guideline loyaltyScanSplitGuide;

  @NonNull
  public final Guideline loyaltyScanTopGuide;

  @NonNull
  public final ConstraintLayout loyaltyScanView;

  /**
   * DialogKioskCheckoutBindingImpl fills this from slot 0 of its mapped bindings, and it is one of
   * the views whose tag that class resets to null.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvTenderItems;

  @NonNull
  public final RecyclerView rvTransactionItem;

  @NonNull
  public final MaterialCardView selectTenderView;

  @NonNull
  public final ConstraintLayout transactionLayout;

  @NonNull
  public final TextView tvDiffCaption;

  @NonNull
  public final TextView tvLoyaltyBalanceAfter;

  @NonNull
  public final TextView tvLoyaltyCustomerName;

  @NonNull
  public final TextView tvLoyaltyCustomerPrefix;

  @NonNull
  public final TextView tvLoyaltyExchangeFormula;

  @NonNull
  public final TextView tvLoyaltyExchangeHint;

  @NonNull
  public final TextView tvLoyaltyExchangeTitle;

  @NonNull
  public final TextView tvLoyaltyNoOptions;

  @NonNull
  public final TextView tvLoyaltyPointsBig;

  @NonNull
  public final TextView tvLoyaltyPointsCaption;

  @NonNull
  public final TextView tvLoyaltyRedeemBrandTitle;

  @NonNull
  public final TextView tvLoyaltyRedeemSubtitle;

  @NonNull
  public final TextView tvPayed;

  @NonNull
  public final TextView tvRemaining;

  @NonNull
  public final TextView tvRemainingCaption;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalCaption;

  @NonNull
  public final TextView tvTransactionTitle;

  @NonNull
  public final TextView tvTransactionTotalAmount;

  /**
   * The argument order must match the field list exactly, because a subclass passes the views by
   * position. Adjacent parameters of the same type, such as the run of Buttons, would swap
   * silently if reordered. _localFieldCount is forwarded to ViewDataBinding unchanged, and
   * DialogKioskCheckoutBindingImpl passes 0.
   */
  protected DialogKioskCheckoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btBack, Button btCancel, Button btCharge, ConstraintLayout btChargeLayout,
      Button btLoyaltyRedeem, Button btLoyaltyRedeemCancel, Button btLoyaltyScanBack,
      Button btLoyaltyScanSkip, Button btSimulateLoyaltyScan, MaterialCardView cvTotals,
      LinearLayout llLoyaltyOptions, LinearLayout llLoyaltyOptionsPanel,
      ConstraintLayout llLoyaltyRedeemActions, ConstraintLayout llLoyaltyScanActions,
      ConstraintLayout llTopActions, View loyaltyCustomerBadge, LinearLayout loyaltyExchangeSection,
      LinearLayout loyaltyRedeemRightColumn, ConstraintLayout loyaltyRedeemRoot,
      MaterialCardView loyaltyRedeemView, View loyaltyScanCameraContainer,
      Guideline loyaltyScanCenterEndGuide, Guideline loyaltyScanCenterStartGuide,
      ScrollView loyaltyScanContentColumn, Guideline loyaltyScanSplitGuide,
      Guideline loyaltyScanTopGuide, ConstraintLayout loyaltyScanView, LinearLayout rootLayout,
      RecyclerView rvTenderItems, RecyclerView rvTransactionItem,
      MaterialCardView selectTenderView, ConstraintLayout transactionLayout, TextView tvDiffCaption,
      TextView tvLoyaltyBalanceAfter, TextView tvLoyaltyCustomerName,
      TextView tvLoyaltyCustomerPrefix, TextView tvLoyaltyExchangeFormula,
      TextView tvLoyaltyExchangeHint, TextView tvLoyaltyExchangeTitle,
      TextView tvLoyaltyNoOptions, TextView tvLoyaltyPointsBig, TextView tvLoyaltyPointsCaption,
      TextView tvLoyaltyRedeemBrandTitle, TextView tvLoyaltyRedeemSubtitle, TextView tvPayed,
      TextView tvRemaining, TextView tvRemainingCaption, TextView tvSubTitle, TextView tvTitle,
      TextView tvTotalAmount, TextView tvTotalCaption, TextView tvTransactionTitle,
      TextView tvTransactionTotalAmount) {
    // Java requires the superclass constructor to run first, so it records the component and root
    // before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btBack = btBack;
    this.btCancel = btCancel;
    this.btCharge = btCharge;
    this.btChargeLayout = btChargeLayout;
    this.btLoyaltyRedeem = btLoyaltyRedeem;
    this.btLoyaltyRedeemCancel = btLoyaltyRedeemCancel;
    this.btLoyaltyScanBack = btLoyaltyScanBack;
    this.btLoyaltyScanSkip = btLoyaltyScanSkip;
    this.btSimulateLoyaltyScan = btSimulateLoyaltyScan;
    this.cvTotals = cvTotals;
    this.llLoyaltyOptions = llLoyaltyOptions;
    this.llLoyaltyOptionsPanel = llLoyaltyOptionsPanel;
    this.llLoyaltyRedeemActions = llLoyaltyRedeemActions;
    this.llLoyaltyScanActions = llLoyaltyScanActions;
    this.llTopActions = llTopActions;
    this.loyaltyCustomerBadge = loyaltyCustomerBadge;
    this.loyaltyExchangeSection = loyaltyExchangeSection;
    this.loyaltyRedeemRightColumn = loyaltyRedeemRightColumn;
    this.loyaltyRedeemRoot = loyaltyRedeemRoot;
    this.loyaltyRedeemView = loyaltyRedeemView;
    this.loyaltyScanCameraContainer = loyaltyScanCameraContainer;
    this.loyaltyScanCenterEndGuide = loyaltyScanCenterEndGuide;
    this.loyaltyScanCenterStartGuide = loyaltyScanCenterStartGuide;
    this.loyaltyScanContentColumn = loyaltyScanContentColumn;
    this.loyaltyScanSplitGuide = loyaltyScanSplitGuide;
    this.loyaltyScanTopGuide = loyaltyScanTopGuide;
    this.loyaltyScanView = loyaltyScanView;
    this.rootLayout = rootLayout;
    this.rvTenderItems = rvTenderItems;
    this.rvTransactionItem = rvTransactionItem;
    this.selectTenderView = selectTenderView;
    this.transactionLayout = transactionLayout;
    this.tvDiffCaption = tvDiffCaption;
    this.tvLoyaltyBalanceAfter = tvLoyaltyBalanceAfter;
    this.tvLoyaltyCustomerName = tvLoyaltyCustomerName;
    this.tvLoyaltyCustomerPrefix = tvLoyaltyCustomerPrefix;
    this.tvLoyaltyExchangeFormula = tvLoyaltyExchangeFormula;
    this.tvLoyaltyExchangeHint = tvLoyaltyExchangeHint;
    this.tvLoyaltyExchangeTitle = tvLoyaltyExchangeTitle;
    this.tvLoyaltyNoOptions = tvLoyaltyNoOptions;
    this.tvLoyaltyPointsBig = tvLoyaltyPointsBig;
    this.tvLoyaltyPointsCaption = tvLoyaltyPointsCaption;
    this.tvLoyaltyRedeemBrandTitle = tvLoyaltyRedeemBrandTitle;
    this.tvLoyaltyRedeemSubtitle = tvLoyaltyRedeemSubtitle;
    this.tvPayed = tvPayed;
    this.tvRemaining = tvRemaining;
    this.tvRemainingCaption = tvRemainingCaption;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalCaption = tvTotalCaption;
    this.tvTransactionTitle = tvTransactionTitle;
    this.tvTransactionTotalAmount = tvTransactionTotalAmount;
  }

  /**
   * Inflates with a parent and an attach flag, using the default binding component. Passing the
   * parent lets the layout_ attributes on the layout's root be resolved against it even when
   * attachToRoot is false.
   */
  @NonNull
  public static DialogKioskCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_kiosk_checkout, root, attachToRoot,
   * component)
   */
  @NonNull
  @Deprecated
  public static DialogKioskCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal takes the layout id explicitly, which ties the returned type to
    // R.layout.dialog_kiosk_checkout. When attachToRoot is true and root is non-null, the inflated
    // tree is added to root.
    return ViewDataBinding.<DialogKioskCheckoutBinding>inflateInternal(inflater, R.layout.dialog_kiosk_checkout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKioskCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form delegates with the default component and ends in inflateInternal with a
    // null root and attach false, so the tree comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.dialog_kiosk_checkout, null, false,
   * component)
   */
  @NonNull
  @Deprecated
  public static DialogKioskCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater builds no layout params from the root element's layout_
    // attributes.
    return ViewDataBinding.<DialogKioskCheckoutBinding>inflateInternal(inflater, R.layout.dialog_kiosk_checkout, null, false, component);
  }

  /**
   * Binds a view tree that was inflated elsewhere, using the default component. The view is
   * expected to be the root of a dialog_kiosk_checkout tree.
   */
  public static DialogKioskCheckoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogKioskCheckoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast. The layout id tells it which
    // binding to create for the view.
    return (DialogKioskCheckoutBinding)bind(component, view, R.layout.dialog_kiosk_checkout);
  }
}
