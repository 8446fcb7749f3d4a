/*
 * Holds direct references to the views of the dialog_edit_plu_line layout, so callers can reach
 * its buttons, cards, lists and tabs without looking each one up by id. The static inflate methods
 * build the view tree from that layout and return a concrete subclass. The bind methods wrap a
 * view tree that already exists. The constructor fills each public field once from the views a
 * subclass resolves, and the fields are final afterwards. Which fields hold a view and which hold
 * null depends on the subclass that built the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract because the concrete subclasses do the view lookup. The fields below are the union of
 * the views the subclasses map, and each subclass passes null for the ones its id table leaves
 * out.
 */
public abstract class DialogEditPluLineBinding extends ViewDataBinding {
  /**
   * Which of these fields hold a view depends on the subclass. For example, btDiscounts is set by
   * DialogEditPluLineBindingImpl and is null in DialogEditPluLineBindingLandImpl, while
   * discountsLayout is the other way round.
   */
  @NonNull
  public final Button btAddOpenModifier;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btDiscounts;

  @NonNull
  public final Button btSave;

  @NonNull
  public final MaterialCardView cardIngredients;

  @NonNull
  public final MaterialCardView cardModify;

  @NonNull
  public final MaterialCardView cardPricedModifier;

  @NonNull
  public final MaterialCardView cardTransactionSection;

  @NonNull
  public final MaterialCardView cardVariations;

  @NonNull
  public final LinearLayout discountsLayout;

  @NonNull
  public final TextInputLayout edAddonSearch;

  @NonNull
  public final TextInputLayout edModifierSearch;

  @NonNull
  public final TextInputLayout edSearch;

  @NonNull
  public final ImageButton ibDecQuent;

  @NonNull
  public final ImageButton ibDeleteItem;

  @NonNull
  public final ImageButton ibIncQuent;

  @NonNull
  public final ImageButton ibShowInfo;

  @NonNull
  public final TextView labelVariations;

  @NonNull
  public final LinearLayout modiLayout;

  @NonNull
  public final LinearLayout rootActions;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView rvAddonItems;

  @NonNull
  public final RecyclerView rvDiscountItems;

  @NonNull
  public final RecyclerView rvIngredientItems;

  @NonNull
  public final RecyclerView rvModifierItems;

  @NonNull
  public final RecyclerView rvTagItems;

  @NonNull
  public final RecyclerView rvTransactionItem;

  @NonNull
  public final RecyclerView rvVariationItems;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final TabItem tiAddons;

  @NonNull
  public final TabItem tiIngredients;

  @NonNull
  public final TabItem tiModifiers;

  @NonNull
  public final TabItem tiVariations;

  @NonNull
  public final TabLayout tlItems;

  @NonNull
  public final LinearLayout transactionSection;

  @NonNull
  public final TextView tvCurrentQuent;

  @NonNull
  public final TextView tvDiscountsBlocked;

  @NonNull
  public final TextView tvIngredients;

  /**
   * Parameters come in the same alphabetical order as the fields, and each is stored unchanged.
   * Many of them share a type, so a subclass that passes two in swapped positions still compiles
   * but binds the wrong view.
   */
  protected DialogEditPluLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btAddOpenModifier, Button btCancel, Button btDiscounts, Button btSave,
      MaterialCardView cardIngredients, MaterialCardView cardModify,
      MaterialCardView cardPricedModifier, MaterialCardView cardTransactionSection,
      MaterialCardView cardVariations, LinearLayout discountsLayout, TextInputLayout edAddonSearch,
      TextInputLayout edModifierSearch, TextInputLayout edSearch, ImageButton ibDecQuent,
      ImageButton ibDeleteItem, ImageButton ibIncQuent, ImageButton ibShowInfo,
      TextView labelVariations, LinearLayout modiLayout, LinearLayout rootActions,
      LinearLayout rootLayout, RecyclerView rvAddonItems, RecyclerView rvDiscountItems,
      RecyclerView rvIngredientItems, RecyclerView rvModifierItems, RecyclerView rvTagItems,
      RecyclerView rvTransactionItem, RecyclerView rvVariationItems, LinearLayout tagsLayout,
      TabItem tiAddons, TabItem tiIngredients, TabItem tiModifiers, TabItem tiVariations,
      TabLayout tlItems, LinearLayout transactionSection, TextView tvCurrentQuent,
      TextView tvDiscountsBlocked, TextView tvIngredients) {
    // The local field count sizes the base class's table of observed fields. Both subclasses pass
    // 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddOpenModifier = btAddOpenModifier;
    this.btCancel = btCancel;
    this.btDiscounts = btDiscounts;
    this.btSave = btSave;
    this.cardIngredients = cardIngredients;
    this.cardModify = cardModify;
    this.cardPricedModifier = cardPricedModifier;
    this.cardTransactionSection = cardTransactionSection;
    this.cardVariations = cardVariations;
    this.discountsLayout = discountsLayout;
    this.edAddonSearch = edAddonSearch;
    this.edModifierSearch = edModifierSearch;
    this.edSearch = edSearch;
    this.ibDecQuent = ibDecQuent;
    this.ibDeleteItem = ibDeleteItem;
    this.ibIncQuent = ibIncQuent;
    this.ibShowInfo = ibShowInfo;
    this.labelVariations = labelVariations;
    this.modiLayout = modiLayout;
    this.rootActions = rootActions;
    this.rootLayout = rootLayout;
    this.rvAddonItems = rvAddonItems;
    this.rvDiscountItems = rvDiscountItems;
    this.rvIngredientItems = rvIngredientItems;
    this.rvModifierItems = rvModifierItems;
    this.rvTagItems = rvTagItems;
    this.rvTransactionItem = rvTransactionItem;
    this.rvVariationItems = rvVariationItems;
    this.tagsLayout = tagsLayout;
    this.tiAddons = tiAddons;
    this.tiIngredients = tiIngredients;
    this.tiModifiers = tiModifiers;
    this.tiVariations = tiVariations;
    this.tlItems = tlItems;
    this.transactionSection = transactionSection;
    this.tvCurrentQuent = tvCurrentQuent;
    this.tvDiscountsBlocked = tvDiscountsBlocked;
    this.tvIngredients = tvIngredients;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static DialogEditPluLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base class inflates the given layout id and returns the concrete binding for the resulting
   * view tree. The component is kept on the binding for use during binding passes.
   */
  @Deprecated
  @NonNull
  public static DialogEditPluLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditPluLineBinding>inflateInternal(inflater, R.layout.dialog_edit_plu_line, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so any layout parameters the root declares for a parent are not
   * applied.
   */
  @NonNull
  public static DialogEditPluLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditPluLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates a detached tree that is not added to any view group.
    return ViewDataBinding.<DialogEditPluLineBinding>inflateInternal(inflater, R.layout.dialog_edit_plu_line, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from dialog_edit_plu_line using the default component;
   * unlike inflate, it creates no views.
   */
  public static DialogEditPluLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditPluLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves a binding for the dialog_edit_plu_line layout id on the given view through the base
    // class, and the cast narrows the result to this type.
    return (DialogEditPluLineBinding)bind(component, view, R.layout.dialog_edit_plu_line);
  }
}
