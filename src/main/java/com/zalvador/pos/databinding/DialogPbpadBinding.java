/*
 * Gives typed access to the seventeen views of dialog_pbpad: fifteen Buttons, one TextInputLayout
 * and a title TextView. All static inflate and bind methods pass R.layout.dialog_pbpad to
 * ViewDataBinding, which builds the concrete binding. That binding hands the views to the
 * protected constructor in alphabetical field order. The buttons named btZero through btNine are
 * separate fields, not an array. Code that treats them alike, for example giving them one
 * listener, must reach each of the ten by name.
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

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_pbpad that the code reads.
 */
public abstract class DialogPbpadBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned once in the constructor.
   */
  @NonNull
  public final Button btABC;

  @NonNull
  public final Button btBackSpace;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btDone;

  @NonNull
  public final Button btEight;

  @NonNull
  public final Button btFive;

  @NonNull
  public final Button btFour;

  @NonNull
  public final Button btNine;

  @NonNull
  public final Button btOne;

  @NonNull
  public final Button btScanQR;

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
   * The only input field here is a TextInputLayout. Its EditText is reached through that layout
   * rather than held as a field.
   */
  @NonNull
  public final TextInputLayout edTableNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fifteen consecutive Button parameters are easy to misorder. Passing btSix where btSeven
   * belongs compiles but wires the wrong key, so subclasses must keep this alphabetical order
   * exactly.
   */
  protected DialogPbpadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btABC, Button btBackSpace, Button btCancel, Button btDone, Button btEight,
      Button btFive, Button btFour, Button btNine, Button btOne, Button btScanQR, Button btSeven,
      Button btSix, Button btThree, Button btTwo, Button btZero, TextInputLayout edTableNumber,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btABC = btABC;
    this.btBackSpace = btBackSpace;
    this.btCancel = btCancel;
    this.btDone = btDone;
    this.btEight = btEight;
    this.btFive = btFive;
    this.btFour = btFour;
    this.btNine = btNine;
    this.btOne = btOne;
    this.btScanQR = btScanQR;
    this.btSeven = btSeven;
    this.btSix = btSix;
    this.btThree = btThree;
    this.btTwo = btTwo;
    this.btZero = btZero;
    this.edTableNumber = edTableNumber;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPbpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. root gives layout params and, when attachToRoot is true,
    // receives the tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPbpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from the layout id, passing the caller's component through as is.
    return ViewDataBinding.<DialogPbpadBinding>inflateInternal(inflater, R.layout.dialog_pbpad, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPbpadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the tree is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPbpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPbpadBinding>inflateInternal(inflater, R.layout.dialog_pbpad, null, false, component);
  }

  public static DialogPbpadBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_pbpad, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPbpadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from dialog_pbpad.
    return (DialogPbpadBinding)bind(component, view, R.layout.dialog_pbpad);
  }
}
