/*
 * Builds the binding for dialog_edit_saved_plu_line. It resolves the views listed in an 11-entry
 * id table from the inflated tree and passes them to the parent constructor, with the root layout
 * at slot 0. No field receives null here, unlike in the two dialog_edit_plu_line variants. It
 * stores no variables and updates no view, so the dirty flag only records whether a scheduled pass
 * is still pending.
 */
package com.zalvador.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogEditSavedPluLineBindingImpl extends DialogEditSavedPluLineBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 11 follow the same order as the first eleven slots of
    // DialogEditPluLineBindingImpl, except that tagsLayout and rvTagItems are absent. As a result,
    // rvDiscountItems moves to slot 8.
    sViewsWithIds.put(R.id.cardTransactionSection, 1);
    sViewsWithIds.put(R.id.ibDecQuent, 2);
    sViewsWithIds.put(R.id.tvCurrentQuent, 3);
    sViewsWithIds.put(R.id.ibIncQuent, 4);
    sViewsWithIds.put(R.id.ibShowInfo, 5);
    sViewsWithIds.put(R.id.ibDeleteItem, 6);
    sViewsWithIds.put(R.id.rvTransactionItem, 7);
    sViewsWithIds.put(R.id.rvDiscountItems, 8);
    sViewsWithIds.put(R.id.tvDiscountsBlocked, 9);
    sViewsWithIds.put(R.id.btCancel, 10);
    sViewsWithIds.put(R.id.btSave, 11);
  }

  public DialogEditSavedPluLineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 12 is the 11 ids plus the root. R.id.btSave, for example, fills index 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private DialogEditSavedPluLineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's order. For example, bindings[10] and bindings[11] become
    // btCancel and btSave, and bindings[8] becomes rvDiscountItems, ahead of bindings[7],
    // rvTransactionItem, because of alphabetical order.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.Button) bindings[11]
        , (com.google.android.material.card.MaterialCardView) bindings[1]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[6]
        , (android.widget.ImageButton) bindings[4]
        , (android.widget.ImageButton) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        );
    // Removes the plain tag that located the root for slot 0 before this binding is recorded on
    // the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Keeps hasPendingBindings true until the first scheduled pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The only flag used is bit 0, so it is assigned directly.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The initial all-ones value and 0x1 both count as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for any id without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so changes never trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags makes up the whole pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
