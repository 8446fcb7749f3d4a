/*
 * Typed handles to the clerk form dialog: a title, code and name fields, disabled and manager
 * switches, and cancel and save buttons. The concrete binding fills them once through the
 * constructor, and every inflate and bind overload resolves to dialog_clerk_form.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_clerk_form that the code reads.
 */
public abstract class DialogClerkFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * Both text inputs are TextInputLayouts, so their text comes from getEditText(), which can
   * return null.
   */
  @NonNull
  public final TextInputLayout edCode;

  @NonNull
  public final TextInputLayout edName;

  /**
   * SwitchCompat state is read with isChecked and set with setChecked.
   */
  @NonNull
  public final SwitchCompat swIsDisabled;

  @NonNull
  public final SwitchCompat swIsManager;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in alphabetical field order (buttons, inputs, switches, title), and the
   * concrete constructor must follow it.
   */
  protected DialogClerkFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, TextInputLayout edCode, TextInputLayout edName,
      SwitchCompat swIsDisabled, SwitchCompat swIsManager, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.edCode = edCode;
    this.edName = edName;
    this.swIsDisabled = swIsDisabled;
    this.swIsManager = swIsManager;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogClerkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClerkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the new view is added to
    // it.
    return ViewDataBinding.<DialogClerkFormBinding>inflateInternal(inflater, R.layout.dialog_clerk_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClerkFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClerkFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are dropped until the view is
    // added somewhere.
    return ViewDataBinding.<DialogClerkFormBinding>inflateInternal(inflater, R.layout.dialog_clerk_form, null, false, component);
  }

  public static DialogClerkFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClerkFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_clerk_form layout, and the binding found for it is
    // cast to this type.
    return (DialogClerkFormBinding)bind(component, view, R.layout.dialog_clerk_form);
  }
}
