/*
 * Asks the clerk for free text in an alert dialog and hands it to whichever fragment listens on
 * the parent fragment manager under FEEDBACK_REQUEST_CODE. Only the send button posts a result.
 * Cancel closes the dialog without posting anything, so a listener hears nothing when the dialog
 * is cancelled.
 */
package com.zalvador.pos.ui.general;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalvador.pos.R;
import com.zalvador.pos.ui.base.BaseDialog;

/**
 * Lets the clerk write feedback; sending posts the text under FEEDBACK_REQUEST_CODE.
 */
public class FeedbackDialog extends BaseDialog {
    public static final String FEEDBACK_REQUEST_CODE = "30000";
    public static final String FEEDBACK_RESULT_KEY = "FEEDBACK_RESULT_KEY";

    public static FeedbackDialog newInstance() {
        return new FeedbackDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The edit text is built in code and captured by the send lambda, which reads its text
        // only when the button is pressed. An empty entry is still posted, as an empty string.
        EditText edFeedback = new EditText(requireContext());
        edFeedback.setMinLines(3);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.feedbackDialog_title)
                .setView(edFeedback)
                .setPositiveButton(R.string.feedbackDialog_send, (dialogInterface, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString(FEEDBACK_RESULT_KEY, edFeedback.getText().toString());
                    getParentFragmentManager().setFragmentResult(FEEDBACK_REQUEST_CODE, bundle);
                })
                .setNegativeButton(R.string.global_cancel, null)
                .create();
    }
}
