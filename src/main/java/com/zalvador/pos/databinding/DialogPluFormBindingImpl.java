package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/dialog_plu_form. Slot 0 is the root; the views with ids take slots 1 to 46.
 */
public class DialogPluFormBindingImpl extends DialogPluFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.edDescription, 2);
        sViewsWithIds.put(R.id.edNL, 3);
        sViewsWithIds.put(R.id.edName1, 4);
        sViewsWithIds.put(R.id.edPrice1, 5);
        sViewsWithIds.put(R.id.edPrice2, 6);
        sViewsWithIds.put(R.id.edPrice3, 7);
        sViewsWithIds.put(R.id.edPrice4, 8);
        sViewsWithIds.put(R.id.glPKS, 9);
        sViewsWithIds.put(R.id.ivImage, 10);
        sViewsWithIds.put(R.id.ivImageForDetail, 11);
        sViewsWithIds.put(R.id.lvEANNumbers, 12);
        sViewsWithIds.put(R.id.rvCondimentGroups, 13);
        sViewsWithIds.put(R.id.scrollLayout, 14);
        sViewsWithIds.put(R.id.spDepartments, 15);
        sViewsWithIds.put(R.id.spTaxes, 16);
        sViewsWithIds.put(R.id.swIsDiscountAllowed, 17);
        sViewsWithIds.put(R.id.swIsKP1, 18);
        sViewsWithIds.put(R.id.swIsKP2, 19);
        sViewsWithIds.put(R.id.swIsKP3, 20);
        sViewsWithIds.put(R.id.swIsKP4, 21);
        sViewsWithIds.put(R.id.swIsKP5, 22);
        sViewsWithIds.put(R.id.swIsKP6, 23);
        sViewsWithIds.put(R.id.swIsKP7, 24);
        sViewsWithIds.put(R.id.swIsKP8, 25);
        sViewsWithIds.put(R.id.swIsKiosk, 26);
        sViewsWithIds.put(R.id.swIsModifier, 27);
        sViewsWithIds.put(R.id.swIsNote, 28);
        sViewsWithIds.put(R.id.swIsOpenPlu, 29);
        sViewsWithIds.put(R.id.swIsRunner, 30);
        sViewsWithIds.put(R.id.swIsSeldatecDeliver, 31);
        sViewsWithIds.put(R.id.swIsSeldatecEatin, 32);
        sViewsWithIds.put(R.id.swIsSeldatecPickup, 33);
        sViewsWithIds.put(R.id.swIsSeldatecTable, 34);
        sViewsWithIds.put(R.id.swIsSeldatecTakeaway, 35);
        sViewsWithIds.put(R.id.swIsWebItem, 36);
        sViewsWithIds.put(R.id.tlSections, 37);
        sViewsWithIds.put(R.id.tvNoKitchenPrinters, 38);
        sViewsWithIds.put(R.id.btAddCondimentGroup, 39);
        sViewsWithIds.put(R.id.btApplyOnPlus, 40);
        sViewsWithIds.put(R.id.btCancel, 41);
        sViewsWithIds.put(R.id.btChooseImage, 42);
        sViewsWithIds.put(R.id.btChooseImageForDetail, 43);
        sViewsWithIds.put(R.id.btCopyFromPlu, 44);
        sViewsWithIds.put(R.id.btManageEAN, 45);
        sViewsWithIds.put(R.id.btSave, 46);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPluFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private DialogPluFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[40]
            , (android.widget.Button) bindings[41]
            , (android.widget.Button) bindings[42]
            , (android.widget.Button) bindings[43]
            , (android.widget.Button) bindings[44]
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.GridLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ListView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ScrollView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , (androidx.appcompat.widget.SwitchCompat) bindings[33]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (androidx.appcompat.widget.SwitchCompat) bindings[35]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (com.google.android.material.tabs.TabLayout) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[1]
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
