/*
 * Exposes the views of the dialog_order_display_form layout as typed, final fields, so callers can
 * read its buttons, text inputs and switches without looking each one up by id. Every static
 * inflate and bind method ends in ViewDataBinding, passing R.layout.dialog_order_display_form.
 * ViewDataBinding builds the concrete binding, which hands the views to the protected constructor.
 * Use inflate when creating the view tree and bind when a view from this layout already exists.
 * Either way, all thirteen fields are set before the object is returned.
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
 * Holds the views of R.layout.dialog_order_display_form that the code reads.
 */
public abstract class DialogOrderDisplayFormBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor, so a held binding keeps pointing at
   * the same view objects for as long as it lives.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btScan;

  @NonNull
  public final TextInputLayout edHardwareGUID;

  @NonNull
  public final TextInputLayout edName;

  @NonNull
  public final SwitchCompat swActive;

  @NonNull
  public final SwitchCompat swHideDelivery;

  @NonNull
  public final SwitchCompat swHideDirectSell;

  @NonNull
  public final SwitchCompat swHideEatIn;

  @NonNull
  public final SwitchCompat swHidePickup;

  @NonNull
  public final SwitchCompat swHideTable;

  @NonNull
  public final SwitchCompat swHideTakeaway;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical field order, not layout order. A subclass must pass them in
   * exactly this sequence. Many neighbouring parameters share a type, so swapping, for example,
   * swHideEatIn and swHidePickup still compiles but wires the wrong switch. _localFieldCount goes
   * to ViewDataBinding unchanged.
   */
  protected DialogOrderDisplayFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, Button btSave, Button btScan,
      TextInputLayout edHardwareGUID, TextInputLayout edName, SwitchCompat swActive,
      SwitchCompat swHideDelivery, SwitchCompat swHideDirectSell, SwitchCompat swHideEatIn,
      SwitchCompat swHidePickup, SwitchCompat swHideTable, SwitchCompat swHideTakeaway,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.btScan = btScan;
    this.edHardwareGUID = edHardwareGUID;
    this.edName = edName;
    this.swActive = swActive;
    this.swHideDelivery = swHideDelivery;
    this.swHideDirectSell = swHideDirectSell;
    this.swHideEatIn = swHideEatIn;
    this.swHidePickup = swHidePickup;
    this.swHideTable = swHideTable;
    this.swHideTakeaway = swHideTakeaway;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogOrderDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pick one. root only provides
    // layout params unless attachToRoot is true, in which case the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding straight from the layout id. The component argument goes through
    // untouched, so passing null is allowed by the annotation.
    return ViewDataBinding.<DialogOrderDisplayFormBinding>inflateInternal(inflater, R.layout.dialog_order_display_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOrderDisplayFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the tree comes back detached and the
    // root's XML layout params are not resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderDisplayFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOrderDisplayFormBinding>inflateInternal(inflater, R.layout.dialog_order_display_form, null, false, component);
  }

  public static DialogOrderDisplayFormBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component rather than an
    // explicit one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderDisplayFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_order_display_form, since the
    // layout id is what picks the concrete binding class.
    return (DialogOrderDisplayFormBinding)bind(component, view, R.layout.dialog_order_display_form);
  }
}
