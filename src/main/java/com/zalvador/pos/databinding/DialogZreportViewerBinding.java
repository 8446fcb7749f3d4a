/*
 * Exposes the close and print buttons and the WebView tvContent of dialog_zreport_viewer as final
 * fields. Static factories either inflate that layout through ViewDataBinding.inflateInternal or
 * bind a view tree already inflated from it. The returned subclass resolves the three views and
 * passes them to the protected constructor.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.dialog_zreport_viewer that the code reads.
 */
public abstract class DialogZreportViewerBinding extends ViewDataBinding {
  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btPrint;

  /**
   * tvContent is a WebView, not a TextView, so content goes in through WebView loading calls such
   * as loadData or loadDataWithBaseURL rather than setText.
   */
  @NonNull
  public final WebView tvContent;

  /**
   * The two Buttons arrive in close, print order; swapping them would still compile.
   */
  protected DialogZreportViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btClose, Button btPrint, WebView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btPrint = btPrint;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogZreportViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default DataBindingComponent. root provides layout params, and adopts the view only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogZreportViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogZreportViewerBinding>inflateInternal(inflater, R.layout.dialog_zreport_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogZreportViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogZreportViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogZreportViewerBinding>inflateInternal(inflater, R.layout.dialog_zreport_viewer, null, false, component);
  }

  public static DialogZreportViewerBinding bind(@NonNull View view) {
    // For a view tree inflated from dialog_zreport_viewer; the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogZreportViewerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogZreportViewerBinding)bind(component, view, R.layout.dialog_zreport_viewer);
  }
}
