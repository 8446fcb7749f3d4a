/*
 * Holds typed references to the four views with ids in seita_payment_log_row: the root card and
 * three text views. The static inflate methods build a new tree from that layout, and bind wraps a
 * tree already inflated from it. Both paths go through ViewDataBinding, which creates the concrete
 * subclass, and that subclass assigns the final fields once through the protected constructor.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Abstract so the layout-specific subclass supplies the view lookup.
 */
public abstract class SeitaPaymentLogRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMaskedPan;

  @NonNull
  public final TextView tvTimestamp;

  /**
   * The three TextView parameters share a type, so the subclass must pass them in this order;
   * SeitaPaymentLogRowBindingImpl passes slot 2, then 3, then 1.
   */
  protected SeitaPaymentLogRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvRoot, TextView tvAmount, TextView tvMaskedPan, TextView tvTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvRoot = cvRoot;
    this.tvAmount = tvAmount;
    this.tvMaskedPan = tvMaskedPan;
    this.tvTimestamp = tvTimestamp;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static SeitaPaymentLogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeitaPaymentLogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed seita_payment_log_row layout with the given component.
    return ViewDataBinding.<SeitaPaymentLogRowBinding>inflateInternal(inflater, R.layout.seita_payment_log_row, root, attachToRoot, component);
  }

  @NonNull
  public static SeitaPaymentLogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeitaPaymentLogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, the same as the overload above.
    return ViewDataBinding.<SeitaPaymentLogRowBinding>inflateInternal(inflater, R.layout.seita_payment_log_row, null, false, component);
  }

  /**
   * The view is expected to come from seita_payment_log_row, since the layout id passed on is
   * fixed.
   */
  public static SeitaPaymentLogRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeitaPaymentLogRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SeitaPaymentLogRowBinding)bind(component, view, R.layout.seita_payment_log_row);
  }
}
