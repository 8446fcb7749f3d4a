/*
 * Builds a DialogKioskEditPluBinding over an inflated dialog_kiosk_edit_plu view tree. The static
 * table maps 36 view ids to slots 1 to 36; mapBindings fills a 37-slot array, and the private
 * constructor casts each slot to its view type and hands the views to the base constructor. Slot
 * 0, absent from the table, becomes rootLayout. No variables or observable fields are bound, so
 * the dirty-flag methods only record whether a rebind was requested, and executeBindings just
 * clears that record.
 */
package com.zalvador.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogKioskEditPluBindingImpl extends DialogKioskEditPluBinding  {

    /**
     * Included-layout descriptor for mapBindings, set to null in the static block so none are
     * declared.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry gives a view's slot in the bindings array, e.g. R.id.btDone to 36, which the
        // constructor then casts to Button.
        sViewsWithIds.put(R.id.btSimulateLoyaltyScan, 1);
        sViewsWithIds.put(R.id.guidelineH35, 2);
        sViewsWithIds.put(R.id.guidelineH90, 3);
        sViewsWithIds.put(R.id.imageLayout, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.ibClose, 6);
        sViewsWithIds.put(R.id.itemLayout, 7);
        sViewsWithIds.put(R.id.guidelineV75, 8);
        sViewsWithIds.put(R.id.guidelineH55, 9);
        sViewsWithIds.put(R.id.guidelineH85, 10);
        sViewsWithIds.put(R.id.guidelineV075Sec, 11);
        sViewsWithIds.put(R.id.guidelineV925Sec, 12);
        sViewsWithIds.put(R.id.tvItemName, 13);
        sViewsWithIds.put(R.id.tvItemPrice, 14);
        sViewsWithIds.put(R.id.tvItemDescription, 15);
        sViewsWithIds.put(R.id.rvVariationItems, 16);
        sViewsWithIds.put(R.id.btModify, 17);
        sViewsWithIds.put(R.id.svIngredients, 18);
        sViewsWithIds.put(R.id.guidelineH07Ingredients, 19);
        sViewsWithIds.put(R.id.guidelineH02Ingredients, 20);
        sViewsWithIds.put(R.id.tvIngredientsTitle, 21);
        sViewsWithIds.put(R.id.tvIngredientsDescription, 22);
        sViewsWithIds.put(R.id.rvIngredients, 23);
        sViewsWithIds.put(R.id.svCondiments, 24);
        sViewsWithIds.put(R.id.guidelineH07, 25);
        sViewsWithIds.put(R.id.guidelineH02, 26);
        sViewsWithIds.put(R.id.tvGroupName, 27);
        sViewsWithIds.put(R.id.tvGroupDescription, 28);
        sViewsWithIds.put(R.id.rvCondiments, 29);
        sViewsWithIds.put(R.id.kioskBottomBar, 30);
        sViewsWithIds.put(R.id.guidelineV075, 31);
        sViewsWithIds.put(R.id.guidelineV425, 32);
        sViewsWithIds.put(R.id.guidelineV575, 33);
        sViewsWithIds.put(R.id.guidelineV925, 34);
        sViewsWithIds.put(R.id.btBack, 35);
        sViewsWithIds.put(R.id.btDone, 36);
    }

    /**
     * All 64 bits set at start; invalidateAll then sets exactly 0x1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    public DialogKioskEditPluBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is one more than the highest slot number (36), so slots 0 to 36 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private DialogKioskEditPluBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. The null arguments leave bottomLine,
        // centerLine, guidelineH65 and guidelineV50 null in instances of this class; every other
        // field comes from a slot of the bindings array.
        super(bindingComponent, root, 0
            , null
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[1]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Slot 0 is found without an id entry, and its tag is cleared once it has been captured.
        this.rootLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Shares this object's monitor with hasPendingBindings and executeBindings, so the flag
        // stays consistent across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value is pending, e.g. 0x1 after invalidateAll; only the 0 written by
            // executeBindings gives false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a rebind only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
