/*
 * Exposes the voucher-code dialog's views as final fields: a TextInputLayout for the code and the
 * cancel, OK and scan buttons. Static factories either inflate dialog_voucher_input through
 * ViewDataBinding.inflateInternal or bind a view tree already inflated from it. The subclass that
 * is returned resolves the four views and passes them to the protected constructor.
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_voucher_input that the code reads.
 */
public abstract class DialogVoucherInputBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOK;

  @NonNull
  public final Button btScan;

  /**
   * edCode is the TextInputLayout wrapper. Read the entered code through getEditText(), which can
   * return null, and errors set on this wrapper show under the field.
   */
  @NonNull
  public final TextInputLayout edCode;

  /**
   * The three Buttons arrive in cancel, OK, scan order; a swap would still compile, so the
   * subclass call must keep this order.
   */
  protected DialogVoucherInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOK, Button btScan, TextInputLayout edCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOK = btOK;
    this.btScan = btScan;
    this.edCode = edCode;
  }

  @NonNull
  public static DialogVoucherInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent. root gives layout params, and adopts the view only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVoucherInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVoucherInputBinding>inflateInternal(inflater, R.layout.dialog_voucher_input, root, attachToRoot, component);
  }

  @NonNull
  public static DialogVoucherInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the returned root must be placed by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVoucherInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVoucherInputBinding>inflateInternal(inflater, R.layout.dialog_voucher_input, null, false, component);
  }

  public static DialogVoucherInputBinding bind(@NonNull View view) {
    // Expects a view tree inflated from dialog_voucher_input; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogVoucherInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVoucherInputBinding)bind(component, view, R.layout.dialog_voucher_input);
  }
}
