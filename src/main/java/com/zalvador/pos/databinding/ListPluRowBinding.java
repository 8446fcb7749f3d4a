/*
 * Gives typed access to the selection checkbox, the delete-action container and the two text views
 * of a list_plu_row view. It also has static factories that either inflate that layout or wrap a
 * view already inflated from it. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The concrete subclass finds the four views and hands them to the
 * protected constructor.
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
 * Holds the views of R.layout.list_plu_row that the code reads.
 */
public abstract class ListPluRowBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout deleteAction;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  /**
   * Only subclasses call this, with the views already found. The Impl passes 0 as the local field
   * count because it observes no fields, and the fields stay final, so one binding always refers
   * to one row's views.
   */
  protected ListPluRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, LinearLayout deleteAction, TextView tvDetail, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.deleteAction = deleteAction;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
  }

  @NonNull
  public static ListPluRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListPluRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListPluRowBinding>inflateInternal(inflater, R.layout.list_plu_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root has no parent layout
   * parameters until the caller adds it to a container.
   */
  @NonNull
  public static ListPluRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListPluRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListPluRowBinding>inflateInternal(inflater, R.layout.list_plu_row, null, false, component);
  }

  /**
   * Use when the view already exists and was inflated from list_plu_row; no new views are created.
   */
  public static ListPluRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListPluRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListPluRowBinding)bind(component, view, R.layout.list_plu_row);
  }
}
