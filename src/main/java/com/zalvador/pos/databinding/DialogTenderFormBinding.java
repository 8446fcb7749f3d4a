/*
 * Exposes the thirteen id-bearing views of the dialog_tender_form layout as public final fields,
 * and offers static factories that either inflate that layout or attach to a view tree already
 * inflated from it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in ViewDataBinding.bind, both with R.layout.dialog_tender_form. The object that comes
 * back is a subclass that resolves the views and fills these fields through the protected
 * constructor. Callers then read and set the buttons, switches, spinners and text fields directly,
 * since nothing in this type binds values to them.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_tender_form that the code reads.
 */
public abstract class DialogTenderFormBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  @NonNull
  public final CardView cvAutoEndOfDayTime;

  @NonNull
  public final CardView cvPaymentDevice;

  /**
   * edName is the TextInputLayout wrapper, not the text field itself, so the typed name is reached
   * through getEditText(), which can return null when the wrapper holds no EditText.
   */
  @NonNull
  public final TextInputLayout edName;

  @NonNull
  public final EditText edTerminalAddress;

  @NonNull
  public final EditText etAutoEndOfDayTime;

  @NonNull
  public final Spinner spDevices;

  @NonNull
  public final Spinner spTerminalType;

  /**
   * The three SwitchCompat fields are separate toggles; each is read on its own with isChecked().
   */
  @NonNull
  public final SwitchCompat swIsEFT;

  @NonNull
  public final SwitchCompat swIsEntryCompulsory;

  @NonNull
  public final SwitchCompat swIsNotOpenDrawer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views the subclass has already resolved, in this fixed order. Several parameters share a
   * type: three SwitchCompat, two Spinner, two EditText and two CardView. Swapping two of them
   * would still compile but wire a field to the wrong view, so the subclass call must follow this
   * order exactly.
   */
  protected DialogTenderFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btSave, CardView cvAutoEndOfDayTime, CardView cvPaymentDevice,
      TextInputLayout edName, EditText edTerminalAddress, EditText etAutoEndOfDayTime,
      Spinner spDevices, Spinner spTerminalType, SwitchCompat swIsEFT,
      SwitchCompat swIsEntryCompulsory, SwitchCompat swIsNotOpenDrawer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btSave = btSave;
    this.cvAutoEndOfDayTime = cvAutoEndOfDayTime;
    this.cvPaymentDevice = cvPaymentDevice;
    this.edName = edName;
    this.edTerminalAddress = edTerminalAddress;
    this.etAutoEndOfDayTime = etAutoEndOfDayTime;
    this.spDevices = spDevices;
    this.spTerminalType = spTerminalType;
    this.swIsEFT = swIsEFT;
    this.swIsEntryCompulsory = swIsEntryCompulsory;
    this.swIsNotOpenDrawer = swIsNotOpenDrawer;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogTenderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent and delegates. root supplies the layout params for
    // the inflated view, and becomes its parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTenderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTenderFormBinding>inflateInternal(inflater, R.layout.dialog_tender_form, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTenderFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned
    // getRoot() view, for example as a dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTenderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTenderFormBinding>inflateInternal(inflater, R.layout.dialog_tender_form, null, false, component);
  }

  public static DialogTenderFormBinding bind(@NonNull View view) {
    // For a view tree already inflated from dialog_tender_form; the two-argument form casts the
    // result of ViewDataBinding.bind to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTenderFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTenderFormBinding)bind(component, view, R.layout.dialog_tender_form);
  }
}
