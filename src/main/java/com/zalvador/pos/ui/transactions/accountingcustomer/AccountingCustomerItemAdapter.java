/*
 * Binds accounting customers to tiles in a RecyclerView and reports the tapped customer to a
 * single listener. setItems swaps in the whole list and redraws. Each holder's click handler looks
 * the customer up by the holder's current position in that same list, so clicks stay correct after
 * the list is replaced.
 */
package com.zalvador.pos.ui.transactions.accountingcustomer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.AccountingCustomer;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounting customers as tiles: the name, and the customer number.
 */
public class AccountingCustomerItemAdapter extends RecyclerView.Adapter<AccountingCustomerItemAdapter.ItemHolder> {
    private List<AccountingCustomer> items = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(AccountingCustomer item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy. Changing it without calling setItems does not
     * redraw the tiles.
     */
    public List<AccountingCustomer> getItems() {
        return items;
    }

    /**
     * A null list shows no items.
     */
    public void setItems(List<AccountingCustomer> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.accounting_customer_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        AccountingCustomer item = items.get(position);
        holder.tvItemName.setText(item.Name);
        holder.tvItemInfo.setText(item.Number);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final TextView tvItemInfo;

        ItemHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemInfo = itemView.findViewById(R.id.tvItemInfo);
            // The handler is set once per holder and reads the position at click time, because a
            // holder is rebound to other positions. A tap at NO_POSITION, or with no listener set,
            // is ignored.
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(position));
                }
            });
        }
    }
}
