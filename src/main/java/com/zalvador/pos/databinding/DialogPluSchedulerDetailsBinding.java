/*
 * Typed view holder for the dialog_plu_scheduler_details layout: it exposes the close button, the
 * root layout and two text views as final fields. Its static factories either inflate that layout
 * or attach to a view already inflated from it. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with this one layout id, and the default component is
 * used when none is passed.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public abstract class DialogPluSchedulerDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btClose;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each field is assigned once here from views the concrete subclass found. The constructor is
   * protected, so instances come only from the factories below through that subclass.
   */
  protected DialogPluSchedulerDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btClose, LinearLayout rootLayout, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.rootLayout = rootLayout;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPluSchedulerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. A null root means the views
    // are inflated without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPluSchedulerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPluSchedulerDetailsBinding>inflateInternal(inflater, R.layout.dialog_plu_scheduler_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPluSchedulerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add binding.getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPluSchedulerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPluSchedulerDetailsBinding>inflateInternal(inflater, R.layout.dialog_plu_scheduler_details, null, false, component);
  }

  public static DialogPluSchedulerDetailsBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPluSchedulerDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here must match the layout the view came from, since the result is cast
    // to this binding type.
    return (DialogPluSchedulerDetailsBinding)bind(component, view, R.layout.dialog_plu_scheduler_details);
  }
}
