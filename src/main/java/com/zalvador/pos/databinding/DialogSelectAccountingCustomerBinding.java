/*
 * Declares the views of the accounting-customer picker dialog as public final fields and offers
 * static ways to obtain a binding. The inflate overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated ones. Those pass
 * R.layout.dialog_select_accounting_customer to inflateInternal, and the bind overloads follow the
 * same chain into ViewDataBinding.bind. Subclasses supply the views through the protected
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_select_accounting_customer that the code reads.
 */
public abstract class DialogSelectAccountingCustomerBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final TextInputLayout edSearch;

  @NonNull
  public final RecyclerView rvCustomers;

  /**
   * Each field is assigned exactly once here, after the base constructor runs, and being final it
   * is never reassigned; _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogSelectAccountingCustomerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, TextInputLayout edSearch, RecyclerView rvCustomers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.edSearch = edSearch;
    this.rvCustomers = rvCustomers;
  }

  @NonNull
  public static DialogSelectAccountingCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectAccountingCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectAccountingCustomerBinding>inflateInternal(inflater, R.layout.dialog_select_accounting_customer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectAccountingCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectAccountingCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the inflated view has no parent until the
    // caller adds it to one.
    return ViewDataBinding.<DialogSelectAccountingCustomerBinding>inflateInternal(inflater, R.layout.dialog_select_accounting_customer, null, false, component);
  }

  public static DialogSelectAccountingCustomerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectAccountingCustomerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base method which binding to build, and the result is cast to this
    // type.
    return (DialogSelectAccountingCustomerBinding)bind(component, view, R.layout.dialog_select_accounting_customer);
  }
}
