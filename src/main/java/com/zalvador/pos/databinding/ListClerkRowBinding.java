/*
 * Abstract holder for the four views of one list_clerk_row: a selection CheckBox, a LinearLayout
 * named deleteAction and two TextViews. The constructor sets each final field once. The inflate
 * overloads create a row through ViewDataBinding. In a list the parent is usually passed with
 * attachToRoot false. bind wraps an existing row root.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.list_clerk_row that the code reads.
 */
public abstract class ListClerkRowBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout deleteAction;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  protected ListClerkRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, LinearLayout deleteAction, TextView tvDetail, TextView tvName) {
    // ViewDataBinding is set up with the observed-field count before the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.deleteAction = deleteAction;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @NonNull
  public static ListClerkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a row, passing the list as root with attachToRoot false gives the row the list's layout
    // parameters without adding it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListClerkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListClerkRowBinding>inflateInternal(inflater, R.layout.list_clerk_row, root, attachToRoot, component);
  }

  @NonNull
  public static ListClerkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListClerkRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation; layout parameters from the XML root are not applied until the row is
    // added.
    return ViewDataBinding.<ListClerkRowBinding>inflateInternal(inflater, R.layout.list_clerk_row, null, false, component);
  }

  public static ListClerkRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListClerkRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be a list_clerk_row root, or the binding found is not a ListClerkRowBinding.
    return (ListClerkRowBinding)bind(component, view, R.layout.list_clerk_row);
  }
}
