/*
 * Binds Modifier rows into the back-office modifier list. The base adapter holds the items and
 * diffs them with Modifier.DIFF_CALLBACK; each holder keeps its own inflated row binding, and
 * onBindViewHolder writes the name, clears the detail and, in multi-selection mode, ticks the
 * checkbox of selected items.
 */
package com.zalvador.pos.ui.backoffice.modifier;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListModifierRowBinding;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

/** Rows of the modifier list: name. */
public class ModifierListAdapter extends BaseListAdapter<Modifier, ModifierListAdapter.ItemHolder> {
    public ModifierListAdapter() {
        super(Modifier.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(ListModifierRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Modifier item = getItem(position);
        // With no item at this position the bind stops early, so a reused row keeps its old text.
        if (item == null) return;
        holder.binding.tvName.setText(item.Name);
        holder.binding.tvDetail.setText("");
        // Outside multi-selection the checkbox is never set here.
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListModifierRowBinding binding;

        ItemHolder(@NonNull ListModifierRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
