/*
 * Fills the fields of DialogTenderBinding from an inflated dialog_tender tree. The static table
 * gives each of 39 view ids a slot, and mapBindings walks the root view into a 40-slot array. The
 * private constructor then hands each slot, cast to its field type, to the superclass constructor
 * in that constructor's parameter order. No binding variables or observed fields exist, so the
 * remaining methods only manage mDirtyFlags: it is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class DialogTenderBindingImpl extends DialogTenderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 39 come from this table and slot 0 is the root. The keypad buttons take slots
        // 28 to 39 in the sequence 7, 8, 9, 4, 5, 6, 1, 2, 3, decimal point, 0, clear, so a
        // button's slot number is not its digit plus a constant.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvDiscountItems, 1);
        sViewsWithIds.put(R.id.rvSecondDiscountItems, 2);
        sViewsWithIds.put(R.id.llTopActions, 3);
        sViewsWithIds.put(R.id.btClose, 4);
        sViewsWithIds.put(R.id.llMainTenderPart, 5);
        sViewsWithIds.put(R.id.tvTransactionTitle, 6);
        sViewsWithIds.put(R.id.rvTransactionItem, 7);
        sViewsWithIds.put(R.id.cvTotals, 8);
        sViewsWithIds.put(R.id.tvTotalTransactionDiscountCaption, 9);
        sViewsWithIds.put(R.id.tvTotalTransactionDiscountAmount, 10);
        sViewsWithIds.put(R.id.tvTotal2ndTransactionDiscountCaption, 11);
        sViewsWithIds.put(R.id.tvTotal2ndTransactionDiscountAmount, 12);
        sViewsWithIds.put(R.id.tvTotalAmountCaption, 13);
        sViewsWithIds.put(R.id.tvTotalAmount, 14);
        sViewsWithIds.put(R.id.tvDiffCaption, 15);
        sViewsWithIds.put(R.id.tvPayed, 16);
        sViewsWithIds.put(R.id.tvRemainingCaption, 17);
        sViewsWithIds.put(R.id.tvRemaining, 18);
        sViewsWithIds.put(R.id.llAmountToPay, 19);
        sViewsWithIds.put(R.id.tvAmountToPayCaption, 20);
        sViewsWithIds.put(R.id.edSideNum, 21);
        sViewsWithIds.put(R.id.rvTenderItems, 22);
        sViewsWithIds.put(R.id.llFooter, 23);
        sViewsWithIds.put(R.id.btSideNum, 24);
        sViewsWithIds.put(R.id.btPushPayment, 25);
        sViewsWithIds.put(R.id.btDiscounts, 26);
        sViewsWithIds.put(R.id.llNumSide, 27);
        sViewsWithIds.put(R.id.btSideNum7, 28);
        sViewsWithIds.put(R.id.btSideNum8, 29);
        sViewsWithIds.put(R.id.btSideNum9, 30);
        sViewsWithIds.put(R.id.btSideNum4, 31);
        sViewsWithIds.put(R.id.btSideNum5, 32);
        sViewsWithIds.put(R.id.btSideNum6, 33);
        sViewsWithIds.put(R.id.btSideNum1, 34);
        sViewsWithIds.put(R.id.btSideNum2, 35);
        sViewsWithIds.put(R.id.btSideNum3, 36);
        sViewsWithIds.put(R.id.btSideNumDecimalPoint, 37);
        sViewsWithIds.put(R.id.btSideNum0, 38);
        sViewsWithIds.put(R.id.btSideNumClear, 39);
    }

    public DialogTenderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the 39 id entries plus root slot 0; sIncludes is null, so no included layouts get
        // their own bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private DialogTenderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter list, so slots are reached out
        // of order: btClose is slot 4, then btDiscounts is slot 26, and rootLayout is taken from
        // slot 0, the root itself.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[37]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // rootLayout is the root view, so clearing its tag here and then calling setRootTag leaves
        // that view tagged with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because no variables are tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use when writing the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change requests a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Rebinding has no data to apply and only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
