/*
 * Builds a ClerkClockinoutDialogBinding from an inflated clerk_clockinout_dialog view tree. A
 * static table gives each view ID a slot, mapBindings collects 20 slots from the root, and the
 * private constructor casts them into the base class fields. It keeps slot 0, a FrameLayout, as
 * mboundView0. Since nothing in the layout is bound, the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one synchronized long.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvador.pos.R;

public class ClerkClockinoutDialogBindingImpl extends ClerkClockinoutDialogBinding  {

    /**
     * Null because no included layouts are resolved.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * IDs take slots 1 to 19; slot 0 is the FrameLayout the constructor reads from bindings[0].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.edCode, 2);
        sViewsWithIds.put(R.id.numpad, 3);
        sViewsWithIds.put(R.id.btOne, 4);
        sViewsWithIds.put(R.id.btTwo, 5);
        sViewsWithIds.put(R.id.btThree, 6);
        sViewsWithIds.put(R.id.btFour, 7);
        sViewsWithIds.put(R.id.btFive, 8);
        sViewsWithIds.put(R.id.btSix, 9);
        sViewsWithIds.put(R.id.btSeven, 10);
        sViewsWithIds.put(R.id.btEight, 11);
        sViewsWithIds.put(R.id.btNine, 12);
        sViewsWithIds.put(R.id.btBackSpace, 13);
        sViewsWithIds.put(R.id.btZero, 14);
        sViewsWithIds.put(R.id.btLogin, 15);
        sViewsWithIds.put(R.id.rowActions, 16);
        sViewsWithIds.put(R.id.btClockIn, 17);
        sViewsWithIds.put(R.id.btClockOut, 18);
        sViewsWithIds.put(R.id.btClose, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ClerkClockinoutDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the FrameLayout at 0 plus the 19 IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ClerkClockinoutDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: btBackSpace is
        // slot 13 but comes first. A widget type that disagrees with a cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[19]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        // The base class has no field for the FrameLayout, so it is kept here; its tag is cleared
        // once mapping is done.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the flag under the lock, then requests a rebind outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True until executeBindings has reset the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any ID; no variable is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
