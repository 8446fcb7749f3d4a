/*
 * Gives typed access to the single btClose button of the first-time dialog, stored once by the
 * constructor. The static inflate overloads all reach inflateInternal with
 * R.layout.dialog_first_time, and the bind overloads cast bind's result for that layout. Callers
 * that omit a component get DataBindingUtil.getDefaultComponent().
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_first_time that the code reads.
 */
public abstract class DialogFirstTimeBinding extends ViewDataBinding {
  @NonNull
  public final Button btClose;

  /**
   * Subclass-only: the subclass finds btClose before calling, and _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected DialogFirstTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
  }

  /**
   * root supplies layout params even when attachToRoot is false.
   */
  @NonNull
  public static DialogFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFirstTimeBinding>inflateInternal(inflater, R.layout.dialog_first_time, root, attachToRoot, component);
  }

  /**
   * Builds a detached tree, since no parent is given and nothing is attached.
   */
  @NonNull
  public static DialogFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFirstTimeBinding>inflateInternal(inflater, R.layout.dialog_first_time, null, false, component);
  }

  public static DialogFirstTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both bind forms expect the root of dialog_first_time, because the result is cast to this type.
   */
  @Deprecated
  public static DialogFirstTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFirstTimeBinding)bind(component, view, R.layout.dialog_first_time);
  }
}
