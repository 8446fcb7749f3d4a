/*
 * Base binding for the dialog_discount layout. It exposes three CardView containers, the
 * rvItemDiscounts, rvSecondDiscountItems and rvTransactionDiscounts lists, and the cancel and save
 * buttons as final fields set once by the protected constructor. Each inflate overload ends in
 * inflateInternal with R.layout.dialog_discount, and the shorter forms fill in DataBindingUtil's
 * default component. bind attaches to an already inflated tree of that layout, so callers can then
 * set adapters and listeners on the typed fields.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_discount that the code reads.
 */
public abstract class DialogDiscountBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * A CardView holding the item discount list; cvSecondTransactionDiscounts and
   * cvTransactionDiscounts are the two other containers.
   */
  @NonNull
  public final CardView cvItemDiscounts;

  @NonNull
  public final CardView cvSecondTransactionDiscounts;

  @NonNull
  public final CardView cvTransactionDiscounts;

  /**
   * Each list is a RecyclerView, so it shows nothing until the caller sets an adapter and a layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvItemDiscounts;

  @NonNull
  public final RecyclerView rvSecondDiscountItems;

  @NonNull
  public final RecyclerView rvTransactionDiscounts;

  /**
   * Receives the eight views cast by the subclass, in field order; the observed-field count is 0
   * from the subclass.
   */
  protected DialogDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, CardView cvItemDiscounts,
      CardView cvSecondTransactionDiscounts, CardView cvTransactionDiscounts,
      RecyclerView rvItemDiscounts, RecyclerView rvSecondDiscountItems,
      RecyclerView rvTransactionDiscounts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.cvItemDiscounts = cvItemDiscounts;
    this.cvSecondTransactionDiscounts = cvSecondTransactionDiscounts;
    this.cvTransactionDiscounts = cvTransactionDiscounts;
    this.rvItemDiscounts = rvItemDiscounts;
    this.rvSecondDiscountItems = rvSecondDiscountItems;
    this.rvTransactionDiscounts = rvTransactionDiscounts;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDiscountBinding>inflateInternal(inflater, R.layout.dialog_discount, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent and unattached; the caller adds it where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDiscountBinding>inflateInternal(inflater, R.layout.dialog_discount, null, false, component);
  }

  public static DialogDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDiscountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding, so view must come from dialog_discount for the cast to
    // hold.
    return (DialogDiscountBinding)bind(component, view, R.layout.dialog_discount);
  }
}
