/*
 * Gives typed access to the seven views of dialog_order_main: four BadgeView fields, an
 * ImageButton, a NavigationRailView and a RecyclerView. Objects are created only through the
 * static inflate and bind methods, which pass R.layout.dialog_order_main to ViewDataBinding. The
 * concrete subclass built there hands its views up through the protected constructor. Two
 * subclasses in this package extend this type, one for layout and one for layout-land. Code that
 * holds this type therefore works with whichever tree was inflated.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.navigationrail.NavigationRailView;
import com.zalvador.pos.ui.shared.badge.BadgeView;

/**
 * Holds the views of R.layout.dialog_order_main that the code reads.
 */
public abstract class DialogOrderMainBinding extends ViewDataBinding {
  /**
   * All fields are final and set once in the constructor. Both subclasses fill them from the same
   * slot numbers.
   */
  @NonNull
  public final BadgeView btHistoricalOrders;

  @NonNull
  public final BadgeView btNewOrders;

  @NonNull
  public final BadgeView btPreparingOrders;

  @NonNull
  public final BadgeView btReadyOrders;

  @NonNull
  public final ImageButton ibEstimatedTimeConsts;

  @NonNull
  public final NavigationRailView navRail;

  @NonNull
  public final RecyclerView rvOrders;

  /**
   * The four BadgeView parameters come first and share a type. Swapping two of them compiles but
   * attaches the wrong badge, so subclasses must keep this exact order.
   */
  protected DialogOrderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView btHistoricalOrders, BadgeView btNewOrders, BadgeView btPreparingOrders,
      BadgeView btReadyOrders, ImageButton ibEstimatedTimeConsts, NavigationRailView navRail,
      RecyclerView rvOrders) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btHistoricalOrders = btHistoricalOrders;
    this.btNewOrders = btNewOrders;
    this.btPreparingOrders = btPreparingOrders;
    this.btReadyOrders = btReadyOrders;
    this.ibEstimatedTimeConsts = ibEstimatedTimeConsts;
    this.navRail = navRail;
    this.rvOrders = rvOrders;
  }

  @NonNull
  public static DialogOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. root supplies layout params and, when attachToRoot is true,
    // receives the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from the layout id, passing the caller's component through unchanged.
    return ViewDataBinding.<DialogOrderMainBinding>inflateInternal(inflater, R.layout.dialog_order_main, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the returned tree is detached and
    // its XML layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOrderMainBinding>inflateInternal(inflater, R.layout.dialog_order_main, null, false, component);
  }

  public static DialogOrderMainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_order_main, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from dialog_order_main, whichever configuration
    // variant was inflated.
    return (DialogOrderMainBinding)bind(component, view, R.layout.dialog_order_main);
  }
}
