/*
 * Gives typed access to the five views of dialog_over_tender: three buttons and two text views.
 * The static inflate and bind methods all pass R.layout.dialog_over_tender to ViewDataBinding,
 * which creates the concrete binding. That binding feeds the views to the protected constructor in
 * alphabetical field order.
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

/**
 * Holds the views of R.layout.dialog_over_tender that the code reads.
 */
public abstract class DialogOverTenderBinding extends ViewDataBinding {
  /**
   * Fields are final and set once in the constructor, so they never need re-reading after
   * inflation.
   */
  @NonNull
  public final Button btCashback;

  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btTip;

  @NonNull
  public final TextView tvLineTitle;

  @NonNull
  public final TextView tvLineValue;

  /**
   * btCashback, btClose and btTip are all Buttons, as are tvLineTitle and tvLineValue all
   * TextViews. A swapped argument compiles silently, so subclasses must keep this exact order.
   */
  protected DialogOverTenderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCashback, Button btClose, Button btTip, TextView tvLineTitle, TextView tvLineValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCashback = btCashback;
    this.btClose = btClose;
    this.btTip = btTip;
    this.tvLineTitle = tvLineTitle;
    this.tvLineValue = tvLineValue;
  }

  @NonNull
  public static DialogOverTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. When attachToRoot is true, the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOverTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from the layout id, passing the component through unchanged.
    return ViewDataBinding.<DialogOverTenderBinding>inflateInternal(inflater, R.layout.dialog_over_tender, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOverTenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, giving back a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOverTenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOverTenderBinding>inflateInternal(inflater, R.layout.dialog_over_tender, null, false, component);
  }

  public static DialogOverTenderBinding bind(@NonNull View view) {
    // Wraps an already inflated view from this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOverTenderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from dialog_over_tender.
    return (DialogOverTenderBinding)bind(component, view, R.layout.dialog_over_tender);
  }
}
