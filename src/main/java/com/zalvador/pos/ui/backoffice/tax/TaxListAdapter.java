/*
 * Binds Tax rows into the back-office tax list. Items are kept and diffed by the base adapter with
 * Tax.DIFF_CALLBACK; each holder owns one row binding, and onBindViewHolder fills the name, the
 * rate with a percent sign and, in multi-selection mode, the checkbox.
 */
package com.zalvador.pos.ui.backoffice.tax;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListTaxRowBinding;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

/** Rows of the tax list: name and rate. */
public class TaxListAdapter extends BaseListAdapter<Tax, TaxListAdapter.ItemHolder> {
    public TaxListAdapter() {
        super(Tax.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(ListTaxRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Tax item = getItem(position);
        // No item at this position means no bind, so a recycled row shows what it showed before.
        if (item == null) return;
        holder.binding.tvName.setText(item.Name);
        // String concatenation prints the rate as Java formats its type, then appends "%"; a Rate
        // of 21 shows "21%".
        holder.binding.tvDetail.setText(item.Rate + "%");
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListTaxRowBinding binding;

        ItemHolder(@NonNull ListTaxRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
