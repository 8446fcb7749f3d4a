/*
 * Declares the typed view holder for dialog_kitchen_display_form: a title, two text-input fields,
 * a grid, an active switch, eight numbered KP switches and three buttons, all handed in once by a
 * subclass constructor. Callers reach it through the static inflate and bind methods. The shorter
 * overloads supply the default binding component and forward. The longer ones give the layout id
 * to the base class to inflate and wrap.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_kitchen_display_form that the code reads.
 */
public abstract class DialogKitchenDisplayFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btScan;

  /**
   * A TextInputLayout wraps its text field, so the entered text is read through the layout's edit
   * text rather than from this field directly.
   */
  @NonNull
  public final TextInputLayout edHardwareGUID;

  @NonNull
  public final TextInputLayout edName;

  /**
   * Typed as a plain GridLayout; none of the child views it holds is among this binding's fields.
   */
  @NonNull
  public final GridLayout glExcludedRegisters;

  @NonNull
  public final SwitchCompat swActive;

  @NonNull
  public final SwitchCompat swIsKP1;

  /**
   * swIsKP1 to swIsKP8 are separate fields, so code handling them as a group must list each one.
   * Adding a ninth needs a new layout id, field and constructor parameter.
   */
  @NonNull
  public final SwitchCompat swIsKP2;

  @NonNull
  public final SwitchCompat swIsKP3;

  @NonNull
  public final SwitchCompat swIsKP4;

  @NonNull
  public final SwitchCompat swIsKP5;

  @NonNull
  public final SwitchCompat swIsKP6;

  @NonNull
  public final SwitchCompat swIsKP7;

  @NonNull
  public final SwitchCompat swIsKP8;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters run in alphabetical order of field name, and the concrete subclass must match that
   * order when it casts its slots.
   */
  protected DialogKitchenDisplayFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, Button btSave, Button btScan,
      TextInputLayout edHardwareGUID, TextInputLayout edName, GridLayout glExcludedRegisters,
      SwitchCompat swActive, SwitchCompat swIsKP1, SwitchCompat swIsKP2, SwitchCompat swIsKP3,
      SwitchCompat swIsKP4, SwitchCompat swIsKP5, SwitchCompat swIsKP6, SwitchCompat swIsKP7,
      SwitchCompat swIsKP8, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.btScan = btScan;
    this.edHardwareGUID = edHardwareGUID;
    this.edName = edName;
    this.glExcludedRegisters = glExcludedRegisters;
    this.swActive = swActive;
    this.swIsKP1 = swIsKP1;
    this.swIsKP2 = swIsKP2;
    this.swIsKP3 = swIsKP3;
    this.swIsKP4 = swIsKP4;
    this.swIsKP5 = swIsKP5;
    this.swIsKP6 = swIsKP6;
    this.swIsKP7 = swIsKP7;
    this.swIsKP8 = swIsKP8;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogKitchenDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKitchenDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogKitchenDisplayFormBinding>inflateInternal(inflater, R.layout.dialog_kitchen_display_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKitchenDisplayFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKitchenDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller attaches the
    // returned root.
    return ViewDataBinding.<DialogKitchenDisplayFormBinding>inflateInternal(inflater, R.layout.dialog_kitchen_display_form, null, false, component);
  }

  public static DialogKitchenDisplayFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKitchenDisplayFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogKitchenDisplayFormBinding)bind(component, view, R.layout.dialog_kitchen_display_form);
  }
}
