/*
 * Binds the main activity layout to typed view references, with no bound variables or expressions.
 * A static table gives each view ID a slot index. The public constructor has mapBindings walk the
 * root view into a 61-slot array. The private constructor casts each slot to its widget type and
 * passes it to the ActivityMainBinding constructor. After that, one synchronized long of dirty
 * flags drives the binding cycle: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings clears it without touching any view.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvador.pos.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null because no included layouts are resolved, so mapBindings only uses the ID table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is taken by the
     * CoordinatorLayout that the constructor reads from bindings[0], so the numbering here starts
     * at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots must stay in step with the casts in the private constructor. A new view needs an
        // entry here, a larger array size in the public constructor, and a cast at the matching
        // index.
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
        sViewsWithIds.put(R.id.cvTransactionCard, 11);
        sViewsWithIds.put(R.id.cvSeldatecCustomer, 12);
        sViewsWithIds.put(R.id.seldatecCustomerLayout, 13);
        sViewsWithIds.put(R.id.tvSeldatecCustomerNameTitle, 14);
        sViewsWithIds.put(R.id.tvSeldatecCustomerName, 15);
        sViewsWithIds.put(R.id.btSeldatecCustomerCancel, 16);
        sViewsWithIds.put(R.id.infoLayout, 17);
        sViewsWithIds.put(R.id.tvName, 18);
        sViewsWithIds.put(R.id.tvQuant, 19);
        sViewsWithIds.put(R.id.tvSubTotal, 20);
        sViewsWithIds.put(R.id.scannerLayout, 21);
        sViewsWithIds.put(R.id.transactionActions, 22);
        sViewsWithIds.put(R.id.transactionContentSlot, 23);
        sViewsWithIds.put(R.id.rvTransaction, 24);
        sViewsWithIds.put(R.id.mainFragmentContainerView, 25);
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
        sViewsWithIds.put(R.id.nav_view, 57);
        sViewsWithIds.put(R.id.nav_tvVer, 58);
        sViewsWithIds.put(R.id.nav_view_functions, 59);
        sViewsWithIds.put(R.id.rvFunctions, 60);
    }

    /**
     * 61 is the highest slot in the table (60) plus one, so every mapped view has room. A view
     * whose ID is not in the table is not captured.
     */
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view found in that slot has that widget type; if the layout and a cast
     * disagree, construction fails with ClassCastException. Arguments follow ActivityMainBinding's
     * parameter order, not slot order: OrderTypeActions at slot 26 comes first. The 0 tells the
     * base class there are no observable local fields.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.Button) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.Button) bindings[33]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (android.widget.Button) bindings[39]
            , (com.google.android.material.chip.Chip) bindings[16]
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
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[2]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.fragment.app.FragmentContainerView) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[58]
            , (com.google.android.material.navigation.NavigationView) bindings[57]
            , (com.google.android.material.navigation.NavigationView) bindings[59]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[27]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[60]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.compose.ui.platform.ComposeView) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[42]
            );
        // Clears the coordinator's tag now that the views have been mapped, so later code that
        // reads or sets tags on it starts from null.
        this.coordinator.setTag(null);
        // Stores this binding on the root view, so the library can find this same instance from
        // that view later.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this replaces it with 1
        // and schedules the first executeBindings pass.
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
