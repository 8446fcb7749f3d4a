/*
 * Provides the kiosk landing layout's two order buttons, full-screen image, content frame and
 * version text as final fields. A caller either inflates the layout with an inflate overload or
 * hands an inflated root to bind. Overloads without a component use DataBindingUtil's default
 * component. Every path reaches inflateInternal or bind with fragment_kiosk_landing, which
 * constructs the concrete binding.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.fragment_kiosk_landing that the code reads.
 */
public abstract class FragmentKioskLandingBinding extends ViewDataBinding {
  @NonNull
  public final Button btEatIn;

  @NonNull
  public final Button btTakeaway;

  @NonNull
  public final ImageView fullScreenImageView;

  @NonNull
  public final FrameLayout fullscreenContent;

  @NonNull
  public final TextView tvVersion;

  /**
   * Called only by a subclass, with views already found in the inflated tree. The five fields are
   * fixed from then on, and fullscreenContent holds the view whose id is fullscreen_content.
   */
  protected FragmentKioskLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btEatIn, Button btTakeaway, ImageView fullScreenImageView,
      FrameLayout fullscreenContent, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEatIn = btEatIn;
    this.btTakeaway = btTakeaway;
    this.fullScreenImageView = fullScreenImageView;
    this.fullscreenContent = fullscreenContent;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static FragmentKioskLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKioskLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root contributes layout parameters only; when true, the inflated
    // view also becomes its child.
    return ViewDataBinding.<FragmentKioskLandingBinding>inflateInternal(inflater, R.layout.fragment_kiosk_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKioskLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKioskLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is unattached and has no container layout
    // parameters.
    return ViewDataBinding.<FragmentKioskLandingBinding>inflateInternal(inflater, R.layout.fragment_kiosk_landing, null, false, component);
  }

  public static FragmentKioskLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKioskLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of fragment_kiosk_landing, since that layout id determines the
    // binding built.
    return (FragmentKioskLandingBinding)bind(component, view, R.layout.fragment_kiosk_landing);
  }
}
