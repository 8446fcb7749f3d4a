/*
 * Exposes the nine dialog_split_table views that callers use: two item lists, a title for each,
 * and five buttons. The static factories inflate the layout or attach to an existing root. Each
 * returns the layout-specific subclass that the base class builds, seen through this type, so
 * callers get the same fields whichever subclass is used. That subclass sets every field once
 * through the protected constructor, and the fields never change after that.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_split_table that the code reads.
 */
public abstract class DialogSplitTableBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btDestinationTransactionItemMoveAll;

  @NonNull
  public final Button btPay;

  @NonNull
  public final Button btSaveOnTable;

  @NonNull
  public final Button btTransactionItemMoveAll;

  @NonNull
  public final RecyclerView rvDestinationTransactionItem;

  @NonNull
  public final RecyclerView rvTransactionItem;

  @NonNull
  public final TextView tvDestinationTransactionTitle;

  @NonNull
  public final TextView tvTransactionTitle;

  /**
   * The view parameters are in alphabetical order by field name, and both subclasses pass their
   * slots in this order. _localFieldCount goes to the base class unchanged.
   */
  protected DialogSplitTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btDestinationTransactionItemMoveAll, Button btPay,
      Button btSaveOnTable, Button btTransactionItemMoveAll,
      RecyclerView rvDestinationTransactionItem, RecyclerView rvTransactionItem,
      TextView tvDestinationTransactionTitle, TextView tvTransactionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btDestinationTransactionItemMoveAll = btDestinationTransactionItemMoveAll;
    this.btPay = btPay;
    this.btSaveOnTable = btSaveOnTable;
    this.btTransactionItemMoveAll = btTransactionItemMoveAll;
    this.rvDestinationTransactionItem = rvDestinationTransactionItem;
    this.rvTransactionItem = rvTransactionItem;
    this.tvDestinationTransactionTitle = tvDestinationTransactionTitle;
    this.tvTransactionTitle = tvTransactionTitle;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated root is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogSplitTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed untyped to the base class; the non-deprecated forms supply the default
   * component.
   */
  @NonNull
  @Deprecated
  public static DialogSplitTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSplitTableBinding>inflateInternal(inflater, R.layout.dialog_split_table, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters until it is attached.
   */
  @NonNull
  public static DialogSplitTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSplitTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSplitTableBinding>inflateInternal(inflater, R.layout.dialog_split_table, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_split_table layout; the base class result is cast
   * to this type.
   */
  public static DialogSplitTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSplitTableBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSplitTableBinding)bind(component, view, R.layout.dialog_split_table);
  }
}
