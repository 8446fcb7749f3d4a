/*
 * Base binding for the dialog_ejreport_viewer layout. It exposes the close, next, previous and
 * send buttons, the edDate input, and toolbar and WebView fields for content. The four buttons and
 * edDate are always present, while tbContent to tbContent3 and tvContent to tvContent3 may be
 * null, so callers must check before use. The subclass supplies every view through the protected
 * constructor, and the inflate and bind overloads resolve to R.layout.dialog_ejreport_viewer with
 * the default component when none is given.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.dialog_ejreport_viewer that the code reads. A field marked @Nullable is null in the
 * layout variant that has no such view.
 */
public abstract class DialogEjreportViewerBinding extends ViewDataBinding {
  @NonNull
  public final Button btClose;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btPrevious;

  @NonNull
  public final Button btSend;

  /**
   * A TextInputLayout; the date text is read through its inner EditText.
   */
  @NonNull
  public final TextInputLayout edDate;

  /**
   * Null whenever the inflated layout lacks this toolbar, so check it before use.
   */
  @Nullable
  public final MaterialToolbar tbContent;

  @Nullable
  public final MaterialToolbar tbContent1;

  @Nullable
  public final MaterialToolbar tbContent2;

  @Nullable
  public final MaterialToolbar tbContent3;

  /**
   * A WebView despite the tv prefix, so content is loaded as web content rather than set as text.
   */
  @Nullable
  public final WebView tvContent;

  @Nullable
  public final WebView tvContent1;

  @Nullable
  public final WebView tvContent2;

  @Nullable
  public final WebView tvContent3;

  /**
   * Receives thirteen views in field order, with nulls allowed for the toolbar and WebView slots;
   * the subclass passes 0 observed fields.
   */
  protected DialogEjreportViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btClose, Button btNext, Button btPrevious, Button btSend, TextInputLayout edDate,
      MaterialToolbar tbContent, MaterialToolbar tbContent1, MaterialToolbar tbContent2,
      MaterialToolbar tbContent3, WebView tvContent, WebView tvContent1, WebView tvContent2,
      WebView tvContent3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.btNext = btNext;
    this.btPrevious = btPrevious;
    this.btSend = btSend;
    this.edDate = edDate;
    this.tbContent = tbContent;
    this.tbContent1 = tbContent1;
    this.tbContent2 = tbContent2;
    this.tbContent3 = tbContent3;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
  }

  @NonNull
  public static DialogEjreportViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEjreportViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEjreportViewerBinding>inflateInternal(inflater, R.layout.dialog_ejreport_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEjreportViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEjreportViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEjreportViewerBinding>inflateInternal(inflater, R.layout.dialog_ejreport_viewer, null, false, component);
  }

  public static DialogEjreportViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEjreportViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding, so the cast depends on view being this layout's root.
    return (DialogEjreportViewerBinding)bind(component, view, R.layout.dialog_ejreport_viewer);
  }
}
