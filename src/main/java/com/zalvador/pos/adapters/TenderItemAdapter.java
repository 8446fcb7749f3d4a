/*
 * RecyclerView adapter for tender tiles. It uses a tile layout with a name and an info view but
 * fills only the name. A tap reports the tender at the holder's current position to the listener.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Tender;

import java.util.ArrayList;
import java.util.List;

/**
 * The tenders of a payment screen as tiles; a tap hands the tender to the listener.
 */
public class TenderItemAdapter extends RecyclerView.Adapter<TenderItemAdapter.ItemHolder> {
    private List<Tender> items = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Tender item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callers get the live backing list, not a snapshot.
     */
    public List<Tender> getItems() {
        return items;
    }

    /**
     * A null list shows no items.
     */
    public void setItems(List<Tender> items) {
        // A null list becomes an empty one; the redraw rebinds every tile.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tender_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        Tender item = items.get(position);
        holder.tvItemName.setText(item.Name);
        // The info line is hidden on every bind, so a tender tile shows only its name.
        holder.tvItemInfo.setVisibility(View.GONE);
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
            // The position is read at tap time, so a reused holder reports the tender it currently
            // shows; NO_POSITION taps are dropped.
            itemView.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(position));
                }
            });
        }
    }
}
