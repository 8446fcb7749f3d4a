/*
 * Shows KeysSelectionItem text in a single-choice list: tapping a row selects it and tapping it
 * again clears the selection. The adapter remembers the chosen item and the holder currently
 * highlighted. onBindViewHolder restores the highlight for the chosen item. The click handler
 * moves the highlight between holders and reports each change through OnItemClickListener with a
 * selected flag. Comparisons use equals, which KeysSelectionItem does not override, so selection
 * follows object identity.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.utilities.Misctool;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapter extends RecyclerView.Adapter<SimpleListAdapter.ListItemHolder> {

    /**
     * A pair of id and text; toString returns the text, so the item displays properly in views
     * that call toString.
     */
    public static class KeysSelectionItem {

        public KeysSelectionItem(){

        }

        public KeysSelectionItem(String id, String text){
            this.id = id;
            this.text = text;
        }

        public String id;
        public String text;

        @Override
        public String toString(){
            return text;
        }
    }

    // region Members
    private List<KeysSelectionItem> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * The holder painted as selected, kept so its highlight can be cleared directly when another
     * row is tapped, without a rebind.
     */
    private ListItemHolder selectedView;
    /**
     * Null means nothing is selected; comparison is by reference, so a value passed to
     * setSelectedItem must be the same instance held in items to be highlighted.
     */
    private KeysSelectionItem selectedItem = null;

    public List<KeysSelectionItem> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<KeysSelectionItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public KeysSelectionItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(KeysSelectionItem selectedItem) {
        // No notify call is made, so the highlight changes only when rows are next bound.
        this.selectedItem = selectedItem;
    }
    // endregion

    @NonNull
    @Override
    public SimpleListAdapter.ListItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item, parent, false);
        return new SimpleListAdapter.ListItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ListItemHolder holder, int position) {
        KeysSelectionItem currentItem = items.get(position);
        // Set the data to the views

        holder.tvText.setText(currentItem.text);

        // Each bind sets the colour either way, so a recycled holder that last showed the
        // selection is cleared; the matching row becomes the tracked selectedView.
        if((selectedItem != null) && selectedItem.equals(items.get(position))){
            holder.setItemSelected(true);
            selectedView = holder;
        } else {
            holder.setItemSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ListItemHolder extends RecyclerView.ViewHolder{
        // region Members
        private final TextView tvText;
        // endregion

        public ListItemHolder (@NonNull View itemView) {
            super(itemView);
            tvText = itemView.findViewById(R.id.tvText);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    if(position != RecyclerView.NO_POSITION){
                        // Tapping the selected row clears the selection; for example, tapping row
                        // 2 twice gives the listener (item2, true) and then (item2, false).
                        if((selectedItem != null) && selectedItem.equals(items.get(position))) {
                            selectedItem = null;
                            selectedView = null;
                            setItemSelected(false);
                            if (listener != null) {
                                listener.onItemClick(items.get(position), false);
                            }
                        } else if ((selectedItem == null) || !selectedItem.equals(items.get(position))) {
                            // The previously tracked holder is unpainted before this holder
                            // becomes the tracked one, so the old highlight does not linger.
                            if (selectedView != null) {
                                selectedView.setItemSelected(false);
                            }
                            selectedView = ListItemHolder.this;
                            selectedItem = items.get(position);
                            setItemSelected(true);
                            if (listener != null) {
                                listener.onItemClick(items.get(position), true);
                            }
                        }
                    }
                }
            });
        }

        public void setItemSelected(boolean selected){
            if(selected) {
                // Both colours come from theme attributes through Misctool, so they follow the
                // current theme.
                tvText.setBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundSelectedColor));
            } else {
                tvText.setBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posBackgroundColor));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(KeysSelectionItem item, boolean selected);
    }
}
