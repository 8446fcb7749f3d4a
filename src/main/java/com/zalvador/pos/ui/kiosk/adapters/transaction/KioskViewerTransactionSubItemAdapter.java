/*
 * Shows the sub-lines of one transaction line (modifiers, add-ons or PLUs, ingredients and
 * discounts) as rows in a RecyclerView, one layout per row type. getItemViewType maps each item's
 * DataType to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the holder back by that same type and fills its texts. The setters for promotion name,
 * delete visibility and dark mode only store flags and do not redraw, so they take effect on the
 * next bind and should be called before setItems. Deletes on open modifiers are passed to the
 * registered OnDeleteListener.
 */
package com.zalvador.pos.ui.kiosk.adapters.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class KioskViewerTransactionSubItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_MODIFIER = 1;
    public static final int ITEM_TYPE_ADDON = 2;
    public static final int ITEM_TYPE_DISCOUNT = 3;
    public static final int ITEM_TYPE_INGREDIENT = 4;
    /**
     * Shared with the holders: the delete click handler reads the item from this list at click
     * time, so it must still match the positions on screen.
     */
    private List<TransactionItemDto> items = new ArrayList<>();
    private String parentPromotionName = null;
    private boolean showDeleteSubItem = false;
    private boolean followTransactionDarkMode = false;

    public List<TransactionItemDto> getItems() {
        return items;
    }

    public void setItems(List<TransactionItemDto> items) {
        this.items = items;
        // A full refresh is needed because view types can change for any position when the list is
        // replaced.
        notifyDataSetChanged();
    }

    /**
     * Only read in onBindViewHolder for discount rows, so it must be set before those rows are
     * bound.
     */
    public void setParentPromotionName(String pName) {
        parentPromotionName = pName;
    }

    /**
     * Works together with the per-item open-modifier check: the button shows only when both are
     * true.
     */
    public void setShowDeleteSubItem (boolean state)  {
        showDeleteSubItem = state;
    }
    /**
     * When false, rows keep the text colours from their layouts and the clerk's night-mode flag is
     * ignored.
     */
    public void setFollowTransactionDarkMode (boolean state) {
        followTransactionDarkMode = state;
    }

    /**
     * Row for a modifier line, the only row type with a delete button.
     */
    class ModifierItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final ImageButton ibDelete;
        public ModifierItemHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvName);
            ibDelete = itemView.findViewById(R.id.ibDelete);
            ibDelete.setOnClickListener( v -> {
                // The position is NO_POSITION while the adapter is between an update and the next
                // layout, so such clicks are dropped rather than reading a stale index.
                final int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemDelete(items.get(position));
                }
            });
        }

        /**
         * Uses INVISIBLE rather than GONE, so the button keeps its space and the name is placed
         * the same way whether or not delete is offered.
         */
        public void showHideDeleteButton(boolean state) {
            if (state && showDeleteSubItem) {
                ibDelete.setVisibility(View.VISIBLE);
            } else {
                ibDelete.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * With no current clerk the light text colour is used.
         */
        public void setTextColor() {
            if (ConfigurationManager.getConfig().getCurrentClerk() != null &&
                    ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode){
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
            }
            else {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
            }
        }
    }

    /**
     * Row for add-ons and PLUs, also used as the fallback for unknown line types.
     */
    class AddonItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final TextView tvDiscount;
        private final TextView tvQuant;
        private final TextView tvSubTotal;
        public AddonItemHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvName);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvQuant = itemView.findViewById(R.id.tvQuant);
            tvSubTotal = itemView.findViewById(R.id.tvSubTotal);
        }
        /**
         * Applies one colour to all four texts, dark when the current clerk has transaction night
         * mode on and light otherwise.
         */
        public void setTextColor() {
            if (ConfigurationManager.getConfig().getCurrentClerk() != null &&
                    ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode){
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                tvDiscount.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                tvQuant.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
            }
            else {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                tvDiscount.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                tvQuant.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
            }
        }
    }

    /**
     * Row for a discount line: a name and an amount.
     */
    class DiscountItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final TextView tvSubTotal;
        public DiscountItemHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvName);
            tvSubTotal = itemView.findViewById(R.id.tvSubTotal);
        }
        public void setTextColor() {
            if (ConfigurationManager.getConfig().getCurrentClerk() != null &&
                    ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode){
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
            }
            else {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
            }
        }
    }

    /**
     * Row for an ingredient line: name only.
     */
    class IngredientItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        public IngredientItemHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvName);
        }
        public void setTextColor() {
            if (ConfigurationManager.getConfig().getCurrentClerk() != null &&
                    ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode){
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
            }
            else {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_MODIFIER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_main_transaction_item_modifier, parent, false);
            return new ModifierItemHolder(view);
        }  else if (viewType == ITEM_TYPE_ADDON) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_main_transaction_item_addon, parent, false);
            return new AddonItemHolder(view);
        } else if (viewType == ITEM_TYPE_DISCOUNT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_main_transaction_item_discount, parent, false);
            return new DiscountItemHolder(view);
        } else if (viewType == ITEM_TYPE_INGREDIENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_main_transaction_item_ingredient, parent, false);
            return new IngredientItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_main_transaction_item_addon, parent, false);
            return new AddonItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class is decided by this same view type, so each cast below matches the
        // holder created for it.
        int viewType = getItemViewType(position);
        TransactionItemDto item = items.get(position);

        if (viewType == ITEM_TYPE_MODIFIER) {
            // Open modifiers take their text from Link1 instead of a modifier record. DataRandom
            // must be non-null for modifier rows, since equals is called on it.
            String name = item.DataRandom.equals("OPEN_MODIFIER") ? item.Link1 : item.modifier.Name;

            ModifierItemHolder modifierItemHolder = (ModifierItemHolder) holder;
            modifierItemHolder.showHideDeleteButton(item.DataRandom.equals("OPEN_MODIFIER"));  //-- delete is allowed on open modifiers only
            modifierItemHolder.tvItemName.setText(name);
            if (followTransactionDarkMode) {
                modifierItemHolder.setTextColor();
            }
        } else if (viewType == ITEM_TYPE_ADDON) {
            // Shown when the line has no PLU attached.
            String name = "Deleted Item";
            if (item.plu != null)
                name = item.getSelectedVariationNamesAsString() + item.plu.Name1;

            // A zero discount leaves the field empty instead of showing a zero amount.
            String discText = (item.Discount != 0) ? NumberUtils.ConvertAmountToString(item.Discount) : "";

            String quantText = NumberUtils.ConvertQuantityToString(item.Quantity);
            String dummyText = " X ";
            // The quantity is followed by " X ", so a quantity shown as 2 reads "2 X " in front of
            // the subtotal.
            String value = quantText + dummyText;

            String subTotalValue = NumberUtils.ConvertAmountToString(item.Amount);

            AddonItemHolder addonItemHolder = (AddonItemHolder) holder;
            addonItemHolder.tvItemName.setText(name);
            addonItemHolder.tvDiscount.setText(discText);
            addonItemHolder.tvQuant.setText(value);
            addonItemHolder.tvSubTotal.setText(subTotalValue);
            if (followTransactionDarkMode) {
                addonItemHolder.setTextColor();
            }
        } else if (viewType == ITEM_TYPE_INGREDIENT) {
             // Ingredient rows need ingredientExtended to be set, because it is read without a
             // null check.
             String name = item.ingredientExtended.getIngredientName();

            IngredientItemHolder ingredientItemHolder = (IngredientItemHolder)holder;
            ingredientItemHolder.tvItemName.setText(name);
            if (followTransactionDarkMode) {
                ingredientItemHolder.setTextColor();
            }
        } else if (viewType == ITEM_TYPE_DISCOUNT) {
            //-- if the discount is a promotion discount then use the parent promotion name
            String name = "Deleted Item";
            // Example: with a parent promotion name set and a discount whose Random is
            // PROMOTION_AMOUNT, the row shows the promotion name. Any other discount shows its own
            // Name, and a missing discount shows "Deleted Item".
            if (parentPromotionName != null && item.discount != null &&
                    (item.discount.Random.equals("PROMOTION_PERCENTAGE") || item.discount.Random.equals("PROMOTION_AMOUNT"))) {
                name = parentPromotionName;
            } else if (item.discount != null) {
                name = item.discount.Name;
            }
            String subTotalValue = NumberUtils.ConvertAmountToString(item.Amount);

            DiscountItemHolder discountItemHolder = (DiscountItemHolder)holder;
            discountItemHolder.tvItemName.setText(name);
            discountItemHolder.tvSubTotal.setText(subTotalValue);
            if (followTransactionDarkMode) {
                discountItemHolder.setTextColor();
            }
        } else {
            // Unknown lines get no text here and keep whatever the add-on layout holds. Only the
            // colour is applied.
            if (followTransactionDarkMode) {
                AddonItemHolder addonItemHolder = (AddonItemHolder)holder;
                addonItemHolder.setTextColor();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position).DataType == TransactionLineType.Modifier.getValue()) {
            return ITEM_TYPE_MODIFIER;
        } else if (items.get(position).DataType == TransactionLineType.Addon.getValue() ||
                items.get(position).DataType == TransactionLineType.plu.getValue()) {
            return ITEM_TYPE_ADDON;
        } else if (items.get(position).DataType == TransactionLineType.Ingredient.getValue()) {
            return ITEM_TYPE_INGREDIENT;
        } else if (items.get(position).DataType == TransactionLineType.Discount.getValue()) {
            return ITEM_TYPE_DISCOUNT;
        } else {
            return ITEM_TYPE_UNKNOWN;
        }
    }

    /**
     * Optional. With no listener set, delete clicks do nothing.
     */
    private OnDeleteListener listener;

    public interface OnDeleteListener {
        void onItemDelete(TransactionItemDto ti);
    }

    public void setOnItemDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }
}
