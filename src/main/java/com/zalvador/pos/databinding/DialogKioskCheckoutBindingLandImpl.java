/*
 * Builds the landscape checkout dialog's binding by filling the view fields of
 * DialogKioskCheckoutBinding from an inflated view tree. A static table maps view ids to slots in
 * a 53-entry array that mapBindings fills. The private constructor casts each slot to its widget
 * type, passes the views to the base constructor in that constructor's parameter order, and keeps
 * slot 3 in its own field. No variables or observable fields are bound, so binding comes down to a
 * dirty flag: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it under the same lock.
 */
package com.zalvador.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogKioskCheckoutBindingLandImpl extends DialogKioskCheckoutBinding  {

    /**
     * Descriptor of included layouts for mapBindings; the static block sets it to null, so none
     * are declared.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to its slot in the bindings array, e.g. R.id.btBack to 10, which the
     * constructor then casts to Button. Slots 0 to 3 have no entry here, and those are the views
     * whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loyaltyCustomerBadge, 4);
        sViewsWithIds.put(R.id.loyaltyScanCameraContainer, 5);
        sViewsWithIds.put(R.id.transactionLayout, 6);
        sViewsWithIds.put(R.id.btSimulateLoyaltyScan, 7);
        sViewsWithIds.put(R.id.tvTransactionTitle, 8);
        sViewsWithIds.put(R.id.rvTransactionItem, 9);
        sViewsWithIds.put(R.id.btBack, 10);
        sViewsWithIds.put(R.id.btChargeLayout, 11);
        sViewsWithIds.put(R.id.btCharge, 12);
        sViewsWithIds.put(R.id.tvTransactionTotalAmount, 13);
        sViewsWithIds.put(R.id.selectTenderView, 14);
        sViewsWithIds.put(R.id.btCancel, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.tvSubTitle, 17);
        sViewsWithIds.put(R.id.cvTotals, 18);
        sViewsWithIds.put(R.id.tvTotalCaption, 19);
        sViewsWithIds.put(R.id.tvTotalAmount, 20);
        sViewsWithIds.put(R.id.tvDiffCaption, 21);
        sViewsWithIds.put(R.id.tvPayed, 22);
        sViewsWithIds.put(R.id.tvRemainingCaption, 23);
        sViewsWithIds.put(R.id.tvRemaining, 24);
        sViewsWithIds.put(R.id.rvTenderItems, 25);
        sViewsWithIds.put(R.id.loyaltyScanCenterStartGuide, 26);
        sViewsWithIds.put(R.id.loyaltyScanCenterEndGuide, 27);
        sViewsWithIds.put(R.id.loyaltyScanSplitGuide, 28);
        sViewsWithIds.put(R.id.loyaltyScanContentColumn, 29);
        sViewsWithIds.put(R.id.llLoyaltyScanActions, 30);
        sViewsWithIds.put(R.id.btLoyaltyScanBack, 31);
        sViewsWithIds.put(R.id.btLoyaltyScanSkip, 32);
        sViewsWithIds.put(R.id.loyaltyRedeemView, 33);
        sViewsWithIds.put(R.id.loyaltyRedeemRoot, 34);
        sViewsWithIds.put(R.id.tvLoyaltyRedeemBrandTitle, 35);
        sViewsWithIds.put(R.id.tvLoyaltyRedeemSubtitle, 36);
        sViewsWithIds.put(R.id.tvLoyaltyCustomerPrefix, 37);
        sViewsWithIds.put(R.id.tvLoyaltyCustomerName, 38);
        sViewsWithIds.put(R.id.tvLoyaltyPointsBig, 39);
        sViewsWithIds.put(R.id.tvLoyaltyPointsCaption, 40);
        sViewsWithIds.put(R.id.loyaltyExchangeSection, 41);
        sViewsWithIds.put(R.id.tvLoyaltyExchangeTitle, 42);
        sViewsWithIds.put(R.id.tvLoyaltyExchangeFormula, 43);
        sViewsWithIds.put(R.id.tvLoyaltyExchangeHint, 44);
        sViewsWithIds.put(R.id.tvLoyaltyNoOptions, 45);
        sViewsWithIds.put(R.id.loyaltyRedeemRightColumn, 46);
        sViewsWithIds.put(R.id.llLoyaltyOptionsPanel, 47);
        sViewsWithIds.put(R.id.llLoyaltyOptions, 48);
        sViewsWithIds.put(R.id.tvLoyaltyBalanceAfter, 49);
        sViewsWithIds.put(R.id.llLoyaltyRedeemActions, 50);
        sViewsWithIds.put(R.id.btLoyaltyRedeemCancel, 51);
        sViewsWithIds.put(R.id.btLoyaltyRedeem, 52);
    }

    /**
     * Bit set of pending changes. Starting at -1L sets all 64 bits; invalidateAll narrows it to
     * bit 0 (0x1) and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds the LinearLayout from slot 3, which the base constructor call does not receive.
     */
    private final android.widget.LinearLayout mboundView3;

    public DialogKioskCheckoutBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 53-slot array covering slots 0 to 52, the range
        // used by the id table and by the four slots outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private DialogKioskCheckoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since no observable fields are tracked, then the
        // views in the base constructor's parameter order. One argument is null, so the matching
        // base field holds null in instances of this class.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.google.android.material.card.MaterialCardView) bindings[33]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (android.widget.ScrollView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tags of the views taken from slots 0 to 3 once they have been captured.
        this.llTopActions.setTag(null);
        this.loyaltyScanView.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag updates use this object's monitor, the same one hasPendingBindings and
        // executeBindings lock, so a request made on one thread is seen by a rebind on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; the rebind itself happens in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, e.g. 0x1 after invalidateAll or -1L before it; only
            // the 0 left by executeBindings gives false.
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
        // With a local field count of 0 nothing is observed, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to views, so a rebind only clears the flags, which
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
