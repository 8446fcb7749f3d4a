/*
 * Binds a dialog's view tree to typed fields. A static table gives each view id a slot, the public
 * constructor has mapBindings fill a 40-slot array from the root, and the private constructor
 * casts each slot and passes it to the base class. There are no variables or expressions, so the
 * rebind cycle only tracks a dirty flag, read and written under this object's monitor.
 * invalidateAll sets the flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvador.pos.R;

public class DialogKioskEditPluBindingLandImpl extends DialogKioskEditPluBinding {

    /**
     * No layouts are included here, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 39 with no gaps or repeats; slot 0 is the root, which is cast to
     * ConstraintLayout in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btSimulateLoyaltyScan, 1);
        sViewsWithIds.put(R.id.centerLine, 2);
        sViewsWithIds.put(R.id.bottomLine, 3);
        sViewsWithIds.put(R.id.guidelineH35, 4);
        sViewsWithIds.put(R.id.guidelineV50, 5);
        sViewsWithIds.put(R.id.guidelineH90, 6);
        sViewsWithIds.put(R.id.rvVariationItems, 7);
        sViewsWithIds.put(R.id.svIngredients, 8);
        sViewsWithIds.put(R.id.guidelineH07Ingredients, 9);
        sViewsWithIds.put(R.id.guidelineH02Ingredients, 10);
        sViewsWithIds.put(R.id.tvIngredientsTitle, 11);
        sViewsWithIds.put(R.id.tvIngredientsDescription, 12);
        sViewsWithIds.put(R.id.rvIngredients, 13);
        sViewsWithIds.put(R.id.svCondiments, 14);
        sViewsWithIds.put(R.id.guidelineH07, 15);
        sViewsWithIds.put(R.id.guidelineH02, 16);
        sViewsWithIds.put(R.id.tvGroupName, 17);
        sViewsWithIds.put(R.id.tvGroupDescription, 18);
        sViewsWithIds.put(R.id.rvCondiments, 19);
        sViewsWithIds.put(R.id.imageLayout, 20);
        sViewsWithIds.put(R.id.imageView, 21);
        sViewsWithIds.put(R.id.ibClose, 22);
        sViewsWithIds.put(R.id.itemLayout, 23);
        sViewsWithIds.put(R.id.guidelineV75, 24);
        sViewsWithIds.put(R.id.guidelineH55, 25);
        sViewsWithIds.put(R.id.guidelineH65, 26);
        sViewsWithIds.put(R.id.guidelineV075Sec, 27);
        sViewsWithIds.put(R.id.guidelineV925Sec, 28);
        sViewsWithIds.put(R.id.tvItemName, 29);
        sViewsWithIds.put(R.id.tvItemPrice, 30);
        sViewsWithIds.put(R.id.tvItemDescription, 31);
        sViewsWithIds.put(R.id.btModify, 32);
        sViewsWithIds.put(R.id.kioskBottomBar, 33);
        sViewsWithIds.put(R.id.guidelineV075, 34);
        sViewsWithIds.put(R.id.guidelineV425, 35);
        sViewsWithIds.put(R.id.guidelineV575, 36);
        sViewsWithIds.put(R.id.guidelineV925, 37);
        sViewsWithIds.put(R.id.btBack, 38);
        sViewsWithIds.put(R.id.btDone, 39);
    }

    /**
     * The size 40 is one slot for each of the 39 mapped ids plus slot 0 for the root; a smaller
     * size would leave btDone's slot 39 out of range.
     */
    public DialogKioskEditPluBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private DialogKioskEditPluBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot that sViewsWithIds gave the matching id, in the base
        // constructor's parameter order; btBack is at 38 and btDone at 39, so bindings[38] and
        // bindings[39] fill the second and third view arguments. The fourteenth view argument is a
        // literal null because no id in the table supplies it, so that base field is null for this
        // binding.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.ImageButton) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the plain tag the root carried while it was being located during mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so a later lookup of the view's binding returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag starts at all ones, so a fresh instance already reads as pending; this call
        // narrows it to the single bit 0x1, which is still nonzero, so hasPendingBindings stays
        // true until executeBindings runs.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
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
        // There are no variable fields, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions and so no views to update; this only clears the flag, and
        // hasPendingBindings goes from true to false after the first run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
