/*
 * Holds final references to six views of the group form dialog, each assigned once by the
 * constructor; among them are edName, a TextInputLayout, and two SwitchCompat toggles. Static
 * factories build an instance either by inflating R.layout.dialog_group_form through
 * inflateInternal or by wrapping an existing tree through bind. Overloads that take no component
 * supply DataBindingUtil.getDefaultComponent().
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
 * Holds the views of R.layout.dialog_group_form that the code reads.
 */
public abstract class DialogGroupFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * A TextInputLayout, not the text field itself; reading the typed text goes through its inner
   * EditText.
   */
  @NonNull
  public final TextInputLayout edName;

  @NonNull
  public final SwitchCompat swIsHidden;

  @NonNull
  public final SwitchCompat swIsRunner;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are taken in alphabetical field order, btCancel first and tvTitle last. A subclass must
   * line them up exactly, as no check is made here.
   */
  protected DialogGroupFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, TextInputLayout edName, SwitchCompat swIsHidden,
      SwitchCompat swIsRunner, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.edName = edName;
    this.swIsHidden = swIsHidden;
    this.swIsRunner = swIsRunner;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGroupFormBinding>inflateInternal(inflater, R.layout.dialog_group_form, root, attachToRoot, component);
  }

  /**
   * Returns a detached tree, since it inflates with no parent and attachToRoot false.
   */
  @NonNull
  public static DialogGroupFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGroupFormBinding>inflateInternal(inflater, R.layout.dialog_group_form, null, false, component);
  }

  public static DialogGroupFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts bind's result for dialog_group_form, so the view must be that layout's root.
   */
  @Deprecated
  public static DialogGroupFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGroupFormBinding)bind(component, view, R.layout.dialog_group_form);
  }
}
