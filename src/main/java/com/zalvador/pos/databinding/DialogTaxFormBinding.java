/*
 * Exposes the five dialog_tax_form views that callers use: a title, two input fields and two
 * buttons. The static factories inflate the layout or attach to an existing root, and each returns
 * the layout-specific subclass that the base class builds, seen through this type. That subclass
 * assigns the final fields once, through the protected constructor.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_tax_form that the code reads.
 */
public abstract class DialogTaxFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * Holds the TextInputLayout wrapper, not the text field itself; the entered text is reached
   * through getEditText, which can return null.
   */
  @NonNull
  public final TextInputLayout edName;

  @NonNull
  public final TextInputLayout edRate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are in alphabetical order by field name; _localFieldCount goes unchanged to the
   * base class.
   */
  protected DialogTaxFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, TextInputLayout edName, TextInputLayout edRate,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.edName = edName;
    this.edRate = edRate;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated root is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogTaxFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed untyped to the base class; the non-deprecated forms supply the default
   * component.
   */
  @NonNull
  @Deprecated
  public static DialogTaxFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTaxFormBinding>inflateInternal(inflater, R.layout.dialog_tax_form, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters until it is attached.
   */
  @NonNull
  public static DialogTaxFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaxFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTaxFormBinding>inflateInternal(inflater, R.layout.dialog_tax_form, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_tax_form layout; the base class result is cast to
   * this type.
   */
  public static DialogTaxFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaxFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTaxFormBinding)bind(component, view, R.layout.dialog_tax_form);
  }
}
