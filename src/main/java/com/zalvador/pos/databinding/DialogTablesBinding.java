/*
 * Exposes the three dialog_tables views that callers use: a close button, a new-table button and
 * the list of tables. The static factories either inflate the layout or attach to an existing
 * root, and each returns the layout-specific subclass that the base class builds, seen through
 * this type. The subclass assigns the final fields once, through the protected constructor.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_tables that the code reads.
 */
public abstract class DialogTablesBinding extends ViewDataBinding {
  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btNewTable;

  @NonNull
  public final RecyclerView rvTableItems;

  /**
   * Takes btClose, btNewTable and rvTableItems in that order; _localFieldCount goes unchanged to
   * the base class as its count of observable slots.
   */
  protected DialogTablesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btClose, Button btNewTable, RecyclerView rvTableItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btNewTable = btNewTable;
    this.rvTableItems = rvTableItems;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated root is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static DialogTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed untyped to the base class; the non-deprecated forms supply the default
   * component.
   */
  @NonNull
  @Deprecated
  public static DialogTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTablesBinding>inflateInternal(inflater, R.layout.dialog_tables, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters until it is attached.
   */
  @NonNull
  public static DialogTablesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTablesBinding>inflateInternal(inflater, R.layout.dialog_tables, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_tables layout; the base class result is cast to
   * this type.
   */
  public static DialogTablesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTablesBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTablesBinding)bind(component, view, R.layout.dialog_tables);
  }
}
