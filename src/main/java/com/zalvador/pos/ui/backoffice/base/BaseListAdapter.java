package com.zalvador.pos.ui.backoffice.base;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged rows of one back-office entity. Subclasses bind the rows; the selection mode, the items
 * picked so far and the click listener live here.
 */
public abstract class BaseListAdapter<T, VH extends BaseListViewHolder> extends PagedListAdapter<T, VH> {
    protected SelectionMode selectionMode = SelectionMode.NONE;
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
        this.selectionMode = selectionMode == null ? SelectionMode.NONE : selectionMode;
    }

    public List<T> getSelectedItems() {
        return selectedItems;
    }
}
