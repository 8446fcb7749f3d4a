/*
 * Lists Pora entries by name and uses a highlighted layout for entries that Pora.isChangeFloat
 * marks, reporting row taps through OnItemClickListener. getItemViewType and onCreateViewHolder
 * share the two view-type constants to pick pora_item_highlighted or pora_item. isFullWidth gives
 * callers the same test by position. A single adapter-wide flag throttles taps across all rows.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Pora;

import java.util.ArrayList;
import java.util.List;

public class PoraItemAdapter extends RecyclerView.Adapter<PoraItemAdapter.PoraItemHolder> {

    // region Constants
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_CHANGE_FLOAT = 1;
    // endregion

    // region Members
    private List<Pora> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Shared by every holder: once any row is tapped, taps on all rows are ignored until the
     * delayed reset runs 4000 ms later.
     */
    private boolean clicked;
    // endregion


    public List<Pora> getItems() {
        return items;
    }

    public void setItems(List<Pora> items) {
        // A null list becomes an empty one, so getItemCount and isFullWidth never see null.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public boolean isFullWidth(int position) {
        // Out-of-range positions, including NO_POSITION (-1), return false instead of throwing,
        // unlike getItemViewType, which indexes directly.
        if (position < 0 || position >= items.size()) return false;
        return Pora.isChangeFloat(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: 1 selects the highlighted layout and 0 the normal
        // one.
        return Pora.isChangeFloat(items.get(position)) ? VIEW_TYPE_CHANGE_FLOAT : VIEW_TYPE_NORMAL;
    }

    @NonNull
    @Override
    public PoraItemAdapter.PoraItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutRes = viewType == VIEW_TYPE_CHANGE_FLOAT
                ? R.layout.pora_item_highlighted
                : R.layout.pora_item;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new PoraItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PoraItemAdapter.PoraItemHolder holder, int position) {
        Pora currentItem = items.get(position);

        holder.tvItemName.setText(currentItem.Name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class PoraItemHolder extends RecyclerView.ViewHolder {
        // region Members
        private final TextView tvItemName;
        // endregion

        public PoraItemHolder(@NonNull View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvItemName);

            itemView.setOnClickListener(view -> {
                if (!clicked) {
                    clicked = true;
                    // The reset is posted on the tapped view, so it runs on the main thread; for
                    // example, a tap at t=0 blocks further taps on any row until about t=4000 ms.
                    view.postDelayed(() -> clicked = false, 4000);
                    // The position is looked up at click time so it reflects the current binding;
                    // the throttle flag is already set even if no listener ends up being called.
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Pora item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
