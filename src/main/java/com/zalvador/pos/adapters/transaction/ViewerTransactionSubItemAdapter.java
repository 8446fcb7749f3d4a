/*
 * Displays the sub-lines of one transaction item (modifiers, add-on and PLU lines, ingredients and
 * discounts), each with its own row layout and holder. getItemViewType maps a line's DataType to
 * one of the ITEM_TYPE constants, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills name, quantity and amount text from the TransactionItemDto. The
 * promotion-name, delete-button and dark-mode setters only store values read during binding and do
 * not refresh rows, so they take effect on rows bound afterwards. Delete taps on open-modifier
 * rows pass the tapped line to the OnDeleteListener.
 */
package com.zalvador.pos.adapters.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewerTransactionSubItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; ITEM_TYPE_UNKNOWN covers any DataType not
     * matched there.
     */
    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_MODIFIER = 1;
    public static final int ITEM_TYPE_ADDON = 2;
    public static final int ITEM_TYPE_DISCOUNT = 3;
    public static final int ITEM_TYPE_INGREDIENT = 4;
    /**
     * Row height given to the constructor and passed to setDimensions for every inflated row.
     */
    private int itemHeightInPixels = 0;

    private List<TransactionItemDto> items = new ArrayList<TransactionItemDto>();

    /**
     * Name shown in place of a promotion discount's own name; while null, the discount's Name is
     * used.
     */
    @Nullable
    private String parentPromotionName = null;
    /**
     * Delete buttons on open-modifier rows appear only while this is true.
     */
    private boolean showDeleteSubItem = false;
    /**
     * When true, each bind recolors the row from the current clerk's night-mode setting; when
     * false colors are left as they are, including those set by an earlier bind of a recycled
     * holder.
     */
    private boolean followTransactionDarkMode = false;

    public ViewerTransactionSubItemAdapter(int heightPixels) {
        itemHeightInPixels = heightPixels;
    }

    /**
     * Returns the list the adapter holds, so edits to it show up on the next refresh.
     */
    public List<TransactionItemDto> getItems() {
        return items;
    }

    /**
     * Keeps the given list by reference and redraws every row; a null list shows zero rows through
     * getItemCount.
     */
    public void setItems(List<TransactionItemDto> value) {
        this.items = value;
        this.notifyDataSetChanged();
    }

    public void setParentPromotionName(@Nullable String value) {
        this.parentPromotionName = value;
    }

    public void setShowDeleteSubItem(boolean value) {
        this.showDeleteSubItem = value;
    }

    public void setFollowTransactionDarkMode(boolean value) {
        this.followTransactionDarkMode = value;
    }

    /**
     * Receives the sub-line whose delete button was tapped.
     */
    public interface OnDeleteListener {
        void onItemDelete(TransactionItemDto item);
    }

    private OnDeleteListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int itemType) {
        if (itemType == ITEM_TYPE_MODIFIER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_transaction_item_modifier, parent, false);
            setDimensions(v, itemHeightInPixels);
            return new ModifierItemHolder(v);
        }

        if (itemType == ITEM_TYPE_ADDON) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_transaction_item_addon, parent, false);
            setDimensions(v, itemHeightInPixels);
            return new AddonItemHolder(v);
        }

        if (itemType == ITEM_TYPE_DISCOUNT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_transaction_item_discount, parent, false);
            setDimensions(v, itemHeightInPixels);
            return new DiscountItemHolder(v);
        }

        if (itemType == ITEM_TYPE_INGREDIENT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_transaction_item_ingredient, parent, false);
            setDimensions(v, itemHeightInPixels);
            return new IngredientItemHolder(v);
        }

        // Unknown types fall back to the add-on layout, which onBindViewHolder relies on when it
        // casts unknown rows to AddonItemHolder.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_transaction_item_addon, parent, false);
        setDimensions(v, itemHeightInPixels);
        return new AddonItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        final TransactionItemDto item = items.get(position);

        // Fallback label kept when the line's product, ingredient, discount or modifier reference
        // is null.
        String itemName = "Deleted Item";
        if (itemType == ITEM_TYPE_ADDON) {
            // The shown name is the selected variation names followed directly by the PLU name.
            if (item.plu != null)
                itemName = item.getSelectedVariationNamesAsString() + item.plu.Name1;

            // A zero discount shows an empty field instead of a formatted zero.
            String discString = item.Discount == 0.0 ? "" : NumberUtils.ConvertAmountToString(item.Discount);
            String quantString = NumberUtils.ConvertQuantityToString(item.Quantity);
            String subTotString = NumberUtils.ConvertAmountToString(item.Amount);

            AddonItemHolder addonItemHolder = ((AddonItemHolder)holder);
            addonItemHolder.tvItemName.setText(itemName);
            addonItemHolder.tvDiscount.setText(discString);
            addonItemHolder.tvQuant.setText(quantString);
            addonItemHolder.tvSubTotal.setText(subTotString);
            if (followTransactionDarkMode)
                addonItemHolder.setTextColor();
        } else if (itemType == ITEM_TYPE_INGREDIENT) {
            if (item.ingredientExtended != null)
                itemName = item.ingredientExtended.getIngredientName();

            ((IngredientItemHolder)holder).tvItemName.setText(itemName);
            if (followTransactionDarkMode)
                ((IngredientItemHolder) holder).setTextColor();
        } else if (itemType == ITEM_TYPE_DISCOUNT) {
            // Promotion discounts take the parent promotion's name when one was set; other
            // discounts, or promotions with no parent name, use the discount's own Name.
            if (item.discount != null && (item.discount.Random.equals("PROMOTION_PERCENTAGE") || item.discount.Random.equals("PROMOTION_AMOUNT"))
                    && parentPromotionName != null) {
                itemName = parentPromotionName;
            } else if (item.discount != null) {
                itemName = item.discount.Name;
            }

            String subTotString = NumberUtils.ConvertAmountToString(item.Amount);
            ((DiscountItemHolder)holder).tvItemName.setText(itemName);
            ((DiscountItemHolder)holder).tvSubTotal.setText(subTotString);

            if (followTransactionDarkMode)
                ((DiscountItemHolder) holder).setTextColor();
        } else if (itemType == ITEM_TYPE_MODIFIER) {
            // Open modifiers carry their text in Link1 instead of a modifier record, and only they
            // can show the delete button.
            if (item.DataRandom.equals("OPEN_MODIFIER"))
                itemName = item.Link1;
            else if (item.modifier != null)
                itemName = item.modifier.Name;
            ((ModifierItemHolder)holder).showHideDeleteButton(item.DataRandom.equals("OPEN_MODIFIER"));
            ((ModifierItemHolder)holder).tvItemName.setText(itemName);
            if (followTransactionDarkMode)
                ((ModifierItemHolder) holder).setTextColor();
        } else {
            // Unknown rows set no text, so the holder keeps whatever the layout or a previous bind
            // left in it.
            if (followTransactionDarkMode)
                ((AddonItemHolder)holder).setTextColor();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // PLU lines share the add-on type and layout with add-on lines.
        if (items.get(position).DataType == TransactionLineType.Modifier.getValue())
            return ITEM_TYPE_MODIFIER;
        else if (items.get(position).DataType == TransactionLineType.Addon.getValue() || items.get(position).DataType == TransactionLineType.plu.getValue())
            return ITEM_TYPE_ADDON;
        else if (items.get(position).DataType == TransactionLineType.Ingredient.getValue())
            return ITEM_TYPE_INGREDIENT;
        else if (items.get(position).DataType == TransactionLineType.Discount.getValue())
            return ITEM_TYPE_DISCOUNT;

        return ITEM_TYPE_UNKNOWN;
    }

    public void setOnItemDeleteListener(OnDeleteListener deleteListener) {
        listener = deleteListener;
    }

    /**
     * Holder for add-on, PLU and unknown rows, showing name, discount, quantity and subtotal.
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
         * Dark text is used when a current clerk exists with IsTransactionNightMode set;
         * otherwise, including when there is no current clerk, light text is used.
         */
        public void setTextColor() {
            if (ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                tvDiscount.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                tvQuant.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
            } else {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                tvDiscount.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                tvQuant.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
            }
        }
    }

    class DiscountItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final TextView tvSubTotal;

        public DiscountItemHolder(View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvName);
            tvSubTotal = itemView.findViewById(R.id.tvSubTotal);
        }

        /**
         * Same clerk night-mode rule as the add-on rows, applied to the name and amount.
         */
        public void setTextColor() {
            if (ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
            } else {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
            }
        }
    }

    class IngredientItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;

        public IngredientItemHolder(View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvName);
        }

        public void setTextColor() {
            if (ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
            } else {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
            }
        }
    }

    class ModifierItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final ImageButton ibDelete;

        public ModifierItemHolder(View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvName);
            ibDelete = itemView.findViewById(R.id.ibDelete);

            // The position is read at click time so the right line is reported after the list
            // shifts; a NO_POSITION result, such as while the row is being removed, or a missing
            // listener makes the tap do nothing.
            ibDelete.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemDelete(items.get(position));
                }
            });
        }

        /**
         * INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
         */
        public void showHideDeleteButton (boolean open) {
            if (open && showDeleteSubItem)
                ibDelete.setVisibility(View.VISIBLE);
            else
                ibDelete.setVisibility(View.INVISIBLE);
        }

        public void setTextColor() {
            if (ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
            } else {
                tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
            }
        }
    }

    private void setDimensions(View view, int heightPixels) {
    }
}
