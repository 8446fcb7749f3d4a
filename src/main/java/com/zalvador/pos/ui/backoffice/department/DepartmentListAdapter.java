/*
 * Shows each department's Name and its Limit as text in a paged row. Tap, delete and checkbox
 * handling come from the base adapter through wireRow. Binding restores the tick from the shared
 * picked list when the list is in MULTI mode.
 */
package com.zalvador.pos.ui.backoffice.department;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListDepartmentRowBinding;
import com.zalvador.pos.localdata.models.Department;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

/** Rows of the department list: name and limit. */
public class DepartmentListAdapter extends BaseListAdapter<Department, DepartmentListAdapter.ItemHolder> {
    public DepartmentListAdapter() {
        super(Department.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(ListDepartmentRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Department item = getItem(position);
        // Paging placeholders are null until their page loads, so the row is left unbound.
        if (item == null) return;
        holder.binding.tvName.setText(item.Name);
        // String.valueOf turns the Limit into display text for the row.
        holder.binding.tvDetail.setText(String.valueOf(item.Limit));
        // Recycled holders would otherwise keep the previous row's tick. Membership is tested with
        // equals on the picked items.
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListDepartmentRowBinding binding;

        ItemHolder(@NonNull ListDepartmentRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Wired once when the holder is created; the base handlers resolve the item from the
            // position at tap time.
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
