/*
 * Shows add-on PLUs as tappable cards in a RecyclerView and tracks how many of each the user has
 * picked. A touch listener stores each press's x-coordinate as the card's tag. The click listener
 * reads it back: a press in the left third lowers the quantity when it is above zero, and any
 * other press raises it. Picks live in selectedItems, matched to items by the PLU's Random key.
 * Each change restyles the card through setItemSelected and reports the new count to the
 * OnItemClickListener. Prices are formatted at bind time from priceLevel and, when set, the
 * parent's selected variation.
 */
package com.zalvador.pos.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class AddonItemAdapter extends RecyclerView.Adapter<AddonItemAdapter.AddonItemHolder> {

    /**
     * Displayed PLUs; holder positions index straight into this list.
     */
    private List<Plu> items = new ArrayList<>();
    /**
     * One entry per picked PLU with its quantity; changeItemFromSelected drops an entry when its
     * quantity reaches zero, so an entry here means at least one is picked.
     */
    private List<AddonItemSelection> selectedItems = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Used together with parentSelectedVariation when binding; a null variation list means the
     * default price for this level is shown.
     */
    private int priceLevel;
    private List<VariationCombination> parentSelectedVariation;
    /**
     * When false, clicks only show a read-only toast and leave quantities unchanged.
     */
    private boolean clickable = true;

    /**
     * Pairs a PLU with its picked quantity; lookups go through plu.Random, not the random field.
     */
    public static class AddonItemSelection{
        public String random;
        public Plu plu;
        public int quantity;

        public AddonItemSelection(String random, Plu plu, int i) {
            this.random = random;
            this.plu = plu;
            this.quantity = i;
        }
    }

    /**
     * Receives the PLU from items and the quantity after the change, where 0 means it was
     * deselected.
     */
    public interface OnItemClickListener {
        void onItemClick(Plu plu, int quantity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    class AddonItemHolder extends RecyclerView.ViewHolder {

        private final TextView tvItemName;
        private final TextView tvItemPrice;
        private final MaterialCardView cvAddonItem;
        private final TextView tvQuantity;
        private final TextView btPlus;
        private final TextView btMinus;

        public AddonItemHolder(View itemView) {
            super(itemView);
            cvAddonItem = itemView.findViewById(R.id.cvAddonItem);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemPrice = itemView.findViewById(R.id.tvItemPrice);
            btPlus = itemView.findViewById(R.id.btPlus);
            btMinus = itemView.findViewById(R.id.btMinus);

            // Returning false lets the click listener still fire; the tag keeps the x of the
            // latest press as a boxed Float.
            cvAddonItem.setOnTouchListener((v, event) -> {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setTag(event.getX());
                }

                return false;
            });

            cvAddonItem.setOnClickListener(v -> {

                // The tag is null when no press was recorded for this view, and then the click is
                // ignored.
                Float x = (Float) v.getTag();

                if(x != null){
                    if (!isClickable()) {
                        Toast.makeText(v.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_addonItem_readonly), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // For example, a 300 px wide card gives decr 100, so a press at x 80
                    // decrements and one at x 150 increments.
                    float decr = v.getWidth() / 3.0F;
                    int quantity = 0;
                    // NO_POSITION means the holder is not currently bound to an item, so quantity
                    // stays 0 and neither branch changes anything.
                    final int pos = getBindingAdapterPosition();
                    if(pos != RecyclerView.NO_POSITION) {
                        if(items.get(pos) != null) {
                            var index = getItemIndex(selectedItems,items.get(pos).Random);
                            if(index != -1){
                                quantity = selectedItems.get(index).quantity;
                            }
                        }
                    }

                    // If pressed at the left side of the item and amount is atleast 1, then decrease selection
                    if(x < decr && pos != RecyclerView.NO_POSITION && quantity > 0){
                        if(pos != RecyclerView.NO_POSITION){
                            int count = 0;
                            if(getItemIndex(selectedItems, items.get(pos).Random) != -1){
                                // The decrement returns the new quantity, so going from 1 to 0
                                // removes the entry and resets the card to its unselected look.
                                count = changeItemFromSelected(selectedItems, items.get(pos).Random, false);
                            }
                            setItemSelected(count);

                            if(listener != null){
                                listener.onItemClick(items.get(pos), count);
                            }
                        }
                    } else {
                        // Reached by presses in the right two-thirds, and also by left-side
                        // presses when nothing is picked yet, so any first press adds the item.
                        if(pos != RecyclerView.NO_POSITION) {
                            var selectedItem = getItemIndex(selectedItems, items.get(pos).Random);
                            // A new entry starts at quantity 1, so count is reported as 1 without
                            // calling changeItemFromSelected.
                            int count = 1;
                            if (selectedItem == -1) {
                                addItemToSelected(selectedItems, items.get(pos));
                            } else {
                                count = changeItemFromSelected(selectedItems, items.get(pos).Random, true);
                            }
                            setItemSelected(count);

                            if (listener != null) {
                                listener.onItemClick(items.get(pos), count);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Restyles the card for a quantity: above zero it shows the plus and minus labels on the
         * supplement background; zero hides them and uses the theme's bar item background. The
         * quantity text is set in both cases.
         */
        public void setItemSelected(int amount){

            // The black-and-white theme sets control and price text to the normal text colour in
            // night mode and to the reversed colour otherwise.
            if (ThemeUtil.IsBlackAndWhiteTheme()) {
                if(ThemeUtil.IsNightMode()){
                    btPlus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    btMinus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    tvQuantity.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    tvItemPrice.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                }else{
                    btPlus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    btMinus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    tvQuantity.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    tvItemPrice.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            }

            if(amount > 0)
            {
                btPlus.setVisibility(View.VISIBLE);
                btMinus.setVisibility(View.VISIBLE);

                int backgroundColor = itemView.getContext().getColor(R.color.supplementColor);
                cvAddonItem.setCardBackgroundColor(backgroundColor);

                int textColor;
                // A luminance threshold of 0.4 picks black text for light backgrounds and white
                // for dark ones; white (luminance 1.0) gets black text, black (0.0) gets white.
                if (ColorUtils.calculateLuminance(backgroundColor) > 0.4) {
                    textColor = Color.BLACK;
                } else {
                    textColor = Color.WHITE;
                }

                tvItemName.setTextColor(textColor);

                // In the black-and-white theme this overrides the luminance-derived colour for the
                // name.
                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            }
            else
            {
                // INVISIBLE rather than GONE keeps the labels' space, so the card layout does not
                // shift when an item is selected.
                btPlus.setVisibility(View.INVISIBLE);
                btMinus.setVisibility(View.INVISIBLE);

                int backgroundColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                cvAddonItem.setCardBackgroundColor(backgroundColor);

                int textColor;
                if (ColorUtils.calculateLuminance(backgroundColor) > 0.4) {
                    textColor = Color.BLACK;
                } else {
                    textColor = Color.WHITE;
                }
                tvItemName.setTextColor(textColor);

                if (ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                }
            }
            tvQuantity.setText(String.valueOf(amount));
        }
    }

    /**
     * Rebinds every row so all prices are recomputed with the new level and variation.
     */
    public void setPriceLevel(int priceLevel, List<VariationCombination> parentSelectedVariation)
    {
        this.priceLevel = priceLevel;
        this.parentSelectedVariation = parentSelectedVariation;
        notifyDataSetChanged();
    }

    public List<Plu> getItems(){
        return items;
    }

    /**
     * Keeps the given list reference and rebinds all rows.
     */
    public void setItems(List<Plu> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public List<AddonItemSelection> getSelectedItems(){
        return selectedItems;
    }

    /**
     * Replaces the selection without notifying, so cards keep their old look until the next
     * rebind.
     */
    public void setSelectedItems(List<AddonItemSelection> selectedItems){
        this.selectedItems = selectedItems;
    }

    @NonNull
    @Override
    public AddonItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView =  LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.addon_item, parent, false);
        return new AddonItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AddonItemHolder holder, int position) {
        Plu currentItem = items.get(position);
        String itemName = currentItem.Name1;
        String itemPrice;

        if(this.parentSelectedVariation == null)
        {
            // Without a parent variation, the price comes from the item's default price for the
            // level.
            itemPrice = NumberUtils.ConvertAmountToString(currentItem.getDefaultPrice(priceLevel));
        }
        else
        {
            itemPrice = NumberUtils.ConvertAmountToString(currentItem.getPrice(priceLevel, this.parentSelectedVariation));
        }

        holder.tvItemName.setText(itemName);
        holder.tvItemPrice.setText(itemPrice);
        int index;
        // Items with no selection entry are drawn as quantity 0.
        if((index = getItemIndex(this.selectedItems, this.items.get(position).Random)) == -1){
            holder.setItemSelected(0);
        }
        else {
            holder.setItemSelected(this.selectedItems.get(index).quantity);
        }
    }

    @Override
    public int getItemCount() {return items.size();}

    /**
     * Linear scan that returns the first entry whose stored PLU's Random equals key, or -1 when
     * none matches.
     */
    private int getItemIndex(List<AddonItemSelection> selectedItems, String key) {
        for(int i = 0; i < selectedItems.size(); i++){
            if(selectedItems.get(i).plu.Random.equals(key)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Removes the first matching entry and does nothing when the key is absent.
     */
    private void removeItemFromSelected(List<AddonItemSelection> selectedItems, String random){
        var index = getItemIndex(selectedItems, random);
        if(index != -1){
            selectedItems.remove(index);
        }
    }

    private void addItemToSelected(List<AddonItemSelection> selectedItems, Plu plu){

        if(selectedItems == null){
            selectedItems = new ArrayList<AddonItemSelection>();
        }

        // The selection stores a new Plu filled by Mapper.copy instead of the displayed instance.
        var pluCopy = new Plu();
        Mapper.copy(plu, pluCopy);

        selectedItems.add(new AddonItemSelection(pluCopy.Random, pluCopy, 1));
    }

    /**
     * Adds or subtracts one and returns the resulting quantity, removing the entry when it reaches
     * zero. For example, 2 with increase returns 3, and 1 without increase returns 0 and removes
     * it. Returns 0 when the key is not found.
     */
    private int changeItemFromSelected(List<AddonItemSelection> selectedItems, String random, boolean increase) {
        var index = getItemIndex(selectedItems, random);

        if(index != -1){
            if(increase) {
                selectedItems.get(index).quantity += 1;
            } else {
                selectedItems.get(index).quantity -= 1;
            }

            var quantity = selectedItems.get(index).quantity;

            if(selectedItems.get(index).quantity == 0){
                selectedItems.remove(index);
            }

            return quantity;
        }

        return 0;
    }
}
