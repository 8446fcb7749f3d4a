/*
 * Base binding for the dialog_department_form layout, giving callers typed, final references to
 * the title, the name and limit inputs, the spGroups and spTaxes inputs, the swIsHidden switch and
 * the cancel and save buttons. The subclass finds each view in the inflated tree and hands it to
 * the protected constructor, which stores it once. All inflate overloads reach inflateInternal
 * with R.layout.dialog_department_form, defaulting the component when none is given. bind wraps a
 * tree already inflated from that layout.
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
 * Holds the views of R.layout.dialog_department_form that the code reads.
 */
public abstract class DialogDepartmentFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * Like edName, spGroups and spTaxes, this is a TextInputLayout, so the typed text sits in its
   * inner EditText rather than on this view.
   */
  @NonNull
  public final TextInputLayout edLimit;

  @NonNull
  public final TextInputLayout edName;

  @NonNull
  public final TextInputLayout spGroups;

  @NonNull
  public final TextInputLayout spTaxes;

  /**
   * A SwitchCompat, whose on or off state is read through isChecked.
   */
  @NonNull
  public final SwitchCompat swIsHidden;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already cast by the subclass, in field order rather than layout order; the
   * subclass passes 0 observed fields.
   */
  protected DialogDepartmentFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, TextInputLayout edLimit, TextInputLayout edName,
      TextInputLayout spGroups, TextInputLayout spTaxes, SwitchCompat swIsHidden,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.edLimit = edLimit;
    this.edName = edName;
    this.spGroups = spGroups;
    this.spTaxes = spTaxes;
    this.swIsHidden = swIsHidden;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDepartmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, matching the deprecated overload called with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDepartmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDepartmentFormBinding>inflateInternal(inflater, R.layout.dialog_department_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDepartmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller receives a detached root to place in its dialog.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDepartmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDepartmentFormBinding>inflateInternal(inflater, R.layout.dialog_department_form, null, false, component);
  }

  public static DialogDepartmentFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDepartmentFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding, so view should be the root of dialog_department_form for
    // the cast to hold.
    return (DialogDepartmentFormBinding)bind(component, view, R.layout.dialog_department_form);
  }
}
