/*
 * Shows the condiments of one condiment group in a kiosk RecyclerView and turns taps into changes
 * on the shared CondimentViewModel objects. Modifiers appear as check rows, and PLU add-ons appear
 * as quantity rows with a price and an amount. The caller supplies the group and its rows through
 * setItems, and the price level and parent variation through setPriceLevel; binding reads these to
 * fill in names, prices and images. Each tap updates the row's view model, redraws its holder and
 * reports the change to the OnItemClickListener. It then runs the group rule check, which disables
 * or re-enables unselected rows against the group's maximum, so groupItem must be set before any
 * tap.
 */
package com.zalvador.pos.ui.kiosk.adapters;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.CondimentExtended;
import com.zalvador.pos.ui.transactions.condiments.CondimentGroupViewModel;
import com.zalvador.pos.ui.transactions.condiments.CondimentViewModel;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Two holder kinds are used: add-on rows for condiments flagged IsPlu, and check rows for
 * everything else, including the unknown type. Both share the adapter's items list and groupItem,
 * so a change in one row can disable or redraw other rows.
 */
public class KioskCondimentMultipleChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        /**
         * Called after every selection change with the changed condiment, its new selected flag
         * and, for add-on rows, the new quantity; check rows always pass 0.
         */
        void onItemClick(CondimentGroupViewModel condimentGroup, CondimentExtended item, boolean selected, int quantity);
    }
    /**
     * Optional; each handler checks it for null before calling, so taps still update rows when no
     * listener is set.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Values returned by getItemViewType; only ITEM_TYPE_ADDON gets its own layout, and the other
     * two both inflate the check-row layout.
     */
    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_MODIFIER = 1;
    public static final int ITEM_TYPE_ADDON = 2;
    /**
     * Held by reference: the holders write selected, quantity and enabled straight into these view
     * models, so the list passed to setItems sees every change.
     */
    private List<CondimentViewModel> items = new ArrayList<>();

    /**
     * Group whose rules and full condiment list drive checkCurrentGroupRules; it is also passed
     * back to the listener on each change.
     */
    private CondimentGroupViewModel groupItem;

    /**
     * Price level passed to the PLU price lookup when add-on rows are bound.
     */
    private int priceLevel;

    /**
     * When null, add-on prices come from getDefaultPrice; otherwise they come from getPrice with
     * this variation selection.
     */
    private List<VariationCombination> parentSelectedVariation;


    public KioskCondimentMultipleChoiceAdapter() {
    }

    /**
     * Returns the same list the adapter mutates, not a copy.
     */
    public List<CondimentViewModel> getItems() {
        return items;
    }

    /**
     * Replaces group and rows together and redraws everything, so the group used by the rule check
     * matches the rows on screen.
     */
    public void setItems(CondimentGroupViewModel groupItem, List<CondimentViewModel> items) {
        this.groupItem = groupItem;
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Prices are computed only during binding, so this full refresh is what makes the shown prices
     * and amounts follow a new level or variation.
     */
    public void setPriceLevel(int priceLevel, List<VariationCombination> parentSelectedVariation) {
        this.priceLevel = priceLevel;
        this.parentSelectedVariation = parentSelectedVariation;
        notifyDataSetChanged();
    }

    // region Private Methods

    private boolean checkCurrentGroupRules() {
        // Groups flagged IsExtras skip the maximum check entirely and report true, leaving every
        // enabled flag as it is.
        if(groupItem.condimentGroup.IsExtras) return true;

        int minimumCondiments = this.groupItem.condimentGroup.MinimumCondiments;
        int maximumCondiments = this.groupItem.condimentGroup.MaximumCondiments;

        // Selections are counted over the whole group's condiments, but only rows in this adapter
        // get enabled or disabled. Example: maximum 2 with two selected means every unselected,
        // enabled row is disabled and redrawn. A MaximumCondiments of 0 sets no maximum.
        List<CondimentViewModel> selectedItems = this.groupItem.condiments.stream().filter(m -> m.selected).collect(Collectors.toList());

        int selectedCount = selectedItems.size();

        // Selections are counted per condiment, not per quantity, so an add-on at quantity 3
        // counts once. Example: with maximum 3 and a group where A is at quantity 3 and B and C
        // are each checked, 3 >= 3, so the unselected rows are disabled and false is returned.
        if(maximumCondiments > 0 && selectedCount >= maximumCondiments) {
            for(CondimentViewModel item : this.items) {
                if(!item.selected && item.enabled) {
                    item.enabled = false;
                    // notifyItemChanged rebinds the row, and onBindViewHolder then applies the new
                    // enabled flag to the row's colors.
                    notifyItemChanged(this.items.indexOf(item));
                }
            }
            return false;
        }

        // If the maximum number of selected items not reach. Check if any disabled item if any enable it
        for(CondimentViewModel item : this.items) {
            if(!item.selected && !item.enabled) {
                item.enabled = true;
                notifyItemChanged(this.items.indexOf(item));
            }
        }

        // True means the group can still take another selection.
        return true;
    }

    // endregion

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE_ADDON, including ITEM_TYPE_UNKNOWN, gets the
        // check-row layout, which matches the cast to CondimentItemHolder in onBindViewHolder.
        if (viewType == ITEM_TYPE_ADDON) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_condiment_addon_item, parent, false);
            return new CondimentAddonItemHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kiosk_condiment_item, parent, false);

        return new CondimentItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        CondimentViewModel condimentItem = this.items.get(position);

        if (itemViewType == ITEM_TYPE_ADDON) {
            CondimentAddonItemHolder cvh = (CondimentAddonItemHolder) holder;

            String itemName = "";
            String price;
            String amount;
            if(condimentItem.condiment.plu != null){
                itemName = condimentItem.condiment.plu.Name1;
                // Example: with no parent variation and a default price of 1.50 at this level,
                // quantity 2 shows the price 1.50 and an amount formatted from 3.0.
                float pluPrice = this.parentSelectedVariation == null ?  condimentItem.condiment.plu.getDefaultPrice(this.priceLevel) : condimentItem.condiment.plu.getPrice(this.priceLevel, this.parentSelectedVariation);
                price = NumberUtils.ConvertAmountToString(pluPrice);
                amount = NumberUtils.ConvertAmountToString(pluPrice * condimentItem.quantity);

                cvh.isDisabled = false;
            }
            else{
                // A condiment whose PLU record is missing shows a message with its PluNumber and
                // is flagged isDisabled, so every tap on it shows a toast instead of changing it.
                itemName = PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_supplementNotExists, condimentItem.condiment.condiment.PluNumber);
                cvh.isDisabled = true;
                // These zero strings are read back as the price by the holder, so the amount stays
                // zero at any quantity.
                price = "0.0";
                amount = "0.0";
            }
            cvh.tvItemName.setText(itemName);
            cvh.tvItemPrice.setText(price);
            cvh.tvItemAmount.setText(amount);
            // Glide loads into the recycled view; the else branch clears any image left over from
            // a previous row.
            if(condimentItem.condiment.plu != null && condimentItem.condiment.plu.ImageUrl != null) {
                Glide.with(PosApplication.appContext)
                        .load(condimentItem.condiment.plu.ImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .override(cvh.ivItemImage.getWidth(), cvh.ivItemImage.getHeight())
                        .transform(new CenterCrop(), new RoundedCorners(1))
                        .into(cvh.ivItemImage);
            }
            else{
                cvh.ivItemImage.setImageResource(0);
            }
            // Both branches show the stored quantity. setItemSelected must run after tvItemPrice
            // is set above, because it reads the price back from that text to compute the amount.
            if (!items.get(position).selected) {
                cvh.setItemSelected(items.get(position).quantity);
            } else {
                cvh.setItemSelected(items.get(position).quantity);
            }
            cvh.setItemEnabled(items.get(position).enabled);
            return;
        }

        CondimentItemHolder cvh = (CondimentItemHolder) holder;

        String itemName = "";
        if(condimentItem.condiment.modifier != null){
            itemName = condimentItem.condiment.modifier.Name;
            cvh.isDisabled = false;
        }
        else{
            // Same missing-record handling as for add-ons, using the condiment's ModifierNumber in
            // the message.
            itemName = PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_modifierNotExists, condimentItem.condiment.condiment.ModifierNumber);
            cvh.isDisabled = true;
        }
        cvh.tvItemName.setText(itemName);
        if(condimentItem.condiment.modifier != null && condimentItem.condiment.modifier.ImageUrl != null) {
            Glide.with(PosApplication.appContext)
                    .load(condimentItem.condiment.modifier.ImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .override(cvh.ivItemImage.getWidth(), cvh.ivItemImage.getHeight())
                    .transform(new CenterCrop(), new RoundedCorners(1))
                    .into(cvh.ivItemImage);
        }
        else{
            cvh.ivItemImage.setImageResource(0);
        }
        // Check rows show only whether the row is selected; quantity plays no part here.
        if (!items.get(position).selected) {
            cvh.setItemSelected(false);
        } else {
            cvh.setItemSelected(true);
        }
        cvh.setItemEnabled(items.get(position).enabled);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // IsModifier is tested first, so a condiment flagged both ways is shown as a check row;
        // one flagged neither way is ITEM_TYPE_UNKNOWN.
        if (items.get(position).condiment.condiment.IsModifier) {
            return ITEM_TYPE_MODIFIER;
        } else if (items.get(position).condiment.condiment.IsPlu) {
            return ITEM_TYPE_ADDON;
        }
        return ITEM_TYPE_UNKNOWN;
    }

    /**
     * Linear search by condiment Number; returns the first match, or -1 when the list is null or
     * holds no match.
     */
    private int getItemIndex(List<CondimentExtended> items, int itemNumber) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).condiment.Number == itemNumber) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Removes only the first entry with this Number; a number that is not found leaves the list
     * unchanged.
     */
    private void removeItemFromSelected(List<CondimentExtended> items, int itemNumber) {
        int itemIndex = getItemIndex(items, itemNumber);
        if (itemIndex != -1) {
            items.remove(itemIndex);
        }
    }

    /**
     * Adds a separate CondimentExtended that Mapper.copy fills from currentItem, rather than
     * adding currentItem itself.
     */
    private void addItemToSelected(List<CondimentExtended> items, CondimentExtended currentItem) {
        if (items == null) {
            items = new ArrayList<>();
        }

        CondimentExtended condimentExtendedCopy = new CondimentExtended();
        Mapper.copy(currentItem, condimentExtendedCopy);

        items.add(condimentExtendedCopy);
    }

    /**
     * Check row for modifiers: a tap toggles selection, after which the group maximum can disable
     * other rows.
     */
    class CondimentItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvCondimentItem;
        private final ImageView ivItemImage;
        private final TextView tvItemName;
        private final TextView tvItemPrice;
        private final ImageView ivCheck;

        /**
         * Set on each bind when the condiment has no modifier record; unlike the view model's
         * enabled flag, the group rules never change it.
         */
        private boolean isDisabled = false;

        public CondimentItemHolder(@NonNull final View itemView) {
            super(itemView);
            cvCondimentItem = itemView.findViewById(R.id.cvCondimentItem);
            ivItemImage = itemView.findViewById(R.id.ivItemImage);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemPrice = itemView.findViewById(R.id.tvItemPrice);
            ivCheck = itemView.findViewById(R.id.ivCheck);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing record is reported before the enabled check, so the toast shows
                    // even on rows disabled by the group maximum.
                    if(isDisabled) {
                        Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                        return;
                    }

                    int position = getBindingAdapterPosition();
                    // getBindingAdapterPosition gives NO_POSITION while the holder is unbound or
                    // awaiting a layout update, and the tap is then ignored. Rows disabled by the
                    // group maximum ignore taps without any message.
                    if(position != RecyclerView.NO_POSITION && !items.get(position).enabled) return;

                    if (position != RecyclerView.NO_POSITION) {
                        // The rule check disables only unselected rows, so a checked modifier
                        // stays enabled and can always be unchecked here.
                        if(!items.get(position).selected){
                            items.get(position).selected = true;
                        }
                        else{
                            items.get(position).selected = false;
                        }
                        setItemSelected(items.get(position).selected);
                        if (listener != null) {
                            // Check rows report quantity 0. The listener runs before the rule
                            // check, so it sees this row's change before other rows are disabled
                            // or re-enabled.
                            listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, 0);
                        }

                        // if already the max then remove the rest from checked if checked
                        checkCurrentGroupRules();
                    }
                }
            });
        }

        /**
         * The bold flag is set or cleared with bit operations, so the other paint flags on the
         * name stay as they were.
         */
        public void setItemSelected(boolean selected) {
            if (selected) {
                ivCheck.setImageResource(R.drawable.ic_outline_check_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            } else {
                ivCheck.setImageResource(R.drawable.ic_outline_uncheck_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
            }
        }

        /**
         * Disabled rows use the disabled color for both the check tint and the name text.
         */
        public void setItemEnabled(boolean enabled) {
            if (enabled) {
                int color = Misctool.getColorFromAttr(tvItemName.getContext(), R.attr.posPrimaryDarkColor);
                ivCheck.setImageTintList(ColorStateList.valueOf(color));

                tvItemName.setTextColor(Misctool.getColorFromAttr(tvItemName.getContext(), R.attr.posTextColor));
            } else {
                int color = Misctool.getColorFromAttr(tvItemName.getContext(), R.attr.posButtonDisabledColor);
                ivCheck.setImageTintList(ColorStateList.valueOf(color));

                tvItemName.setTextColor(color);
            }
        }
    }

    /**
     * Add-on row with a quantity: the check icon's left half decreases it, while its right half or
     * a tap anywhere else on the row increases it. Free add-ons, whose shown price is 0 or less,
     * stop at quantity 1.
     */
    class CondimentAddonItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvCondimentAddonItem;
        private final ImageView ivItemImage;
        private final TextView tvItemName;
        private final TextView tvQuantity;
        private final TextView tvItemPrice;
        private final TextView tvItemAmount;
        private final ImageView ivCheck;

        /**
         * Set on bind when the PLU record is missing; it blocks both touch and click handling and
         * shows a toast instead.
         */
        private boolean isDisabled = false;

        public CondimentAddonItemHolder(@NonNull final View itemView) {
            super(itemView);
            cvCondimentAddonItem = itemView.findViewById(R.id.cvCondimentAddonItem);
            ivItemImage = itemView.findViewById(R.id.ivItemImage);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemPrice = itemView.findViewById(R.id.tvItemPrice);
            tvItemAmount = itemView.findViewById(R.id.tvItemAmount);
            ivCheck = itemView.findViewById(R.id.ivCheck);
            // Touching the left half of the check icon decreases the quantity, the right half increases it
            ivCheck.setOnTouchListener((v, event) -> {
                // Only ACTION_DOWN acts, so one press changes the quantity once; the later events
                // of a consumed press do nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float imageViewWidth = v.getWidth();
                    // Example: for an icon 80 pixels wide the split is at 40, so a press at x 25
                    // with quantity 2 drops it to 1. A press at 25 with quantity 0 falls through
                    // to the increase branch instead.
                    float middleX = imageViewWidth / 2;

                    int position = getBindingAdapterPosition();
                    if (x < middleX && position != RecyclerView.NO_POSITION && items.get(position).quantity > 0) {
                        if(isDisabled) {
                            Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                            return false;
                        }
                        if (position != RecyclerView.NO_POSITION) {
                            if (items.get(position).quantity > 0) {
                                items.get(position).quantity -= 1;
                            } else {
                                items.get(position).quantity = 0;
                            }
                            // Reaching 0 clears selected, which frees a slot under the group
                            // maximum when the rule check runs next. The decrease path does not
                            // check enabled, since a row with quantity above 0 is selected.
                            if (items.get(position).quantity == 0) {
                                items.get(position).selected = false;
                            }
                            setItemSelected(items.get(position).quantity);
                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                            }
                            checkCurrentGroupRules();
                        }
                    } else {
                        if(isDisabled) {
                            Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                            return false;
                        }
                        // The price comes from the text bound in onBindViewHolder, and missing
                        // text counts as 0.
                        float itemPrice = tvItemPrice.getText() == null ? 0 : NumberUtils.ConvertStringToFloat(tvItemPrice.getText().toString());
                        // A free add-on that already has a quantity is not increased further, and
                        // this touch is not consumed. Example: at price 0.0 the first press sets
                        // quantity 1 and later presses stop here.
                        if (itemPrice <= 0 && position != RecyclerView.NO_POSITION && items.get(position).quantity > 0) {
                            return false;
                        }
                        if (position != RecyclerView.NO_POSITION) {
                            // Rows disabled by the group maximum can be decreased but not
                            // increased.
                            if(!items.get(position).enabled) return false;

                            // The first increase sets quantity to 1 directly, so a leftover
                            // quantity on an unselected row is replaced rather than added to.
                            if (!items.get(position).selected) {
                                items.get(position).selected = true;
                                items.get(position).quantity = 1;
                            } else {
                                items.get(position).selected = true;
                                items.get(position).quantity += 1;
                            }
                            setItemSelected(items.get(position).quantity);
                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                            }
                            checkCurrentGroupRules();
                        }
                    }
                }
                // Here the touch is consumed, so the row's click listener does not also run.
                return true;
            });
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isDisabled) {
                        Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Same free-item cap as the touch handler: with a price of 0 or less and a
                    // quantity above 0, a row tap does nothing.
                    float itemPrice = tvItemPrice.getText() == null ? 0 : NumberUtils.ConvertStringToFloat(tvItemPrice.getText().toString());
                    boolean freeItem = itemPrice <= 0;
                    int position = getBindingAdapterPosition();
                    if (!(freeItem == true && position != RecyclerView.NO_POSITION && items.get(position).quantity > 0) && position != RecyclerView.NO_POSITION) {
                        if(!items.get(position).enabled) return;

                        if (!items.get(position).selected) {
                            items.get(position).selected = true;
                            items.get(position).quantity = 1;
                        } else {
                            items.get(position).selected = true;
                            items.get(position).quantity += 1;
                        }
                        setItemSelected(items.get(position).quantity);
                        if (listener != null) {
                            listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                        }
                        checkCurrentGroupRules();
                    }
                }
            };
            itemView.setOnClickListener(clickListener);
        }
        /**
         * Shows the quantity and recomputes the amount as quantity times the price read from
         * tvItemPrice. Example: price text 2.50 and quantity 3 give an amount formatted from 7.5.
         */
        public void setItemSelected(int quantity) {
            tvQuantity.setText(String.valueOf(quantity));
            float itemPrice = tvItemPrice.getText() == null ? 0 : NumberUtils.ConvertStringToFloat(tvItemPrice.getText().toString());
            tvItemAmount.setText(NumberUtils.ConvertAmountToString(quantity * itemPrice));
            // Above 0, the row shows the quantity icon, bold name and the number; at 0 it shows
            // the plus icon and plain name, and hides the quantity.
            if (quantity > 0) {
                ivCheck.setImageResource(R.drawable.ic_outline_qnt_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                tvQuantity.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setImageResource(R.drawable.ic_outline_qnt_plus_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() & (~Paint.FAKE_BOLD_TEXT_FLAG));
                tvQuantity.setVisibility(View.GONE);
            }
        }

        /**
         * Same coloring as the check row: theme attributes when enabled, and the disabled color
         * for both tint and text otherwise.
         */
        public void setItemEnabled(boolean enabled) {
            if (enabled) {
                int color = Misctool.getColorFromAttr(tvItemName.getContext(), R.attr.posPrimaryDarkColor);
                ivCheck.setImageTintList(ColorStateList.valueOf(color));

                tvItemName.setTextColor(Misctool.getColorFromAttr(tvItemName.getContext(), R.attr.posTextColor));
            } else {
                int color = Misctool.getColorFromAttr(tvItemName.getContext(), R.attr.posButtonDisabledColor);
                ivCheck.setImageTintList(ColorStateList.valueOf(color));

                tvItemName.setTextColor(color);
            }
        }
    }
}
