/*
 * Shows the options of one variation type as a row of cards with single selection, which a tap can
 * move but not clear. setVariationType picks the option to start selected: the one named in the
 * current variation combinations for that type, or else the type's default. It then loads the
 * options, so the rebind paints that selection. The selection is held as the option, compared by
 * Id, and as the holder painted as selected; taps report the type and the new option to the
 * listener. In landscape, item widths are set through a shared helper using 3.5 visible slots.
 */
package com.zalvador.pos.adapters;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.VariationOption;
import com.zalvador.pos.localdata.models.VariationType;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class VariationItemAdapter extends RecyclerView.Adapter<VariationItemAdapter.VariationItemHolder> {
    /**
     * Number of item slots meant to fit across the parent in landscape; the half slot shows part
     * of the next card.
     */
    private static final float LANDSCAPE_VISIBLE_SLOT_COUNT = 3.5f;

    /**
     * When false, taps are ignored with no selection change and no listener call.
     */
    private boolean clickEnabled = true;

    public interface OnItemClickListener {
        void onItemClick(VariationType variationType, VariationOption variationOption);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * Holder last painted as selected, so the next selection can repaint it as unselected without
     * a full rebind.
     */
    private VariationItemHolder selectedView;
    private VariationType variationType;
    private List<VariationOption> items = new ArrayList<>();
    private VariationOption selectedItem = null;

    public VariationType getVariationType() {
        return variationType;
    }

    /**
     * The selection is decided before setItems so that its notifyDataSetChanged binds each card
     * with the chosen option already stored. With a non-empty currentVariation, the first
     * combination whose VariationTypeId equals this type's Id picks the option with the same Id;
     * if nothing matches, selectedItem keeps its earlier value. A null or empty currentVariation
     * falls back to getDefaultOption.
     */
    public void setVariationType(VariationType variationType, List<VariationCombination> currentVariation) {
        this.variationType = variationType;
        if (currentVariation != null && currentVariation.size() > 0) {
            VariationCombination selectedVariationCombination = null;
            for (VariationCombination combination : currentVariation) {
                if (combination.VariationTypeId != null && combination.VariationTypeId.equals(variationType.Id)) {
                    selectedVariationCombination = combination;
                    break;
                }
            }
            if (selectedVariationCombination != null) {
                for (VariationOption variationOption : variationType.VariationOptions) {
                    if (selectedVariationCombination.VariationOptionId != null && selectedVariationCombination.VariationOptionId.equals(variationOption.Id)) {
                        setSelectedItem(variationOption);
                        break;
                    }
                }
            }
        } else {
            setSelectedItem(variationType.getDefaultOption());
        }
        setItems(variationType.VariationOptions);
    }

    public List<VariationOption> getItems() {
        return items;
    }

    /**
     * Keeps the given list reference as is and rebinds every row, repainting the selection from
     * selectedItem.
     */
    public void setItems(List<VariationOption> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public VariationOption getSelectedItem() {
        return selectedItem;
    }

    /**
     * Only stores the option and repaints no card until the next bind.
     */
    public void setSelectedItem(VariationOption selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Clears the stored option and repaints the last selected card as unselected.
     */
    public void clearSelectedItem() {
        setSelectedItem(null);
        if (selectedView != null) {
            selectedView.setItemSelected(false);
        }
    }

    /**
     * Only landscape gets a computed width; in portrait the inflated layout width stays. The
     * helper gets the slot count and the current item count.
     */
    private void applyLandscapeItemWidth(View itemView, ViewGroup parent) {
        int orientation = parent.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Misctool.applyHorizontalListItemWidth(itemView, parent, LANDSCAPE_VISIBLE_SLOT_COUNT, getItemCount());
        }
    }

    @NonNull
    @Override
    public VariationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.variation_item, parent, false);
        applyLandscapeItemWidth(itemView, parent);
        return new VariationItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VariationItemHolder holder, int position) {
        // The width is applied again on bind because the item count may have changed since the
        // holder was created; a holder with no parent yet keeps its earlier width.
        ViewGroup parent = (ViewGroup) holder.itemView.getParent();
        if (parent != null) {
            applyLandscapeItemWidth(holder.itemView, parent);
        }

        String itemName = items.get(position).Name;

        holder.tvItemName.setText(itemName);

        // Compares by Id so the stored option highlights its card, and remembers that holder for
        // later repainting.
        if (selectedItem != null && selectedItem.Id == items.get(position).Id) {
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

    class VariationItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvVariationItem;
        private final TextView tvItemName;

        public VariationItemHolder(@NonNull View itemView) {
            super(itemView);
            cvVariationItem = itemView.findViewById(R.id.cvVariationItem);
            tvItemName = itemView.findViewById(R.id.tvItemName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickEnabled) {
                        return;
                    }
                    // NO_POSITION appears while the adapter is being updated, and such taps are
                    // dropped.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Tapping the option already selected does nothing, so a tap can move the
                        // selection to another option but never clear it.
                        if ((selectedItem != null && selectedItem.Id == items.get(position).Id)
                                || (selectedItem != null && selectedItem.Id == items.get(position).Id)) {
                            return;
                        }
                        // Unpaints the previous card, remembers this holder and option, then
                        // reports the variation type together with the tapped option.
                        if (selectedView != null) {
                            selectedView.setItemSelected(false);
                        }
                        selectedView = VariationItemHolder.this;
                        selectedItem = items.get(position);
                        VariationItemHolder.this.setItemSelected(true);
                        if (listener != null) {
                            listener.onItemClick(variationType, items.get(position));
                        }
                    }
                }
            });
        }

        /**
         * Both states use theme colours rather than option colours. Text is black when the
         * background's relative luminance is above 0.4 and white otherwise. The black and white
         * theme overrides the text colour with the reversed or normal text attribute.
         */
        public void setItemSelected(boolean selected) {
            if (selected) {
                int itemColorSelected = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundSelectedColor);
                cvVariationItem.setCardBackgroundColor(itemColorSelected);

                double luminance = ColorUtils.calculateLuminance(itemColorSelected);
                int textColor = luminance > 0.4 ? Color.BLACK : Color.WHITE;
                tvItemName.setTextColor(textColor);

                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            } else {
                int itemColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                cvVariationItem.setCardBackgroundColor(itemColor);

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
