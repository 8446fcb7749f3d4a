/*
 * A RecyclerView that keeps a progress bar and an empty view in step with its adapter. It watches
 * the current adapter's inserts, removals and full changes, and also the loading flag set by
 * startLoading and endLoading. Every event recomputes all three visibilities in update. The
 * progress view and the empty view are set separately and may be absent.
 */
package com.zalvador.pos.peripherals.bluetooth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows a progress bar while loading, and an empty view instead of itself when it has
 * no rows.
 */
public class RecyclerViewProgressEmptySupport extends RecyclerView {
    private View emptyView;
    private ProgressBar progressView;
    private boolean loading;

    /**
     * Only the callbacks that can change the item count are overridden.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public RecyclerViewProgressEmptySupport(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewProgressEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewProgressEmptySupport(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // The observer moves from the old adapter to the new one, so a replaced adapter no longer
        // changes these views.
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        update();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        update();
    }

    public void setProgressView(ProgressBar progressView) {
        this.progressView = progressView;
        update();
    }

    public void startLoading() {
        loading = true;
        update();
    }

    public void endLoading() {
        loading = false;
        update();
    }

    private void update() {
        // No adapter counts as empty. Loading with no rows shows only the progress bar; finished
        // with no rows shows only the empty view; any rows show the list, whether loading or not.
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        if (progressView != null) progressView.setVisibility(loading ? VISIBLE : GONE);
        if (emptyView != null) emptyView.setVisibility(empty && !loading ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
