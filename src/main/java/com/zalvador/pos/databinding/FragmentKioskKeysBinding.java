/*
 * Defines the abstract view binding for the fragment_kiosk_keys layout: final, non-null references
 * to its buttons, two RecyclerViews, a TabLayout, text views, divider views and ten
 * ConstraintLayout guidelines, plus static inflate and bind factories. Every factory passes the
 * same layout resource to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The concrete
 * subclass fills the 30 fields through the protected constructor from its mapped slots. Owning
 * code inflates or binds first and then works on the views through these fields, for example by
 * attaching adapters to the lists or setting text.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Each view is a public final field, so callers need no lookups or casts beyond the declared
 * types.
 */
public abstract class FragmentKioskKeysBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final Button btCharge;

  @NonNull
  public final ConstraintLayout btChargeLayout;

  @NonNull
  public final Button btSimulateLoyaltyScan;

  @NonNull
  public final Button btStartOver;

  /**
   * This field holds the root of the inflated layout; the subclass fills it from slot 0.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Declared as plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View deprtmentsLine20;

  @NonNull
  public final View deprtmentsLine80;

  @NonNull
  public final LinearLayout fullscreenContent;

  /**
   * Guidelines are exposed like any other view, so code can reposition one at run time through
   * Guideline methods such as setGuidelinePercent.
   */
  @NonNull
  public final Guideline guideline20;

  @NonNull
  public final Guideline guideline30;

  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final Guideline guideline90;

  @NonNull
  public final Guideline guidelineV075;

  @NonNull
  public final Guideline guidelineV325;

  @NonNull
  public final Guideline guidelineV400;

  @NonNull
  public final Guideline guidelineV425;

  @NonNull
  public final Guideline guidelineV575;

  @NonNull
  public final Guideline guidelineV925;

  @NonNull
  public final View leftLine;

  @NonNull
  public final View loyaltyCustomerBadge;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final View rightLine;

  /**
   * This binding attaches no adapter to either list, so the owning code must supply one before
   * items appear.
   */
  @NonNull
  public final RecyclerView rvDetailKeys;

  @NonNull
  public final RecyclerView rvMasterKeys;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * A TabLayout reference only; its tabs and listeners come from the layout or from the owning
   * code.
   */
  @NonNull
  public final TabLayout tlSideTabs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransactionTotalAmount;

  /**
   * Stores 30 views in the order the subclass passes them. Ten parameters share the Guideline type
   * and several share View, so a misordered argument would still compile and wire the wrong
   * widget.
   */
  protected FragmentKioskKeysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionsLayout, Button btCharge, ConstraintLayout btChargeLayout,
      Button btSimulateLoyaltyScan, Button btStartOver, ConstraintLayout constraintLayout,
      View deprtmentsLine20, View deprtmentsLine80, LinearLayout fullscreenContent,
      Guideline guideline20, Guideline guideline30, Guideline guideline70, Guideline guideline80,
      Guideline guideline90, Guideline guidelineV075, Guideline guidelineV325,
      Guideline guidelineV400, Guideline guidelineV425, Guideline guidelineV575,
      Guideline guidelineV925, View leftLine, View loyaltyCustomerBadge,
      CoordinatorLayout mainLayout, View rightLine, RecyclerView rvDetailKeys,
      RecyclerView rvMasterKeys, ConstraintLayout titleLayout, TabLayout tlSideTabs, TextView tvTitle,
      TextView tvTransactionTotalAmount) {
    // Gives ViewDataBinding the component, the root view and the count of observed fields before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsLayout = actionsLayout;
    this.btCharge = btCharge;
    this.btChargeLayout = btChargeLayout;
    this.btSimulateLoyaltyScan = btSimulateLoyaltyScan;
    this.btStartOver = btStartOver;
    this.constraintLayout = constraintLayout;
    this.deprtmentsLine20 = deprtmentsLine20;
    this.deprtmentsLine80 = deprtmentsLine80;
    this.fullscreenContent = fullscreenContent;
    this.guideline20 = guideline20;
    this.guideline30 = guideline30;
    this.guideline70 = guideline70;
    this.guideline80 = guideline80;
    this.guideline90 = guideline90;
    this.guidelineV075 = guidelineV075;
    this.guidelineV325 = guidelineV325;
    this.guidelineV400 = guidelineV400;
    this.guidelineV425 = guidelineV425;
    this.guidelineV575 = guidelineV575;
    this.guidelineV925 = guidelineV925;
    this.leftLine = leftLine;
    this.loyaltyCustomerBadge = loyaltyCustomerBadge;
    this.mainLayout = mainLayout;
    this.rightLine = rightLine;
    this.rvDetailKeys = rvDetailKeys;
    this.rvMasterKeys = rvMasterKeys;
    this.titleLayout = titleLayout;
    this.tlSideTabs = tlSideTabs;
    this.tvTitle = tvTitle;
    this.tvTransactionTotalAmount = tvTransactionTotalAmount;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has set one. With
   * attachToRoot false, the caller must add the returned root to its parent.
   */
  @NonNull
  public static FragmentKioskKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKioskKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_kiosk_keys and returns the binding built for that
    // resource.
    return ViewDataBinding.<FragmentKioskKeysBinding>inflateInternal(inflater, R.layout.fragment_kiosk_keys, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentKioskKeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKioskKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false explicitly, matching the single-argument
    // overload.
    return ViewDataBinding.<FragmentKioskKeysBinding>inflateInternal(inflater, R.layout.fragment_kiosk_keys, null, false, component);
  }

  /**
   * Wraps a root that was already inflated from fragment_kiosk_keys instead of inflating a new
   * one.
   */
  public static FragmentKioskKeysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKioskKeysBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result to this layout's type.
    return (FragmentKioskKeysBinding)bind(component, view, R.layout.fragment_kiosk_keys);
  }
}
