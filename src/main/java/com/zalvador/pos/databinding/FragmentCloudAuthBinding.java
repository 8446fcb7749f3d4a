/*
 * Exposes the cloud authorization screen's views: three buttons, a progress bar, and text views
 * named for device id, status and version name. Every static inflate and bind factory routes
 * through ViewDataBinding with R.layout.fragment_cloud_auth. The concrete binding built there
 * passes the mapped views to the constructor in its parameter order, which matches the field order
 * here.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Holds the views of R.layout.fragment_cloud_auth that the code reads.
 */
public abstract class FragmentCloudAuthBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnAuthSupport;

  @NonNull
  public final Button btnCheckStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDeviceIdFormatted;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVerName;

  /**
   * A subclass must pass views in this order. The types keep the Buttons, ProgressBar and
   * TextViews apart, but two of the Buttons or two of the TextViews could be swapped without a
   * compile error.
   */
  protected FragmentCloudAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAuth, Button btnAuthSupport, Button btnCheckStatus, ProgressBar progressBar,
      TextView tvDeviceIdFormatted, TextView tvStatus, TextView tvVerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.btnAuthSupport = btnAuthSupport;
    this.btnCheckStatus = btnCheckStatus;
    this.progressBar = progressBar;
    this.tvDeviceIdFormatted = tvDeviceIdFormatted;
    this.tvStatus = tvStatus;
    this.tvVerName = tvVerName;
  }

  @NonNull
  public static FragmentCloudAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root supplies layout params, and attachToRoot true also adds the
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudAuthBinding>inflateInternal(inflater, R.layout.fragment_cloud_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudAuthBinding>inflateInternal(inflater, R.layout.fragment_cloud_auth, null, false, component);
  }

  public static FragmentCloudAuthBinding bind(@NonNull View view) {
    // view must be the root of a fragment_cloud_auth layout for the cast in the overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCloudAuthBinding)bind(component, view, R.layout.fragment_cloud_auth);
  }
}
