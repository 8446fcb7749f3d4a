/*
 * Abstract holder for the three views of fragment_tax_list that the code uses: an add button, a
 * search TextInputLayout and a RecyclerView. Each is final and set once by the constructor. The
 * static inflate and bind methods resolve the layout through ViewDataBinding and return the
 * concrete subclass. Overloads without a component use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of R.layout.fragment_tax_list that the code reads.
 */
public abstract class FragmentTaxListBinding extends ViewDataBinding {
  @NonNull
  public final Button btAddNew;

  @NonNull
  public final TextInputLayout edSearch;

  @NonNull
  public final RecyclerView rvItems;

  protected FragmentTaxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAddNew, TextInputLayout edSearch, RecyclerView rvItems) {
    // Passes the observed-field count on to ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddNew = btAddNew;
    this.edSearch = edSearch;
    this.rvItems = rvItems;
  }

  @NonNull
  public static FragmentTaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to the given parent; false leaves it detached but
    // lets the parent supply layout parameters.
    return ViewDataBinding.<FragmentTaxListBinding>inflateInternal(inflater, R.layout.fragment_tax_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTaxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated standalone and never attached.
    return ViewDataBinding.<FragmentTaxListBinding>inflateInternal(inflater, R.layout.fragment_tax_list, null, false, component);
  }

  public static FragmentTaxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTaxListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of fragment_tax_list, or the binding found will not be of this
    // type.
    return (FragmentTaxListBinding)bind(component, view, R.layout.fragment_tax_list);
  }
}
