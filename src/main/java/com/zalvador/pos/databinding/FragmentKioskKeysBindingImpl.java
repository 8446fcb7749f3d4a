/*
 * Concrete binding for fragment_kiosk_keys. A static table gives 28 views with ids fixed slots
 * from 2 to 29, and mapBindings fills a 30-slot array from the inflated tree. Slots 0 and 1 have
 * no id entry and are found through their tags during mapping. The private constructor forwards
 * every slot to the superclass fields. There are no variables, so a binding pass only clears the
 * dirty flag.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class FragmentKioskKeysBindingImpl extends FragmentKioskKeysBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to a slot. For example, R.id.btCharge goes to slot 23, and the
        // constructor passes bindings[23] as its btCharge argument. Slots 0 and 1 are absent
        // because those two views are matched by tag rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loyaltyCustomerBadge, 2);
        sViewsWithIds.put(R.id.btSimulateLoyaltyScan, 3);
        sViewsWithIds.put(R.id.rvMasterKeys, 4);
        sViewsWithIds.put(R.id.fullscreen_content, 5);
        sViewsWithIds.put(R.id.tlSideTabs, 6);
        sViewsWithIds.put(R.id.titleLayout, 7);
        sViewsWithIds.put(R.id.leftLine, 8);
        sViewsWithIds.put(R.id.tvTitle, 9);
        sViewsWithIds.put(R.id.rightLine, 10);
        sViewsWithIds.put(R.id.mainLayout, 11);
        sViewsWithIds.put(R.id.rvDetailKeys, 12);
        sViewsWithIds.put(R.id.deprtmentsLine20, 13);
        sViewsWithIds.put(R.id.deprtmentsLine80, 14);
        sViewsWithIds.put(R.id.guidelineV075, 15);
        sViewsWithIds.put(R.id.guidelineV325, 16);
        sViewsWithIds.put(R.id.guidelineV425, 17);
        sViewsWithIds.put(R.id.guidelineV400, 18);
        sViewsWithIds.put(R.id.guidelineV575, 19);
        sViewsWithIds.put(R.id.guidelineV925, 20);
        sViewsWithIds.put(R.id.btStartOver, 21);
        sViewsWithIds.put(R.id.btChargeLayout, 22);
        sViewsWithIds.put(R.id.btCharge, 23);
        sViewsWithIds.put(R.id.tvTransactionTotalAmount, 24);
        sViewsWithIds.put(R.id.guideline90, 25);
        sViewsWithIds.put(R.id.guideline70, 26);
        sViewsWithIds.put(R.id.guideline30, 27);
        sViewsWithIds.put(R.id.guideline20, 28);
        sViewsWithIds.put(R.id.guideline80, 29);
    }

    public FragmentKioskKeysBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 covers slots 0 through 29: two tag-matched views plus the 28 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentKioskKeysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow the superclass parameters, not slot order. For example, slot
        // 0 becomes constraintLayout, the root, and slot 1 becomes actionsLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            );
        // Clears the tags that let mapBindings find these two views without ids.
        this.actionsLayout.setTag(null);
        this.constraintLayout.setTag(null);
        // Records this binding on the root, so binding the same view again returns this instance.
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings stays true until executeBindings resets the
        // flag.
        invalidateAll();
    }

    /**
     * Any nonzero value counts as pending, so bit 1 alone marks the binding dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that executeBindings uses to clear it.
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
     * No variable is stored; whatever the id, the call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so there is never a change to apply.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A pass has no expressions to evaluate and only resets the flag to 0.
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
