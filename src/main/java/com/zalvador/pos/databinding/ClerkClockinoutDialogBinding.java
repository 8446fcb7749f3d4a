/*
 * Declares typed final references to the views of the clerk_clockinout_dialog layout: ten digit
 * buttons, backspace, login, the two clock buttons, a close button, a code input, two rows and a
 * title. It also declares the static ways to obtain them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout ID, and the non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent(). bind wraps an already inflated view instead of creating
 * one. A subclass supplies the views through the protected constructor.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ClerkClockinoutDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btBackSpace;

  @NonNull
  public final Button btClockIn;

  @NonNull
  public final Button btClockOut;

  @NonNull
  public final FloatingActionButton btClose;

  @NonNull
  public final Button btEight;

  @NonNull
  public final Button btFive;

  @NonNull
  public final Button btFour;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final Button btNine;

  @NonNull
  public final Button btOne;

  @NonNull
  public final Button btSeven;

  @NonNull
  public final Button btSix;

  @NonNull
  public final Button btThree;

  @NonNull
  public final Button btTwo;

  @NonNull
  public final Button btZero;

  @NonNull
  public final TextInputLayout edCode;

  @NonNull
  public final LinearLayout numpad;

  @NonNull
  public final LinearLayout rowActions;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Stores each view a subclass passes in. _localFieldCount goes to ViewDataBinding as the number
   * of observable fields it tracks.
   */
  protected ClerkClockinoutDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btBackSpace, Button btClockIn, Button btClockOut, FloatingActionButton btClose,
      Button btEight, Button btFive, Button btFour, Button btLogin, Button btNine, Button btOne,
      Button btSeven, Button btSix, Button btThree, Button btTwo, Button btZero,
      TextInputLayout edCode, LinearLayout numpad, LinearLayout rowActions,
      MaterialTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btBackSpace = btBackSpace;
    this.btClockIn = btClockIn;
    this.btClockOut = btClockOut;
    this.btClose = btClose;
    this.btEight = btEight;
    this.btFive = btFive;
    this.btFour = btFour;
    this.btLogin = btLogin;
    this.btNine = btNine;
    this.btOne = btOne;
    this.btSeven = btSeven;
    this.btSix = btSix;
    this.btThree = btThree;
    this.btTwo = btTwo;
    this.btZero = btZero;
    this.edCode = edCode;
    this.numpad = numpad;
    this.rowActions = rowActions;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ClerkClockinoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root and attachToRoot pass unchanged to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClerkClockinoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes the component as a plain Object and leaves the typing of the result to
    // inflateInternal's type argument.
    return ViewDataBinding.<ClerkClockinoutDialogBinding>inflateInternal(inflater, R.layout.clerk_clockinout_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ClerkClockinoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which uses no parent and false for attachToRoot.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClerkClockinoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root view is not yet part of any view
    // hierarchy.
    return ViewDataBinding.<ClerkClockinoutDialogBinding>inflateInternal(inflater, R.layout.clerk_clockinout_dialog, null, false, component);
  }

  public static ClerkClockinoutDialogBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take no component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClerkClockinoutDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that already holds this layout, casting the untyped result of
    // ViewDataBinding.bind to this class.
    return (ClerkClockinoutDialogBinding)bind(component, view, R.layout.clerk_clockinout_dialog);
  }
}
