/*
 * Lists discounts in a RecyclerView and lets the user highlight at most one of them. The chosen
 * discount is kept in `selectedItem` and matched to rows by its `Random` value. A different
 * Discount object with the same value therefore still shows as selected after setItems.
 * `selectedView` remembers the highlighted holder so a click or clearSelectedItem can repaint it
 * directly, without a rebind.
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
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class DiscountItemAdapter extends RecyclerView.Adapter<DiscountItemAdapter.DiscountItemHolder> {
    /**
     * When false, row clicks are ignored entirely: no repaint and no callback.
     */
    private boolean clickEnabled = true;
    private List<Discount> items = new ArrayList<Discount>();
    /**
     * Matched through its Random field, which is dereferenced, so a selected discount needs a
     * non-null Random.
     */
    private Discount selectedItem = null;
    private DiscountItemHolder selectedView;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    public List<Discount> getItems() {
        return this.items;
    }

    public void setItems(List<Discount> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Discount getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * Neither repaints nor notifies; rows reflect the new selection only when they are next bound,
     * e.g. after setItems.
     */
    public void setSelectedItem(Discount selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Repaints the remembered holder at once, but sends no listener callback.
     */
    public void clearSelectedItem() {
        setSelectedItem(null);

        if (selectedView != null)
            selectedView.setItemSelected(false);
    }

    @NonNull
    @Override
    public DiscountItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discount_item,
                parent, false);
        return new DiscountItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountItemHolder holder, int position) {
        String name = items.get(position).Name;
        holder.tvItemName.setText(name);

        // A bound row matching the selection becomes selectedView, so a later click elsewhere can
        // unhighlight it.
        if (selectedItem != null && selectedItem.Random.equals(items.get(position).Random)) {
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

    public interface OnItemClickListener {
        void onItemClick(Discount discount, boolean selected);
    }

    class DiscountItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvDiscountItem;
        private final TextView tvItemName;

        public DiscountItemHolder(@NonNull View itemView) {
            super(itemView);

            cvDiscountItem = itemView.findViewById(R.id.cvDiscountItem);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled) {
                        int position = getBindingAdapterPosition();
                        // Clicking the selected discount deselects it and reports false; clicking
                        // any other one repaints the previous holder, makes this discount the
                        // selection and reports true.
                        if (position != RecyclerView.NO_POSITION) {
                            // ITEM TOGGLED OFF
                            if (selectedItem != null && selectedItem.Random.equals(items.get(position).Random)) {
                                selectedItem = null;
                                selectedView = null;

                                setItemSelected(false);

                                if (listener != null) {
                                    listener.onItemClick(items.get(position), false);
                                }
                            }
                            // ITEM TOGGLED ON
                            else if (selectedItem == null || !selectedItem.Random.equals(items.get(position).Random)) {
                                if (selectedView != null) {
                                    selectedView.setItemSelected(false);
                                }

                                selectedView = DiscountItemHolder.this;

                                selectedItem = items.get(position);
                                setItemSelected(true);

                                if (listener != null) {
                                    listener.onItemClick(items.get(position), true);
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * Selected rows use the theme's selected page bar colour and others the plain one. Text is
         * black when luminance is above 0.4 and white otherwise, and the black-and-white theme
         * overrides it with its reversed or plain text colour.
         */
        public void setItemSelected(boolean selected) {
            if (selected) {
                int color = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundSelectedColor);
                cvDiscountItem.setCardBackgroundColor(color);

                int textColor;
                if (ColorUtils.calculateLuminance(color) > 0.4) {
                    textColor = Color.BLACK;
                } else {
                    textColor = Color.WHITE;
                }
                tvItemName.setTextColor(textColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(),R.attr.posReversedTextColor));
                }
            } else {
                int color = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                cvDiscountItem.setCardBackgroundColor(color);

                int textColor;
                if (ColorUtils.calculateLuminance(color) > 0.4) {
                    textColor = Color.BLACK;
                } else {
                    textColor = Color.WHITE;
                }
                tvItemName.setTextColor(textColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(),R.attr.posTextColor));
                }
            }
        }
    }
}
