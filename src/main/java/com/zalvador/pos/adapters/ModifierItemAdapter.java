/*
 * Shows modifiers as selectable cards, with a synthetic "open modifier" entry placed at the head
 * of each list given to setItems. That entry is styled as an action and its click goes straight to
 * the listener with isActive false. Every other card toggles in a selection list matched by its
 * Random string: a click adds a Mapper copy or removes the first match, recolors the card, and
 * tells the listener. setClickable(false) turns each click into a read-only toast.
 */
package com.zalvador.pos.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class ModifierItemAdapter extends RecyclerView.Adapter<ModifierItemAdapter.ModifierItemHolder> {
    /**
     * Marker Random value that bind uses to recognise the open-modifier entry. The field is static
     * and not final.
     */
    public static String OpenModifierItemRandom = "InternalOpenModifierItem";

    private List<Modifier> items = new ArrayList<>();
    private List<Modifier> selectedItems = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean clickable = true;
    /**
     * Built once per adapter, with its name taken from app resources. The same object is inserted
     * again on each setItems.
     */
    private Modifier OpenModifierItem = new Modifier() {{
        Random = OpenModifierItemRandom;
        Name = PosApplication.appContext.getResources().getString(R.string.adapter_modifierItem_openModifier);
    }};

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public List<Modifier> getItems() {
        return items;
    }

    public void setItems(List<Modifier> items) {
        this.items = items;
        // Inserts into the given list itself, so the caller's list grows by one and every real
        // modifier moves up one position. The list must therefore be mutable.
        this.items.add(0, OpenModifierItem);
        notifyDataSetChanged();
    }

    public List<Modifier> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<Modifier> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @NonNull
    @Override
    public ModifierItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.modifier_item, parent, false);
        return new ModifierItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ModifierItemHolder holder, int position) {
        Modifier currentItem = items.get(position);
        String name = currentItem.Name;
        holder.tvItemName.setText(name);

        // The open entry gets its own colors and skips the selection lookup. Every item needs a
        // non-null Random, since equals is called on it.
        if(currentItem.Random.equals(OpenModifierItemRandom)) {
            holder.setAsOpenModifierItem();
            return;
        }

        int index = getItemIndex(selectedItems, items.get(position).Random);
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
        void onItemClick(Modifier modifier, boolean isActive);
    }

    class ModifierItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvModifierItem;
        private final TextView tvItemName;

        public ModifierItemHolder(@NonNull View itemView) {
            super(itemView);

            cvModifierItem = itemView.findViewById(R.id.cvModifierItem);
            tvItemName = itemView.findViewById(R.id.tvItemName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isClickable()) {
                        Toast.makeText(view.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_modifierItem_readonly), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // The click handler finds the open entry by position 0, while bind finds
                        // it by Random. The two agree because setItems always inserts it at index
                        // 0.
                        if(position == 0) {
                            if (listener != null) {
                                listener.onItemClick(items.get(position), false);
                            }
                            return;
                        }

                        // Not found means add a copy and report active. Found means remove it and
                        // report inactive.
                        boolean isActive = false;
                        int index = getItemIndex(selectedItems, items.get(position).Random);
                        if (index == -1) {
                            isActive = true;
                            addItemToSelected(selectedItems, items.get(position));
                        } else {
                            removeItemFromSelected(selectedItems, items.get(position).Random);
                        }
                        setItemSelected(isActive);

                        if (listener != null) {
                            listener.onItemClick(items.get(position), isActive);
                        }
                    }
                }
            });
        }

        /**
         * Uses fixed black text whatever the theme.
         */
        public void setAsOpenModifierItem() {
            cvModifierItem.setCardBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posPrimaryLightColor));
            tvItemName.setTextColor(itemView.getContext().getColor(android.R.color.black));
        }

        /**
         * Text color follows the same rule as the ingredient cards. Luminance above 0.4 gives
         * black text and anything darker gives white, unless the black-and-white theme overrides
         * it.
         */
        public void setItemSelected(boolean selected) {
            if (selected) {
                int bgColor = itemView.getContext().getColor(R.color.modifierColor);
                cvModifierItem.setCardBackgroundColor(bgColor);
                boolean isLightBg = androidx.core.graphics.ColorUtils.calculateLuminance(bgColor) > 0.4;
                int textColor = isLightBg ? Color.BLACK : Color.WHITE;
                tvItemName.setTextColor(textColor);
                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posReversedTextColor));
                }
            } else {
                int bgColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                cvModifierItem.setCardBackgroundColor(bgColor);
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
     * Linear scan that returns the index of the first matching Random, or -1 when nothing matches.
     */
    private int getItemIndex(List<Modifier> list, String Random) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).Random.equals(Random)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Removes only the first entry whose Random matches.
     */
    private void removeItemFromSelected(List<Modifier> list, String Random) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).Random.equals(Random)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            list.remove(index);
        }
    }

    /**
     * Adds a new Modifier filled by Mapper.copy, not the displayed instance.
     */
    private void addItemToSelected(List<Modifier> list, Modifier item) {
        if (list == null) {
            list = new ArrayList<>();
        }
        Modifier newItem = new Modifier();
        Mapper.copy(item, newItem);
        list.add(newItem);
    }
}
