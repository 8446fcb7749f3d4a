/*
 * Exposes six views of the modifier list layout as final fields: a title, a search field, a list,
 * and add, cancel and save buttons. A caller inflates through an inflate overload or wraps an
 * inflated root with bind. Where no component is given, DataBindingUtil's default one is passed.
 * Every path then calls inflateInternal or bind with fragment_modifier_list to produce the
 * concrete binding.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.fragment_modifier_list that the code reads.
 */
public abstract class FragmentModifierListBinding extends ViewDataBinding {
  @NonNull
  public final Button btAddNew;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final TextInputLayout edSearch;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvViewTitle;

  /**
   * Invoked by a subclass with views it already located in the inflated tree. Parameters are in
   * alphabetical order, and the subclass's casts must line up with them.
   */
  protected FragmentModifierListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btAddNew, Button btCancel, Button btSave,
      TextInputLayout edSearch, RecyclerView rvItems, TextView tvViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddNew = btAddNew;
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.edSearch = edSearch;
    this.rvItems = rvItems;
    this.tvViewTitle = tvViewTitle;
  }

  @NonNull
  public static FragmentModifierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root; otherwise root only provides layout
    // parameters.
    return ViewDataBinding.<FragmentModifierListBinding>inflateInternal(inflater, R.layout.fragment_modifier_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentModifierListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentModifierListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the returned root stays unattached and gets no container layout
    // parameters.
    return ViewDataBinding.<FragmentModifierListBinding>inflateInternal(inflater, R.layout.fragment_modifier_list, null, false, component);
  }

  public static FragmentModifierListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifierListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root inflated from fragment_modifier_list, because the layout id decides
    // which binding is created.
    return (FragmentModifierListBinding)bind(component, view, R.layout.fragment_modifier_list);
  }
}
