/*
 * Holds final references to the views of the dialog_kiosk_transaction_success layout, each set
 * once by the protected constructor that a concrete subclass calls with the views it mapped. The
 * static inflate overloads all end in ViewDataBinding.inflateInternal with that layout id, while
 * the bind overloads wrap a view that already exists. The non-deprecated overloads supply
 * DataBindingUtil's default component.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public abstract class DialogKioskTransactionSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btSendByEmail;

  @NonNull
  public final Button btStartOrder;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView qrCodeScanner;

  @NonNull
  public final TextView tvApproved;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderTitle;

  @NonNull
  public final TextView tvScanTitle;

  @NonNull
  public final TextView tvSendTitle;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Arguments arrive in the same order as the fields are declared, so a subclass must pass the
   * views in that order or a view lands in the wrong field.
   */
  protected DialogKioskTransactionSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btSendByEmail, Button btStartOrder, ImageView ivDone,
      ImageView qrCodeScanner, TextView tvApproved, TextView tvOrderNumber, TextView tvOrderTitle,
      TextView tvScanTitle, TextView tvSendTitle, TextView tvTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSendByEmail = btSendByEmail;
    this.btStartOrder = btStartOrder;
    this.ivDone = ivDone;
    this.qrCodeScanner = qrCodeScanner;
    this.tvApproved = tvApproved;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderTitle = tvOrderTitle;
    this.tvScanTitle = tvScanTitle;
    this.tvSendTitle = tvSendTitle;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static DialogKioskTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKioskTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, cast through
    // the type argument.
    return ViewDataBinding.<DialogKioskTransactionSuccessBinding>inflateInternal(inflater, R.layout.dialog_kiosk_transaction_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKioskTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKioskTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view with no parent.
    return ViewDataBinding.<DialogKioskTransactionSuccessBinding>inflateInternal(inflater, R.layout.dialog_kiosk_transaction_success, null, false, component);
  }

  public static DialogKioskTransactionSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKioskTransactionSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the lookup which binding to build for the view, and the result is cast
    // to this type.
    return (DialogKioskTransactionSuccessBinding)bind(component, view, R.layout.dialog_kiosk_transaction_success);
  }
}
