/*
 * Declares the typed view holder for dialog_kitchen_ticket_status: a delivery-type row with its
 * icon and label, a progress bar, a not-found message, and the order number and status texts. A
 * subclass constructor fills the final fields once. Callers obtain an instance through the static
 * inflate or bind methods, whose shorter overloads add the default binding component and whose
 * longer ones pass the layout id to the base class.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_kitchen_ticket_status that the code reads.
 */
public abstract class DialogKitchenTicketStatusBinding extends ViewDataBinding {
  /**
   * A container held apart from the icon and label fields, so the whole delivery-type row is
   * reachable as one view alongside its parts.
   */
  @NonNull
  public final LinearLayout deliveryTypeLayout;

  @NonNull
  public final ImageView ivDeliveryType;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvNotFound;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderStatus;

  /**
   * Parameters follow alphabetical field order, and the subclass must pass its slots in exactly
   * this order.
   */
  protected DialogKitchenTicketStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout deliveryTypeLayout, ImageView ivDeliveryType,
      ProgressBar progressBar, TextView tvDeliveryType, TextView tvNotFound, TextView tvOrderNumber,
      TextView tvOrderStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryTypeLayout = deliveryTypeLayout;
    this.ivDeliveryType = ivDeliveryType;
    this.progressBar = progressBar;
    this.tvDeliveryType = tvDeliveryType;
    this.tvNotFound = tvNotFound;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderStatus = tvOrderStatus;
  }

  @NonNull
  public static DialogKitchenTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKitchenTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogKitchenTicketStatusBinding>inflateInternal(inflater, R.layout.dialog_kitchen_ticket_status, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKitchenTicketStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKitchenTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogKitchenTicketStatusBinding>inflateInternal(inflater, R.layout.dialog_kitchen_ticket_status, null, false, component);
  }

  public static DialogKitchenTicketStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKitchenTicketStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (DialogKitchenTicketStatusBinding)bind(component, view, R.layout.dialog_kitchen_ticket_status);
  }
}
