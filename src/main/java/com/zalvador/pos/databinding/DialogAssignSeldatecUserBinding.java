/*
 * Exposes the views of the dialog_assign_seldatec_user layout that have ids as typed fields, and
 * offers static ways to create the binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, while bind wraps a view tree that was
 * inflated elsewhere. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one. A concrete subclass
 * fills the fields once, through the protected constructor, after it has looked the views up.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_assign_seldatec_user that have ids. Each field is final and is
 * set once in the constructor.
 */
public abstract class DialogAssignSeldatecUserBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOK;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextInputLayout tilInput;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in a fixed order and passes _localFieldCount on to the library base class, so
   * a subclass must list its looked-up views in exactly this parameter order.
   */
  protected DialogAssignSeldatecUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btOK, TextInputEditText etInput, LinearLayout rootLayout,
      TextInputLayout tilInput, TextView tvMessage, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btOK = btOK;
    this.etInput = etInput;
    this.rootLayout = rootLayout;
    this.tilInput = tilInput;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogAssignSeldatecUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attachToRoot arguments act as in LayoutInflater.inflate: with attachToRoot true
    // the new tree is added to root, and with false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAssignSeldatecUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAssignSeldatecUserBinding>inflateInternal(inflater, R.layout.dialog_assign_seldatec_user, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAssignSeldatecUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAssignSeldatecUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAssignSeldatecUserBinding>inflateInternal(inflater, R.layout.dialog_assign_seldatec_user, null, false, component);
  }

  /**
   * Returns a binding for a view tree that is already inflated, using the default component.
   */
  public static DialogAssignSeldatecUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAssignSeldatecUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated dialog_assign_seldatec_user layout.
    return (DialogAssignSeldatecUserBinding)bind(component, view, R.layout.dialog_assign_seldatec_user);
  }
}
