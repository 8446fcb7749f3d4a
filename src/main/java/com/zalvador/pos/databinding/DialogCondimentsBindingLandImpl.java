/*
 * Binding for the other dialog_condiments variant, which has cards, a discount list and a tag list
 * but no tabs. The constructor maps the view tree into a 28-slot array through the id table and
 * passes the views to the shared base class. btDiscounts and the four tab fields get null here.
 * The rest of the class follows the same dirty-flag cycle as DialogCondimentsBindingImpl:
 * invalidateAll sets mDirtyFlags and requests a rebind, and executeBindings clears the flag,
 * because the layout has no variables to bind.
 */
package com.zalvador.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogCondimentsBindingLandImpl extends DialogCondimentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id its array slot, from 1 to 27. Slot 0 is the root LinearLayout. The slot
        // numbers differ from those in DialogCondimentsBindingImpl, so each table only fits its
        // own constructor.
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
        sViewsWithIds.put(R.id.scrollView, 10);
        sViewsWithIds.put(R.id.rvCondiments, 11);
        sViewsWithIds.put(R.id.cardTransactionSection, 12);
        sViewsWithIds.put(R.id.transactionSection, 13);
        sViewsWithIds.put(R.id.ibDecQuent, 14);
        sViewsWithIds.put(R.id.tvCurrentQuent, 15);
        sViewsWithIds.put(R.id.ibIncQuent, 16);
        sViewsWithIds.put(R.id.ibShowInfo, 17);
        sViewsWithIds.put(R.id.ibDeleteItem, 18);
        sViewsWithIds.put(R.id.rvTransactionItem, 19);
        sViewsWithIds.put(R.id.btFreeModifier, 20);
        sViewsWithIds.put(R.id.tagsLayout, 21);
        sViewsWithIds.put(R.id.rvTagItems, 22);
        sViewsWithIds.put(R.id.discountsLayout, 23);
        sViewsWithIds.put(R.id.rvDiscountItems, 24);
        sViewsWithIds.put(R.id.tvDiscountsBlocked, 25);
        sViewsWithIds.put(R.id.btCancel, 26);
        sViewsWithIds.put(R.id.btSave, 27);
    }

    public DialogCondimentsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 28 covers slots 0 to 27, the highest slot being 27 for btSave. Adding a view
        // with a higher slot needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DialogCondimentsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order rather than the slot order. For example, slot
        // 26 is btCancel and comes first, and slot 0 goes into rootLayout, the seventeenth
        // parameter. null fills btDiscounts, the three tab items and tlItems, which this layout
        // does not include.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[26]
            , null
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , null
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's tag after the lookup, before setRootTag ties this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings is true until it runs.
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
            // Any nonzero value means a rebind is still pending, whether from the initial all-ones
            // value or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true whatever variableId is given, and stores nothing.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole of the binding work for this layout.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, since no observable field was registered with 0 local fields.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
