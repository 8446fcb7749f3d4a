/*
 * Holds typed references to the views of the dialog_kiosk_edit_plu layout and provides static
 * factories that produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_kiosk_edit_plu, and bind ends in ViewDataBinding.bind with the same layout id.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The
 * protected constructor is the only place the fields are set, and a subclass such as
 * DialogKioskEditPluBindingImpl locates the views and passes them in the declared parameter order.
 */
package com.zalvador.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;

public abstract class DialogKioskEditPluBinding extends ViewDataBinding {
  /**
   * DialogKioskEditPluBindingImpl passes null for this view, so it is null in instances of that
   * class.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btDone;

  @NonNull
  public final Button btModify;

  @NonNull
  public final Button btSimulateLoyaltyScan;

  /**
   * Also null in instances of DialogKioskEditPluBindingImpl, which passes null for this slot.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final Guideline guidelineH02;

  @NonNull
  public final Guideline guidelineH02Ingredients;

  @NonNull
  public final Guideline guidelineH07;

  @NonNull
  public final Guideline guidelineH07Ingredients;

  @NonNull
  public final Guideline guidelineH35;

  @NonNull
  public final Guideline guidelineH55;

  /**
   * Null in instances of DialogKioskEditPluBindingImpl, which passes null for this guideline.
   */
  @NonNull
  public final Guideline guidelineH65;

  @NonNull
  public final Guideline guidelineH85;

  @NonNull
  public final Guideline guidelineH90;

  @NonNull
  public final Guideline guidelineV075;

  @NonNull
  public final Guideline guidelineV075Sec;

  @NonNull
  public final Guideline guidelineV425;

  /**
   * Null in instances of DialogKioskEditPluBindingImpl, which passes null here as well.
   */
  @NonNull
  public final Guideline guidelineV50;

  @NonNull
  public final Guideline guidelineV575;

  @NonNull
  public final Guideline guidelineV75;

  @NonNull
  public final Guideline guidelineV925;

  @NonNull
  public final Guideline guidelineV925Sec;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout kioskBottomBar;

  /**
   * Root of the layout; DialogKioskEditPluBindingImpl fills it from slot 0 of its bindings array
   * and clears its tag.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvCondiments;

  @NonNull
  public final RecyclerView rvIngredients;

  @NonNull
  public final RecyclerView rvVariationItems;

  @NonNull
  public final NestedScrollView svCondiments;

  @NonNull
  public final NestedScrollView svIngredients;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvIngredientsDescription;

  @NonNull
  public final TextView tvIngredientsTitle;

  @NonNull
  public final TextView tvItemDescription;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemPrice;

  /**
   * Arguments must arrive in exactly this order, because they are matched by position; swapping
   * two views of the same type, such as two Guidelines, would compile but bind the wrong views to
   * the fields.
   */
  protected DialogKioskEditPluBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, Button btBack, Button btDone, Button btModify,
      Button btSimulateLoyaltyScan, View centerLine, Guideline guidelineH02,
      Guideline guidelineH02Ingredients, Guideline guidelineH07, Guideline guidelineH07Ingredients,
      Guideline guidelineH35, Guideline guidelineH55, Guideline guidelineH65,
      Guideline guidelineH85, Guideline guidelineH90, Guideline guidelineV075,
      Guideline guidelineV075Sec, Guideline guidelineV425, Guideline guidelineV50,
      Guideline guidelineV575, Guideline guidelineV75, Guideline guidelineV925,
      Guideline guidelineV925Sec, ImageButton ibClose, ConstraintLayout imageLayout,
      ImageView imageView, ConstraintLayout itemLayout, ConstraintLayout kioskBottomBar,
      ConstraintLayout rootLayout, RecyclerView rvCondiments, RecyclerView rvIngredients,
      RecyclerView rvVariationItems, NestedScrollView svCondiments,
      NestedScrollView svIngredients, TextView tvGroupDescription, TextView tvGroupName,
      TextView tvIngredientsDescription, TextView tvIngredientsTitle, TextView tvItemDescription,
      TextView tvItemName, TextView tvItemPrice) {
    // Hands the local field count to the base class, which uses it to size its observed-field
    // tracking; DialogKioskEditPluBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.btBack = btBack;
    this.btDone = btDone;
    this.btModify = btModify;
    this.btSimulateLoyaltyScan = btSimulateLoyaltyScan;
    this.centerLine = centerLine;
    this.guidelineH02 = guidelineH02;
    this.guidelineH02Ingredients = guidelineH02Ingredients;
    this.guidelineH07 = guidelineH07;
    this.guidelineH07Ingredients = guidelineH07Ingredients;
    this.guidelineH35 = guidelineH35;
    this.guidelineH55 = guidelineH55;
    this.guidelineH65 = guidelineH65;
    this.guidelineH85 = guidelineH85;
    this.guidelineH90 = guidelineH90;
    this.guidelineV075 = guidelineV075;
    this.guidelineV075Sec = guidelineV075Sec;
    this.guidelineV425 = guidelineV425;
    this.guidelineV50 = guidelineV50;
    this.guidelineV575 = guidelineV575;
    this.guidelineV75 = guidelineV75;
    this.guidelineV925 = guidelineV925;
    this.guidelineV925Sec = guidelineV925Sec;
    this.ibClose = ibClose;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.itemLayout = itemLayout;
    this.kioskBottomBar = kioskBottomBar;
    this.rootLayout = rootLayout;
    this.rvCondiments = rvCondiments;
    this.rvIngredients = rvIngredients;
    this.rvVariationItems = rvVariationItems;
    this.svCondiments = svCondiments;
    this.svIngredients = svIngredients;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupName = tvGroupName;
    this.tvIngredientsDescription = tvIngredientsDescription;
    this.tvIngredientsTitle = tvIngredientsTitle;
    this.tvItemDescription = tvItemDescription;
    this.tvItemName = tvItemName;
    this.tvItemPrice = tvItemPrice;
  }

  @NonNull
  public static DialogKioskEditPluBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with the default component, giving a tree not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogKioskEditPluBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogKioskEditPluBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // parameters for the new tree.
    return ViewDataBinding.<DialogKioskEditPluBinding>inflateInternal(inflater, R.layout.dialog_kiosk_edit_plu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogKioskEditPluBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned
    // binding's root view to a container.
    return ViewDataBinding.<DialogKioskEditPluBinding>inflateInternal(inflater, R.layout.dialog_kiosk_edit_plu, null, false, component);
  }

  public static DialogKioskEditPluBinding bind(@NonNull View view) {
    // Binds to an existing, already-inflated view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKioskEditPluBinding bind(@NonNull View view, Object component) {
    // Passes component first and the layout id last; the cast assumes the result is a
    // DialogKioskEditPluBinding for this layout.
    return (DialogKioskEditPluBinding)bind(component, view, R.layout.dialog_kiosk_edit_plu);
  }
}
