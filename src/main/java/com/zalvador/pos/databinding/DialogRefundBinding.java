/*
 * Exposes six mapped views of dialog_refund, two buttons, two RecyclerViews and two text views,
 * each set once in the protected constructor. Callers get an instance through inflate, which
 * builds the tree, or bind, which attaches to an existing root; every overload ends in a
 * ViewDataBinding helper given R.layout.dialog_refund.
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
 * Holds the views of R.layout.dialog_refund that the code reads.
 */
public abstract class DialogRefundBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btRefund;

  @NonNull
  public final RecyclerView rvDestinationTransactionItem;

  @NonNull
  public final RecyclerView rvTransactionItem;

  @NonNull
  public final TextView tvDestinationTransactionTitle;

  @NonNull
  public final TextView tvRefundTotalAmount;

  /**
   * Views are taken positionally in alphabetical field order; the two RecyclerViews and the two
   * TextViews share types, so swapping either pair compiles but wires the wrong view.
   */
  protected DialogRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btRefund, RecyclerView rvDestinationTransactionItem,
      RecyclerView rvTransactionItem, TextView tvDestinationTransactionTitle,
      TextView tvRefundTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btRefund = btRefund;
    this.rvDestinationTransactionItem = rvDestinationTransactionItem;
    this.rvTransactionItem = rvTransactionItem;
    this.tvDestinationTransactionTitle = tvDestinationTransactionTitle;
    this.tvRefundTotalAmount = tvRefundTotalAmount;
  }

  @NonNull
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DialogDataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added under root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<DialogRefundBinding>inflateInternal(inflater, R.layout.dialog_refund, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must attach the returned root itself.
    return ViewDataBinding.<DialogRefundBinding>inflateInternal(inflater, R.layout.dialog_refund, null, false, component);
  }

  public static DialogRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the binding already stored on the view if there is one, so repeated calls on the same
    // view return the same object.
    return (DialogRefundBinding)bind(component, view, R.layout.dialog_refund);
  }
}
