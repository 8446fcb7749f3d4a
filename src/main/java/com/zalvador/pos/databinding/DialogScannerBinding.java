/*
 * Typed view holder for the dialog_scanner layout: it exposes two buttons and a ComposeView as
 * final fields, set once by the constructor. Its static inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or bind with this layout id, and they fall back to the default
 * component when none is passed.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public abstract class DialogScannerBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btTypeCode;

  /**
   * Holds a Compose host view rather than classic child views, so its content is set through
   * Compose from outside this class.
   */
  @NonNull
  public final ComposeView scannerLayout;

  /**
   * Called only through a subclass; the view references never change after construction.
   */
  protected DialogScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btTypeCode, ComposeView scannerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btTypeCode = btTypeCode;
    this.scannerLayout = scannerLayout;
  }

  @NonNull
  public static DialogScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogScannerBinding>inflateInternal(inflater, R.layout.dialog_scanner, root, attachToRoot, component);
  }

  @NonNull
  public static DialogScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place binding.getRoot() into a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogScannerBinding>inflateInternal(inflater, R.layout.dialog_scanner, null, false, component);
  }

  public static DialogScannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogScannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated from dialog_scanner, and the cast requires the
    // binding to be of this type.
    return (DialogScannerBinding)bind(component, view, R.layout.dialog_scanner);
  }
}
