/*
 * Binds Discount rows into the back-office discount list. The base adapter holds the items and
 * diffs them with Discount.DIFF_CALLBACK, each holder owns one inflated row binding, and
 * onBindViewHolder writes the name, a type mark and, in multi-selection mode, the checkbox state
 * from the base's selectedItems.
 */
package com.zalvador.pos.ui.backoffice.discount;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zalvador.pos.databinding.ListDiscountRowBinding;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.ui.backoffice.base.BaseListAdapter;
import com.zalvador.pos.ui.backoffice.base.BaseListViewHolder;
import com.zalvador.pos.ui.backoffice.base.SelectionMode;

/** Rows of the discount list: name and whether it is a percentage or an amount. */
public class DiscountListAdapter extends BaseListAdapter<Discount, DiscountListAdapter.ItemHolder> {
    public DiscountListAdapter() {
        super(Discount.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(ListDiscountRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Discount item = getItem(position);
        // A position without an item returns early, so a recycled row keeps whatever text it was
        // last bound with.
        if (item == null) return;
        holder.binding.tvName.setText(item.Name);
        // Percentage wins: a discount with both flags set shows "%", one with only IsAmount shows
        // "#", and one with neither shows an empty detail.
        holder.binding.tvDetail.setText(item.IsPercentage ? "%" : item.IsAmount ? "#" : "");
        if (selectionMode == SelectionMode.MULTI)
            holder.binding.cbSelect.setChecked(selectedItems.contains(item));
    }

    class ItemHolder extends BaseListViewHolder {
        final ListDiscountRowBinding binding;

        ItemHolder(@NonNull ListDiscountRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            wireRow(this, binding.cbSelect, binding.deleteAction);
        }
    }
}
