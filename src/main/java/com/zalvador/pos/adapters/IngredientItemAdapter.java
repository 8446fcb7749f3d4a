/*
 * Shows an item's ingredients as selectable cards and keeps the selection in a separate list,
 * matched by ModifierRandom rather than by object identity. A click toggles the card in that list:
 * it adds a Mapper copy or removes the first match, recolors the card, and reports the new state
 * to the listener when the ingredient has a modifier. Mandatory ingredients show a lock and refuse
 * toggling, and setClickable(false) makes every card read-only. In landscape, item widths are
 * reapplied at both create and bind from a 3.5 visible-slot count and the current item count.
 */
package com.zalvador.pos.adapters;

import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.IngredientExtended;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class IngredientItemAdapter extends RecyclerView.Adapter<IngredientItemAdapter.IngredientItemHolder> {
    /**
     * Passed to Misctool with the item count to set each card's width in landscape.
     */
    private static final float LANDSCAPE_VISIBLE_SLOT_COUNT = 3.5f;
    private List<IngredientExtended> items = new ArrayList<>();
    /**
     * Click toggles add to and remove from this list in place, so a list passed to
     * setSelectedItems is changed for the caller too.
     */
    private List<IngredientExtended> selectedItems = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean clickable = true;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public List<IngredientExtended> getItems() {
        return items;
    }

    public void setItems(List<IngredientExtended> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<IngredientExtended> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<IngredientExtended> selectedItems) {
        // Does not notify the adapter, so cards already on screen keep their colors until they are
        // rebound.
        this.selectedItems = selectedItems;
    }

    /**
     * In portrait the inflated width is left untouched.
     */
    private void applyLandscapeItemWidth(View itemView, ViewGroup parent) {
        int orientation = parent.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Misctool.applyHorizontalListItemWidth(itemView, parent, LANDSCAPE_VISIBLE_SLOT_COUNT, getItemCount());
        }
    }

    @NonNull
    @Override
    public IngredientItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ingredient_item, parent, false);
        applyLandscapeItemWidth(itemView, parent);
        return new IngredientItemAdapter.IngredientItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull IngredientItemHolder holder, int position) {
        // Width is set again on bind because it depends on getItemCount, which may have changed
        // since the holder was created. A holder not yet attached has no parent, so this step is
        // skipped for it.
        ViewGroup parent = (ViewGroup) holder.itemView.getParent();
        if (parent != null) {
            applyLandscapeItemWidth(holder.itemView, parent);
        }

        IngredientExtended currentItem = items.get(position);
        String ingredientName = currentItem.getIngredientName();
        holder.tvItemName.setText(ingredientName);

        holder.setLockIconVisibility(currentItem.ingredient.IsMandatory);
        // Selection is found by ModifierRandom and not by equals, so the copies stored on click
        // still match the displayed items.
        int index = getItemIndex(selectedItems, items.get(position).ingredient.ModifierRandom);
        if (index == -1) {
            holder.setItemSelected(false);
        } else {
            holder.setItemSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(IngredientExtended i, boolean isActive);
    }

    class IngredientItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final ImageView ivLockIcon;
        private final MaterialCardView cvIngredientItem;

        public IngredientItemHolder(@NonNull View itemView) {
            super(itemView);
            cvIngredientItem = itemView.findViewById(R.id.cvIngredientItem);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            ivLockIcon = itemView.findViewById(R.id.ivLockIcon);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The read-only check runs before the position lookup, and it shows the
                    // modifier read-only message for ingredients too.
                    if (!isClickable()) {
                        Toast.makeText(view.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_modifierItem_readonly), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Mandatory ingredients can never be toggled, so their selection state
                        // stays as it was set from outside.
                        if(items.get(position).ingredient.IsMandatory) {
                            Toast.makeText(view.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_ingredientsItem_readonly), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Not found means add a copy and report active. Found means remove it and
                        // report inactive. The card is recolored directly, without notifying the
                        // adapter.
                        boolean isActive = false;
                        int index = getItemIndex(selectedItems, items.get(position).ingredient.ModifierRandom);
                        if (index == -1) {
                            isActive = true;
                            addItemToSelected(selectedItems, items.get(position));
                        } else {
                            removeItemFromSelected(selectedItems, items.get(position).ingredient.ModifierRandom);
                        }
                        setItemSelected(isActive);

                        // The selection list is updated even when there is no modifier, but then
                        // the listener is not told.
                        if (listener != null
                                && items.get(position).modifier != null) {
                            listener.onItemClick(items.get(position), isActive);
                        }
                    }
                }
            });
        }

        public void setLockIconVisibility(boolean IsMandatory){
            if (!IsMandatory) {
                ivLockIcon.setVisibility(View.GONE);
            } else {
                ivLockIcon.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Text color follows background luminance. Above 0.4 gives black text, so white (1.0) gets
         * black, while pure blue (about 0.07) gets white. The black-and-white theme then replaces
         * that with a theme text color.
         */
        public void setItemSelected(boolean selected) {
            if (selected) {
                int bgColor = itemView.getContext().getColor(R.color.ingredientColor);
                cvIngredientItem.setCardBackgroundColor(bgColor);
                boolean isLightBg = androidx.core.graphics.ColorUtils.calculateLuminance(bgColor) > 0.4;
                int textColor = isLightBg ? Color.BLACK : Color.WHITE;
                tvItemName.setTextColor(textColor);
                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posReversedTextColor));
                }
            } else {
                int bgColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                cvIngredientItem.setCardBackgroundColor(bgColor);
                boolean isLightBg = androidx.core.graphics.ColorUtils.calculateLuminance(bgColor) > 0.4;
                int textColor = isLightBg ? Color.BLACK : Color.WHITE;
                tvItemName.setTextColor(textColor);
                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posTextColor));
                }
            }
        }
    }

    /**
     * Linear scan that returns the first match, or -1 when none is found. Every listed item needs
     * a non-null ModifierRandom, since equals is called on it.
     */
    private int getItemIndex(List<IngredientExtended> list, String ModifierRandom) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ingredient.ModifierRandom.equals(ModifierRandom)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Removes only the first entry with a matching ModifierRandom.
     */
    private void removeItemFromSelected(List<IngredientExtended> list, String ModifierRandom) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).ingredient.ModifierRandom.equals(ModifierRandom)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.remove(index);
        }
    }

    /**
     * Adds a new object filled by Mapper.copy, not the displayed item itself.
     */
    private void addItemToSelected(List<IngredientExtended> list, IngredientExtended item) {
        if (list == null) {
            list = new ArrayList<>();
        }
        IngredientExtended newItem = new IngredientExtended();
        Mapper.copy(item, newItem);
        list.add(newItem);
    }
}
