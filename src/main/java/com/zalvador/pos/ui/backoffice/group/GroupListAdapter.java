/*
 * Binds Group rows into the back-office group list. Items and their diffing come from the base
 * adapter with Group.DIFF_CALLBACK, each holder owns one inflated row binding, and
 * onBindViewHolder fills the name and, in multi-selection mode, the checkbox.
 */
package com.zalvador.pos.ui.backoffice.group;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListGroupRowBinding;
import com.zalvador.pos.localdata.models.Group;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

/** Rows of the group list: name. */
public class GroupListAdapter extends BaseListAdapter<Group, GroupListAdapter.ItemHolder> {
    public GroupListAdapter() {
        super(Group.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself and throws if the
        // view already has a parent.
        return new ItemHolder(ListGroupRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Group item = getItem(position);
        if (item == null) return;
        holder.binding.tvName.setText(item.Name);
        holder.binding.tvDetail.setText("");
        // The checkbox is only written in multi-selection; in other modes its state is left as the
        // layout or an earlier bind left it.
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListGroupRowBinding binding;

        ItemHolder(@NonNull ListGroupRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
