/*
 * Holds typed references to the views of the fragment_branch_info layout and the static ways to
 * obtain them. A subclass locates the views and passes them to the protected constructor, which
 * stores each in a final field. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view tree. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * variants, so every path uses R.layout.fragment_branch_info.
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

public abstract class FragmentBranchInfoBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView addressInfoCard;

  @NonNull
  public final MaterialCardView branchInfoCard;

  @NonNull
  public final MaterialCardView businessInfoCard;

  @NonNull
  public final MaterialCardView contactInfoCard;

  /**
   * A ConstraintLayout, not a MaterialCardView like the four card fields.
   */
  @NonNull
  public final ConstraintLayout headerCard;

  /**
   * headerLeftLine and headerRightLine are plain View objects, so only View methods such as
   * visibility and background apply without a cast.
   */
  @NonNull
  public final View headerLeftLine;

  @NonNull
  public final View headerRightLine;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvBranchName;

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
  public final MaterialTextView tvEmail;

  /**
   * A plain TextView, unlike the other tv fields, which are MaterialTextView.
   */
  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final MaterialTextView tvMobilePhone;

  @NonNull
  public final MaterialTextView tvPhone;

  @NonNull
  public final MaterialTextView tvPostalCode;

  @NonNull
  public final MaterialTextView tvProductionNumber;

  @NonNull
  public final MaterialTextView tvWebsiteUrl;

  /**
   * Parameters follow alphabetical order of field name and each is assigned unchanged to its
   * field, so a subclass that swaps two views of the same type compiles but binds the wrong view.
   */
  protected FragmentBranchInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView addressInfoCard, MaterialCardView branchInfoCard,
      MaterialCardView businessInfoCard, MaterialCardView contactInfoCard,
      ConstraintLayout headerCard, View headerLeftLine, View headerRightLine,
      MaterialTextView tvAddress, MaterialTextView tvBranchName, MaterialTextView tvCity,
      MaterialTextView tvCocNumber, MaterialTextView tvCompanyName, MaterialTextView tvContactName,
      MaterialTextView tvCountry, MaterialTextView tvEmail, TextView tvHeaderTitle,
      MaterialTextView tvMobilePhone, MaterialTextView tvPhone, MaterialTextView tvPostalCode,
      MaterialTextView tvProductionNumber, MaterialTextView tvWebsiteUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInfoCard = addressInfoCard;
    this.branchInfoCard = branchInfoCard;
    this.businessInfoCard = businessInfoCard;
    this.contactInfoCard = contactInfoCard;
    this.headerCard = headerCard;
    this.headerLeftLine = headerLeftLine;
    this.headerRightLine = headerRightLine;
    this.tvAddress = tvAddress;
    this.tvBranchName = tvBranchName;
    this.tvCity = tvCity;
    this.tvCocNumber = tvCocNumber;
    this.tvCompanyName = tvCompanyName;
    this.tvContactName = tvContactName;
    this.tvCountry = tvCountry;
    this.tvEmail = tvEmail;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMobilePhone = tvMobilePhone;
    this.tvPhone = tvPhone;
    this.tvPostalCode = tvPostalCode;
    this.tvProductionNumber = tvProductionNumber;
    this.tvWebsiteUrl = tvWebsiteUrl;
  }

  /**
   * Uses the default component; with attachToRoot false, root only supplies layout parameters and
   * the view is not added to it.
   */
  @NonNull
  public static FragmentBranchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBranchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding made for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentBranchInfoBinding>inflateInternal(inflater, R.layout.fragment_branch_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBranchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the layout's root element are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBranchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBranchInfoBinding>inflateInternal(inflater, R.layout.fragment_branch_info, null, false, component);
  }

  /**
   * Builds a binding for a view tree already inflated from fragment_branch_info, using the default
   * component.
   */
  public static FragmentBranchInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBranchInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind call returned a binding for fragment_branch_info.
    return (FragmentBranchInfoBinding)bind(component, view, R.layout.fragment_branch_info);
  }
}
