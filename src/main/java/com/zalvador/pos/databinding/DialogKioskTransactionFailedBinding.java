/*
 * Declares the typed view holder for dialog_kiosk_transaction_failed: two buttons and the
 * total-amount text, set once by a subclass constructor. The static inflate and bind methods are
 * the entry points. The shorter overloads fill in the default binding component and forward. The
 * component-taking overloads hand the layout id to the base class, which inflates the view and
 * builds the binding for it.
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

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_kiosk_transaction_failed that the code reads.
 */
public abstract class DialogKioskTransactionFailedBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btRetry;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * The views arrive already located in the inflated tree, so callers get them without any
   * findViewById lookup; being final, they stay fixed for the binding's life.
   */
  protected DialogKioskTransactionFailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, Button btRetry, TextView tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btRetry = btRetry;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static DialogKioskTransactionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKioskTransactionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogKioskTransactionFailedBinding>inflateInternal(inflater, R.layout.dialog_kiosk_transaction_failed, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKioskTransactionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKioskTransactionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root is inflated detached, and the caller must
    // attach the returned root itself.
    return ViewDataBinding.<DialogKioskTransactionFailedBinding>inflateInternal(inflater, R.layout.dialog_kiosk_transaction_failed, null, false, component);
  }

  public static DialogKioskTransactionFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKioskTransactionFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, since the lookup is keyed by
    // R.layout.dialog_kiosk_transaction_failed.
    return (DialogKioskTransactionFailedBinding)bind(component, view, R.layout.dialog_kiosk_transaction_failed);
  }
}
