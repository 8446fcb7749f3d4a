/*
 * Holds typed references to the views of the dialog_edit_saved_plu_line layout: the quantity
 * controls, the transaction and discount lists, and the cancel and save buttons. The inflate
 * methods create that layout and return a concrete subclass, and the bind methods wrap a tree that
 * is already inflated. The constructor sets each field once from the views the subclass resolves.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract so that a concrete subclass can supply the id table and the lookup. Its fields are a
 * subset of those in DialogEditPluLineBinding, with no tabs, cards other than the transaction
 * section, search fields or variation lists.
 */
public abstract class DialogEditSavedPluLineBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final MaterialCardView cardTransactionSection;

  @NonNull
  public final ImageButton ibDecQuent;

  @NonNull
  public final ImageButton ibDeleteItem;

  @NonNull
  public final ImageButton ibIncQuent;

  @NonNull
  public final ImageButton ibShowInfo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvDiscountItems;

  @NonNull
  public final RecyclerView rvTransactionItem;

  @NonNull
  public final TextView tvCurrentQuent;

  @NonNull
  public final TextView tvDiscountsBlocked;

  /**
   * Parameters follow the alphabetical order of the fields. Several share a type, such as the four
   * ImageButtons, so an argument in the wrong position would bind the wrong view without a compile
   * error.
   */
  protected DialogEditSavedPluLineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btCancel, Button btSave,
      MaterialCardView cardTransactionSection, ImageButton ibDecQuent, ImageButton ibDeleteItem,
      ImageButton ibIncQuent, ImageButton ibShowInfo, LinearLayout rootLayout,
      RecyclerView rvDiscountItems, RecyclerView rvTransactionItem, TextView tvCurrentQuent,
      TextView tvDiscountsBlocked) {
    // The subclass passes 0 here, so no fields are observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.cardTransactionSection = cardTransactionSection;
    this.ibDecQuent = ibDecQuent;
    this.ibDeleteItem = ibDeleteItem;
    this.ibIncQuent = ibIncQuent;
    this.ibShowInfo = ibShowInfo;
    this.rootLayout = rootLayout;
    this.rvDiscountItems = rvDiscountItems;
    this.rvTransactionItem = rvTransactionItem;
    this.tvCurrentQuent = tvCurrentQuent;
    this.tvDiscountsBlocked = tvDiscountsBlocked;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the caller adds getRoot() to a
   * parent itself.
   */
  @NonNull
  public static DialogEditSavedPluLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditSavedPluLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The base class inflates dialog_edit_saved_plu_line and returns the concrete binding for that
    // tree, keeping the given component.
    return ViewDataBinding.<DialogEditSavedPluLineBinding>inflateInternal(inflater, R.layout.dialog_edit_saved_plu_line, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditSavedPluLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters for a parent are ignored.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditSavedPluLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false produces a detached tree.
    return ViewDataBinding.<DialogEditSavedPluLineBinding>inflateInternal(inflater, R.layout.dialog_edit_saved_plu_line, null, false, component);
  }

  /**
   * Wraps a tree already inflated from this layout, using the default component, without creating
   * views.
   */
  public static DialogEditSavedPluLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditSavedPluLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the dialog_edit_saved_plu_line id through the base class and
    // narrows the result to this type.
    return (DialogEditSavedPluLineBinding)bind(component, view, R.layout.dialog_edit_saved_plu_line);
  }
}
