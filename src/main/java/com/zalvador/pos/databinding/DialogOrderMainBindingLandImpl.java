/*
 * Connects the layout-land variant of dialog_order_main to the same DialogOrderMainBinding fields.
 * Its slot table matches DialogOrderMainBindingImpl entry for entry: ids in slots 1 to 7, root
 * LinearLayout in slot 0. So callers see identical fields in either orientation. mapBindings fills
 * the 8-entry array from the landscape tree, and the private constructor casts each slot to the
 * parent's field types in order. With no variables or observable fields, the dirty-flag cycle only
 * sets and clears one bit.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout-land/dialog_order_main. Slot 0 is the root; the views with ids take slots 1 to 7.
 */
public class DialogOrderMainBindingLandImpl extends DialogOrderMainBinding {

    /**
     * Stays null because the landscape layout declares no includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Must stay identical to DialogOrderMainBindingImpl's table. The landscape root must also
        // contain all seven ids, or the matching casts in the constructor receive no view.
        sViewsWithIds.put(R.id.btHistoricalOrders, 1);
        sViewsWithIds.put(R.id.btNewOrders, 2);
        sViewsWithIds.put(R.id.btPreparingOrders, 3);
        sViewsWithIds.put(R.id.btReadyOrders, 4);
        sViewsWithIds.put(R.id.ibEstimatedTimeConsts, 5);
        sViewsWithIds.put(R.id.navRail, 6);
        sViewsWithIds.put(R.id.rvOrders, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogOrderMainBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slot 0 for the root plus slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogOrderMainBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in order 1 to 7 because the table numbers the ids in the same
        // alphabetical order as the parent's parameters.
        super(bindingComponent, root, 0
            , (com.zalvador.pos.ui.shared.badge.BadgeView) bindings[1]
            , (com.zalvador.pos.ui.shared.badge.BadgeView) bindings[2]
            , (com.zalvador.pos.ui.shared.badge.BadgeView) bindings[3]
            , (com.zalvador.pos.ui.shared.badge.BadgeView) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.navigationrail.NavigationRailView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // The landscape root must also be a LinearLayout, because the cast expects that type.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag then stores this binding on the root for lookup
        // through DataBindingUtil.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and requests one executeBindings pass after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole binding, as no variables exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. Any id and value get true, because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, and the views are never touched here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
