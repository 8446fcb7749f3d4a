/*
 * Gives code typed access to the btEatin and btTakeaway buttons of the fastfood landing dialog,
 * both stored once by the constructor. The static factories either inflate
 * R.layout.dialog_fastfood_landing through inflateInternal or wrap an existing tree through bind.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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
 * Holds the views of R.layout.dialog_fastfood_landing that the code reads.
 */
public abstract class DialogFastfoodLandingBinding extends ViewDataBinding {
  @NonNull
  public final Button btEatin;

  @NonNull
  public final Button btTakeaway;

  /**
   * Only subclasses call this, passing views they have already located; _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected DialogFastfoodLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btEatin, Button btTakeaway) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btEatin = btEatin;
    this.btTakeaway = btTakeaway;
  }

  @NonNull
  public static DialogFastfoodLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFastfoodLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFastfoodLandingBinding>inflateInternal(inflater, R.layout.dialog_fastfood_landing, root, attachToRoot, component);
  }

  /**
   * With no parent and attachToRoot false, the returned root stands alone, and its layout_
   * attributes that need a parent are ignored until it is added somewhere.
   */
  @NonNull
  public static DialogFastfoodLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFastfoodLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFastfoodLandingBinding>inflateInternal(inflater, R.layout.dialog_fastfood_landing, null, false, component);
  }

  /**
   * Expects the root of an already inflated dialog_fastfood_landing tree, since the result is cast
   * to this binding type.
   */
  public static DialogFastfoodLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFastfoodLandingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFastfoodLandingBinding)bind(component, view, R.layout.dialog_fastfood_landing);
  }
}
