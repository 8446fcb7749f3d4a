/*
 * Decides in onCreate, from whether saved state exists, if a recreated dialog closes; subclasses
 * steer this with keepsAfterRebuild and can test closingAfterRebuild to skip work while it closes.
 */
package com.zalvador.pos.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs. A dialog that the system rebuilds (after a configuration change or a
 * process restore) closes itself, unless keepsAfterRebuild says it can carry on; before closing it
 * gets onClosingAfterRebuild.
 */
public abstract class BaseDialog extends DialogFragment {
    private boolean closingAfterRebuild;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only for a recreated fragment, so a freshly shown dialog
        // never takes this path.
        if (savedInstanceState != null && !keepsAfterRebuild()) {
            // Set before the hook so onClosingAfterRebuild and anything it reaches already see
            // true.
            closingAfterRebuild = true;
            onClosingAfterRebuild();
            // The state-loss variant avoids an IllegalStateException if the state has already been
            // saved.
            dismissAllowingStateLoss();
        }
    }

    /** True for dialogs whose state survives a rebuild. */
    protected boolean keepsAfterRebuild() {
        return false;
    }

    /** Called once when a rebuilt dialog is about to close. */
    protected void onClosingAfterRebuild() {
    }

    /** True while a rebuilt dialog is closing. */
    protected boolean closingAfterRebuild() {
        return closingAfterRebuild;
    }
}
