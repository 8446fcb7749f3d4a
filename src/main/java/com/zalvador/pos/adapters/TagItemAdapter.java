/*
 * Shows tags as a horizontal row of cards in a RecyclerView, where at most one tag is selected at
 * a time and a tap toggles it. The selection is held twice: as the chosen Tag (selectedItem) and
 * as the holder currently painted as selected (selectedView). Binding and clicks compare tags by
 * Number to decide which card to paint in that tag's DisplayColor. Clicks report the tag, and
 * whether it became selected, to the registered listener, and setClickEnabled can switch them off.
 */
package com.zalvador.pos.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class TagItemAdapter extends RecyclerView.Adapter<TagItemAdapter.TagItemHolder> {

    /**
     * When false, taps on items are ignored entirely, with no selection change and no listener
     * call.
     */
    private boolean clickEnabled = true;

    public interface OnItemClickListener {
        /**
         * selected is true when the tap selected the tag, and false when it deselected the tag
         * that was already selected.
         */
        void onItemClick(Tag tag, boolean selected);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * Holder last painted as selected, kept so a new selection can repaint it as unselected
     * without rebinding the whole list.
     */
    private TagItemHolder selectedView;
    private List<Tag> items = new ArrayList<>();
    private Tag selectedItem = null;

    public List<Tag> getItems() {
        return items;
    }

    /**
     * Keeps the given list reference as is and rebinds every row, which repaints the selection
     * from selectedItem.
     */
    public void setItems(List<Tag> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Tag getSelectedItem() {
        return selectedItem;
    }

    /**
     * Only stores the tag and repaints no card until the next bind, so call it before setItems or
     * before a data change notification.
     */
    public void setSelectedItem(Tag selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * The colour 0 is ignored, because the unselected branch of setItemSelected takes its colour
     * from the theme.
     */
    public void clearSelectedItem() {
        setSelectedItem(null);
        if (selectedView != null) {
            selectedView.setItemSelected(false, 0);
        }
    }

    @NonNull
    @Override
    public TagItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.tag_item, parent, false);

        // Size each item so that about 3.5 of them fit across the parent width
        float parentWidthDp = Misctool.convertPixelsToDp(parent.getWidth(), parent.getContext());
        // Subtracts 30dp, then divides by 3.5 so a fourth card shows by half; for a 380dp wide
        // parent, (380 - 30) / 3.5 = 100dp per card.
        float itemWidthInDp = (parentWidthDp - 30) / 3.5f;
        float itemWidthInPx = Misctool.convertDpToPixel(itemWidthInDp, parent.getContext());

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = (int) itemWidthInPx;
        itemView.setLayoutParams(layoutParams);

        return new TagItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TagItemHolder holder, int position) {
        Tag currentItem = items.get(position);
        String itemName = currentItem.Name;

        holder.tvItemName.setText(itemName);

        // Matches by Number rather than by object identity, so a selected Tag from another list
        // instance still highlights its card; the matching holder is remembered for later
        // repainting.
        if (selectedItem != null && selectedItem.Number == items.get(position).Number) {
            holder.setItemSelected(true, currentItem.DisplayColor);
            selectedView = holder;
        } else {
            holder.setItemSelected(false, currentItem.DisplayColor);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TagItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvTagItem;
        private final TextView tvItemName;

        public TagItemHolder(@NonNull View itemView) {
            super(itemView);
            cvTagItem = itemView.findViewById(R.id.cvTagItem);
            tvItemName = itemView.findViewById(R.id.tvItemName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!clickEnabled) {
                        return;
                    }
                    // The binding position can be NO_POSITION while the adapter is being updated,
                    // and such taps are dropped.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Tapping the selected tag toggles it off and reports false; tapping any
                        // other tag unpaints the previous card, makes the tapped tag the selection
                        // and reports true.
                        if (selectedItem != null && selectedItem.Number == items.get(position).Number) {
                            selectedItem = null;
                            selectedView = null;
                            setItemSelected(false, 0);
                            if (listener != null) {
                                listener.onItemClick(items.get(position), false);
                            }
                        } else if (selectedItem == null || selectedItem.Number != items.get(position).Number) {
                            if (selectedView != null) {
                                selectedView.setItemSelected(false, 0);
                            }
                            selectedView = TagItemHolder.this;
                            selectedItem = items.get(position);
                            TagItemHolder.this.setItemSelected(true, selectedItem.DisplayColor);
                            if (listener != null) {
                                listener.onItemClick(items.get(position), true);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Selected cards take the given colour and unselected cards the theme's page bar item
         * colour. Text is black when the background's relative luminance is above 0.4 and white
         * otherwise, so white (1.0) gives black text and pure blue (about 0.07) gives white text.
         * The black and white theme then overrides the text colour with a theme attribute.
         */
        public void setItemSelected(boolean selected, int selectedColor) {
            if (selected) {
                cvTagItem.setCardBackgroundColor(selectedColor);

                double luminance = ColorUtils.calculateLuminance(selectedColor);
                int textColor = luminance > 0.4 ? Color.BLACK : Color.WHITE;
                tvItemName.setTextColor(textColor);

                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            } else {
                int itemColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                cvTagItem.setCardBackgroundColor(itemColor);

                double luminance = ColorUtils.calculateLuminance(itemColor);
                int textColor = luminance > 0.4 ? Color.BLACK : Color.WHITE;
                tvItemName.setTextColor(textColor);

                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                }
            }
        }
    }
}
