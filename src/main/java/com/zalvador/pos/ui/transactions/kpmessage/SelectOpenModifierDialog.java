/*
 * Shows a department's modifiers in an alert list, filtered by the search text when there is one.
 * onCreateDialog picks the repository query, observes it and refills the names on every change. A
 * tap posts the matching Modifier as JSON and Cancel posts an empty choice, both under
 * OPEN_MODIFIER_REQUEST_CODE with a flag that tells them apart.
 */
package com.zalvador.pos.ui.transactions.kpmessage;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.repository.localdata.ModifierRepository;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.EntityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the modifiers of a department that match the text searched for (all of them for an empty
 * search); the one tapped is posted under OPEN_MODIFIER_REQUEST_CODE as JSON.
 */
public class SelectOpenModifierDialog extends BaseDialog {
    public static final String OPEN_MODIFIER_REQUEST_CODE = "41000";
    public static final String OPEN_MODIFIER_MODEL_RESULT_KEY = "OPEN_MODIFIER_MODEL_RESULT_KEY";
    public static final String OPEN_MODIFIER_RESULT_KEY = "OPEN_MODIFIER_RESULT_KEY";

    /**
     * Set only through newInstance, and passed to the repository query.
     */
    private String searchString;
    private String department;
    /**
     * Kept in the same order as the adapter's names, so the index of a tapped row picks the
     * matching modifier.
     */
    private final List<Modifier> modifiers = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static SelectOpenModifierDialog newInstance(String searchString, String department) {
        SelectOpenModifierDialog dialog = new SelectOpenModifierDialog();
        dialog.searchString = searchString;
        dialog.department = department;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ModifierRepository modifierRepository = new ModifierRepository(requireActivity().getApplication());
        // A null or blank search uses the plain department query. Otherwise the trimmed text goes
        // to the filter, so " cheese " is searched as "cheese".
        LiveData<List<Modifier>> found = searchString != null && !searchString.trim().isEmpty()
                ? modifierRepository.getByDepartmentByFilter(department, searchString.trim())
                : modifierRepository.getByDepartmentObserve(department);
        found.observe(this, items -> {
            modifiers.clear();
            adapter.clear();
            if (items != null) {
                for (Modifier modifier : items) {
                    modifiers.add(modifier);
                    adapter.add(modifier.Name);
                }
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setAdapter(adapter, (dialogInterface, which) -> sendResult(modifiers.get(which)))
                .setNegativeButton(R.string.global_cancel, (dialogInterface, which) -> sendResult(null))
                .create();
    }

    private void sendResult(Modifier modifier) {
        Bundle bundle = new Bundle();
        // The flag lets a listener tell Cancel from a pick without parsing the JSON.
        bundle.putBoolean(OPEN_MODIFIER_MODEL_RESULT_KEY, modifier != null);
        bundle.putString(OPEN_MODIFIER_RESULT_KEY, modifier != null ? EntityHelper.toJson(modifier) : null);
        getParentFragmentManager().setFragmentResult(OPEN_MODIFIER_REQUEST_CODE, bundle);
    }
}
