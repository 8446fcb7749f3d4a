/*
 * Holds typed references to the views of the dialog_condiments layout, shared by the two
 * implementations DialogCondimentsBindingImpl and DialogCondimentsBindingLandImpl. The fields are
 * the union of the views with ids from both layouts, and each implementation passes null for the
 * views that its own layout lacks. Code that works with either layout can therefore only count on
 * the fields that both implementations fill. The static inflate and bind methods pick the
 * implementation through inflateInternal and bind, keyed by R.layout.dialog_condiments.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class DialogCondimentsBinding extends ViewDataBinding {
  @NonNull
  public final Button btCancel;

  /**
   * DialogCondimentsBindingLandImpl passes null here, so check it before use.
   */
  @NonNull
  public final Button btDiscounts;

  @NonNull
  public final Button btFreeModifier;

  @NonNull
  public final Button btSave;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final MaterialCardView cardIngredients;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final MaterialCardView cardModify;

  /**
   * Filled by both implementations: slot 1 in DialogCondimentsBindingImpl and slot 12 in the Land
   * one.
   */
  @NonNull
  public final MaterialCardView cardTransactionSection;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final MaterialCardView cardVariations;

  /**
   * DialogCondimentsBindingImpl passes null here, so code that shows or hides discounts must check
   * it first.
   */
  @NonNull
  public final LinearLayout discountsLayout;

  @NonNull
  public final ImageButton ibDecQuent;

  @NonNull
  public final ImageButton ibDeleteItem;

  @NonNull
  public final ImageButton ibIncQuent;

  @NonNull
  public final ImageButton ibShowInfo;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final TextView labelVariations;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final LinearLayout modiLayout;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final LinearLayout rootActions;

  /**
   * Filled from slot 0 in both implementations, which is the root view of the inflated tree.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvCondiments;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final RecyclerView rvDiscountItems;

  @NonNull
  public final RecyclerView rvIngredientItems;

  @NonNull
  public final RecyclerView rvTagItems;

  @NonNull
  public final RecyclerView rvTransactionItem;

  @NonNull
  public final RecyclerView rvVariationItems;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout tagsLayout;

  /**
   * DialogCondimentsBindingLandImpl passes null here, as it does for the other two tab items.
   */
  @NonNull
  public final TabItem tiIngredients;

  @NonNull
  public final TabItem tiModify;

  @NonNull
  public final TabItem tiVariations;

  /**
   * DialogCondimentsBindingLandImpl passes null here, so any tab listener must be set up only when
   * this field is non-null.
   */
  @NonNull
  public final TabLayout tlItems;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final LinearLayout transactionSection;

  @NonNull
  public final TextView tvCurrentQuent;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final TextView tvDiscountsBlocked;

  /**
   * DialogCondimentsBindingImpl passes null here.
   */
  @NonNull
  public final TextView tvIngredients;

  /**
   * Assigns each parameter to its field in declaration order, so an implementation that skips a
   * view passes null in that parameter's place.
   */
  protected DialogCondimentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btCancel, Button btDiscounts, Button btFreeModifier, Button btSave,
      MaterialCardView cardIngredients, MaterialCardView cardModify,
      MaterialCardView cardTransactionSection, MaterialCardView cardVariations,
      LinearLayout discountsLayout, ImageButton ibDecQuent, ImageButton ibDeleteItem,
      ImageButton ibIncQuent, ImageButton ibShowInfo, TextView labelVariations,
      LinearLayout modiLayout, LinearLayout rootActions, LinearLayout rootLayout,
      RecyclerView rvCondiments, RecyclerView rvDiscountItems, RecyclerView rvIngredientItems,
      RecyclerView rvTagItems, RecyclerView rvTransactionItem, RecyclerView rvVariationItems,
      NestedScrollView scrollView, LinearLayout tagsLayout, TabItem tiIngredients,
      TabItem tiModify, TabItem tiVariations, TabLayout tlItems, LinearLayout transactionSection,
      TextView tvCurrentQuent, TextView tvDiscountsBlocked, TextView tvIngredients) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btCancel = btCancel;
    this.btDiscounts = btDiscounts;
    this.btFreeModifier = btFreeModifier;
    this.btSave = btSave;
    this.cardIngredients = cardIngredients;
    this.cardModify = cardModify;
    this.cardTransactionSection = cardTransactionSection;
    this.cardVariations = cardVariations;
    this.discountsLayout = discountsLayout;
    this.ibDecQuent = ibDecQuent;
    this.ibDeleteItem = ibDeleteItem;
    this.ibIncQuent = ibIncQuent;
    this.ibShowInfo = ibShowInfo;
    this.labelVariations = labelVariations;
    this.modiLayout = modiLayout;
    this.rootActions = rootActions;
    this.rootLayout = rootLayout;
    this.rvCondiments = rvCondiments;
    this.rvDiscountItems = rvDiscountItems;
    this.rvIngredientItems = rvIngredientItems;
    this.rvTagItems = rvTagItems;
    this.rvTransactionItem = rvTransactionItem;
    this.rvVariationItems = rvVariationItems;
    this.scrollView = scrollView;
    this.tagsLayout = tagsLayout;
    this.tiIngredients = tiIngredients;
    this.tiModify = tiModify;
    this.tiVariations = tiVariations;
    this.tlItems = tlItems;
    this.transactionSection = transactionSection;
    this.tvCurrentQuent = tvCurrentQuent;
    this.tvDiscountsBlocked = tvDiscountsBlocked;
    this.tvIngredients = tvIngredients;
  }

  @NonNull
  public static DialogCondimentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, and adds the tree to root when attachToRoot is true, as LayoutInflater
    // does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCondimentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCondimentsBinding>inflateInternal(inflater, R.layout.dialog_condiments, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCondimentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCondimentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCondimentsBinding>inflateInternal(inflater, R.layout.dialog_condiments, null, false, component);
  }

  public static DialogCondimentsBinding bind(@NonNull View view) {
    // Wraps an already inflated dialog_condiments tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCondimentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCondimentsBinding)bind(component, view, R.layout.dialog_condiments);
  }
}
