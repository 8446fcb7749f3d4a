/*
 * Maps the portrait clerk login layout onto the sixteen fields of FragmentClerkLoginBinding. The
 * static table assigns each id a slot, and the public constructor has mapBindings fill a 17-entry
 * array from the view tree. The private constructor casts the entries and passes them up. No data
 * is bound, since executeBindings only clears the dirty word, so the flag methods track just
 * whether a rebind has been requested.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/fragment_clerk_login. Slot 0 is the root; the views with ids take slots 1 to 16.
 */
public class FragmentClerkLoginBindingImpl extends FragmentClerkLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 plus the root at 0 need 17 entries, the count passed to mapBindings.
        // Adding an id means growing that count and the casts together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edCode, 1);
        sViewsWithIds.put(R.id.llClockInOut, 2);
        sViewsWithIds.put(R.id.tvVer, 3);
        sViewsWithIds.put(R.id.btBackSpace, 4);
        sViewsWithIds.put(R.id.btClockInOut, 5);
        sViewsWithIds.put(R.id.btEight, 6);
        sViewsWithIds.put(R.id.btFive, 7);
        sViewsWithIds.put(R.id.btFour, 8);
        sViewsWithIds.put(R.id.btLogin, 9);
        sViewsWithIds.put(R.id.btNine, 10);
        sViewsWithIds.put(R.id.btOne, 11);
        sViewsWithIds.put(R.id.btSeven, 12);
        sViewsWithIds.put(R.id.btSix, 13);
        sViewsWithIds.put(R.id.btThree, 14);
        sViewsWithIds.put(R.id.btTwo, 15);
        sViewsWithIds.put(R.id.btZero, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentClerkLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentClerkLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass's alphabetical parameters, so slot indexes jump: btBackSpace
        // is slot 4, edCode slot 1 and tvVer slot 3. Swapping two Button indexes would still
        // compile but would hand the wrong button to a field.
        super(bindingComponent, root, 0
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
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the plain tag used to find the root during mapping, before setRootTag records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty word and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The monitor guards mDirtyFlags, which executeBindings clears under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and the value is discarded.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
