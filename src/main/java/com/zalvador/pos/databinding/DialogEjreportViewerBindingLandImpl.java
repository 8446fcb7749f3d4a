/*
 * Connects the landscape ejreport viewer layout to its binding. The public constructor has
 * mapBindings walk the inflated tree into a twelve-slot array using the id-to-slot table. The
 * private constructor then casts those slots into the base class's view parameters. After that, a
 * single dirty bit tracks whether a binding pass is owed: invalidateAll sets it and requests a
 * rebind, and executeBindings only clears it.
 */
package com.zalvador.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalvador.pos.R;

/**
 * Binding for layout-land/dialog_ejreport_viewer. Slot 0 is the root; the views with ids take slots 1 to 11.
 */
public class DialogEjreportViewerBindingLandImpl extends DialogEjreportViewerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot order follows this table, not the constructor's parameter order. Eleven ids plus the
     * root at slot 0 give the size 12 passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edDate, 1);
        sViewsWithIds.put(R.id.tbContent1, 2);
        sViewsWithIds.put(R.id.tbContent2, 3);
        sViewsWithIds.put(R.id.tbContent3, 4);
        sViewsWithIds.put(R.id.tvContent1, 5);
        sViewsWithIds.put(R.id.tvContent2, 6);
        sViewsWithIds.put(R.id.tvContent3, 7);
        sViewsWithIds.put(R.id.btClose, 8);
        sViewsWithIds.put(R.id.btNext, 9);
        sViewsWithIds.put(R.id.btPrevious, 10);
        sViewsWithIds.put(R.id.btSend, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogEjreportViewerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogEjreportViewerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are read out of slot order, starting with bindings[8] for btClose. The two
        // null positions get no view from this layout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , null
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , null
            , (android.webkit.WebView) bindings[5]
            , (android.webkit.WebView) bindings[6]
            , (android.webkit.WebView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is cleared once it has been mapped, and setRootTag then attaches
        // this binding to the root view.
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
        // Accepts any variableId and keeps nothing, so the return value is always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Once the flag is cleared, hasPendingBindings reports false until invalidateAll runs
        // again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
