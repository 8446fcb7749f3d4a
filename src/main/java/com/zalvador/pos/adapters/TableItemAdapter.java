/*
 * Table tiles for a RecyclerView. setItems replaces the list, onBindViewHolder shows PbNumber and
 * formats Balance through NumberUtils, and every holder sends tap, long press and info-area tap to
 * one listener. noMoreInfo is read both while binding, to hide the info text, and at tap time, to
 * ignore info taps. setNoMoreInfo does not redraw, so it should be set before the list is shown,
 * or be followed by a redraw.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables (PbDetail) as tiles: the table number, and unless noMoreInfo is set, its balance, which
 * asks the listener for more about the table when tapped.
 */
public class TableItemAdapter extends RecyclerView.Adapter<TableItemAdapter.ItemHolder> {
    private List<PbDetail> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Defaults to false, so balances show unless the caller turns them off.
     */
    private boolean noMoreInfo;

    public interface OnItemClickListener {
        void onItemClick(PbDetail item);

        void onItemLongClick(PbDetail item);

        void onMoreInfo(PbDetail item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live backing list; changes made through it appear only after a redraw.
     */
    public List<PbDetail> getItems() {
        return items;
    }

    /**
     * A null list shows no items.
     */
    public void setItems(List<PbDetail> items) {
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; tiles already on screen keep their info view until they are
     * bound again.
     */
    public void setNoMoreInfo(boolean noMoreInfo) {
        this.noMoreInfo = noMoreInfo;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.table_item, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        PbDetail item = items.get(position);
        holder.tvItemName.setText(item.PbNumber);
        if (noMoreInfo) {
            holder.tvItemInfo.setVisibility(View.GONE);
        } else {
            holder.tvItemInfo.setVisibility(View.VISIBLE);
            holder.tvItemInfo.setText(NumberUtils.ConvertAmountToString(item.Balance));
        }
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
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(position));
                }
            });
            itemView.setOnLongClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemLongClick(items.get(position));
                }
                // Returning true consumes the long press, so a plain tap is not also fired when
                // the finger lifts.
                return true;
            });
            tvItemInfo.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                // The flag is checked again here because a tile bound while info was shown can
                // still be tapped after the flag has changed.
                if (!noMoreInfo && listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onMoreInfo(items.get(position));
                }
            });
        }
    }
}
