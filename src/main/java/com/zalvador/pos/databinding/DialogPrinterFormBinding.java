/*
 * Exposes the fourteen mapped views of dialog_printer_form as public final fields, each assigned
 * once in the protected constructor. The inflate overloads build the view tree and the bind
 * overloads attach to one that already exists; every path ends in a ViewDataBinding helper given
 * R.layout.dialog_printer_form.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_printer_form that the code reads.
 */
public abstract class DialogPrinterFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final CardView cvAddress;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final TextInputLayout edName;

  @NonNull
  public final TextInputLayout edPrinterAddress;

  @NonNull
  public final TextInputLayout edPrinterPort;

  /**
   * Typed as TextInputLayout, as are the other sp fields, not as a spinner view.
   */
  @NonNull
  public final TextInputLayout spConnectionType;

  @NonNull
  public final TextInputLayout spDevices;

  @NonNull
  public final TextInputLayout spPrinterKind;

  @NonNull
  public final TextInputLayout spPrinterType;

  @NonNull
  public final TextInputLayout spPrinterWidth;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are taken positionally, in alphabetical field order; same-typed neighbours such as
   * btSave and btSearch, or any two TextInputLayouts, compile when swapped but end up in the wrong
   * field.
   */
  protected DialogPrinterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, Button btSearch, CardView cvAddress, CardView cvSearch,
      TextInputLayout edName, TextInputLayout edPrinterAddress, TextInputLayout edPrinterPort,
      TextInputLayout spConnectionType, TextInputLayout spDevices, TextInputLayout spPrinterKind,
      TextInputLayout spPrinterType, TextInputLayout spPrinterWidth, TextView tvTitle) {
    // The superclass is set up first; _localFieldCount tells it how many observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.btSearch = btSearch;
    this.cvAddress = cvAddress;
    this.cvSearch = cvSearch;
    this.edName = edName;
    this.edPrinterAddress = edPrinterAddress;
    this.edPrinterPort = edPrinterPort;
    this.spConnectionType = spConnectionType;
    this.spDevices = spDevices;
    this.spPrinterKind = spPrinterKind;
    this.spPrinterType = spPrinterType;
    this.spPrinterWidth = spPrinterWidth;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPrinterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrinterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added under root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogPrinterFormBinding>inflateInternal(inflater, R.layout.dialog_printer_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrinterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrinterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root gets no layout parameters from a parent.
    return ViewDataBinding.<DialogPrinterFormBinding>inflateInternal(inflater, R.layout.dialog_printer_form, null, false, component);
  }

  public static DialogPrinterFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrinterFormBinding bind(@NonNull View view, @Nullable Object component) {
    // A view that already carries a binding returns that instance; otherwise one is made for
    // dialog_printer_form.
    return (DialogPrinterFormBinding)bind(component, view, R.layout.dialog_printer_form);
  }
}
