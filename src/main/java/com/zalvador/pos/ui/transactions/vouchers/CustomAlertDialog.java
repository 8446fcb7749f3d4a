/*
 * Shows a modal question with two buttons, using the strings that showCustomAlertDialog puts into
 * fields, and hands the answer to a TaskCallback. The dialog is built from those fields in
 * onCreateDialog.
 */
package com.zalvador.pos.ui.transactions.vouchers;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

/**
 * A yes/no question. The callback gets true for the positive button and false for the negative
 * one; the dialog can't be cancelled otherwise.
 */
public class CustomAlertDialog extends BaseDialog {
    private String message;
    private String positiveText;
    private String negativeText;
    private TaskCallback<Boolean> callback;

    /**
     * Shows the question under tag, unless a dialog with that tag is already showing.
     */
    public static void showCustomAlertDialog(String tag, FragmentManager fragmentManager, Activity activity, String message, String positiveText, String negativeText, TaskCallback<Boolean> callback) {
        // Nothing is shown when a fragment with this tag already exists, which keeps the same
        // question from stacking, or when the activity is null or finishing.
        if (fragmentManager.findFragmentByTag(tag) != null || activity == null || activity.isFinishing()) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog();
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.callback = callback;
        // Not cancellable, so the back button or a tap outside can't close it without an answer.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(positiveText, (dialogInterface, which) -> answer(true))
                .setNegativeButton(negativeText, (dialogInterface, which) -> answer(false))
                .create();
    }

    /**
     * With a null callback, the buttons only close the dialog.
     */
    private void answer(boolean result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
