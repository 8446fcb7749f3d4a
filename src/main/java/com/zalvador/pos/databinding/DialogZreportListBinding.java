/*
 * Exposes the close button and the RecyclerView of dialog_zreport_list as final fields, and
 * provides static factories. These either inflate that layout through
 * ViewDataBinding.inflateInternal or bind a view tree already inflated from it. The returned
 * subclass resolves both views and hands them to the protected constructor, after which the caller
 * fills the list itself.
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
 * Holds the views of R.layout.dialog_zreport_list that the code reads.
 */
public abstract class DialogZreportListBinding extends ViewDataBinding {
  @NonNull
  public final Button btClose;

  /**
   * Binding sets neither a LayoutManager nor an adapter here; the caller must supply both before
   * the RecyclerView shows any rows.
   */
  @NonNull
  public final RecyclerView rvZReportHeader;

  /**
   * The parameters have different types, so a swapped argument fails to compile rather than
   * binding the wrong view.
   */
  protected DialogZreportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btClose, RecyclerView rvZReportHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.rvZReportHeader = rvZReportHeader;
  }

  @NonNull
  public static DialogZreportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. root provides layout params, and becomes the parent
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogZreportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogZreportListBinding>inflateInternal(inflater, R.layout.dialog_zreport_list, root, attachToRoot, component);
  }

  @NonNull
  public static DialogZreportListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogZreportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogZreportListBinding>inflateInternal(inflater, R.layout.dialog_zreport_list, null, false, component);
  }

  public static DialogZreportListBinding bind(@NonNull View view) {
    // The view must come from dialog_zreport_list; the two-argument form casts the result to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogZreportListBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogZreportListBinding)bind(component, view, R.layout.dialog_zreport_list);
  }
}
