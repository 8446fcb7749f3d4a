/*
 * Exposes the close, print and send-by-email buttons of dialog_transaction_receipt as final
 * fields, with static factories to inflate the layout or bind an existing view tree. All inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.dialog_transaction_receipt. The
 * subclass that is returned resolves the three buttons and passes them to the protected
 * constructor.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_transaction_receipt that the code reads.
 */
public abstract class DialogTransactionReceiptBinding extends ViewDataBinding {
  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btPrint;

  @NonNull
  public final Button btSendByEmail;

  /**
   * All three view parameters are Button, so a swapped argument still compiles. The subclass must
   * pass them in close, print, email order.
   */
  protected DialogTransactionReceiptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btClose, Button btPrint, Button btSendByEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btPrint = btPrint;
    this.btSendByEmail = btSendByEmail;
  }

  @NonNull
  public static DialogTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent. root provides layout params, and becomes the parent
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTransactionReceiptBinding>inflateInternal(inflater, R.layout.dialog_transaction_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTransactionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTransactionReceiptBinding>inflateInternal(inflater, R.layout.dialog_transaction_receipt, null, false, component);
  }

  public static DialogTransactionReceiptBinding bind(@NonNull View view) {
    // The view must come from dialog_transaction_receipt; the two-argument form casts
    // ViewDataBinding.bind's result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTransactionReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTransactionReceiptBinding)bind(component, view, R.layout.dialog_transaction_receipt);
  }
}
