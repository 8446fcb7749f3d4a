/*
 * Backs a RecyclerView of printer rows. setItems swaps the list and redraws, onBindViewHolder
 * writes the name and the kind and type pair, and each holder wires its row and its delete icon
 * once, when it is created. The handlers look up the printer by the holder's adapter position at
 * tap time, so they stay correct after a view is reused for another row.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.ui.backoffice.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each configured printer's name, and its kind and model. Row taps and delete taps go to the
 * listener with the printer at the tapped position.
 */
public class SettingsPrinterAdapter extends RecyclerView.Adapter<SettingsPrinterAdapter.PrinterItemHolder> {
    private List<ConfigurationPrinter> items = new ArrayList<>();
    protected OnItemClickListener<ConfigurationPrinter> listener;

    public void setOnItemClickListener(OnItemClickListener<ConfigurationPrinter> listener) {
        this.listener = listener;
    }

    /** Keeps the given list itself; every call redraws all rows. */
    public void setItems(List<ConfigurationPrinter> items) {
        // A null list becomes an empty one, so getItemCount and binding never meet null.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PrinterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the screen settings row layout; its tvScreenActive view carries the printer
        // details here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_screen_item, parent, false);
        return new PrinterItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrinterItemHolder holder, int position) {
        ConfigurationPrinter printer = items.get(position);
        holder.tvName.setText(printer.getPrinterName());
        // Each side prints through string concatenation, so an enum shows its name, for example
        // "Cash - Unknown", and a null kind or type prints as "null".
        holder.tvDetails.setText(printer.getPrinterKind() + " - " + printer.getPrinterType());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PrinterItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvDetails;

        PrinterItemHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvScreenName);
            tvDetails = itemView.findViewById(R.id.tvScreenActive);
            ImageView delete = itemView.findViewById(R.id.delete_action);

            itemView.setOnClickListener(v -> {
                // NO_POSITION comes while a row is being removed or before the layout has caught
                // up; the tap is dropped then, so items.get never sees -1.
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) listener.onItemClick(items.get(position));
            });
            delete.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) listener.onItemDelete(items.get(position));
            });
        }
    }
}
