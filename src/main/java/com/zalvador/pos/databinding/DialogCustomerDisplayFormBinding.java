/*
 * Base binding type for the dialog_customer_display_form layout. It declares no view fields, so
 * only the root is reachable through inherited methods. The inflate overloads resolve to
 * inflateInternal with R.layout.dialog_customer_display_form and fill in DataBindingUtil's default
 * component when none is passed. bind attaches to an existing tree from the same layout.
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
 * Holds the views of R.layout.dialog_customer_display_form that the code reads.
 */
public abstract class DialogCustomerDisplayFormBinding extends ViewDataBinding {
  /**
   * The count of observed fields is supplied by the subclass, which passes 0.
   */
  protected DialogCustomerDisplayFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Delegates with the default component, so this matches the deprecated overload called with it.
   */
  @NonNull
  public static DialogCustomerDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomerDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomerDisplayFormBinding>inflateInternal(inflater, R.layout.dialog_customer_display_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomerDisplayFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, with no parent, for the caller to place in a dialog or
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomerDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCustomerDisplayFormBinding>inflateInternal(inflater, R.layout.dialog_customer_display_form, null, false, component);
  }

  public static DialogCustomerDisplayFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomerDisplayFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding from the layout id, so the cast relies on view being that
    // layout's root.
    return (DialogCustomerDisplayFormBinding)bind(component, view, R.layout.dialog_customer_display_form);
  }
}
