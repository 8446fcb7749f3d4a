/*
 * Shows a title, a message and Yes/No buttons from a dialog layout, sized to a fraction of the
 * screen width. newInstance stores the two texts in the argument bundle; onCreate reads them back,
 * and onCreateView binds them and wires the buttons. Each button notifies the optional listener,
 * Yes through onConfirmDelete and No through onCancelDelete, and then dismisses the dialog. The
 * listener is kept in a field rather than in the arguments, so a recreated instance has none until
 * it is set again.
 */
package com.zalvador.pos.ui.kiosk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalvador.pos.R;
import com.zalvador.pos.ui.base.BaseDialog;

/**
 * Yes/no confirmation dialog for the kiosk.
 */
public class KioskConfirmDialog extends BaseDialog {

    /**
     * These are the keys for the title and message in the argument bundle. parseArguments falls
     * back to the generic keys when these are absent.
     */
    static final String ARG_TITLE = "kiosk_confirm_dialog_title";
    static final String ARG_MESSAGE = "kiosk_confirm_dialog_message";

    public interface ConfirmDeleteListener {
        void onConfirmDelete();

        void onCancelDelete();
    }

    /**
     * Optional. With no listener set, both buttons only dismiss the dialog.
     */
    private ConfirmDeleteListener confirmDeleteListener;
    private String dialogTitle;
    private String dialogMessage;

    public void setConfirmDeleteListener(ConfirmDeleteListener l) {
        this.confirmDeleteListener = l;
    }

    /**
     * Null texts are stored as empty strings, so the fallback keys in parseArguments are only used
     * for bundles built some other way.
     */
    public static KioskConfirmDialog newInstance(String title, String dialogMessage) {
        KioskConfirmDialog dialog = new KioskConfirmDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title != null ? title : "");
        args.putString(ARG_MESSAGE, dialogMessage != null ? dialogMessage : "");
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Without an argument bundle, both text fields stay null.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Fall back to the generic dialog argument keys.
            dialogTitle = args.getString(ARG_TITLE);
            if (dialogTitle == null) {
                dialogTitle = args.getString("dialog_title", "");
            }
            dialogMessage = args.getString(ARG_MESSAGE);
            if (dialogMessage == null) {
                dialogMessage = args.getString("dialog_message", "");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
        // The style is set in onCreate, before the dialog window is created, so that the
        // rounded-corner theme is applied to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedCornerDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_kiosk_confirm, container, false);

        TextView titleTextView = view.findViewById(R.id.dialog_title);
        TextView messageTextView = view.findViewById(R.id.dialog_message);
        Button buttonYes = view.findViewById(R.id.dialog_button_yes);
        Button buttonNo = view.findViewById(R.id.dialog_button_no);

        titleTextView.setText(dialogTitle);
        messageTextView.setText(dialogMessage);

        buttonYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDeleteListener != null) {
                    confirmDeleteListener.onConfirmDelete();
                }
                dismiss();
            }
        });

        buttonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmDeleteListener != null) {
                    confirmDeleteListener.onCancelDelete();
                }
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The width is the screen width divided by 2.5; for example, a 1920-pixel screen gives
        // 768. The height wraps the content.
        int width = (int) (requireActivity().getResources().getDisplayMetrics().widthPixels / 2.5);
        int height = requireActivity().getResources().getDisplayMetrics().heightPixels / 3;
        requireDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // This sets the host activity's window, not the dialog's window, to keep the soft keyboard
        // hidden.
        requireActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected boolean keepsAfterRebuild() {
        return true;
    }
}
