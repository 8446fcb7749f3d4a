/*
 * Finds each view of order_item by id once, passes them to the parent constructor and tracks
 * pending rebinds with a dirty flag. The static table maps each view id to a slot in the array
 * that mapBindings fills while walking the view tree; slot 0 is the root and slots 1 to 37 hold
 * the listed views. The code handles no variables and no observable fields, so executeBindings
 * touches no views and only clears the flag that invalidateAll sets. mDirtyFlags is read and
 * written under the instance lock, so the check in hasPendingBindings and the clearing in
 * executeBindings cannot interleave.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

public class OrderItemBindingImpl extends OrderItemBinding {

    /**
     * Null because the layout uses no included layouts, so mapBindings has no include entries to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to one slot, 1 to 37, with no repeats. The count of 38 passed to
        // mapBindings must be one more than the highest slot; adding a view means adding an entry
        // here and raising that count. Example: watermarkText maps to 1, and bindings[1] becomes
        // the last constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.watermarkText, 1);
        sViewsWithIds.put(R.id.rowView, 2);
        sViewsWithIds.put(R.id.tvOrderNumber, 3);
        sViewsWithIds.put(R.id.tvOrderNumberLabel, 4);
        sViewsWithIds.put(R.id.tvPaymentSign, 5);
        sViewsWithIds.put(R.id.tvCustomerFullName, 6);
        sViewsWithIds.put(R.id.tvCustomerPhone, 7);
        sViewsWithIds.put(R.id.tvCustomerInfoAddress, 8);
        sViewsWithIds.put(R.id.llOrderedAt, 9);
        sViewsWithIds.put(R.id.tvOrderedAt, 10);
        sViewsWithIds.put(R.id.tvOrderDateTime, 11);
        sViewsWithIds.put(R.id.llReadyAt, 12);
        sViewsWithIds.put(R.id.tvReadyAt, 13);
        sViewsWithIds.put(R.id.tvEstimatedDeliveryDateTime, 14);
        sViewsWithIds.put(R.id.llDeliveredAt, 15);
        sViewsWithIds.put(R.id.tvDeliveredAt, 16);
        sViewsWithIds.put(R.id.tvEstimatedDeliveryDateTimeDelivered, 17);
        sViewsWithIds.put(R.id.deliveryTypeLayout, 18);
        sViewsWithIds.put(R.id.ivDeliveryType, 19);
        sViewsWithIds.put(R.id.tvDeliveryType, 20);
        sViewsWithIds.put(R.id.timerLayout, 21);
        sViewsWithIds.put(R.id.piTimer, 22);
        sViewsWithIds.put(R.id.tvTimer, 23);
        sViewsWithIds.put(R.id.tvDeliveryDateTime, 24);
        sViewsWithIds.put(R.id.tvComment, 25);
        sViewsWithIds.put(R.id.rvOrderItems, 26);
        sViewsWithIds.put(R.id.llOrderDeliveryFee, 27);
        sViewsWithIds.put(R.id.tvOrderDeliveryFee, 28);
        sViewsWithIds.put(R.id.tvOrderDeliveryFeeAmount, 29);
        sViewsWithIds.put(R.id.llOrderServiceFee, 30);
        sViewsWithIds.put(R.id.tvOrderServiceFee, 31);
        sViewsWithIds.put(R.id.tvOrderServiceFeeAmount, 32);
        sViewsWithIds.put(R.id.llOrderTotal, 33);
        sViewsWithIds.put(R.id.tvOrderTotal, 34);
        sViewsWithIds.put(R.id.tvOrderTotalAmount, 35);
        sViewsWithIds.put(R.id.btOpen, 36);
        sViewsWithIds.put(R.id.piBusy, 37);
    }

    public OrderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns an array of 38 entries that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent's parameter order, not slot order: the first view argument is
     * btOpen from slot 36, and the last is watermarkText from slot 1.
     */
    private OrderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[36]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[37]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[1]
            );
        // The root's plain tag is cleared once the lookup has used it; setRootTag then links this
        // binding to the root view so it can be found from that view.
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass, so hasPendingBindings reports
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable has its own flag; any nonzero value
                // means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; requestRebind schedules a later pass that ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, so a true result says nothing about whether
        // the variable exists.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
