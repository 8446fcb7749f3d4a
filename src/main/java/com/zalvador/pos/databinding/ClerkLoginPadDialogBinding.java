/*
 * Typed handles to the clerk login keypad: ten digit buttons, backspace, login and the code field.
 * The concrete binding passes each view into the protected constructor, and every inflate and bind
 * overload resolves to clerk_login_pad_dialog.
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.clerk_login_pad_dialog that the code reads.
 */
public abstract class ClerkLoginPadDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btBackSpace;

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

  /**
   * A TextInputLayout wraps the text field, so the entered code is read through getEditText(),
   * which returns null if no EditText is inside.
   */
  @NonNull
  public final TextInputLayout edCode;

  /**
   * Views arrive in alphabetical order of field name, not screen order: backspace and the digits
   * go by spelling, login falls among them and edCode comes last. A subclass must pass them in
   * exactly this order.
   */
  protected ClerkLoginPadDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btBackSpace, Button btEight, Button btFive, Button btFour, Button btLogin,
      Button btNine, Button btOne, Button btSeven, Button btSix, Button btThree, Button btTwo,
      Button btZero, TextInputLayout edCode) {
    // The local field count is how many observable fields the base class watches; the concrete
    // binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btBackSpace = btBackSpace;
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
  }

  @NonNull
  public static ClerkLoginPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClerkLoginPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated layout is
    // added to it.
    return ViewDataBinding.<ClerkLoginPadDialogBinding>inflateInternal(inflater, R.layout.clerk_login_pad_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ClerkLoginPadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClerkLoginPadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout_ attributes are ignored until the caller adds the
    // view to one.
    return ViewDataBinding.<ClerkLoginPadDialogBinding>inflateInternal(inflater, R.layout.clerk_login_pad_dialog, null, false, component);
  }

  public static ClerkLoginPadDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClerkLoginPadDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a clerk_login_pad_dialog layout and casts the binding found for it
    // to this type.
    return (ClerkLoginPadDialogBinding)bind(component, view, R.layout.clerk_login_pad_dialog);
  }
}
