/*
 * Shows SellVoucherItem rows as cards with name, amount and quantity, and highlights rows whose
 * quantity is nonzero. The adapter never changes quantities. A tap forwards the item at the tapped
 * position to the OnItemClickListener with longClick false, and the caller then edits the item and
 * resets or rebinds the list. getSelectedVouchers reads the same list the rows are bound from.
 */
package com.zalvador.pos.ui.transactions.vouchers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class VoucherTypeItemAdapter extends RecyclerView.Adapter<VoucherTypeItemAdapter.VoucherTypeItemHolder> {

    private List<SellVoucherItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public List<SellVoucherItem> getItems() {
        // Returns the held list itself. Edits made through it appear on screen only after the
        // adapter is notified.
        return items;
    }

    /**
     * Keeps the given reference and rebinds every row. The list must not be null, because
     * getItemCount and binding read it directly.
     */
    public void setItems(List<SellVoucherItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<SellVoucherItem> getSelectedVouchers() {
        List<SellVoucherItem> result = new ArrayList<>();
        for (SellVoucherItem voucherItem: items) {
            // Only strictly positive quantities count as selected.
            if (voucherItem.quantity > 0) {
                result.add(voucherItem);
            }
        }
        return result;
    }

    @NonNull
    @Override
    public VoucherTypeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.voucher_type_item, parent, false);
        return new VoucherTypeItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherTypeItemHolder holder, int position) {
        SellVoucherItem voucherItem = items.get(position);
        String voucherName = voucherItem.voucher.getName();
        String amountText;
        if (voucherItem.voucher.isOpenAmountType()) {
            // Open-amount vouchers show the entered amount when it is positive; when it is null or
            // not positive, they show a placeholder label. Fixed vouchers show their amount, or 0
            // when it is null.
            amountText = voucherItem.enteredAmount != null && voucherItem.enteredAmount.floatValue() > 0.0f ?
                    NumberUtils.ConvertAmountToString(voucherItem.enteredAmount.floatValue())
                    : holder.itemView.getContext().getString(R.string.dialog_SellVoucher_openAmount);
        } else {
            amountText = NumberUtils.ConvertAmountToString(voucherItem.voucher.getAmount() != null ? voucherItem.voucher.getAmount().floatValue() : 0.0f);
        }

        String quantityText = NumberUtils.ConvertQuantityToString(voucherItem.quantity);
        // Zero quantity clears the highlight and blanks the quantity text. Any other value
        // highlights the card and shows the formatted quantity.
        if (voucherItem.quantity == 0.0f) {
            holder.setItemSelected(false);
            quantityText = "";
        } else {
            holder.setItemSelected(true);
        }


        holder.tvName.setText(voucherName);
        holder.tvAmount.setText(amountText);
        holder.tvQuantity.setText(quantityText);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(VoucherTypeItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    class VoucherTypeItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvAmount;
        private final TextView tvQuantity;
        private final MaterialCardView cvVoucherType;

        public VoucherTypeItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            cvVoucherType = itemView.findViewById(R.id.cvVoucherType);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getBindingAdapterPosition();
                    // Position is NO_POSITION while the row is being removed or rebound; the check
                    // stops a stale index from reaching items.get.
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        listener.onItemClick(items.get(position), false);
                    }
                }
            });
        }

        /**
         * Swaps the card background between two theme attributes. The quantity is hidden with
         * INVISIBLE, so it still takes its space and the row keeps its size. Only the
         * black-and-white theme also swaps name and amount text colours, using the reversed colour
         * on the selected background.
         */
        public void setItemSelected(boolean selected) {
            if (selected) {
                cvVoucherType.setCardBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundSelectedColor));
                tvQuantity.setVisibility(View.VISIBLE);
                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posReversedTextColor));
                    tvAmount.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posReversedTextColor));
                }
            } else {
                cvVoucherType.setCardBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor));
                tvQuantity.setVisibility(View.INVISIBLE);
                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posTextColor));
                    tvAmount.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posTextColor));
                }
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * The adapter passes false for longClick on every tap.
         */
        void onItemClick(SellVoucherItem voucherItem, boolean longClick);
    }

}
