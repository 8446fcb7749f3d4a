/*
 * Builds a PLU list screen flagged for supplements and sends its add and edit actions to
 * SupplementFromDialog instead of the PLU form. Both factories build their arguments through the
 * inherited getBundle and then set ARG_FOR_SUPPLEMENTS to true, so every instance made through
 * them carries that flag.
 */
package com.zalvador.pos.ui.backoffice.supplement;

import android.os.Bundle;

import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;
import com.zalvador.pos.ui.backoffice.plu.PluListFragment;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.ViewsUtils;

import java.util.Arrays;

public class SupplementListFragment extends PluListFragment {
    public static SupplementListFragment newInstance(
            boolean showAsDialog,
            SelectionMode selectionMode,
            String[] mSelectedObjectsArr) {
        SupplementListFragment fragment = new SupplementListFragment();
        Bundle args = getBundle(showAsDialog, selectionMode, mSelectedObjectsArr);
        args.putBoolean("ARG_FOR_SUPPLEMENTS", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Standalone use: shown as a screen rather than a dialog, with no selection and no preselected
     * ids.
     */
    public static SupplementListFragment newInstance() {
        return newInstance(false, SelectionMode.NONE, null);
    }

    @Override
    protected void showFormDialog(Plu item) {
        // A null item means a new supplement, so the dialog receives null JSON rather than a
        // serialized Plu. The result callback is empty, so this fragment does nothing itself when
        // the dialog returns.
        String json = item != null ? EntityHelper.toJson(item) : null;
        ViewsUtils.showDialogFragment(
                getParentFragmentManager(),
                this,
                "PLU_FORM_REQUEST_TAG",
                "99000",
                SupplementFromDialog.class,
                Arrays.asList(String.class),
                Arrays.asList(json),
                (tag, result) -> {
                });
    }
}
