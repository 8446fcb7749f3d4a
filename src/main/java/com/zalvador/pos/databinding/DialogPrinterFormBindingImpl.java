/*
 * Maps the fourteen views with ids in dialog_printer_form into slots 1 to 14, with the root
 * LinearLayout in slot 0, then passes them to DialogPrinterFormBinding in its parameter order.
 * After construction the root carries this binding as its tag and a rebind is queued. From then on
 * a single dirty flag is the only changing state, set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings, all under the object's lock.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/dialog_printer_form. Slot 0 is the root; the views with ids take slots 1 to 14.
 */
public class DialogPrinterFormBindingImpl extends DialogPrinterFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers differ from the constructor order below: btCancel is slot 12 yet the first
        // view argument, and tvTitle is slot 1 yet the last.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.cvAddress, 2);
        sViewsWithIds.put(R.id.cvSearch, 3);
        sViewsWithIds.put(R.id.edName, 4);
        sViewsWithIds.put(R.id.edPrinterAddress, 5);
        sViewsWithIds.put(R.id.edPrinterPort, 6);
        sViewsWithIds.put(R.id.spConnectionType, 7);
        sViewsWithIds.put(R.id.spDevices, 8);
        sViewsWithIds.put(R.id.spPrinterKind, 9);
        sViewsWithIds.put(R.id.spPrinterType, 10);
        sViewsWithIds.put(R.id.spPrinterWidth, 11);
        sViewsWithIds.put(R.id.btCancel, 12);
        sViewsWithIds.put(R.id.btSave, 13);
        sViewsWithIds.put(R.id.btSearch, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPrinterFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is root slot 0 plus slots 1 to 14; a table entry of 15 or more would fall outside
        // this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogPrinterFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast checks the inflated view's class, so a slot holding a different widget type
        // fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        // The root has no public field and is held here; its layout tag is cleared and this
        // binding set as the root's tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, replacing the all-ones starting value, and queues the first
        // executeBindings.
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
            // Nonzero right after construction, zero once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist because 0 was passed up, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the views are never written here; only the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
