/*
 * Typed handles to the condiment group form: a title, a name input, minimum and maximum count
 * inputs, extras and supplement-group switches, and cancel and save buttons. The concrete binding
 * supplies them through the constructor, and every inflate or bind overload resolves to
 * dialog_condiment_group_form.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_condiment_group_form that the code reads.
 */
public abstract class DialogCondimentGroupFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * The count inputs are TextInputLayouts, so the numbers arrive as text from getEditText(), which
   * may return null, and the caller must parse them.
   */
  @NonNull
  public final TextInputLayout edMaximumCondiments;

  @NonNull
  public final TextInputLayout edMinimumCondiments;

  @NonNull
  public final TextInputLayout edName;

  /**
   * Both switches are SwitchCompat toggles read with isChecked.
   */
  @NonNull
  public final SwitchCompat swIsExtras;

  @NonNull
  public final SwitchCompat swIsSupplementGroup;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical order by field name, so maximum comes before minimum, and the
   * concrete constructor must match that order.
   */
  protected DialogCondimentGroupFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, TextInputLayout edMaximumCondiments, TextInputLayout edMinimumCondiments, TextInputLayout edName, SwitchCompat swIsExtras, SwitchCompat swIsSupplementGroup, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.edMaximumCondiments = edMaximumCondiments;
    this.edMinimumCondiments = edMinimumCondiments;
    this.edName = edName;
    this.swIsExtras = swIsExtras;
    this.swIsSupplementGroup = swIsSupplementGroup;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCondimentGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCondimentGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout parameters, and attachToRoot decides whether the inflated view joins it.
    return ViewDataBinding.<DialogCondimentGroupFormBinding>inflateInternal(inflater, R.layout.dialog_condiment_group_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCondimentGroupFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCondimentGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the root's layout_ attributes are not applied until the view is added
    // to one.
    return ViewDataBinding.<DialogCondimentGroupFormBinding>inflateInternal(inflater, R.layout.dialog_condiment_group_form, null, false, component);
  }

  public static DialogCondimentGroupFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCondimentGroupFormBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs the root view of a dialog_condiment_group_form layout, and the result is cast to this
    // type.
    return (DialogCondimentGroupFormBinding)bind(component, view, R.layout.dialog_condiment_group_form);
  }
}
