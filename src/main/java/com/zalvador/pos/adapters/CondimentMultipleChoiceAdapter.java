/*
 * Renders the condiments of one condiment group as tappable cards, using a toggle card for
 * modifier entries and a quantity card with minus/plus zones for product (PLU) entries. The caller
 * supplies the group and its CondimentViewModel list through setItems, and the price level and
 * parent variation through setPriceLevel; each call rebinds the whole list. A tap writes the
 * selected flag and quantity straight into the shared view-model objects, repaints that card, then
 * reports the group, condiment, selection state and quantity to the registered listener. Rows
 * whose modifier or PLU lookup is null show a placeholder name and answer taps with a toast.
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
import com.zalvador.pos.localdata.models.CondimentExtended;
import com.zalvador.pos.themes.ThemeUtil;
import com.zalvador.pos.ui.transactions.condiments.CondimentGroupViewModel;
import com.zalvador.pos.ui.transactions.condiments.CondimentViewModel;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class CondimentMultipleChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Group passed back unchanged in every listener callback, so the receiver knows which group
     * the tapped condiment belongs to.
     */
    private CondimentGroupViewModel groupItem;
    /**
     * The same list instance the caller passed in; tap handlers mutate its elements, so any other
     * holder of these view models sees the new selected and quantity values.
     */
    private List<CondimentViewModel> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Price level and parent variation only affect the price text of PLU rows; a null variation
     * means the PLU's default price for the level is shown.
     */
    private int priceLevel;
    private List<VariationCombination> parentSelectedVariation;

    /**
     * Rows of the unknown type are created and bound with the modifier layout, because only the
     * add-on type is tested when choosing a layout.
     */
    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_MODIFIER = 1;
    public static final int ITEM_TYPE_ADDON = 2;

    /**
     * For modifier toggles the quantity argument is always 0; for PLU rows it is the row's current
     * count.
     */
    public interface OnItemClickListener {
        void onItemClick(CondimentGroupViewModel groupCondiment, CondimentExtended condiment, boolean selected, int quantity);
    }

    public void setOnItemClickListener(CondimentMultipleChoiceAdapter.OnItemClickListener listener)
    {
        this.listener = listener;
    }

    /**
     * Rebinds every row so the displayed PLU prices reflect the new level and variation.
     */
    public void setPriceLevel(int priceLevel, List<VariationCombination> parentSelectedVariation)
    {
        this.priceLevel = priceLevel;
        this.parentSelectedVariation = parentSelectedVariation;
        notifyDataSetChanged();
    }

    public List<CondimentViewModel> getItems() {
        return items;
    }

    /**
     * Replaces both the group and the list and redraws everything; the list must not be null,
     * since getItemCount calls size on it.
     */
    public void setItems(CondimentGroupViewModel groupItem, List<CondimentViewModel> items) {
        this.groupItem = groupItem;
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if(viewType == ITEM_TYPE_ADDON)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condiment_addon_item, parent, false);
            return new CondimentAddonItemHolder(view);
        }

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condiment_item, parent, false);
        return new CondimentItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same position, so the holder cast below matches the
        // class created for that type in onCreateViewHolder.
        int viewType = getItemViewType(position);

        String name;
        String price;

        CondimentViewModel item = items.get(position);

        if(viewType == ITEM_TYPE_ADDON)
        {
            // A missing PLU gets a placeholder name formatted with the raw PluNumber, a fixed
            // price text and the disabled flag.
            if(item.condiment.plu != null){
                name = item.condiment.plu.Name1;
                if(parentSelectedVariation == null)
                    price = NumberUtils.ConvertAmountToString(item.condiment.plu.getDefaultPrice(priceLevel));
                else
                    price = NumberUtils.ConvertAmountToString(item.condiment.plu.getPrice(priceLevel, parentSelectedVariation));
                ((CondimentAddonItemHolder)holder).isDisabled = false;
            }else{
                // isDisabled is reset on every bind, so a recycled holder never keeps the disabled
                // state of the row it showed before.
                name = PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_supplementNotExists, item.condiment.condiment.PluNumber);
                ((CondimentAddonItemHolder)holder).isDisabled = true;
                price = "0.0";
            }
            ((CondimentAddonItemHolder)holder).tvItemName.setText(name);
            ((CondimentAddonItemHolder)holder).tvItemPrice.setText(price);

            // Colours and minus/plus visibility follow the stored quantity, so a row with quantity
            // 0 is drawn as unselected.
            if(!items.get(position).selected){
                ((CondimentAddonItemHolder)holder).setItemSelected(items.get(position).quantity);
            }
            else{
                ((CondimentAddonItemHolder)holder).setItemSelected(items.get(position).quantity);
            }
        }
        else
        {
            // A missing modifier gets a placeholder name built from its ModifierNumber and is
            // disabled the same way.
            if(item.condiment.modifier != null){
                name = item.condiment.modifier.Name;
                ((CondimentItemHolder)holder).isDisabled = false;
            }else{
                name = PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_modifierNotExists, item.condiment.condiment.ModifierNumber);
                ((CondimentItemHolder)holder).isDisabled = true;
            }

            ((CondimentItemHolder)holder).tvItemName.setText(name);

            if(!items.get(position).selected){
                ((CondimentItemHolder)holder).setItemSelected(false);
            }
            else{
                ((CondimentItemHolder)holder).setItemSelected(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // IsModifier is tested first, so an entry flagged both as modifier and as PLU is shown as
        // a modifier; an entry with neither flag gets the unknown type.
        if(items.get(position).condiment.condiment.IsModifier) return ITEM_TYPE_MODIFIER;
        if(items.get(position).condiment.condiment.IsPlu) return ITEM_TYPE_ADDON;

        return ITEM_TYPE_UNKNOWN;
    }

    /**
     * Holder for a modifier card that toggles between selected and unselected on each tap.
     */
    class CondimentItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvCondimentItem;
        private final TextView tvItemName;
        private boolean isDisabled = false;

        public CondimentItemHolder(@NonNull View itemView) {
            super(itemView);

            cvCondimentItem = itemView.findViewById(R.id.cvCondimentItem);
            tvItemName = itemView.findViewById(R.id.tvItemName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(isDisabled){
                        Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // NO_POSITION occurs while the adapter is being updated; the tap is then
                    // ignored rather than indexing the list.
                    int position = getBindingAdapterPosition();

                    if(position != RecyclerView.NO_POSITION){
                        // Flips the stored flag, so two taps on the same card return it to its
                        // original state.
                        if(!items.get(position).selected)
                            items.get(position).selected = true;
                        else
                            items.get(position).selected = false;

                        setItemSelected(items.get(position).selected);
                        if(listener != null)
                            listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected,0);
                    }
                }
            });
        }

        /**
         * Picks the background colour for the state, then black text when its luminance is above
         * 0.4 and white otherwise; a white background (luminance 1.0) gets black text, a dark navy
         * (about 0.02) gets white. The black-and-white theme then overrides the text colour with a
         * theme attribute.
         */
        public void setItemSelected(boolean selected){
            if(selected)
            {
                int bg = itemView.getContext().getColor(R.color.modifierColor);
                int contrastColor;
                cvCondimentItem.setCardBackgroundColor(bg);
                if (ColorUtils.calculateLuminance(bg) > 0.4)
                    contrastColor = Color.BLACK;
                else
                    contrastColor = Color.WHITE;
                tvItemName.setTextColor(contrastColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()){
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            }
            else
            {
                int bg = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                int contrastColor;
                cvCondimentItem.setCardBackgroundColor(bg);
                if (ColorUtils.calculateLuminance(bg) > 0.4)
                    contrastColor = Color.BLACK;
                else
                    contrastColor = Color.WHITE;
                tvItemName.setTextColor(contrastColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()){
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                }
            }
        }
    }

    /**
     * Holder for a PLU card whose left third decreases the quantity and whose remainder increases
     * it.
     */
    class CondimentAddonItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvCondimentAddonItem;
        private final TextView tvQuantity;
        private final TextView tvItemName;
        private final TextView tvItemPrice;
        private final TextView btPlus;
        private final TextView btMinus;
        private boolean isDisabled = false;

        public CondimentAddonItemHolder(@NonNull View itemView) {
            super(itemView);

            cvCondimentAddonItem = itemView.findViewById(R.id.cvCondimentAddonItem);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemPrice = itemView.findViewById(R.id.tvItemPrice);
            btPlus = itemView.findViewById(R.id.btPlus);
            btMinus = itemView.findViewById(R.id.btMinus);

            // Remember where the touch started so the click can tell minus (left third) from plus
            cvCondimentAddonItem.setOnTouchListener((view, event) -> {
                // Stores the x position of the touch-down as a Float tag and returns false so the
                // click listener still fires and can read it.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    view.setTag(event.getX());
                }
                return false;
            });

            cvCondimentAddonItem.setOnClickListener(view -> {

                // A click with no recorded touch position leaves the tag null and does nothing.
                Float touch = (Float)view.getTag();
                if(touch != null){

                    if(isDisabled){
                        Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Width split at one third: on a 300 px card, a touch at x 80 (below 100)
                    // counts as minus, at x 150 as plus.
                    float min = view.getWidth() / 3F;
                    int position = getBindingAdapterPosition();

                    // qty only counts when the row is selected, so a left-third tap on an
                    // unselected row falls through to the add branch.
                    int qty = 0;

                    if(position != RecyclerView.NO_POSITION && items.get(position) != null)
                        if(items.get(position).selected)
                            qty = items.get(position).quantity;

                    // Minus applies only when a quantity exists; a left-third tap on a row at
                    // quantity 0 selects it with quantity 1 instead.
                    if(touch < min && position != RecyclerView.NO_POSITION && qty > 0){

                        if(position != RecyclerView.NO_POSITION){
                            // Decrements and deselects on reaching zero: quantity 2 becomes 1 and
                            // stays selected, quantity 1 becomes 0, is deselected and hides the
                            // minus/plus labels.
                            if(items.get(position).quantity > 0)
                                items.get(position).quantity--;
                            else
                                items.get(position).quantity = 0;

                            if(items.get(position).quantity==0)
                                items.get(position).selected = false;

                            setItemSelected(items.get(position).quantity);

                            if(listener != null)
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                        }

                    }else{
                        if(position != RecyclerView.NO_POSITION){
                            // The first tap selects with quantity 1 and each further tap adds one;
                            // no upper limit is applied here.
                            if(!items.get(position).selected) {
                                items.get(position).selected = true;
                                items.get(position).quantity = 1;
                            }
                            else{
                                items.get(position).selected = true;
                                items.get(position).quantity++;
                            }

                            setItemSelected(items.get(position).quantity);

                            if(listener != null)
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                        }
                    }

                }
            });
        }

        /**
         * In the black-and-white theme, plus, minus, quantity and price text use the normal text
         * colour in night mode and the reversed colour otherwise. A quantity above 0 shows
         * minus/plus with the supplement background; otherwise they are INVISIBLE, which keeps
         * their layout space, and the plain background is used.
         */
        public void setItemSelected(int quantity){

            if(ThemeUtil.IsBlackAndWhiteTheme()){
                if(ThemeUtil.IsNightMode()){
                    btPlus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    btMinus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    tvQuantity.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    tvItemPrice.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                }
                else{
                    btPlus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    btMinus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    tvQuantity.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    tvItemPrice.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            }

            if(quantity>0)
            {
                btPlus.setVisibility(View.VISIBLE);
                btMinus.setVisibility(View.VISIBLE);
                int bg = itemView.getContext().getColor(R.color.supplementColor);
                int contrastColor;
                cvCondimentAddonItem.setCardBackgroundColor(bg);
                if (ColorUtils.calculateLuminance(bg) > 0.4)
                    contrastColor = Color.BLACK;
                else
                    contrastColor = Color.WHITE;
                tvItemName.setTextColor(contrastColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()){
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            }
            else
            {
                btPlus.setVisibility(View.INVISIBLE);
                btMinus.setVisibility(View.INVISIBLE);
                int bg = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                int contrastColor;
                cvCondimentAddonItem.setCardBackgroundColor(bg);
                if (ColorUtils.calculateLuminance(bg) > 0.4)
                    contrastColor = Color.BLACK;
                else
                    contrastColor = Color.WHITE;
                tvItemName.setTextColor(contrastColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()){
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                }
            }
            // The count is written even when it is 0.
            tvQuantity.setText(String.valueOf(quantity));
        }
    }

    /**
     * Linear search on condiment.Number returning the first matching index; a null list or no
     * match gives -1.
     */
    private int getItemIndex(List<CondimentExtended> listItems, int itemNumber)
    {
        int returnValue = -1;
        if(listItems != null)
        {
            for(int i = 0; i < listItems.size(); i++)
            {
                if(listItems.get(i).condiment.Number == itemNumber)
                    return i;
            }
        }

        return returnValue;
    }

    /**
     * Removes only the first entry with that number; nothing happens when none matches.
     */
    private void removeItemFromSelected(List<CondimentExtended> listItems, int itemNumber)
    {
        int index = getItemIndex(listItems, itemNumber);
        if(index != -1)
            listItems.remove(index);
    }

    /**
     * Appends a new CondimentExtended filled by Mapper.copy rather than itemAdded itself.
     */
    private void addItemToSelected(List<CondimentExtended> listItems, CondimentExtended itemAdded)
    {
        if(listItems == null)
            listItems = new ArrayList<>();

        CondimentExtended ce = new CondimentExtended();
        Mapper.copy(itemAdded, ce);

        listItems.add(ce);
    }
}
