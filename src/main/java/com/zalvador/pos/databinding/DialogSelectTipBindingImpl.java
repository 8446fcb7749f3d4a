/*
 * Connects the dialog_select_tip layout to the fields of DialogSelectTipBinding. A static table
 * gives each view id a slot, the public constructor has the base class walk the inflated tree into
 * an array with that many slots, and the private constructor casts each slot into a superclass
 * field. No variables or observed fields are bound, so rebinding only sets and clears one dirty
 * flag: invalidateAll sets it and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/dialog_select_tip. Slot 0 is the root; the views with ids take slots 1 to 29.
 */
public class DialogSelectTipBindingImpl extends DialogSelectTipBinding {

    /**
     * Stays null because the layout has no included layouts for mapBindings to turn into nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills; a view with an id that is
     * not listed here gets no slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.cvTip10, 2);
        sViewsWithIds.put(R.id.cvTip15, 3);
        sViewsWithIds.put(R.id.cvTip20, 4);
        sViewsWithIds.put(R.id.cvTip5, 5);
        sViewsWithIds.put(R.id.edSideNum, 6);
        sViewsWithIds.put(R.id.gvTip, 7);
        sViewsWithIds.put(R.id.llNumSide, 8);
        sViewsWithIds.put(R.id.tvOriginalAmount, 9);
        sViewsWithIds.put(R.id.tvTip10Amount, 10);
        sViewsWithIds.put(R.id.tvTip15Amount, 11);
        sViewsWithIds.put(R.id.tvTip20Amount, 12);
        sViewsWithIds.put(R.id.tvTip5Amount, 13);
        sViewsWithIds.put(R.id.tvTotalAmount, 14);
        sViewsWithIds.put(R.id.btCancel, 15);
        sViewsWithIds.put(R.id.btCustomPercentage, 16);
        sViewsWithIds.put(R.id.btPay, 17);
        sViewsWithIds.put(R.id.btSideNum0, 18);
        sViewsWithIds.put(R.id.btSideNum1, 19);
        sViewsWithIds.put(R.id.btSideNum2, 20);
        sViewsWithIds.put(R.id.btSideNum3, 21);
        sViewsWithIds.put(R.id.btSideNum4, 22);
        sViewsWithIds.put(R.id.btSideNum5, 23);
        sViewsWithIds.put(R.id.btSideNum6, 24);
        sViewsWithIds.put(R.id.btSideNum7, 25);
        sViewsWithIds.put(R.id.btSideNum8, 26);
        sViewsWithIds.put(R.id.btSideNum9, 27);
        sViewsWithIds.put(R.id.btSideNumClear, 28);
        sViewsWithIds.put(R.id.btSideNumDecimalPoint, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The length 30 is the root slot plus the 29 id slots, so it must stay one above the highest
     * slot in sViewsWithIds, which is 29 for btSideNumDecimalPoint.
     */
    public DialogSelectTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DialogSelectTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the buttons in slots 15
        // to 29 go first, and tvTitle, slot 1, comes second to last, after the amount labels in
        // slots 9 to 13. A cast throws ClassCastException if the view with that id in the layout
        // is of another type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.GridLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is always the root LinearLayout, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that the layout used to mark its root for mapBindings, which leaves
        // that tag free.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding call on the same
        // view returns this instance instead of building a new one.
        setRootTag(root);
        // Comes last, so the first scheduled pass finds every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the all-ones starting value with the single bit this binding uses. The write
        // happens under the same lock that hasPendingBindings and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until a pass has run executeBindings, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing anything, because no field here holds a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always returns false: the superclass was given a local field count of 0, so no observable is
     * registered for this method to report on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no view updates to make, so clearing the flag is the only step, and that step ends
     * the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
