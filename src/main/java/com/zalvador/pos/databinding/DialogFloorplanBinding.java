/*
 * Holds final references to five views of the floorplan dialog, a custom AreaView among them, each
 * set once by the constructor. The static factories either inflate R.layout.dialog_floorplan
 * through inflateInternal or wrap an existing tree through bind. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.zalvador.pos.customcontrols.floorplan.AreaView;

/**
 * Holds the views of R.layout.dialog_floorplan that the code reads.
 */
public abstract class DialogFloorplanBinding extends ViewDataBinding {
  @NonNull
  public final AreaView areaView;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btTables;

  /**
   * Typed only as LinearLayout; this binding neither adds nor reads its children.
   */
  @NonNull
  public final LinearLayout llAreas;

  @NonNull
  public final SwitchCompat swDirectOpen;

  /**
   * Parameters run in alphabetical field order. A subclass must supply each view in its matching
   * position, as nothing here checks which view went where.
   */
  protected DialogFloorplanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AreaView areaView, Button btClose, Button btTables, LinearLayout llAreas,
      SwitchCompat swDirectOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaView = areaView;
    this.btClose = btClose;
    this.btTables = btTables;
    this.llAreas = llAreas;
    this.swDirectOpen = swDirectOpen;
  }

  /**
   * With attachToRoot true the tree is added to root; otherwise root only lends layout params.
   */
  @NonNull
  public static DialogFloorplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFloorplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFloorplanBinding>inflateInternal(inflater, R.layout.dialog_floorplan, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and nothing attached.
   */
  @NonNull
  public static DialogFloorplanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFloorplanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFloorplanBinding>inflateInternal(inflater, R.layout.dialog_floorplan, null, false, component);
  }

  public static DialogFloorplanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated tree; the view passed should be the dialog_floorplan root so the
   * cast holds.
   */
  @Deprecated
  public static DialogFloorplanBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFloorplanBinding)bind(component, view, R.layout.dialog_floorplan);
  }
}
