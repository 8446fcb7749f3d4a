/*
 * Declares typed references to the views of the activity_config layout, plus static factories that
 * produce them. Each inflate overload hands the layout id to the data binding library, which
 * inflates the XML and builds the generated subclass for it. Bind wraps a tree that is already
 * inflated. The fields are set once by the constructor and never change, so callers read views
 * through them instead of looking them up by id.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalvador.pos.R;

public abstract class ActivityConfigBinding extends ViewDataBinding {
  @NonNull
  public final Button btEndOfDay;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ExpandableListView lvSettingsPages;

  /**
   * Holds null when the landscape variant of the layout is bound, because that binding passes null
   * for it.
   */
  @NonNull
  public final ListView navList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Generated subclasses pass views in this fixed positional order; _localFieldCount is the number
   * of observable fields the subclass tracks, zero for both subclasses here.
   */
  protected ActivityConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btEndOfDay, CoordinatorLayout coordinator, DrawerLayout drawerLayout,
      FrameLayout frameLayout, ExpandableListView lvSettingsPages, ListView navList,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEndOfDay = btEndOfDay;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.lvSettingsPages = lvSettingsPages;
    this.navList = navList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless one was registered with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false returns a detached tree whose root gets no layout params from
    // a parent.
    return ViewDataBinding.<ActivityConfigBinding>inflateInternal(inflater, R.layout.activity_config, null, false, component);
  }

  public static ActivityConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_config layout; the cast relies
    // on the library returning the binding class mapped to that layout id.
    return (ActivityConfigBinding)bind(component, view, R.layout.activity_config);
  }
}
