/*
 * Concrete binding for dialog_kiosk_checkout that locates each view of an already inflated tree
 * and hands them to DialogKioskCheckoutBinding's constructor. A static table maps each view id to
 * a slot in a 53-entry array that mapBindings fills from the root, and the private constructor
 * casts each slot to its view type in the superclass's parameter order. No variables are stored
 * and no fields are observed, so mDirtyFlags is the only state. invalidateAll sets that flag and
 * requests a rebind, and executeBindings just clears it.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogKioskCheckoutBindingImpl extends DialogKioskCheckoutBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 3 are absent, yet the
     * constructor still reads them from the array and clears their tags afterward.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.btBack goes to slot 10, and the constructor casts bindings[10] to
        // Button as the first view argument, which becomes btBack.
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
        sViewsWithIds.put(R.id.loyaltyScanTopGuide, 26);
        sViewsWithIds.put(R.id.loyaltyScanCenterStartGuide, 27);
        sViewsWithIds.put(R.id.loyaltyScanCenterEndGuide, 28);
        sViewsWithIds.put(R.id.loyaltyScanSplitGuide, 29);
        sViewsWithIds.put(R.id.loyaltyScanContentColumn, 30);
        sViewsWithIds.put(R.id.llLoyaltyScanActions, 31);
        sViewsWithIds.put(R.id.btLoyaltyScanBack, 32);
        sViewsWithIds.put(R.id.btLoyaltyScanSkip, 33);
        sViewsWithIds.put(R.id.loyaltyRedeemView, 34);
        sViewsWithIds.put(R.id.loyaltyRedeemRoot, 35);
        sViewsWithIds.put(R.id.tvLoyaltyRedeemBrandTitle, 36);
        sViewsWithIds.put(R.id.tvLoyaltyRedeemSubtitle, 37);
        sViewsWithIds.put(R.id.tvLoyaltyCustomerPrefix, 38);
        sViewsWithIds.put(R.id.tvLoyaltyCustomerName, 39);
        sViewsWithIds.put(R.id.tvLoyaltyPointsBig, 40);
        sViewsWithIds.put(R.id.tvLoyaltyPointsCaption, 41);
        sViewsWithIds.put(R.id.loyaltyExchangeSection, 42);
        sViewsWithIds.put(R.id.tvLoyaltyExchangeTitle, 43);
        sViewsWithIds.put(R.id.tvLoyaltyExchangeFormula, 44);
        sViewsWithIds.put(R.id.tvLoyaltyExchangeHint, 45);
        sViewsWithIds.put(R.id.llLoyaltyOptionsPanel, 46);
        sViewsWithIds.put(R.id.llLoyaltyOptions, 47);
        sViewsWithIds.put(R.id.tvLoyaltyNoOptions, 48);
        sViewsWithIds.put(R.id.tvLoyaltyBalanceAfter, 49);
        sViewsWithIds.put(R.id.llLoyaltyRedeemActions, 50);
        sViewsWithIds.put(R.id.btLoyaltyRedeemCancel, 51);
        sViewsWithIds.put(R.id.btLoyaltyRedeem, 52);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public DialogKioskCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the array size, one past the largest slot, 52. Adding an id with a higher slot to
        // the table needs this count raised, or the write would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private DialogKioskCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange watching nothing. Arguments
        // follow the superclass parameter order, and loyaltyRedeemRightColumn receives a literal
        // null because no slot is mapped for it.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[18]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[42]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ScrollView) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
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
        // These four views are not in sViewsWithIds. Resetting each tag to null means
        // View.getTag() on them returns null to other code.
        this.llTopActions.setTag(null);
        this.loyaltyScanView.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding for that view
        // find it.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this binding's lock, as in hasPendingBindings and
        // executeBindings; requestRebind is called after the lock is released.
        synchronized(this) {
                // Bit 0 is the only flag, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, stores nothing and returns true regardless.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no field change needs a rebind; with 0 local fields there
        // is nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views, so a binding pass only clears the flag, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
