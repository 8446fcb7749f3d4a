/*
 * Concrete binding for fragment_branch_info. A static table gives 21 view ids slots 1 to 21, and
 * mapBindings fills a 22-element array from the inflated tree. The private constructor casts each
 * slot to its widget type and hands all 21 views to the superclass constructor. Those types are
 * MaterialCardView, ConstraintLayout, plain View, MaterialTextView and TextView. No expressions
 * are bound: invalidateAll marks a rebind as pending, executeBindings clears the mark without
 * touching any view, and hasPendingBindings reports whether the mark is still set.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/fragment_branch_info. Slot 0 is the root; the views with ids take slots 1 to 21.
 */
public class FragmentBranchInfoBindingImpl extends FragmentBranchInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root LinearLayout, so numbering starts at 1. Each slot here
        // must match the index the private constructor casts for that id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvHeaderTitle, 1);
        sViewsWithIds.put(R.id.addressInfoCard, 2);
        sViewsWithIds.put(R.id.branchInfoCard, 3);
        sViewsWithIds.put(R.id.businessInfoCard, 4);
        sViewsWithIds.put(R.id.contactInfoCard, 5);
        sViewsWithIds.put(R.id.headerCard, 6);
        sViewsWithIds.put(R.id.headerLeftLine, 7);
        sViewsWithIds.put(R.id.headerRightLine, 8);
        sViewsWithIds.put(R.id.tvAddress, 9);
        sViewsWithIds.put(R.id.tvBranchName, 10);
        sViewsWithIds.put(R.id.tvCity, 11);
        sViewsWithIds.put(R.id.tvCocNumber, 12);
        sViewsWithIds.put(R.id.tvCompanyName, 13);
        sViewsWithIds.put(R.id.tvContactName, 14);
        sViewsWithIds.put(R.id.tvCountry, 15);
        sViewsWithIds.put(R.id.tvEmail, 16);
        sViewsWithIds.put(R.id.tvMobilePhone, 17);
        sViewsWithIds.put(R.id.tvPhone, 18);
        sViewsWithIds.put(R.id.tvPostalCode, 19);
        sViewsWithIds.put(R.id.tvProductionNumber, 20);
        sViewsWithIds.put(R.id.tvWebsiteUrl, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentBranchInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 is slot 0 for the root plus the 21 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentBranchInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. First come the cards
        // in slots 2 to 5, then headerCard (slot 6) as a ConstraintLayout and the two header lines
        // (7, 8) as plain Views. Text views from slots 9 to 16 follow, then slot 1 (tvHeaderTitle)
        // as a TextView, then slots 17 to 21. Adding an id in the middle of the table renumbers
        // every later slot, so the table and these indexes must be updated together.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            );
        // Throws ClassCastException if the layout's root is no longer a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried from the layout once mapping is done; setRootTag then
        // links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings is true until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check runs under the same lock that invalidateAll and executeBindings write under,
        // so it sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variableId and value, including null.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No text or visibility is set here; the branch details shown in the text views have to be
        // written to them directly.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
