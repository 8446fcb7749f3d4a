/*
 * Backs a ListView of EanNumber entries with a plain list: setItems and addItem change it and
 * notify the view, getView shows each entry's Random text in a one-line row, and a tap on a row
 * removes that entry.
 */
package com.zalvador.pos.ui.backoffice.plu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvador.pos.localdata.models.EanNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * The barcodes of the article in the PLU form, one per row (the code is held in Random). Tapping a
 * row removes its barcode; the form sends removed ones as deleted when it saves.
 */
public class EanNumbersAdapter extends BaseAdapter {
    private List<EanNumber> items = new ArrayList<>();

    public List<EanNumber> getItems() {
        return items;
    }

    public void setItems(List<EanNumber> items) {
        // Keeps the caller's list itself, not a copy, so tap removals show up in that list and in
        // getItems; null starts a fresh empty list.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void addItem(EanNumber item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EanNumber getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a removal every row below takes a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        EanNumber ean = items.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(ean.Random);
        view.setOnClickListener(v -> {
            // remove(Object) drops the first entry for which equals is true, so with equal
            // duplicates an earlier one may go instead of the tapped one.
            items.remove(ean);
            notifyDataSetChanged();
        });
        return view;
    }
}
