/*
 * Entry points for getting a binding of the kiosk main layout. Every inflate overload ends in
 * inflateInternal with activity_main_kiosk, and bind wraps a view already inflated from that
 * layout. No child views are exposed, so code reaches the layout through the root.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.activity_main_kiosk that the code reads.
 */
public abstract class ActivityMainKioskBinding extends ViewDataBinding {
  /**
   * Protected so that only the concrete binding builds it; the local field count tells the base
   * class how many observable fields to track.
   */
  protected ActivityMainKioskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityMainKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainKioskBinding>inflateInternal(inflater, R.layout.activity_main_kiosk, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainKioskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainKioskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // applied until the caller adds the view somewhere.
    return ViewDataBinding.<ActivityMainKioskBinding>inflateInternal(inflater, R.layout.activity_main_kiosk, null, false, component);
  }

  public static ActivityMainKioskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainKioskBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_main_kiosk layout, and the binding found for it is
    // cast to this type.
    return (ActivityMainKioskBinding)bind(component, view, R.layout.activity_main_kiosk);
  }
}
