/*
 * Represents the feedback dialog layout, which has no view fields, so the binding gives access
 * only to its root. Every inflate overload ends in inflateInternal with R.layout.dialog_feedback,
 * and the bind overloads cast the result of bind for that layout.
 * DataBindingUtil.getDefaultComponent() is substituted when no component is given.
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
 * Holds the views of R.layout.dialog_feedback that the code reads.
 */
public abstract class DialogFeedbackBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no view fields exist in this class.
   */
  protected DialogFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the inflated tree is also added to root; otherwise root only
   * supplies layout params.
   */
  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFeedbackBinding>inflateInternal(inflater, R.layout.dialog_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFeedbackBinding>inflateInternal(inflater, R.layout.dialog_feedback, null, false, component);
  }

  /**
   * Wraps an existing tree whose root must be the dialog_feedback root for the cast to hold.
   */
  public static DialogFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFeedbackBinding)bind(component, view, R.layout.dialog_feedback);
  }
}
