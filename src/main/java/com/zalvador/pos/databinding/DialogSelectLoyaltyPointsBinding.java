/*
 * Typed view holder for the dialog_select_loyalty_points layout. It exposes the dialog's buttons,
 * containers and text views as final fields, all set once by the protected constructor from views
 * the concrete subclass found. The static inflate and bind overloads all pass this one layout id
 * to ViewDataBinding.inflateInternal or bind, and the default component is used when none is
 * given. Filling the text views, changing their visibility and adding views to the option
 * containers are left to the caller; nothing here binds data.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class DialogSelectLoyaltyPointsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btRedeem;

  /**
   * The card and rootLayout are separate fields, so the root returned by getRoot() is not
   * necessarily either one.
   */
  @NonNull
  public final MaterialCardView cardRoot;

  @NonNull
  public final LinearLayout exchangeSection;

  /**
   * llOptions and llOptionsPanel are two distinct containers; code that adds option views must
   * choose the right one.
   */
  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llOptionsPanel;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvBalanceAfter;

  @NonNull
  public final TextView tvBrandTitle;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvCustomerPrefix;

  @NonNull
  public final TextView tvExchangeFormula;

  @NonNull
  public final TextView tvExchangeHint;

  @NonNull
  public final TextView tvExchangeTitle;

  /**
   * This text view is kept apart from the options containers, so the caller can show it on its own
   * when no option views are added.
   */
  @NonNull
  public final TextView tvNoOptions;

  @NonNull
  public final TextView tvPointsBig;

  @NonNull
  public final TextView tvPointsCaption;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * The parameter order after _localFieldCount is alphabetical by field name, and the subclass
   * must pass views in exactly this order. Two LinearLayouts or two TextViews swapped by mistake
   * would still compile, because the parameters share a type.
   */
  protected DialogSelectLoyaltyPointsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btCancel, MaterialButton btRedeem,
      MaterialCardView cardRoot, LinearLayout exchangeSection, LinearLayout llOptions,
      LinearLayout llOptionsPanel, LinearLayout rootLayout, TextView tvBalanceAfter,
      TextView tvBrandTitle, TextView tvCustomerName, TextView tvCustomerPrefix,
      TextView tvExchangeFormula, TextView tvExchangeHint, TextView tvExchangeTitle,
      TextView tvNoOptions, TextView tvPointsBig, TextView tvPointsCaption, TextView tvSubtitle) {
    // The superclass records the component, the root view and the count of local observable fields
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btRedeem = btRedeem;
    this.cardRoot = cardRoot;
    this.exchangeSection = exchangeSection;
    this.llOptions = llOptions;
    this.llOptionsPanel = llOptionsPanel;
    this.rootLayout = rootLayout;
    this.tvBalanceAfter = tvBalanceAfter;
    this.tvBrandTitle = tvBrandTitle;
    this.tvCustomerName = tvCustomerName;
    this.tvCustomerPrefix = tvCustomerPrefix;
    this.tvExchangeFormula = tvExchangeFormula;
    this.tvExchangeHint = tvExchangeHint;
    this.tvExchangeTitle = tvExchangeTitle;
    this.tvNoOptions = tvNoOptions;
    this.tvPointsBig = tvPointsBig;
    this.tvPointsCaption = tvPointsCaption;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static DialogSelectLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; a null root means it is
    // inflated without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectLoyaltyPointsBinding>inflateInternal(inflater, R.layout.dialog_select_loyalty_points, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so binding.getRoot() must be added to a hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectLoyaltyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectLoyaltyPointsBinding>inflateInternal(inflater, R.layout.dialog_select_loyalty_points, null, false, component);
  }

  public static DialogSelectLoyaltyPointsBinding bind(@NonNull View view) {
    // Uses a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectLoyaltyPointsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id must match the one the view was inflated from, since the result is cast to
    // this binding type.
    return (DialogSelectLoyaltyPointsBinding)bind(component, view, R.layout.dialog_select_loyalty_points);
  }
}
