/*
 * Concrete keypad binding. A static table maps each view id to a slot, and the public constructor
 * fills a slot array from the inflated layout. The private constructor hands those views to the
 * parent in its field order, then tags the root and schedules a first pass.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/clerk_login_pad_dialog. Slot 0 is the root; the views with ids take slots 1 to 13.
 */
public class ClerkLoginPadDialogBindingImpl extends ClerkLoginPadDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers come from this table, so changing one here means changing the matching cast
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edCode, 1);
        sViewsWithIds.put(R.id.btBackSpace, 2);
        sViewsWithIds.put(R.id.btEight, 3);
        sViewsWithIds.put(R.id.btFive, 4);
        sViewsWithIds.put(R.id.btFour, 5);
        sViewsWithIds.put(R.id.btLogin, 6);
        sViewsWithIds.put(R.id.btNine, 7);
        sViewsWithIds.put(R.id.btOne, 8);
        sViewsWithIds.put(R.id.btSeven, 9);
        sViewsWithIds.put(R.id.btSix, 10);
        sViewsWithIds.put(R.id.btThree, 11);
        sViewsWithIds.put(R.id.btTwo, 12);
        sViewsWithIds.put(R.id.btZero, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ClerkLoginPadDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 14 slots: the root at 0 plus the 13 views with ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ClerkLoginPadDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters: bindings[2] (btBackSpace) comes
        // first and bindings[1] (edCode) comes last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind call on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit; it replaces the all-ones start value, so exactly one
                // pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so every id is reported as set without anything being
        // stored.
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
            // With no expressions to evaluate, a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
