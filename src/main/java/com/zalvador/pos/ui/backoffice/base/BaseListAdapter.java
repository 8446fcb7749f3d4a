/*
 * Adapts a paged list of back-office rows and keeps the state every row shares: the selection
 * mode, the items picked so far, and one click listener. Subclasses create and bind the rows and
 * call wireRow once per holder, which routes taps and delete taps to the listener. In MULTI mode,
 * wireRow's checkbox handler adds items to the picked list or removes them. BaseListFragment reads
 * the mode and the picked list from here to return a selection.
 */
package com.zalvador.pos.ui.backoffice.base;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged rows of one back-office entity. Subclasses bind the rows; the selection mode, the items
 * picked so far and the click listener live here.
 */
public abstract class BaseListAdapter<T, VH extends BaseListViewHolder> extends PagedListAdapter<T, VH> {
    protected SelectionMode selectionMode = SelectionMode.NONE;
    /**
     * Grows on checkbox ticks and shrinks on unticks, matching items by equals. BaseListFragment
     * also seeds it with default-selected rows.
     */
    protected final List<T> selectedItems = new ArrayList<>();
    protected OnItemClickListener<T> listener;

    protected BaseListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        // A null mode becomes NONE, so the rest of the adapter never needs a null check.
        this.selectionMode = selectionMode == null ? SelectionMode.NONE : selectionMode;
    }

    public List<T> getSelectedItems() {
        // Returns the live list rather than a copy, so callers that add to it change the selection
        // the rows show on their next bind.
        return selectedItems;
    }

    /**
     * Wires a row: a tap opens (or picks) the row's item, the delete action deletes it, and in
     * MULTI mode the checkbox adds or removes it from the picked items.
     */
    protected void wireRow(BaseListViewHolder holder, CheckBox cbSelect, View deleteAction) {
        // The mode is read when the holder is wired, so the checkbox shows only for holders
        // created while the mode is MULTI.
        cbSelect.setVisibility(selectionMode == SelectionMode.MULTI ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is looked up at tap time because a recycled holder shows a different
            // item than when it was wired. NO_POSITION, for a row being removed or rebound,
            // ignores the tap.
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) listener.onItemClick(getItem(position));
        });
        deleteAction.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) listener.onItemDelete(getItem(position));
        });
        cbSelect.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The checkbox has already toggled when onClick runs, so isChecked gives the new
            // state.
            if (cbSelect.isChecked()) selectedItems.add(getItem(position));
            else selectedItems.remove(getItem(position));
        });
    }
}
