/*
 * Exposes the four dialog_sell_voucher views that callers use, and supplies static factories that
 * either inflate that layout or attach to a root that is already inflated. Each factory ends in
 * the data binding base class, which inflates or maps the layout and returns a subclass for that
 * layout, cast to this type. The subclass fills the final view fields once, through the protected
 * constructor.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_sell_voucher that the code reads.
 */
public abstract class DialogSellVoucherBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btCharge;

  @NonNull
  public final RecyclerView rvVoucherTypes;

  @NonNull
  public final TextView tvTransactionTotalAmount;

  /**
   * _localFieldCount is passed unchanged to the base class as the number of observable slots to
   * track. The view fields are final, so they keep these values for the life of the binding.
   */
  protected DialogSellVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btCharge, RecyclerView rvVoucherTypes,
      TextView tvTransactionTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btCharge = btCharge;
    this.rvVoucherTypes = rvVoucherTypes;
    this.tvTransactionTotalAmount = tvTransactionTotalAmount;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated root is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogSellVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed untyped to the base class; the non-deprecated forms pass the default
   * component.
   */
  @NonNull
  @Deprecated
  public static DialogSellVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSellVoucherBinding>inflateInternal(inflater, R.layout.dialog_sell_voucher, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static DialogSellVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSellVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSellVoucherBinding>inflateInternal(inflater, R.layout.dialog_sell_voucher, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_sell_voucher layout; the base class result is cast
   * to this type.
   */
  public static DialogSellVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSellVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSellVoucherBinding)bind(component, view, R.layout.dialog_sell_voucher);
  }
}
