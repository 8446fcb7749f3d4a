/*
 * Holds final references to the views of the dialog_order_detail layout, including order and total
 * text, customer contact text, time rows, a timer with a circular progress indicator, two
 * MaterialButtonToggleGroup fields, a tracking input and several action buttons. A concrete
 * subclass maps the views and passes them to the protected constructor, which stores each one
 * once. The static inflate and bind overloads create or attach the binding through ViewDataBinding
 * with this layout id. They use DataBindingUtil's default component unless one is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DialogOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btAction;

  @NonNull
  public final ConstraintLayout btActionLayout;

  @NonNull
  public final Button btDecline;

  @NonNull
  public final MaterialButton btED1;

  @NonNull
  public final MaterialButton btED2;

  @NonNull
  public final MaterialButton btED3;

  @NonNull
  public final MaterialButton btED5;

  @NonNull
  public final MaterialButton btED7;

  @NonNull
  public final MaterialButton btET10;

  @NonNull
  public final MaterialButton btET15;

  @NonNull
  public final MaterialButton btET20;

  @NonNull
  public final MaterialButton btET30;

  @NonNull
  public final MaterialButton btET60;

  @NonNull
  public final MaterialButton btSaveTracking;

  /**
   * A MaterialButtonToggleGroup manages the checked state of the MaterialButtons placed inside it;
   * which bt fields belong to this group or to timeToggle is not fixed by this class.
   */
  @NonNull
  public final MaterialButtonToggleGroup dayToggle;

  @NonNull
  public final RelativeLayout deliveryTypeLayout;

  @NonNull
  public final TextInputEditText etShippingTrackingUrl;

  @NonNull
  public final ImageView ivDeliveryType;

  @NonNull
  public final LinearLayout llDeliveredAt;

  @NonNull
  public final LinearLayout llOrderedAt;

  @NonNull
  public final LinearLayout llReadyAt;

  @NonNull
  public final LinearLayout payLayout;

  /**
   * Nothing here links the indicator's progress to the tvTimer text, so each must be updated on
   * its own.
   */
  @NonNull
  public final CircularProgressIndicator piTimer;

  /**
   * This card is a field in its own right; the base class keeps the _root view separately, and
   * this class does not tie the two together.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final LinearLayout rowView;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView rvOrderItems;

  @NonNull
  public final MaterialButtonToggleGroup timeToggle;

  @NonNull
  public final RelativeLayout timerLayout;

  @NonNull
  public final LinearLayout trackingLayout;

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
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberLabel;

  @NonNull
  public final TextView tvOrderedAt;

  @NonNull
  public final TextView tvPaymentSign;

  @NonNull
  public final TextView tvReadyAt;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView watermarkText;

  /**
   * Forty-nine view arguments follow the three base arguments, in the same order as the field
   * declarations. Neighbours often share a type, such as the eleven MaterialButtons from btED1
   * through btSaveTracking or the eighteen TextViews at the end. Swapping two of them still
   * compiles but silently binds the wrong view.
   */
  protected DialogOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionsLayout, Button btAccept, Button btAction,
      ConstraintLayout btActionLayout, Button btDecline, MaterialButton btED1,
      MaterialButton btED2, MaterialButton btED3, MaterialButton btED5, MaterialButton btED7,
      MaterialButton btET10, MaterialButton btET15, MaterialButton btET20, MaterialButton btET30,
      MaterialButton btET60, MaterialButton btSaveTracking, MaterialButtonToggleGroup dayToggle,
      RelativeLayout deliveryTypeLayout, TextInputEditText etShippingTrackingUrl,
      ImageView ivDeliveryType, LinearLayout llDeliveredAt, LinearLayout llOrderedAt,
      LinearLayout llReadyAt, LinearLayout payLayout, CircularProgressIndicator piTimer,
      CardView rootCardView, LinearLayout rowView, RecyclerView rvOrderItems,
      MaterialButtonToggleGroup timeToggle, RelativeLayout timerLayout,
      LinearLayout trackingLayout, TextView tvComment, TextView tvCustomerFullName,
      TextView tvCustomerInfoAddress, TextView tvCustomerPhone, TextView tvDeliveredAt,
      TextView tvDeliveryDateTime, TextView tvDeliveryType, TextView tvEstimatedDeliveryDateTime,
      TextView tvEstimatedDeliveryDateTimeDelivered, TextView tvOrderDateTime,
      TextView tvOrderNumber, TextView tvOrderNumberLabel, TextView tvOrderedAt,
      TextView tvPaymentSign, TextView tvReadyAt, TextView tvTimer, TextView tvTotalAmount,
      TextView watermarkText) {
    // The base constructor runs before any view field here is assigned, so these fields are still
    // unset during that call.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsLayout = actionsLayout;
    this.btAccept = btAccept;
    this.btAction = btAction;
    this.btActionLayout = btActionLayout;
    this.btDecline = btDecline;
    this.btED1 = btED1;
    this.btED2 = btED2;
    this.btED3 = btED3;
    this.btED5 = btED5;
    this.btED7 = btED7;
    this.btET10 = btET10;
    this.btET15 = btET15;
    this.btET20 = btET20;
    this.btET30 = btET30;
    this.btET60 = btET60;
    this.btSaveTracking = btSaveTracking;
    this.dayToggle = dayToggle;
    this.deliveryTypeLayout = deliveryTypeLayout;
    this.etShippingTrackingUrl = etShippingTrackingUrl;
    this.ivDeliveryType = ivDeliveryType;
    this.llDeliveredAt = llDeliveredAt;
    this.llOrderedAt = llOrderedAt;
    this.llReadyAt = llReadyAt;
    this.payLayout = payLayout;
    this.piTimer = piTimer;
    this.rootCardView = rootCardView;
    this.rowView = rowView;
    this.rvOrderItems = rvOrderItems;
    this.timeToggle = timeToggle;
    this.timerLayout = timerLayout;
    this.trackingLayout = trackingLayout;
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
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberLabel = tvOrderNumberLabel;
    this.tvOrderedAt = tvOrderedAt;
    this.tvPaymentSign = tvPaymentSign;
    this.tvReadyAt = tvReadyAt;
    this.tvTimer = tvTimer;
    this.tvTotalAmount = tvTotalAmount;
    this.watermarkText = watermarkText;
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component; with attachToRoot true
    // the view is added to root, and with false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates dialog_order_detail and returns the binding created for it, cast
    // through the type argument.
    return ViewDataBinding.<DialogOrderDetailBinding>inflateInternal(inflater, R.layout.dialog_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view with no parent.
    return ViewDataBinding.<DialogOrderDetailBinding>inflateInternal(inflater, R.layout.dialog_order_detail, null, false, component);
  }

  public static DialogOrderDetailBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the lookup builds for the view, and the result is cast
    // to this type, so the view is expected to come from dialog_order_detail.
    return (DialogOrderDetailBinding)bind(component, view, R.layout.dialog_order_detail);
  }
}
