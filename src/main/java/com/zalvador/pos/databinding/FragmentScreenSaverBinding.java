/*
 * Defines the abstract view binding for the fragment_screen_saver layout: it exposes a FrameLayout
 * and a WebView and provides static inflate and bind factories that all use that one layout
 * resource.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public abstract class FragmentScreenSaverBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Only the reference is held; no page is loaded and no WebView settings are configured here.
   */
  @NonNull
  public final WebView webView;

  /**
   * Stores the two views that the concrete subclass maps from the inflated tree.
   */
  protected FragmentScreenSaverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.webView = webView;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has set one. With
   * attachToRoot false, the caller must add the returned root itself.
   */
  @NonNull
  public static FragmentScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_screen_saver and returns the binding built for
    // it.
    return ViewDataBinding.<FragmentScreenSaverBinding>inflateInternal(inflater, R.layout.fragment_screen_saver, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenSaverBinding>inflateInternal(inflater, R.layout.fragment_screen_saver, null, false, component);
  }

  /**
   * Wraps a root that was already inflated from fragment_screen_saver.
   */
  public static FragmentScreenSaverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScreenSaverBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result to this layout's type.
    return (FragmentScreenSaverBinding)bind(component, view, R.layout.fragment_screen_saver);
  }
}
