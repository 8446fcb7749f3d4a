/*
 * Shows the kitchen messages from KpMessageRepository in an alert list, which fills when the
 * observed data arrives and refills on every change. A tap posts that message as JSON with the
 * model flag true. Cancel posts the flag false with no JSON. Both results go under
 * KPMESSAGE_REQUEST_CODE.
 */
package com.zalvador.pos.ui.transactions.kpmessage;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.KpMessage;
import com.zalvador.pos.repository.localdata.KpMessageRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the kitchen messages; the one tapped is posted under KPMESSAGE_REQUEST_CODE as JSON.
 */
public class SelectKPMessageDialog extends BaseDialog {
    public static final String KPMESSAGE_REQUEST_CODE = "39000";
    public static final String KPMESSAGE_MODEL_RESULT_KEY = "KPMESSAGE_MODEL_RESULT_KEY";
    public static final String KPMESSAGE_RESULT_KEY = "KPMESSAGE_RESULT_KEY";

    /**
     * Kept in the same order as the adapter's names, so the index the list passes to a tap picks
     * the matching message.
     */
    private final List<KpMessage> kpMessages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static SelectKPMessageDialog newInstance() {
        return new SelectKPMessageDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        // The dialog is the lifecycle owner, so updates stop once the dialog is destroyed.
        new KpMessageRepository(requireActivity().getApplication()).getAllItems().observe(this, items -> {
            // Both lists are cleared and refilled together on every update, so their indexes stay
            // matched.
            kpMessages.clear();
            adapter.clear();
            if (items != null) {
                for (KpMessage kpMessage : items) {
                    kpMessages.add(kpMessage);
                    adapter.add(kpMessage.Name);
                }
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setAdapter(adapter, (dialogInterface, which) -> sendResult(kpMessages.get(which)))
                .setNegativeButton(R.string.global_cancel, (dialogInterface, which) -> sendResult(null))
                .create();
    }

    private void sendResult(KpMessage kpMessage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KPMESSAGE_MODEL_RESULT_KEY, kpMessage != null);
        bundle.putString(KPMESSAGE_RESULT_KEY, kpMessage != null ? EntityHelper.toJson(kpMessage) : null);
        getParentFragmentManager().setFragmentResult(KPMESSAGE_REQUEST_CODE, bundle);
    }
}
