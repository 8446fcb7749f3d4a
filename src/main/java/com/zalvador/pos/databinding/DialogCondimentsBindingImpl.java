/*
 * Binding for the dialog_condiments variant that has tabs. The constructor maps the view tree into
 * a 22-slot array through the id table, passes the views to the shared base class, and fills the
 * other eleven fields with null. It then marks the binding dirty and requests a rebind. The layout
 * declares no variables, so executeBindings only clears mDirtyFlags, the one piece of state that
 * the methods guard with synchronized(this).
 */
package com.zalvador.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogCondimentsBindingImpl extends DialogCondimentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id its array slot, from 1 to 21. Slot 0 is taken by the root LinearLayout,
        // which is why rootLayout is absent from this table.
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
        sViewsWithIds.put(R.id.tlItems, 10);
        sViewsWithIds.put(R.id.tiVariations, 11);
        sViewsWithIds.put(R.id.tiIngredients, 12);
        sViewsWithIds.put(R.id.tiModify, 13);
        sViewsWithIds.put(R.id.rvVariationItems, 14);
        sViewsWithIds.put(R.id.rvIngredientItems, 15);
        sViewsWithIds.put(R.id.scrollView, 16);
        sViewsWithIds.put(R.id.rvCondiments, 17);
        sViewsWithIds.put(R.id.btFreeModifier, 18);
        sViewsWithIds.put(R.id.btCancel, 19);
        sViewsWithIds.put(R.id.btDiscounts, 20);
        sViewsWithIds.put(R.id.btSave, 21);
    }

    public DialogCondimentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 22 covers slots 0 to 21, the highest slot being 21 for btSave. A new entry
        // beyond that needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogCondimentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must line up with the base constructor's parameter order. For example, slot 19
        // is btCancel and comes first, while slot 18, btFreeModifier, comes third. The nulls fill
        // the views that this variant lacks, such as the card and discount views.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[21]
            , null
            , null
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , null
            , null
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[12]
            , (com.google.android.material.tabs.TabItem) bindings[13]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , null
            , (android.widget.TextView) bindings[3]
            , null
            , null
            );
        // Clears the root's tag after mapBindings has used it, before setRootTag records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has reset the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since no observable fields are registered: the constructor passed 0 local
        // fields.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
