/*
 * Binds a list of configuration screens to rows that show each screen's name and whether it is
 * active. Row taps and delete-icon taps are passed to one shared listener along with the item at
 * that row. The fragment replaces the whole list through setItems.
 */
package com.zalvador.pos.ui.settings.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.ui.backoffice.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SettingsScreenAdapter extends RecyclerView.Adapter<SettingsScreenAdapter.SettingsScreenItemHolder> {
    /**
     * Starts empty so getItemCount works before any data arrives. setItems keeps whatever
     * reference it is given, and a null list would fail in getItemCount.
     */
    private List<ConfigurationScreen> items = new ArrayList<>();
    protected OnItemClickListener<ConfigurationScreen> listener;

    public void setOnItemClickListener(OnItemClickListener<ConfigurationScreen> listener) {
        this.listener = listener;
    }


    public List<ConfigurationScreen> getItems() {
        return items;
    }


    /**
     * notifyDataSetChanged rebinds every row, because the new list may differ from the old one in
     * length and order.
     */
    public void setItems(List<ConfigurationScreen> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SettingsScreenItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.settings_screen_item, parent, false);
        return new SettingsScreenAdapter.SettingsScreenItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsScreenItemHolder holder, int position) {
        ConfigurationScreen currentItem = items.get(position);

        String screenName = currentItem.getName();

        holder.tvScreenName.setText(screenName);

        // Any value other than true shows the "Disabled" label.
        if (currentItem.getActive() == true)
            holder.tvScreenActive.setText("Active");
        else
            holder.tvScreenActive.setText("Disabled");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SettingsScreenItemHolder extends RecyclerView.ViewHolder {

        private final TextView tvScreenName;
        private final TextView tvScreenActive;
        private final ImageView delete_action;

        public SettingsScreenItemHolder(@NonNull View itemView) {
            super(itemView);

            tvScreenName = itemView.findViewById(R.id.tvScreenName);
            tvScreenActive = itemView.findViewById(R.id.tvScreenActive);
            delete_action = itemView.findViewById(R.id.delete_action);

            itemView.setOnClickListener(v -> {
                // The position is read at click time and may be NO_POSITION while the row is being
                // removed or the adapter is updating. Skipping that case keeps items.get from
                // being called with an invalid index.
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items.get(position));
                }
            });

            delete_action.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemDelete(items.get(position));
                }
            });
        }
    }
}
