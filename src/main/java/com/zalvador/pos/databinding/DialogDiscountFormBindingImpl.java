/*
 * Concrete binding for dialog_discount_form. The static table numbers the twelve id'd views 1 to
 * 12, and mapBindings gathers them with the root into a thirteen-slot array. The constructor casts
 * each slot and hands it up in field order, then records this binding on the root and schedules a
 * pass. Without variables or observed fields, the one dirty flag is set by invalidateAll and reset
 * by executeBindings, which binds nothing.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/dialog_discount_form. Slot 0 is the root; the views with ids take slots 1 to 12.
 */
public class DialogDiscountFormBindingImpl extends DialogDiscountFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot here must agree with the constructor's index for that field. For example,
        // R.id.rbIsOpen maps to 8, and bindings[8] becomes rbIsOpen.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.edFixedMax, 2);
        sViewsWithIds.put(R.id.edName, 3);
        sViewsWithIds.put(R.id.rbIs2ndTransaction, 4);
        sViewsWithIds.put(R.id.rbIsAmount, 5);
        sViewsWithIds.put(R.id.rbIsFixed, 6);
        sViewsWithIds.put(R.id.rbIsItem, 7);
        sViewsWithIds.put(R.id.rbIsOpen, 8);
        sViewsWithIds.put(R.id.rbIsPercentage, 9);
        sViewsWithIds.put(R.id.rbIsTransaction, 10);
        sViewsWithIds.put(R.id.btCancel, 11);
        sViewsWithIds.put(R.id.btSave, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogDiscountFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers slot 0 for the root and slots 1 to 12; btSave at 12 is the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogDiscountFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order puts btCancel and btSave (11, 12) first, then the inputs (2, 3), the radio
        // buttons (4 to 10) and tvTitle (1).
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the inflation marker; setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Changes the all-ones start value to 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pass is queued rather than run here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while any flag bit is set, the initial all-ones value included.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are stored; true is returned for every id.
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
            // Only the flag is cleared; the radio buttons and inputs keep whatever state the user
            // gave them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
