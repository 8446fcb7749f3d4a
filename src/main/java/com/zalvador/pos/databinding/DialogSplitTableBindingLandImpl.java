/*
 * Builds the DialogSplitTableBinding for the layout-land version of dialog_split_table. Its
 * id-to-slot table and its casts match DialogSplitTableBindingImpl, so code that reads the shared
 * fields gets the matching views in either orientation. If a view had a different type in one
 * layout version, only that version's cast would fail. Rebinding is a single dirty flag, set by
 * invalidateAll and cleared by executeBindings, because nothing is bound to the views.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout-land/dialog_split_table. Slot 0 is the root; the views with ids take slots 1 to 9.
 */
public class DialogSplitTableBindingLandImpl extends DialogSplitTableBinding {

    /**
     * Null because the landscape layout has no included layouts to bind as nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Must give each id the same slot as DialogSplitTableBindingImpl gives it, since the two
     * constructors read the same indexes; for example, btSaveOnTable is slot 8 in both.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvDestinationTransactionTitle, 1);
        sViewsWithIds.put(R.id.tvTransactionTitle, 2);
        sViewsWithIds.put(R.id.rvDestinationTransactionItem, 3);
        sViewsWithIds.put(R.id.rvTransactionItem, 4);
        sViewsWithIds.put(R.id.btCancel, 5);
        sViewsWithIds.put(R.id.btDestinationTransactionItemMoveAll, 6);
        sViewsWithIds.put(R.id.btPay, 7);
        sViewsWithIds.put(R.id.btSaveOnTable, 8);
        sViewsWithIds.put(R.id.btTransactionItemMoveAll, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogSplitTableBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 10 covers the root slot 0 and the id slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogSplitTableBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the superclass parameter order: the buttons from slots 5 to 9, then the lists
        // from slots 3 and 4, then the titles from slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the landscape root; setRootTag then stores this binding on that
        // root, so later bind calls reuse it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the scheduled pass runs on a fully built binding.
        invalidateAll();
    }

    /**
     * Sets the single flag bit and schedules a pass that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction, and after each invalidateAll, until a pass clears the flag.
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
     * Returns true for any id and stores nothing, because there is no variable field.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes no view; it clears the flag under the lock that invalidateAll and hasPendingBindings
     * also use.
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
