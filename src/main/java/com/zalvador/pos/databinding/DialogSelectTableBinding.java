/*
 * Exposes the table-picker dialog's title, table list and two buttons as final fields, set once by
 * the protected constructor. Static inflate overloads create the layout from an inflater,
 * optionally under a parent, while bind wraps a view that already exists. The overloads without a
 * component obtain DataBindingUtil's default component and pass it to the deprecated ones, which
 * name R.layout.dialog_select_table.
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
 * Holds the views of R.layout.dialog_select_table that the code reads.
 */
public abstract class DialogSelectTableBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btNewTable;

  @NonNull
  public final RecyclerView rvTableItems;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Parameters come in alphabetical field order, and the implementation's casts must follow it:
   * btCancel, btNewTable, rvTableItems, tvDialogTitle.
   */
  protected DialogSelectTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btNewTable, RecyclerView rvTableItems, TextView tvDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btNewTable = btNewTable;
    this.rvTableItems = rvTableItems;
    this.tvDialogTitle = tvDialogTitle;
  }

  @NonNull
  public static DialogSelectTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectTableBinding>inflateInternal(inflater, R.layout.dialog_select_table, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the caller is responsible for adding the returned
    // root to a view hierarchy.
    return ViewDataBinding.<DialogSelectTableBinding>inflateInternal(inflater, R.layout.dialog_select_table, null, false, component);
  }

  public static DialogSelectTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTableBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id and casts the returned binding.
    return (DialogSelectTableBinding)bind(component, view, R.layout.dialog_select_table);
  }
}
