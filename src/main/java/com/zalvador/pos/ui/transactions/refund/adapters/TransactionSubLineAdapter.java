/*
 * Renders the linked lines of one transaction line, such as modifiers, add-ons and discounts, in a
 * nested list. Each row shows the line name. Add-on and discount rows also show the formatted
 * amount, and modifier rows leave the amount blank. The list is replaced as a whole through
 * setItems.
 */
package com.zalvador.pos.ui.transactions.refund.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.TransactionLine;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionSubLineAdapter extends RecyclerView.Adapter<TransactionSubLineAdapter.ItemHolder> {
    private List<TransactionLine> items = new ArrayList<>();
    /**
     * Row height handed to setDimensions for every view created in onCreateViewHolder;
     * TransactionLineAdapter passes 0.
     */
    private int itemHeightInPixels = 0;


    public TransactionSubLineAdapter(int itemHeightInPixels) {
        super();
        this.itemHeightInPixels = itemHeightInPixels;
    }

    public List<TransactionLine> getItems() {
        return items;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<TransactionLine> items) {
        // The given list is kept as is, and getItemCount treats a null list as empty.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View card = layoutInflater.inflate(com.zalvador.pos.R.layout.transaction_line_child, parent, false);
        setDimensions(card, this.itemHeightInPixels);
        return new ItemHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        TransactionLine item = items.get(position);
        // LineType holds the reporting value, so it is compared against getValueAsReporting of
        // each TransactionLineType.
        if (item.LineType == TransactionLineType.Modifier.getValueAsReporting()) {
            String name = item.Name;
            holder.tvItemName.setText(name);
            // The discount and subtotal texts are cleared explicitly because holders are recycled
            // between rows through the shared view pool.
            holder.tvDiscount.setText("");
            holder.tvSubTotal.setText("");
        } else if (item.LineType == TransactionLineType.Addon.getValueAsReporting()) {
            String name = item.Name;
            String subTotal = NumberUtils.ConvertAmountToString(item.Amount);
            holder.tvItemName.setText(name);
            holder.tvDiscount.setText("");
            holder.tvSubTotal.setText(subTotal);
        } else if (item.LineType == TransactionLineType.Discount.getValueAsReporting()) {
            String name = item.Name;
            String subTotal = NumberUtils.ConvertAmountToString(item.Amount);
            holder.tvItemName.setText(name);
            holder.tvDiscount.setText("");
            holder.tvSubTotal.setText(subTotal);
        }
    }

    @Override
    public int getItemCount() {
        // The null check lets setItems accept null and show an empty list, so onBindViewHolder is
        // never reached for it.
        return items == null ? 0 : items.size();
    }

    private void setDimensions(View card, int heightInPixels) {
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName, tvDiscount, tvSubTotal;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            this.tvItemName = itemView.findViewById(R.id.tvName);
            this.tvDiscount = itemView.findViewById(R.id.tvDiscount);
            this.tvSubTotal = itemView.findViewById(R.id.tvSubTotal);
        }

    }
}
