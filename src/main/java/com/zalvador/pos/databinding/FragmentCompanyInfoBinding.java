/*
 * Defines the abstract view binding for the fragment_company_info layout: final, non-null
 * references to the layout's cards, header pieces and text views, plus static inflate and bind
 * factories. Every factory passes the same layout resource to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The library then builds the concrete subclass, which maps the views and
 * passes each one to the protected constructor. Callers either inflate a new hierarchy or wrap a
 * root that is already inflated, and then reach each widget through the public fields.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each view is a public final field fixed at construction, so owning code reaches a widget
 * directly instead of calling findViewById.
 */
public abstract class FragmentCompanyInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView addressInfoCard;

  @NonNull
  public final MaterialCardView businessInfoCard;

  @NonNull
  public final MaterialCardView companyInfoCard;

  @NonNull
  public final MaterialCardView contactInfoCard;

  @NonNull
  public final ConstraintLayout headerCard;

  @NonNull
  public final View headerLeftLine;

  @NonNull
  public final View headerRightLine;

  /**
   * The binding writes no text into these fields during a pass, so whatever they show comes from
   * the layout or from code that sets it.
   */
  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvCity;

  @NonNull
  public final MaterialTextView tvCocNumber;

  @NonNull
  public final MaterialTextView tvCompanyName;

  @NonNull
  public final MaterialTextView tvContactName;

  @NonNull
  public final MaterialTextView tvCountry;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final MaterialTextView tvMobilePhone;

  @NonNull
  public final MaterialTextView tvPhone;

  @NonNull
  public final MaterialTextView tvPostalCode;

  @NonNull
  public final MaterialTextView tvWebsiteUrl;

  /**
   * Stores the views that the subclass took from its mapped array. The parameter order must match
   * the order the subclass passes them in. Many parameters share the MaterialTextView type, so a
   * swap would still compile but would wire the wrong widget.
   */
  protected FragmentCompanyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView addressInfoCard, MaterialCardView businessInfoCard,
      MaterialCardView companyInfoCard, MaterialCardView contactInfoCard,
      ConstraintLayout headerCard, View headerLeftLine, View headerRightLine,
      MaterialTextView tvAddress, MaterialTextView tvCity, MaterialTextView tvCocNumber,
      MaterialTextView tvCompanyName, MaterialTextView tvContactName, MaterialTextView tvCountry,
      TextView tvHeaderTitle, MaterialTextView tvMobilePhone, MaterialTextView tvPhone,
      MaterialTextView tvPostalCode, MaterialTextView tvWebsiteUrl) {
    // Gives ViewDataBinding the component, the root view and the count of observed fields before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInfoCard = addressInfoCard;
    this.businessInfoCard = businessInfoCard;
    this.companyInfoCard = companyInfoCard;
    this.contactInfoCard = contactInfoCard;
    this.headerCard = headerCard;
    this.headerLeftLine = headerLeftLine;
    this.headerRightLine = headerRightLine;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvCocNumber = tvCocNumber;
    this.tvCompanyName = tvCompanyName;
    this.tvContactName = tvContactName;
    this.tvCountry = tvCountry;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMobilePhone = tvMobilePhone;
    this.tvPhone = tvPhone;
    this.tvPostalCode = tvPostalCode;
    this.tvWebsiteUrl = tvWebsiteUrl;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app has set one. With
   * attachToRoot false, root only supplies layout parameters and the caller must add the returned
   * root view itself.
   */
  @NonNull
  public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here is what ties this type to its one resource; inflateInternal inflates it
    // and returns the matching binding.
    return ViewDataBinding.<FragmentCompanyInfoBinding>inflateInternal(inflater, R.layout.fragment_company_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompanyInfoBinding>inflateInternal(inflater, R.layout.fragment_company_info, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_company_info. A root from any other
   * layout cannot yield this type.
   */
  public static FragmentCompanyInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompanyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (FragmentCompanyInfoBinding)bind(component, view, R.layout.fragment_company_info);
  }
}
