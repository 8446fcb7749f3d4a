/*
 * Shows each clerk's Name and Code in a paged row. The base adapter does the click, delete and
 * checkbox wiring. Binding restores the checkbox from the base adapter's picked list, because
 * recycled rows otherwise keep the previous row's state.
 */
package com.zalvador.pos.ui.backoffice.clerk;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListClerkRowBinding;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

/** Rows of the clerk list: name and code. */
public class ClerkListAdapter extends BaseListAdapter<Clerk, ClerkListAdapter.ItemHolder> {
    public ClerkListAdapter() {
        super(Clerk.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(ListClerkRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Clerk item = getItem(position);
        // A null item is a paging placeholder for a row not loaded yet, so nothing is bound.
        if (item == null) return;
        holder.binding.tvName.setText(item.Name);
        holder.binding.tvDetail.setText(item.Code);
        // Recycled rows get their tick back from selectedItems, which compares items by equals.
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListClerkRowBinding binding;

        ItemHolder(@NonNull ListClerkRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Wired once per holder at creation; the handlers look up the position when tapped.
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
