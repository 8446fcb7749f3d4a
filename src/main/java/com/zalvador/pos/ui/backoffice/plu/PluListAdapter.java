/*
 * Binds Plu rows into the back-office article list. The base adapter holds and diffs the items
 * with Plu.DIFF_CALLBACK, onCreateViewHolder inflates one row binding per holder, and
 * onBindViewHolder writes the first name, the first price and, in multi-selection mode, the
 * checkbox.
 */
package com.zalvador.pos.ui.backoffice.plu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListPluRowBinding;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;
import com.zalvador.pos.utilities.NumberUtils;

/** Rows of the plu list: name and first price. */
public class PluListAdapter extends BaseListAdapter<Plu, PluListAdapter.ItemHolder> {
    public PluListAdapter() {
        super(Plu.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(ListPluRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Plu item = getItem(position);
        // A missing item ends the bind early, leaving the recycled row with its earlier text.
        if (item == null) return;
        holder.binding.tvName.setText(item.Name1);
        // Only Price1 is shown, as NumberUtils.ConvertAmountToString formats it; other prices
        // never reach the row.
        holder.binding.tvDetail.setText(NumberUtils.ConvertAmountToString(item.Price1));
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListPluRowBinding binding;

        ItemHolder(@NonNull ListPluRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
