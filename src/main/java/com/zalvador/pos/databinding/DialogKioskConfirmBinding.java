/*
 * Represents the kiosk confirm dialog layout, which has no view fields, so the binding gives
 * access only to its root view. All inflate overloads end in inflateInternal with
 * R.layout.dialog_kiosk_confirm, and the bind overloads cast bind's result for that layout.
 * Omitted components become DataBindingUtil.getDefaultComponent().
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_kiosk_confirm that the code reads.
 */
public abstract class DialogKioskConfirmBinding extends ViewDataBinding {
  /**
   * No views are passed, only the component, the root and the local field count.
   */
  protected DialogKioskConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root lends layout params, and when attachToRoot is true the tree is also added to it.
   */
  @NonNull
  public static DialogKioskConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKioskConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogKioskConfirmBinding>inflateInternal(inflater, R.layout.dialog_kiosk_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKioskConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKioskConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogKioskConfirmBinding>inflateInternal(inflater, R.layout.dialog_kiosk_confirm, null, false, component);
  }

  public static DialogKioskConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an already inflated tree whose root must belong to dialog_kiosk_confirm for the cast to
   * hold.
   */
  @Deprecated
  public static DialogKioskConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogKioskConfirmBinding)bind(component, view, R.layout.dialog_kiosk_confirm);
  }
}
