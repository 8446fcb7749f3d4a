/*
 * Binds a second variant of the main activity layout to the same ActivityMainBinding fields, using
 * its own ID table and a 60-slot array. mapBindings fills the array from the root view, and the
 * private constructor casts each slot into the base class. The table has no nav_view_functions
 * entry, so that NavigationView parameter receives null. The dirty-flag cycle works as in
 * ActivityMainBindingImpl: invalidateAll sets one synchronized long and requests a rebind, and
 * executeBindings only clears it.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvador.pos.R;

public class ActivityMainBindingLandImpl extends ActivityMainBinding  {

    /**
     * Null since no included layouts need resolving.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers differ from ActivityMainBindingImpl's table, so the casts below must be checked
     * against this table, not that one.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.drawer_layout, 2);
        sViewsWithIds.put(R.id.pushPayment_view, 3);
        sViewsWithIds.put(R.id.pushPayment_digitalSignage, 4);
        sViewsWithIds.put(R.id.pushPayment_symbol, 5);
        sViewsWithIds.put(R.id.pushPayment_status, 6);
        sViewsWithIds.put(R.id.pushPayment_actions, 7);
        sViewsWithIds.put(R.id.pushPayment_btRefresh, 8);
        sViewsWithIds.put(R.id.master_view, 9);
        sViewsWithIds.put(R.id.llFunctions, 10);
        // rvFunctions takes slot 11 here. This pushes cvTransactionCard through rvTransaction up
        // by one (12 to 25), while OrderTypeActions through btSideNumClear keep slots 26 to 56.
        sViewsWithIds.put(R.id.rvFunctions, 11);
        sViewsWithIds.put(R.id.cvTransactionCard, 12);
        sViewsWithIds.put(R.id.cvSeldatecCustomer, 13);
        sViewsWithIds.put(R.id.seldatecCustomerLayout, 14);
        sViewsWithIds.put(R.id.tvSeldatecCustomerNameTitle, 15);
        sViewsWithIds.put(R.id.tvSeldatecCustomerName, 16);
        sViewsWithIds.put(R.id.btSeldatecCustomerCancel, 17);
        sViewsWithIds.put(R.id.infoLayout, 18);
        sViewsWithIds.put(R.id.tvName, 19);
        sViewsWithIds.put(R.id.tvQuant, 20);
        sViewsWithIds.put(R.id.tvSubTotal, 21);
        sViewsWithIds.put(R.id.scannerLayout, 22);
        sViewsWithIds.put(R.id.transactionActions, 23);
        sViewsWithIds.put(R.id.transactionContentSlot, 24);
        sViewsWithIds.put(R.id.rvTransaction, 25);
        sViewsWithIds.put(R.id.OrderTypeActions, 26);
        sViewsWithIds.put(R.id.orderTypeToggle, 27);
        sViewsWithIds.put(R.id.btEatIn, 28);
        sViewsWithIds.put(R.id.btTakeaway, 29);
        sViewsWithIds.put(R.id.bottomActionRows, 30);
        sViewsWithIds.put(R.id.tableFunctions, 31);
        sViewsWithIds.put(R.id.btTransferTable, 32);
        sViewsWithIds.put(R.id.btCombineTable, 33);
        sViewsWithIds.put(R.id.btSplitTable, 34);
        sViewsWithIds.put(R.id.btSave, 35);
        sViewsWithIds.put(R.id.SavePayActions, 36);
        sViewsWithIds.put(R.id.btTables, 37);
        sViewsWithIds.put(R.id.btSideNum, 38);
        sViewsWithIds.put(R.id.btInlinePayment, 39);
        sViewsWithIds.put(R.id.btChargeLayout, 40);
        sViewsWithIds.put(R.id.btCharge, 41);
        sViewsWithIds.put(R.id.tvTransactionTotalAmount, 42);
        sViewsWithIds.put(R.id.llNumSide, 43);
        sViewsWithIds.put(R.id.edSideNum, 44);
        sViewsWithIds.put(R.id.btSideNum7, 45);
        sViewsWithIds.put(R.id.btSideNum8, 46);
        sViewsWithIds.put(R.id.btSideNum9, 47);
        sViewsWithIds.put(R.id.btSideNum4, 48);
        sViewsWithIds.put(R.id.btSideNum5, 49);
        sViewsWithIds.put(R.id.btSideNum6, 50);
        sViewsWithIds.put(R.id.btSideNum1, 51);
        sViewsWithIds.put(R.id.btSideNum2, 52);
        sViewsWithIds.put(R.id.btSideNum3, 53);
        sViewsWithIds.put(R.id.btSideNumDecimalPoint, 54);
        sViewsWithIds.put(R.id.btSideNum0, 55);
        sViewsWithIds.put(R.id.btSideNumClear, 56);
        // The fragment container and both navigation entries fill the last three slots, 57 to 59,
        // instead of sitting among the earlier views.
        sViewsWithIds.put(R.id.mainFragmentContainerView, 57);
        sViewsWithIds.put(R.id.nav_view, 58);
        sViewsWithIds.put(R.id.nav_tvVer, 59);
    }

    public ActivityMainBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 60 is the highest slot, 59, plus one. Slot 0 holds the coordinator, as the constructor's
        // bindings[0] cast shows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow ActivityMainBinding's parameter order, and a type mismatch with the layout
     * throws ClassCastException here. For example, the fragment container comes from slot 57
     * rather than 25, and the second RecyclerView parameter from slot 11 rather than 60.
     */
    private ActivityMainBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.Button) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.Button) bindings[33]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (android.widget.Button) bindings[39]
            , (com.google.android.material.chip.Chip) bindings[17]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[55]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[53]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[56]
            , (android.widget.Button) bindings[54]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (android.widget.Button) bindings[32]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.fragment.app.FragmentContainerView) bindings[57]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[59]
            , (com.google.android.material.navigation.NavigationView) bindings[58]
            , null
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.compose.ui.platform.ComposeView) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[42]
            );
        // Clears the coordinator's tag once mapping is done, leaving it null for any later tag
        // use.
        this.coordinator.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Overrides the all-ones initial flags with 1 and schedules the first binding pass.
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
