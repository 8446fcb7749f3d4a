/*
 * Defines the abstract view binding for the fragment_plu_keys layout: final references to a search
 * row, two RecyclerViews and two TabLayouts, plus static inflate and bind factories that all use
 * the same layout resource. A concrete subclass supplies the views through the protected
 * constructor. Owning code then works on the views through the fields, for example by reading
 * etSearch or attaching adapters.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Each view is a public final field, so callers need no lookups.
 */
public abstract class FragmentPluKeysBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btSearch;

  @NonNull
  public final ImageButton btnClearSearch;

  /**
   * Holds the search text field; this binding reads and writes none of its text.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvDetailKeys;

  @NonNull
  public final RecyclerView rvSideKeys;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TabLayout tlKeysGroups;

  @NonNull
  public final TabLayout tlSideTabs;

  /**
   * The argument order must match what the subclass passes, since both pairs of RecyclerView and
   * TabLayout parameters share a type and would accept each other's view.
   */
  protected FragmentPluKeysBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btSearch, ImageButton btnClearSearch, EditText etSearch,
      RecyclerView rvDetailKeys, RecyclerView rvSideKeys, LinearLayout searchContainer,
      TabLayout tlKeysGroups, TabLayout tlSideTabs) {
    // Gives ViewDataBinding the component, the root view and the count of observed fields before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btSearch = btSearch;
    this.btnClearSearch = btnClearSearch;
    this.etSearch = etSearch;
    this.rvDetailKeys = rvDetailKeys;
    this.rvSideKeys = rvSideKeys;
    this.searchContainer = searchContainer;
    this.tlKeysGroups = tlKeysGroups;
    this.tlSideTabs = tlSideTabs;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has set one. With
   * attachToRoot false, the caller must add the returned root itself.
   */
  @NonNull
  public static FragmentPluKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPluKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_plu_keys and returns the binding built for it.
    return ViewDataBinding.<FragmentPluKeysBinding>inflateInternal(inflater, R.layout.fragment_plu_keys, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters.
   */
  @NonNull
  public static FragmentPluKeysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPluKeysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPluKeysBinding>inflateInternal(inflater, R.layout.fragment_plu_keys, null, false, component);
  }

  /**
   * Wraps a root that was already inflated from fragment_plu_keys.
   */
  public static FragmentPluKeysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPluKeysBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result to this layout's type.
    return (FragmentPluKeysBinding)bind(component, view, R.layout.fragment_plu_keys);
  }
}
