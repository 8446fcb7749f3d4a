/*
 * Binds Tender rows into the back-office tender list. The base adapter keeps the items and diffs
 * them with Tender.DIFF_CALLBACK, each holder has its own inflated row binding, and
 * onBindViewHolder writes the name, an EFT mark and, when multi-selection is on, whether the
 * tender is selected.
 */
package com.zalvador.pos.ui.backoffice.tender;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListTenderRowBinding;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

/** Rows of the tender list: name, and EFT for card tenders. */
public class TenderListAdapter extends BaseListAdapter<Tender, TenderListAdapter.ItemHolder> {
    public TenderListAdapter() {
        super(Tender.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(ListTenderRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Tender item = getItem(position);
        // Without an item the method returns early, and the reused row keeps its old content.
        if (item == null) return;
        holder.binding.tvName.setText(item.Name);
        // Only an EFT tender gets a detail, "EFT"; every other tender has an empty detail line.
        holder.binding.tvDetail.setText(item.IsEft ? "EFT" : "");
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListTenderRowBinding binding;

        ItemHolder(@NonNull ListTenderRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
