/*
 * Concrete binding for the order detail dialog: it turns the inflated view tree into the typed
 * view fields declared by DialogOrderDetailBinding and tracks whether a binding pass is still
 * pending. The static id table tells mapBindings which array slot each view goes into, and the
 * private constructor casts those slots into the superclass fields in its parameter order. The
 * layout has no bound variables and no observed fields, so a binding pass only clears the single
 * dirty flag that invalidateAll sets. mDirtyFlags is the only mutable state; each read and write
 * of it holds the lock on this instance.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalvador.pos.R;

public class DialogOrderDetailBindingImpl extends DialogOrderDetailBinding  {

    /**
     * No included layouts, so mapBindings gets null here and only walks this layout's own view
     * hierarchy.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each R.id to its slot in the bindings array; no id maps to slot 0, which the
     * constructor reads as the root card view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once at class load with 48 entries for slots 1 to 48, which is why the array size
        // passed to mapBindings is 49.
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
        sViewsWithIds.put(R.id.timeToggle, 27);
        sViewsWithIds.put(R.id.btET10, 28);
        sViewsWithIds.put(R.id.btET15, 29);
        sViewsWithIds.put(R.id.btET20, 30);
        sViewsWithIds.put(R.id.btET30, 31);
        sViewsWithIds.put(R.id.btET60, 32);
        sViewsWithIds.put(R.id.dayToggle, 33);
        sViewsWithIds.put(R.id.btED1, 34);
        sViewsWithIds.put(R.id.btED2, 35);
        sViewsWithIds.put(R.id.btED3, 36);
        sViewsWithIds.put(R.id.btED5, 37);
        sViewsWithIds.put(R.id.btED7, 38);
        sViewsWithIds.put(R.id.trackingLayout, 39);
        sViewsWithIds.put(R.id.etShippingTrackingUrl, 40);
        sViewsWithIds.put(R.id.btSaveTracking, 41);
        sViewsWithIds.put(R.id.actionsLayout, 42);
        sViewsWithIds.put(R.id.btDecline, 43);
        sViewsWithIds.put(R.id.btAccept, 44);
        sViewsWithIds.put(R.id.payLayout, 45);
        sViewsWithIds.put(R.id.btActionLayout, 46);
        sViewsWithIds.put(R.id.btAction, 47);
        sViewsWithIds.put(R.id.tvTotalAmount, 48);
    }

    public DialogOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 49 must be one more than the largest slot index in sViewsWithIds (48), or the
        // array would be too short for the casts in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    private DialogOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, each taking the slot
        // its id was given: bindings[42] is actionsLayout, bindings[44] is btAccept and
        // bindings[0] is the root card view. The 0 is the number of local observable fields, which
        // agrees with onFieldChange handling none.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.Button) bindings[43]
            , (com.google.android.material.button.MaterialButton) bindings[34]
            , (com.google.android.material.button.MaterialButton) bindings[35]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[30]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[33]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[45]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[22]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[27]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[39]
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
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag on the root card view once lookup is done, then setRootTag stores this
        // binding on the root so a later bind on the same view can find it.
        this.rootCardView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, so a new instance always
        // reports pending bindings until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used because there are no variables; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations before
        // the next pass lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings hold when they
        // write it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the value is ignored and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change is never acted on and no rebind is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing needs binding, so the pass only sets the flag back to 0, which clears the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
