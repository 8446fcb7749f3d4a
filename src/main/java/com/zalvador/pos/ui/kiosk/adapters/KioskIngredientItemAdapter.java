/*
 * Shows an item's ingredients as a checklist of cards, each with a name, an optional image and a
 * check icon, where a tap toggles a non-mandatory ingredient between included and removed. No
 * selected set is kept: unSelectedItems holds copies of the ingredients the customer removed,
 * matched to rows by the ingredient's ModifierRandom string. onBindViewHolder reads that list to
 * draw each row. The row click handler edits it, redraws only the tapped row, and then tells the
 * listener about the change.
 */
package com.zalvador.pos.ui.kiosk.adapters;

import android.graphics.Paint;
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
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class KioskIngredientItemAdapter extends RecyclerView.Adapter<KioskIngredientItemAdapter.IngredientItemHolder> {


    /**
     * Holds one row's views plus isDisabled, which onBindViewHolder sets before the row can be
     * tapped.
     */
    class IngredientItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvIngredientItem;
        private final ImageView ivItemImage;
        private final TextView tvItemName;
        private final ImageView ibCheck;
        private boolean isDisabled = false;

        public IngredientItemHolder(View itemView) {
            super(itemView);
            cvIngredientItem = itemView.findViewById(R.id.cvIngredientItem);
            ivItemImage = itemView.findViewById(R.id.ivItemImage);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            ibCheck = itemView.findViewById(R.id.ibCheck);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows bound from an entry missing its ingredient or modifier are flagged
                    // disabled, so a tap only shows a message.
                    if (isDisabled) {
                        Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // NO_POSITION comes back while the row is being removed or the adapter is
                    // mid-update, so the click is dropped then.
                    int position = getBindingAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {
                        boolean isSelected = false;

                        // Mandatory ingredients cannot be removed; the tap only shows a read-only
                        // notice and the listener is not called.
                        if (items.get(position).ingredient.IsMandatory) {
                            Toast.makeText(v.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_ingredientsItem_readonly), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Finding the ingredient in the removed list means the tap puts it
                            // back: the entry is deleted and the row drawn checked. Otherwise a
                            // copy is appended and the row is drawn struck through. Example: the
                            // first tap on a row adds it (isSelected false), and a second tap
                            // removes it again (isSelected true).
                            if (getItemIndex(unSelectedItems, items.get(position).ingredient.ModifierRandom) != -1) {
                                isSelected = true;
                                removeItemFromSelected(unSelectedItems, items.get(position).ingredient.ModifierRandom);
                            } else {
                                addItemToSelected(unSelectedItems, items.get(position));
                            }
                            setItemSelected(isSelected);

                        }

                        // The listener's flag is the inverse of isSelected, so it is true when
                        // this tap added the ingredient to the removed list and false when it took
                        // it out.
                        if (listener != null && items.get(position).modifier != null)
                            listener.onItemClick(items.get(position), !isSelected);
                    }
                }
            });
        }

        /**
         * Draws included rows with a check icon and normal text colour, and removed rows with an
         * empty box, disabled colour and strike-through; the paint flags are masked so other flags
         * on the text survive.
         */
        public void setItemSelected(boolean isSelected) {
            if (isSelected) {
                ibCheck.setImageResource(R.drawable.ic_outline_check_kiosk);
                tvItemName.setTextColor(Misctool.getColorFromAttr(tvItemName.getContext(), R.attr.posTextColor));
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                ibCheck.setImageResource(R.drawable.ic_outline_uncheck_kiosk);
                tvItemName.setTextColor(Misctool.getColorFromAttr(tvItemName.getContext(), R.attr.posButtonDisabledColor));
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }


    }

    private boolean clickable = true;
    /**
     * setItems keeps the caller's list object itself rather than a copy of its contents.
     */
    private List<IngredientExtended> items = new ArrayList<>();
    /**
     * getUnSelectedItems hands back this live list, so the caller sees every toggle made by taps.
     */
    private List<IngredientExtended> unSelectedItems = new ArrayList<>();


    private OnItemClickListener listener;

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

    public List<IngredientExtended> getUnSelectedItems() {
        return unSelectedItems;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old check state until they
     * are bound again.
     */
    public void setUnSelectedItems(List<IngredientExtended> unSelectedItems) {
        this.unSelectedItems = unSelectedItems;
    }

    @NonNull
    @Override
    public IngredientItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kiosk_ingredient_item, parent, false);
        return new IngredientItemHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull IngredientItemHolder holder, int position) {
        // The disabled state is recomputed on every bind because holders are reused across
        // positions.
        IngredientExtended currentItem = items.get(position);
        if (currentItem == null || currentItem.ingredient == null || currentItem.modifier == null)
            holder.isDisabled = true;
        else
            holder.isDisabled = false;

        String name = currentItem == null ? "" : currentItem.getIngredientNameForKioskCheckList();

        holder.tvItemName.setText(name);

        // The image loads only when the modifier has a URL; the view's current width and height
        // are passed as the target size.
        if (currentItem != null && currentItem.modifier != null && currentItem.modifier.ImageUrl != null) {
            Glide.with(PosApplication.appContext)
                    .load(currentItem.modifier.ImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .override(holder.ivItemImage.getWidth(), holder.ivItemImage.getHeight())
                    .transform(new CenterCrop(), new RoundedCorners(1))
                    .into(holder.ivItemImage);
        } else {
            // Resource 0 clears the image, so a reused row does not keep the previous ingredient's
            // picture.
            holder.ivItemImage.setImageResource(0);
        }

        // A row is drawn checked unless its ingredient appears in the removed list, so entries
        // without an ingredient always show checked.
        if (currentItem != null && currentItem.ingredient != null
                && getItemIndex(unSelectedItems, currentItem.ingredient.ModifierRandom) != -1) {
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
        void onItemClick(IngredientExtended currentItem, boolean selected);
    }

    /**
     * Linear search by ModifierRandom that returns the first match or -1; with duplicate keys only
     * the earliest entry is found, and an empty list gives -1.
     */
    private int getItemIndex(List<IngredientExtended> selectedList, String modifierRandom) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).ingredient.ModifierRandom.equals(modifierRandom)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes only the first entry with the key; nothing happens when none matches.
     */
    private void removeItemFromSelected(List<IngredientExtended> selectedList, String modifierRandom) {
        int index = getItemIndex(selectedList, modifierRandom);
        if (index != -1) {
            selectedList.remove(index);
        }
    }

    private void addItemToSelected(List<IngredientExtended> selectedList, IngredientExtended clone) {
        //copy clone
        if (selectedList == null)
            selectedList = new ArrayList<IngredientExtended>();
        // A new IngredientExtended is filled by Mapper.copy from the tapped entry, and that new
        // object is stored instead of the row's own instance.
        IngredientExtended newClone = new IngredientExtended();
        Mapper.copy(clone, newClone);
        selectedList.add(newClone);
    }
}
