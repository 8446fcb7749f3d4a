/*
 * Builds one variant of the dialog_edit_plu_line binding. It walks the inflated view tree, picks
 * out the views whose ids appear in a fixed id-to-slot table, and hands them to the parent
 * constructor, passing null for every field the table leaves out. It stores no variables, and
 * executeBindings writes to no view. The dirty-flag cycle therefore only records whether a pass is
 * pending: invalidateAll sets a flag, requestRebind schedules executeBindings, and executeBindings
 * clears the flag.
 */
package com.zalvador.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogEditPluLineBindingImpl extends DialogEditPluLineBinding  {

  /**
   * Stays null because no included layouts are resolved, so mapBindings looks only at views in
   * this tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
    // root, so the ids fill slots 1 to 25.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardTransactionSection, 1);
    sViewsWithIds.put(R.id.ibDecQuent, 2);
    sViewsWithIds.put(R.id.tvCurrentQuent, 3);
    sViewsWithIds.put(R.id.ibIncQuent, 4);
    sViewsWithIds.put(R.id.ibShowInfo, 5);
    sViewsWithIds.put(R.id.ibDeleteItem, 6);
    sViewsWithIds.put(R.id.rvTransactionItem, 7);
    sViewsWithIds.put(R.id.tagsLayout, 8);
    sViewsWithIds.put(R.id.rvTagItems, 9);
    sViewsWithIds.put(R.id.rvDiscountItems, 10);
    sViewsWithIds.put(R.id.tvDiscountsBlocked, 11);
    sViewsWithIds.put(R.id.tlItems, 12);
    sViewsWithIds.put(R.id.tiVariations, 13);
    sViewsWithIds.put(R.id.tiIngredients, 14);
    sViewsWithIds.put(R.id.tiModifiers, 15);
    sViewsWithIds.put(R.id.tiAddons, 16);
    sViewsWithIds.put(R.id.edSearch, 17);
    sViewsWithIds.put(R.id.btAddOpenModifier, 18);
    sViewsWithIds.put(R.id.rvVariationItems, 19);
    sViewsWithIds.put(R.id.rvIngredientItems, 20);
    sViewsWithIds.put(R.id.rvModifierItems, 21);
    sViewsWithIds.put(R.id.rvAddonItems, 22);
    sViewsWithIds.put(R.id.btCancel, 23);
    sViewsWithIds.put(R.id.btDiscounts, 24);
    sViewsWithIds.put(R.id.btSave, 25);
  }

  public DialogEditPluLineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 26 is the 25 mapped ids plus the root at index 0. R.id.btSave, for
    // example, lands at index 25, and any slot whose view is not found stays null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private DialogEditPluLineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order. For example, bindings[18] goes first as
    // btAddOpenModifier, and bindings[1] fills the eighth position, cardTransactionSection. Fields
    // such as cardIngredients, discountsLayout and tvIngredients get null because no id for them
    // is in sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[18]
        , (android.widget.Button) bindings[23]
        , (android.widget.Button) bindings[24]
        , (android.widget.Button) bindings[25]
        , null
        , null
        , null
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , null
        , null
        , null
        , null
        , (com.google.android.material.textfield.TextInputLayout) bindings[17]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        , null
        , null
        , null
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[22]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (android.widget.LinearLayout) bindings[8]
        , (com.google.android.material.tabs.TabItem) bindings[16]
        , (com.google.android.material.tabs.TabItem) bindings[14]
        , (com.google.android.material.tabs.TabItem) bindings[15]
        , (com.google.android.material.tabs.TabItem) bindings[13]
        , (com.google.android.material.tabs.TabLayout) bindings[12]
        , null
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , null
        );
    // Clears the root's plain view tag, which mapBindings used to find the root in slot 0.
    // setRootTag then records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Runs from the constructor, so a fresh binding reports pending bindings until the first
    // scheduled pass clears them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns bit 0 outright rather than OR-ing it in, because bit 0 is the only flag this
        // class uses.
        mDirtyFlags = 0x1L;
    }
    // Only schedules executeBindings and does not run it now. The flag is written under the same
    // lock that executeBindings uses to clear it.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until executeBindings runs; the initial all-ones value also
        // counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and reports true without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, and no view is touched.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
