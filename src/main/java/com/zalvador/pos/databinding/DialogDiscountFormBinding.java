/*
 * Base binding for the dialog_discount_form layout. It gives callers final, typed references to
 * the title, the name and fixed-maximum inputs, seven RadioButtons covering discount kinds and the
 * cancel and save buttons. The subclass locates and casts each view, and the protected constructor
 * stores them. The inflate overloads all reach inflateInternal with R.layout.dialog_discount_form,
 * supplying the default component when none is passed, and bind wraps a tree already inflated from
 * that layout.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_discount_form that the code reads.
 */
public abstract class DialogDiscountFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * A TextInputLayout, like edName; its text is read from the inner EditText.
   */
  @NonNull
  public final TextInputLayout edFixedMax;

  @NonNull
  public final TextInputLayout edName;

  /**
   * One of seven RadioButtons, rbIs2ndTransaction through rbIsTransaction, whose checked state is
   * read through isChecked.
   */
  @NonNull
  public final RadioButton rbIs2ndTransaction;

  @NonNull
  public final RadioButton rbIsAmount;

  @NonNull
  public final RadioButton rbIsFixed;

  @NonNull
  public final RadioButton rbIsItem;

  @NonNull
  public final RadioButton rbIsOpen;

  @NonNull
  public final RadioButton rbIsPercentage;

  @NonNull
  public final RadioButton rbIsTransaction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the twelve views in field order, already cast by the subclass, which also passes 0
   * observed fields.
   */
  protected DialogDiscountFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, TextInputLayout edFixedMax, TextInputLayout edName,
      RadioButton rbIs2ndTransaction, RadioButton rbIsAmount, RadioButton rbIsFixed,
      RadioButton rbIsItem, RadioButton rbIsOpen, RadioButton rbIsPercentage,
      RadioButton rbIsTransaction, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.edFixedMax = edFixedMax;
    this.edName = edName;
    this.rbIs2ndTransaction = rbIs2ndTransaction;
    this.rbIsAmount = rbIsAmount;
    this.rbIsFixed = rbIsFixed;
    this.rbIsItem = rbIsItem;
    this.rbIsOpen = rbIsOpen;
    this.rbIsPercentage = rbIsPercentage;
    this.rbIsTransaction = rbIsTransaction;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDiscountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDiscountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDiscountFormBinding>inflateInternal(inflater, R.layout.dialog_discount_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDiscountFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller gets a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDiscountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDiscountFormBinding>inflateInternal(inflater, R.layout.dialog_discount_form, null, false, component);
  }

  public static DialogDiscountFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDiscountFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found by layout id, so the cast relies on view being this layout's root.
    return (DialogDiscountFormBinding)bind(component, view, R.layout.dialog_discount_form);
  }
}
