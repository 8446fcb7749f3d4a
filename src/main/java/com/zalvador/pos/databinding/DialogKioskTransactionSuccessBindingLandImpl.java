/*
 * Concrete binding for the landscape form of dialog_kiosk_transaction_success, filling the
 * parent's ten view fields from the inflated tree. mapBindings builds an eleven-slot array, with
 * the root at 0 and the ten views with ids at the indexes in sViewsWithIds. The private
 * constructor casts each slot into the parent constructor, clears the root's tag and links the
 * binding to it. With no variables, the dirty flag only records that a first pass is due, and
 * executeBindings merely clears it.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout-land/dialog_kiosk_transaction_success. Slot 0 is the root; the views with ids take slots 1 to 10.
 */
public class DialogKioskTransactionSuccessBindingLandImpl extends DialogKioskTransactionSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvOrderTitle, 1);
        sViewsWithIds.put(R.id.tvScanTitle, 2);
        sViewsWithIds.put(R.id.tvSendTitle, 3);
        sViewsWithIds.put(R.id.ivDone, 4);
        // qrCodeScanner sits in slot 5 and is cast to ImageView, the same type as ivDone in slot
        // 4.
        sViewsWithIds.put(R.id.qrCodeScanner, 5);
        sViewsWithIds.put(R.id.tvApproved, 6);
        sViewsWithIds.put(R.id.tvOrderNumber, 7);
        sViewsWithIds.put(R.id.tvTotalAmount, 8);
        sViewsWithIds.put(R.id.btSendByEmail, 9);
        sViewsWithIds.put(R.id.btStartOrder, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogKioskTransactionSuccessBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one root slot plus the ten mapped ids; a smaller count would leave no slot for the
        // highest index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogKioskTransactionSuccessBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order: the two buttons come first from
        // slots 9 and 10, the images from 4 and 5, then the texts from 6, 7, 1, 2, 3 and 8.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
