/*
 * Concrete binding for dialog_kitchen_display_form that locates sixteen views with ids plus the
 * root in a single pass and passes them to the parent's final fields. sViewsWithIds gives each id
 * its slot, and mapBindings fills a seventeen-entry array from the tree. The private constructor
 * casts each entry to its widget type in the parent's parameter order. After clearing the root tag
 * and linking the binding to the root, it calls invalidateAll. Since no variables exist, the later
 * executeBindings only resets the dirty flag.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/dialog_kitchen_display_form. Slot 0 is the root; the views with ids take slots 1 to 16.
 */
public class DialogKitchenDisplayFormBindingImpl extends DialogKitchenDisplayFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 16 hold the title, the two inputs, the grid and the active switch, then KP1
        // to KP8 in slots 6 to 13, then the three buttons in 14 to 16.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.edHardwareGUID, 2);
        sViewsWithIds.put(R.id.edName, 3);
        sViewsWithIds.put(R.id.glExcludedRegisters, 4);
        sViewsWithIds.put(R.id.swActive, 5);
        sViewsWithIds.put(R.id.swIsKP1, 6);
        sViewsWithIds.put(R.id.swIsKP2, 7);
        sViewsWithIds.put(R.id.swIsKP3, 8);
        sViewsWithIds.put(R.id.swIsKP4, 9);
        sViewsWithIds.put(R.id.swIsKP5, 10);
        sViewsWithIds.put(R.id.swIsKP6, 11);
        sViewsWithIds.put(R.id.swIsKP7, 12);
        sViewsWithIds.put(R.id.swIsKP8, 13);
        sViewsWithIds.put(R.id.btCancel, 14);
        sViewsWithIds.put(R.id.btSave, 15);
        sViewsWithIds.put(R.id.btScan, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogKitchenDisplayFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 covers the root in slot 0 and the highest mapped index, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogKitchenDisplayFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons lead the parent's parameter list, so slots 14, 15 and 16 are read first and
        // tvTitle from slot 1 comes last. A slot cast to the wrong type here fails with
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (android.widget.GridLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings read from the root. setRootTag then stores this
        // binding on the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
