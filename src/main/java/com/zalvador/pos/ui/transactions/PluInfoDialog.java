/*
 * Builds an alert whose title is the PLU's Name1 and whose message joins its description and note.
 * Closing with the button posts an empty bundle under PLU_INFO_REQUEST_CODE, so a listener learns
 * only that the dialog closed.
 */
package com.zalvador.pos.ui.transactions;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.ui.base.BaseDialog;

/**
 * Shows a PLU's name, description and note. Closing it posts an empty result under
 * PLU_INFO_REQUEST_CODE.
 */
public class PluInfoDialog extends BaseDialog {
    public static final String PLU_INFO_REQUEST_CODE = "50000";

    private Plu plu;

    public static PluInfoDialog newInstance(Plu plu) {
        PluInfoDialog dialog = new PluInfoDialog();
        dialog.plu = plu;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Blank parts are skipped, and a blank line goes between the two only when both are
        // present. With neither, the message is empty.
        StringBuilder info = new StringBuilder();
        if (plu != null && plu.Description != null && !plu.Description.trim().isEmpty()) {
            info.append(plu.Description.trim());
        }
        if (plu != null && plu.Note != null && !plu.Note.trim().isEmpty()) {
            if (info.length() > 0) info.append("\n\n");
            info.append(plu.Note.trim());
        }
        // A null plu gives a dialog with no title and an empty message.
        return new AlertDialog.Builder(requireContext())
                .setTitle(plu != null ? plu.Name1 : null)
                .setMessage(info.toString())
                .setPositiveButton(R.string.global_close, (dialogInterface, which) ->
                        getParentFragmentManager().setFragmentResult(PLU_INFO_REQUEST_CODE, new Bundle()))
                .create();
    }
}
