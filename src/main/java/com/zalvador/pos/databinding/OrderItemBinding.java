/*
 * Holds a typed reference to each view with an id in the order_item layout, so callers reach them
 * without lookups by id. Callers get an instance through the static methods: inflate builds a new
 * view tree from R.layout.order_item, and bind wraps a view already inflated from that layout.
 * Both paths go through ViewDataBinding, which creates the concrete subclass, and that subclass
 * fills the final fields once through the protected constructor. The fields then point at the same
 * views for the life of the binding.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract because the layout-specific subclass finds the views; this class only declares the view
 * fields and the factory methods that callers share.
 */
public abstract class OrderItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btOpen;

  @NonNull
  public final RelativeLayout deliveryTypeLayout;

  @NonNull
  public final ImageView ivDeliveryType;

  @NonNull
  public final LinearLayout llDeliveredAt;

  @NonNull
  public final LinearLayout llOrderDeliveryFee;

  @NonNull
  public final LinearLayout llOrderServiceFee;

  @NonNull
  public final LinearLayout llOrderTotal;

  @NonNull
  public final LinearLayout llOrderedAt;

  @NonNull
  public final LinearLayout llReadyAt;

  /**
   * Two progress indicators share this layout: this one and piTimer below, which sits in the timer
   * group.
   */
  @NonNull
  public final CircularProgressIndicator piBusy;

  @NonNull
  public final CircularProgressIndicator piTimer;

  /**
   * The subclass fills this from slot 0 of its lookup array, which is the root view passed in, so
   * this is the same view that getRoot() returns.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final LinearLayout rowView;

  @NonNull
  public final RecyclerView rvOrderItems;

  @NonNull
  public final RelativeLayout timerLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCustomerFullName;

  @NonNull
  public final TextView tvCustomerInfoAddress;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvDeliveredAt;

  @NonNull
  public final TextView tvDeliveryDateTime;

  @NonNull
  public final TextView tvDeliveryType;

  @NonNull
  public final TextView tvEstimatedDeliveryDateTime;

  @NonNull
  public final TextView tvEstimatedDeliveryDateTimeDelivered;

  @NonNull
  public final TextView tvOrderDateTime;

  @NonNull
  public final TextView tvOrderDeliveryFee;

  @NonNull
  public final TextView tvOrderDeliveryFeeAmount;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberLabel;

  @NonNull
  public final TextView tvOrderServiceFee;

  @NonNull
  public final TextView tvOrderServiceFeeAmount;

  @NonNull
  public final TextView tvOrderTotal;

  @NonNull
  public final TextView tvOrderTotalAmount;

  @NonNull
  public final TextView tvOrderedAt;

  @NonNull
  public final TextView tvPaymentSign;

  @NonNull
  public final TextView tvReadyAt;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView watermarkText;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and
   * OrderItemBindingImpl passes 0. Most parameters share the type TextView, so the subclass must
   * pass them in exactly this order; swapping two would point fields at the wrong views without
   * any cast failing.
   */
  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btOpen, RelativeLayout deliveryTypeLayout, ImageView ivDeliveryType,
      LinearLayout llDeliveredAt, LinearLayout llOrderDeliveryFee, LinearLayout llOrderServiceFee,
      LinearLayout llOrderTotal, LinearLayout llOrderedAt, LinearLayout llReadyAt,
      CircularProgressIndicator piBusy, CircularProgressIndicator piTimer, CardView rootCardView,
      LinearLayout rowView, RecyclerView rvOrderItems, RelativeLayout timerLayout,
      TextView tvComment, TextView tvCustomerFullName, TextView tvCustomerInfoAddress,
      TextView tvCustomerPhone, TextView tvDeliveredAt, TextView tvDeliveryDateTime,
      TextView tvDeliveryType, TextView tvEstimatedDeliveryDateTime,
      TextView tvEstimatedDeliveryDateTimeDelivered, TextView tvOrderDateTime,
      TextView tvOrderDeliveryFee, TextView tvOrderDeliveryFeeAmount, TextView tvOrderNumber,
      TextView tvOrderNumberLabel, TextView tvOrderServiceFee, TextView tvOrderServiceFeeAmount,
      TextView tvOrderTotal, TextView tvOrderTotalAmount, TextView tvOrderedAt,
      TextView tvPaymentSign, TextView tvReadyAt, TextView tvTimer, TextView watermarkText) {
    // Java requires the super call first; the base class stores the root and component before any
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btOpen = btOpen;
    this.deliveryTypeLayout = deliveryTypeLayout;
    this.ivDeliveryType = ivDeliveryType;
    this.llDeliveredAt = llDeliveredAt;
    this.llOrderDeliveryFee = llOrderDeliveryFee;
    this.llOrderServiceFee = llOrderServiceFee;
    this.llOrderTotal = llOrderTotal;
    this.llOrderedAt = llOrderedAt;
    this.llReadyAt = llReadyAt;
    this.piBusy = piBusy;
    this.piTimer = piTimer;
    this.rootCardView = rootCardView;
    this.rowView = rowView;
    this.rvOrderItems = rvOrderItems;
    this.timerLayout = timerLayout;
    this.tvComment = tvComment;
    this.tvCustomerFullName = tvCustomerFullName;
    this.tvCustomerInfoAddress = tvCustomerInfoAddress;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvDeliveredAt = tvDeliveredAt;
    this.tvDeliveryDateTime = tvDeliveryDateTime;
    this.tvDeliveryType = tvDeliveryType;
    this.tvEstimatedDeliveryDateTime = tvEstimatedDeliveryDateTime;
    this.tvEstimatedDeliveryDateTimeDelivered = tvEstimatedDeliveryDateTimeDelivered;
    this.tvOrderDateTime = tvOrderDateTime;
    this.tvOrderDeliveryFee = tvOrderDeliveryFee;
    this.tvOrderDeliveryFeeAmount = tvOrderDeliveryFeeAmount;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberLabel = tvOrderNumberLabel;
    this.tvOrderServiceFee = tvOrderServiceFee;
    this.tvOrderServiceFeeAmount = tvOrderServiceFeeAmount;
    this.tvOrderTotal = tvOrderTotal;
    this.tvOrderTotalAmount = tvOrderTotalAmount;
    this.tvOrderedAt = tvOrderedAt;
    this.tvPaymentSign = tvPaymentSign;
    this.tvReadyAt = tvReadyAt;
    this.tvTimer = tvTimer;
    this.watermarkText = watermarkText;
  }

  /**
   * Uses the component set through DataBindingUtil.setDefaultComponent. With attachToRoot true,
   * LayoutInflater adds the new tree to root; with false, root only supplies layout params and the
   * caller must attach the view itself.
   */
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed order_item layout; component is passed on to the binding so its adapters
    // can be used.
    return ViewDataBinding.<OrderItemBinding>inflateInternal(inflater, R.layout.order_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach match the parentless overload above.
    return ViewDataBinding.<OrderItemBinding>inflateInternal(inflater, R.layout.order_item, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the view is expected to come from order_item,
   * since the layout id passed on is fixed.
   */
  public static OrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this layout's type.
    return (OrderItemBinding)bind(component, view, R.layout.order_item);
  }
}
