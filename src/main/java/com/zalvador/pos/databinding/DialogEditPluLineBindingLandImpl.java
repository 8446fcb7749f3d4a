/*
 * Builds the other variant of the dialog_edit_plu_line binding, using a 30-entry id table. It maps
 * the card, search-field, section and label views that DialogEditPluLineBindingImpl leaves null.
 * In turn, it passes null for the four tab items, tlItems, btDiscounts and edSearch. Construction
 * and the dirty-flag cycle match the other variant: the views are resolved once, the binding is
 * marked dirty, and a scheduled pass clears the flag without writing to any view.
 */
package com.zalvador.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogEditPluLineBindingLandImpl extends DialogEditPluLineBinding  {

  /**
   * Stays null because no included layouts are resolved, so mapBindings searches only this tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id to a slot, from 1 to 30, with slot 0 kept for the root. The slot numbers differ
    // from those in DialogEditPluLineBindingImpl, so the constructor's indexes apply only to this
    // table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootActions, 1);
    sViewsWithIds.put(R.id.cardVariations, 2);
    sViewsWithIds.put(R.id.labelVariations, 3);
    sViewsWithIds.put(R.id.rvVariationItems, 4);
    sViewsWithIds.put(R.id.cardIngredients, 5);
    sViewsWithIds.put(R.id.tvIngredients, 6);
    sViewsWithIds.put(R.id.rvIngredientItems, 7);
    sViewsWithIds.put(R.id.modiLayout, 8);
    sViewsWithIds.put(R.id.cardModify, 9);
    sViewsWithIds.put(R.id.edModifierSearch, 10);
    sViewsWithIds.put(R.id.rvModifierItems, 11);
    sViewsWithIds.put(R.id.btAddOpenModifier, 12);
    sViewsWithIds.put(R.id.cardPricedModifier, 13);
    sViewsWithIds.put(R.id.edAddonSearch, 14);
    sViewsWithIds.put(R.id.rvAddonItems, 15);
    sViewsWithIds.put(R.id.cardTransactionSection, 16);
    sViewsWithIds.put(R.id.transactionSection, 17);
    sViewsWithIds.put(R.id.ibDecQuent, 18);
    sViewsWithIds.put(R.id.tvCurrentQuent, 19);
    sViewsWithIds.put(R.id.ibIncQuent, 20);
    sViewsWithIds.put(R.id.ibShowInfo, 21);
    sViewsWithIds.put(R.id.ibDeleteItem, 22);
    sViewsWithIds.put(R.id.rvTransactionItem, 23);
    sViewsWithIds.put(R.id.tagsLayout, 24);
    sViewsWithIds.put(R.id.rvTagItems, 25);
    sViewsWithIds.put(R.id.discountsLayout, 26);
    sViewsWithIds.put(R.id.rvDiscountItems, 27);
    sViewsWithIds.put(R.id.tvDiscountsBlocked, 28);
    sViewsWithIds.put(R.id.btCancel, 29);
    sViewsWithIds.put(R.id.btSave, 30);
  }

  public DialogEditPluLineBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 31 is the 30 ids plus the root. R.id.btSave sits at index 30 here, and at
    // index 25 in the other variant.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private DialogEditPluLineBindingLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order. For example, bindings[12]
    // becomes btAddOpenModifier, bindings[29] becomes btCancel, and btDiscounts, the third
    // argument, is null. The run of five nulls near the end covers tiAddons, tiIngredients,
    // tiModifiers, tiVariations and tlItems.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[12]
        , (android.widget.Button) bindings[29]
        , null
        , (android.widget.Button) bindings[30]
        , (com.google.android.material.card.MaterialCardView) bindings[5]
        , (com.google.android.material.card.MaterialCardView) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[13]
        , (com.google.android.material.card.MaterialCardView) bindings[16]
        , (com.google.android.material.card.MaterialCardView) bindings[2]
        , (android.widget.LinearLayout) bindings[26]
        , (com.google.android.material.textfield.TextInputLayout) bindings[14]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , null
        , (android.widget.ImageButton) bindings[18]
        , (android.widget.ImageButton) bindings[22]
        , (android.widget.ImageButton) bindings[20]
        , (android.widget.ImageButton) bindings[21]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[27]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.LinearLayout) bindings[24]
        , null
        , null
        , null
        , null
        , null
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[6]
        );
    // Drops the plain tag that identified the root at slot 0, and the next line records this
    // binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding pending until the first scheduled pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, so a plain assignment is enough.
        mDirtyFlags = 0x1L;
    }
    // Defers the pass to the scheduler. The flag is set first, under the lock, so the pass sees
    // it.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flag under the same lock that invalidateAll and executeBindings use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for any id and keeps nothing, because no variables are held.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a change never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the entire pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
