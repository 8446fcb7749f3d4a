/*
 * Displays a title and a message in a rounded, cancelable dialog with a close button. newInstance
 * stores both strings in the argument Bundle with null replaced by an empty string, parseArguments
 * reads them back in onCreate, and onViewCreated sizes the window and binds them to the text
 * views.
 */
package com.zalvador.pos.ui.shared;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalvador.pos.R;
import com.zalvador.pos.databinding.DialogPluSchedulerDetailsBinding;
import com.zalvador.pos.ui.base.BaseDialog;

public class PluSchedulerDetailsDialog extends BaseDialog {
    static final String ARG_TITLE = "plu_scheduler_details_title";
    static final String ARG_MESSAGE = "plu_scheduler_details_message";
    public static final String PLU_SCHEDULER_DETAILS_MODEL_RESULT_KEY = "PLU_SCHEDULER_DETAILS_MODEL_RESULT_KEY";
    public static final String PLU_SCHEDULER_DETAILS_REQUEST_TAG = "PLU_SCHEDULER_DETAILS_REQUEST_TAG";
    public static final String PLU_SCHEDULER_DETAILS_REQUEST_CODE = "43000";
    public static final String PLU_SCHEDULER_DETAILS_RESULT_KEY = "PLU_SCHEDULER_DETAILS_RESULT_KEY";
    DialogPluSchedulerDetailsBinding binding;
    String title, message;

    public static PluSchedulerDetailsDialog newInstance(String title, String message) {
        PluSchedulerDetailsDialog fragment = new PluSchedulerDetailsDialog();
        Bundle args = new Bundle();
        // Null inputs become empty strings, so the text views never receive null from this path.
        args.putString(ARG_TITLE, title == null? "" : title);
        args.putString(ARG_MESSAGE, message == null? "" : message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty strings are used when the arguments are missing or a key is absent, so title and
     * message are non-null before onViewCreated reads them.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARG_TITLE, "");
            message = args.getString(ARG_MESSAGE, "");
        } else {
            title = "";
            message = "";
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        // setStyle has to run here, before onCreateDialog builds the Dialog, for the rounded style
        // to apply.
        setStyle(STYLE_NORMAL, R.style.RoundedCornerDialog);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_plu_scheduler_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The window width is a fraction of the screen width, while the window height wraps its
        // content and only a minimum height is set on the root view. Portrait at 1080x1920 gives a
        // width of 432 and a minimum height of 640. Landscape at 1920x1080 gives 480 and 540.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels/2.5);
            int height = requireActivity().getResources().getDisplayMetrics().heightPixels / 3;
            // When the fragment is not shown as a dialog, getDialog returns null and only the
            // minimum height applies.
            if (getDialog() != null) {
                getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            binding.getRoot().setMinimumHeight(height);
        } else {
            int width = requireActivity().getResources().getDisplayMetrics().widthPixels / 4;
            int height = requireActivity().getResources().getDisplayMetrics().heightPixels / 2;
            if (getDialog() != null) {
                getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            binding.getRoot().setMinimumHeight(height );
        }

        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        // Closing only dismisses the dialog and sends no fragment result.
        binding.btClose.setOnClickListener(v -> {
            dismiss();
        });

    }
}
