/*
 * Binds kitchen message rows into their back-office list. The base adapter keeps and diffs the
 * items with KpMessage.DIFF_CALLBACK, onCreateViewHolder inflates one row binding per holder, and
 * onBindViewHolder shows the name, a blank detail and, when multi-selection is on, whether the
 * item is among selectedItems.
 */
package com.zalvador.pos.ui.backoffice.kpmessage;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListKpmessageRowBinding;
import com.zalvador.pos.localdata.models.KpMessage;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

/** Rows of the kp message list: name. */
public class KpMessageListAdapter extends BaseListAdapter<KpMessage, KpMessageListAdapter.ItemHolder> {
    public KpMessageListAdapter() {
        super(KpMessage.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(ListKpmessageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        KpMessage item = getItem(position);
        // A position with no item returns at once, leaving a recycled row showing its previous
        // content.
        if (item == null) return;
        holder.binding.tvName.setText(item.Name);
        holder.binding.tvDetail.setText("");
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListKpmessageRowBinding binding;

        ItemHolder(@NonNull ListKpmessageRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The base's wireRow receives this holder together with the row's checkbox and delete
            // control.
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
