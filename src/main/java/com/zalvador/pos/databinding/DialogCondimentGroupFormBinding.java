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
 * Holds the views of R.layout.dialog_condiment_group_form that the code reads.
 */
public abstract class DialogCondimentGroupFormBinding extends ViewDataBinding {
  protected DialogCondimentGroupFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogCondimentGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCondimentGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCondimentGroupFormBinding>inflateInternal(inflater, R.layout.dialog_condiment_group_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCondimentGroupFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCondimentGroupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCondimentGroupFormBinding>inflateInternal(inflater, R.layout.dialog_condiment_group_form, null, false, component);
  }

  public static DialogCondimentGroupFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCondimentGroupFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCondimentGroupFormBinding)bind(component, view, R.layout.dialog_condiment_group_form);
  }
}
