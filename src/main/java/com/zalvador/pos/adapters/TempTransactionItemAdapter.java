/*
 * Tiles for parked transactions in a RecyclerView. setItems replaces the backing list and redraws,
 * and onBindViewHolder writes a label and the SubTotal formatted by NumberUtils. Each holder
 * passes taps to the listener with the transaction at its current position. getItems hands back
 * the very list being shown.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Parked transactions as tiles: the time it was parked and its sub total.
 */
public class TempTransactionItemAdapter extends RecyclerView.Adapter<TempTransactionItemAdapter.ItemHolder> {
    private List<TransactionDetail> items = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(TransactionDetail item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<TransactionDetail> getItems() {
        return items;
    }

    /**
     * A null list shows no items.
     */
    public void setItems(List<TransactionDetail> items) {
        // A null list becomes an empty one, so getItemCount never meets null; the redraw rebinds
        // every tile.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_transaction_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        TransactionDetail item = items.get(position);
        // When Time is null the transaction number labels the tile instead, so every tile gets
        // some text, for example 1234 as "1234".
        holder.tvItemName.setText(item.Time != null ? item.Time.toString() : String.valueOf(item.TransactionNumber));
        holder.tvItemInfo.setText(NumberUtils.ConvertAmountToString(item.SubTotal));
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
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                // A position of NO_POSITION means the holder is no longer tied to an item, so the
                // tap is ignored rather than reading index -1.
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(position));
                }
            });
        }
    }
}
