/*
 * Exposes the tvCreated, tvTotalRefund, tvTotalSales and tvZCount text views of a zreport_list_row
 * view as final fields and provides static factories for the binding. Inflating goes through
 * ViewDataBinding.inflateInternal with the zreport_list_row id, and binding wraps a view created
 * from it earlier. The overloads that take no component use DataBindingUtil's default component,
 * and the subclass finds the four text views and passes them to the protected constructor.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.zreport_list_row that the code reads.
 */
public abstract class ZreportListRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCreated;

  @NonNull
  public final TextView tvTotalRefund;

  @NonNull
  public final TextView tvTotalSales;

  @NonNull
  public final TextView tvZCount;

  /**
   * The four text views are passed in the order created, total refund, total sales, then tvZCount,
   * matching the subclass's slots 1 to 4.
   */
  protected ZreportListRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCreated, TextView tvTotalRefund, TextView tvTotalSales, TextView tvZCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCreated = tvCreated;
    this.tvTotalRefund = tvTotalRefund;
    this.tvTotalSales = tvTotalSales;
    this.tvZCount = tvZCount;
  }

  /**
   * attachToRoot controls whether the new row is added to the parent or only measured against its
   * layout parameters.
   */
  @NonNull
  public static ZreportListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZreportListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ZreportListRowBinding>inflateInternal(inflater, R.layout.zreport_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, leaving the root detached.
   */
  @NonNull
  public static ZreportListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZreportListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ZreportListRowBinding>inflateInternal(inflater, R.layout.zreport_list_row, null, false, component);
  }

  /**
   * Wraps an existing zreport_list_row view without inflating anything.
   */
  public static ZreportListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZreportListRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ZreportListRowBinding)bind(component, view, R.layout.zreport_list_row);
  }
}
