/*
 * Wires the dialog_plu_form view tree to the typed fields of DialogPluFormBinding. The static
 * table maps each view id to a slot, mapBindings fills a 53-entry array by walking the root, and
 * the private constructor casts each slot, hands it upward, tags the root and schedules a first
 * bind. No variables or observed fields exist, so the dirty flag is the only changing state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, all under the
 * same lock.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout/dialog_plu_form. Slot 0 is the root; the views with ids take slots 1 to 52.
 */
public class DialogPluFormBindingImpl extends DialogPluFormBinding {

    /**
     * Stays null, so mapBindings creates no nested binding for any include in the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by resource id and valued by slot index; mapBindings looks up each view it visits here
     * to pick its array entry, and a view whose id is absent gets no slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay unique and below the 53 passed to mapBindings; an entry of 53 or
        // more would index past the end of the array.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.condimentsSection, 2);
        sViewsWithIds.put(R.id.eanSection, 3);
        sViewsWithIds.put(R.id.edDescription, 4);
        sViewsWithIds.put(R.id.edNL, 5);
        sViewsWithIds.put(R.id.edName1, 6);
        sViewsWithIds.put(R.id.edPrice1, 7);
        sViewsWithIds.put(R.id.edPrice2, 8);
        sViewsWithIds.put(R.id.edPrice3, 9);
        sViewsWithIds.put(R.id.edPrice4, 10);
        sViewsWithIds.put(R.id.generalSection, 11);
        sViewsWithIds.put(R.id.glPKS, 12);
        sViewsWithIds.put(R.id.imagesSection, 13);
        sViewsWithIds.put(R.id.ivImage, 14);
        sViewsWithIds.put(R.id.ivImageForDetail, 15);
        sViewsWithIds.put(R.id.lvEANNumbers, 16);
        sViewsWithIds.put(R.id.printersSection, 17);
        sViewsWithIds.put(R.id.rvCondimentGroups, 18);
        sViewsWithIds.put(R.id.scrollLayout, 19);
        sViewsWithIds.put(R.id.seldatecOrderSection, 20);
        sViewsWithIds.put(R.id.spDepartments, 21);
        sViewsWithIds.put(R.id.spTaxes, 22);
        sViewsWithIds.put(R.id.swIsDiscountAllowed, 23);
        sViewsWithIds.put(R.id.swIsKP1, 24);
        sViewsWithIds.put(R.id.swIsKP2, 25);
        sViewsWithIds.put(R.id.swIsKP3, 26);
        sViewsWithIds.put(R.id.swIsKP4, 27);
        sViewsWithIds.put(R.id.swIsKP5, 28);
        sViewsWithIds.put(R.id.swIsKP6, 29);
        sViewsWithIds.put(R.id.swIsKP7, 30);
        sViewsWithIds.put(R.id.swIsKP8, 31);
        sViewsWithIds.put(R.id.swIsKiosk, 32);
        sViewsWithIds.put(R.id.swIsModifier, 33);
        sViewsWithIds.put(R.id.swIsNote, 34);
        sViewsWithIds.put(R.id.swIsOpenPlu, 35);
        sViewsWithIds.put(R.id.swIsRunner, 36);
        sViewsWithIds.put(R.id.swIsSeldatecDeliver, 37);
        sViewsWithIds.put(R.id.swIsSeldatecEatin, 38);
        sViewsWithIds.put(R.id.swIsSeldatecPickup, 39);
        sViewsWithIds.put(R.id.swIsSeldatecTable, 40);
        sViewsWithIds.put(R.id.swIsSeldatecTakeaway, 41);
        sViewsWithIds.put(R.id.swIsWebItem, 42);
        sViewsWithIds.put(R.id.tlSections, 43);
        sViewsWithIds.put(R.id.tvNoKitchenPrinters, 44);
        // The buttons hold the last slots, 45 to 52, yet they are the first view arguments passed
        // to the superclass constructor below.
        sViewsWithIds.put(R.id.btAddCondimentGroup, 45);
        sViewsWithIds.put(R.id.btApplyOnPlus, 46);
        sViewsWithIds.put(R.id.btCancel, 47);
        sViewsWithIds.put(R.id.btChooseImage, 48);
        sViewsWithIds.put(R.id.btChooseImageForDetail, 49);
        sViewsWithIds.put(R.id.btCopyFromPlu, 50);
        sViewsWithIds.put(R.id.btManageEAN, 51);
        sViewsWithIds.put(R.id.btSave, 52);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogPluFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 53 is the root slot 0 plus the 52 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private DialogPluFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so slot 45
        // (btAddCondimentGroup) comes first and slot 1 (tvTitle) comes last; a cast throws
        // ClassCastException if the view in that slot has another type. The 0 means no observed
        // local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[45]
            , (android.widget.Button) bindings[46]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[48]
            , (android.widget.Button) bindings[49]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[52]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.GridLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ListView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ScrollView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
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
            , (androidx.appcompat.widget.SwitchCompat) bindings[37]
            , (androidx.appcompat.widget.SwitchCompat) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[40]
            , (androidx.appcompat.widget.SwitchCompat) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[42]
            , (com.google.android.material.tabs.TabLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[1]
            );
        // The root has no public field, so it is kept here; its layout tag is cleared and this
        // binding is stored on it, which lets a later bind on the same view return this instance.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set; it replaces the all-ones starting value of mDirtyFlags
        // with 1 and queues the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this object's monitor, the lock that hasPendingBindings and executeBindings
        // also take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Posts a rebind instead of running executeBindings at once, so the flag stays set until
        // that runs.
        requestRebind();
    }

    /**
     * True from construction until executeBindings first runs, since invalidateAll leaves the flag
     * at 1; false again after that until the next invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every id and discards the value: nothing is stored and true is returned, so the call
     * never changes the views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always false, so no field change triggers a rebind; none are registered, as the superclass
     * got 0 local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Writes nothing to the views because no binding expressions exist; clearing the flag is what
     * turns hasPendingBindings back to false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
