/*
 * Typed view holder for the dialog_seita_payment_log layout: it exposes a close button, the root
 * LinearLayout, a RecyclerView and a title as final fields. Callers get an instance from the
 * static inflate or bind factories, which all pass this one layout id to
 * ViewDataBinding.inflateInternal or bind. DialogSeitaPaymentLogBindingImpl supplies the concrete
 * views through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;

public abstract class DialogSeitaPaymentLogBinding extends ViewDataBinding {
  @NonNull
  public final Button btClose;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Only the view itself is held here; an adapter and layout manager for the list have to be
   * attached by the caller.
   */
  @NonNull
  public final RecyclerView rvSeitaPaymentLog;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order, close button, root layout, list and title, is the order the concrete
   * subclass must follow when casting its bindings array.
   */
  protected DialogSeitaPaymentLogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btClose, LinearLayout rootLayout, RecyclerView rvSeitaPaymentLog,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.rootLayout = rootLayout;
    this.rvSeitaPaymentLog = rvSeitaPaymentLog;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSeitaPaymentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root right away; root may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSeitaPaymentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSeitaPaymentLogBinding>inflateInternal(inflater, R.layout.dialog_seita_payment_log, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSeitaPaymentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSeitaPaymentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so adding binding.getRoot() to a view hierarchy
    // is the caller's job.
    return ViewDataBinding.<DialogSeitaPaymentLogBinding>inflateInternal(inflater, R.layout.dialog_seita_payment_log, null, false, component);
  }

  public static DialogSeitaPaymentLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSeitaPaymentLogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view of this layout, and the cast requires the binding found or
    // created for it to be of this type.
    return (DialogSeitaPaymentLogBinding)bind(component, view, R.layout.dialog_seita_payment_log);
  }
}
