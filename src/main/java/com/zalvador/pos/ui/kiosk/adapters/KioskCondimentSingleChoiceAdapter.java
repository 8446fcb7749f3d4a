/*
 * Shows the condiments of one group as kiosk rows in a RecyclerView and lets the customer pick at
 * most one of them: either a modifier that is checked or unchecked, or an add-on whose quantity
 * goes up and down. Selection lives on the CondimentViewModel objects themselves, in their
 * selected and quantity fields, and each pick first clears those fields on all other items in the
 * list. Other rows are not rebound after a pick, so the adapter keeps selectedView, the holder
 * last drawn as selected, and redraws it as unselected when another row is chosen. Each change is
 * reported to OnItemClickListener together with the group set through setItems, while
 * setPriceLevel decides which add-on prices the next bind shows.
 */
package com.zalvador.pos.ui.kiosk.adapters;

import android.annotation.SuppressLint;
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
import com.zalvador.pos.utilities.NumberUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class KioskCondimentSingleChoiceAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types returned by getItemViewType. onCreateViewHolder inflates the add-on layout
     * only for ITEM_TYPE_ADDON, so modifier and unknown rows share the modifier layout.
     */
    public static final int ITEM_TYPE_MODIFIER = 1;
    public static final int ITEM_TYPE_ADDON = 2;
    public static final int ITEM_TYPE_UNKNOWN = 0;
    /**
     * Passed back unchanged in every listener call, so the receiver knows which group the pick
     * belongs to.
     */
    private CondimentGroupViewModel groupItem;
    /**
     * Holds the caller's list itself, not a copy, so the selected and quantity changes made by the
     * holders are visible in that list.
     */
    private List<CondimentViewModel> items;
    private OnItemClickListener listener;
    /**
     * Price level handed to the add-on's plu when prices are read at bind time.
     */
    private int priceLevel;
    /**
     * When null, add-ons show their default price for the level; otherwise the price is looked up
     * for this variation combination of the parent item.
     */
    private List<VariationCombination> parentSelectedVariation;
    /**
     * Holder last drawn as selected, set by binding or by a tap and nulled when the selection is
     * removed. A tap on another row uses it to turn the old row's check and bold text off without
     * a rebind.
     */
    private RecyclerView.ViewHolder selectedView;

    public KioskCondimentSingleChoiceAdapter() {
        // Starts empty so getItemCount returns zero before setItems is called.
        this.items = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<CondimentViewModel> getItems() {
        return this.items;
    }


    /**
     * Replaces the group and the list together and rebinds every row, which redraws selection from
     * the items' own flags.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(CondimentGroupViewModel groupItem, List<CondimentViewModel> items) {
        this.groupItem = groupItem;
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Prices are computed only in onBindViewHolder, so a new level or variation needs a full
     * rebind before the shown prices and amounts change.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setPriceLevel(int priceLevel, List<VariationCombination> parentSelectedVariation) {
        this.priceLevel = priceLevel;
        this.parentSelectedVariation = parentSelectedVariation;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder holder;
        // Any type other than ITEM_TYPE_ADDON, including ITEM_TYPE_UNKNOWN, gets the modifier row
        // and CondimentItemHolder.
        if (viewType == ITEM_TYPE_ADDON) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_condiment_addon_item, parent, false);
            holder = new CondimentAddonItemHolder(itemView);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_condiment_item, parent, false);
            holder = new CondimentItemHolder(itemView);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed here so the casts below match the holder that
        // onCreateViewHolder built for this type.
        int itemViewType = getItemViewType(position);
        String itemName = "";

        CondimentViewModel itemModel = items.get(position);
        if (itemViewType == ITEM_TYPE_ADDON) {
            // Defaults kept when the add-on has no plu, so a missing product shows zero price and
            // zero amount.
            String itemPrice = "0.0";
            String itemAmount = "0.0";

            if (itemModel.condiment.plu != null) {
                itemName = itemModel.condiment.plu.Name1;
                float defaultPrice;

                // With a parent variation the price depends on that combination; without one, the
                // plu's default price for the level is used.
                if (parentSelectedVariation == null)
                    defaultPrice = itemModel.condiment.plu.getDefaultPrice(priceLevel);
                else
                    defaultPrice = itemModel.condiment.plu.getPrice(priceLevel, parentSelectedVariation);

                itemPrice = NumberUtils.ConvertAmountToString(defaultPrice);
                // Amount is unit price times current quantity; for example, a price of 2.5 and a
                // quantity of 3 give 7.5 before formatting.
                itemAmount = NumberUtils.ConvertAmountToString(defaultPrice * itemModel.quantity);
                ((CondimentAddonItemHolder) holder).isDisabled = false;
            } else {
                // A missing plu shows a message built from the condiment's PluNumber and marks the
                // holder disabled, so its taps only show a toast.
                itemName = PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_supplementNotExists, itemModel.condiment.condiment.PluNumber);
                ((CondimentAddonItemHolder) holder).isDisabled = true;
            }

            ((CondimentAddonItemHolder) holder).tvItemName.setText(itemName);
            ((CondimentAddonItemHolder) holder).tvItemPrice.setText(itemPrice);
            ((CondimentAddonItemHolder) holder).tvItemAmount.setText(itemAmount);

            // Loads the image scaled to the ImageView's current size and center-cropped. The else
            // branch clears the image with resource 0 so a recycled holder does not keep the
            // previous row's picture.
            if (itemModel.condiment.plu != null && itemModel.condiment.plu.ImageUrl != null) {
                Glide.with(PosApplication.appContext)
                        .load(itemModel.condiment.plu.ImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .override(((CondimentAddonItemHolder) holder).ivItemImage.getWidth(), ((CondimentAddonItemHolder) holder).ivItemImage.getHeight())
                        .transform(new CenterCrop(), new RoundedCorners(1))
                        .into(((CondimentAddonItemHolder) holder).ivItemImage);
            } else {
                ((CondimentAddonItemHolder) holder).ivItemImage
                        .setImageResource(0);
            }

            // Both branches draw the row from its quantity, so the count, amount, icon and bold
            // text follow the item. Only a selected item also becomes selectedView, and if several
            // rows are bound as selected, the last one bound wins.
            if (!items.get(position).selected) {
                ((CondimentAddonItemHolder) holder).setItemSelected(items.get(position).quantity);
            } else {
                ((CondimentAddonItemHolder) holder).setItemSelected(items.get(position).quantity);
                selectedView = ((CondimentAddonItemHolder) holder);
            }
        } else {
            // A name is set only for modifier rows that have a modifier record; unknown rows, and
            // modifiers without one, show an empty name.
            if (itemModel.condiment.condiment.IsModifier && itemModel.condiment.modifier != null) {
                itemName = itemModel.condiment.modifier.Name;
            }

            ((CondimentItemHolder) holder).tvItemName.setText(itemName);

            // Same image handling as the add-on rows, using the modifier's image URL and clearing
            // the view when there is none.
            if (itemModel.condiment.modifier != null && itemModel.condiment.modifier.ImageUrl != null) {
                Glide.with(PosApplication.appContext)
                        .load(itemModel.condiment.modifier.ImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .override(((CondimentItemHolder) holder).ivItemImage.getWidth(), ((CondimentItemHolder) holder).ivItemImage.getHeight())
                        .transform(new CenterCrop(), new RoundedCorners(1))
                        .into(((CondimentItemHolder) holder).ivItemImage);
            } else {
                ((CondimentItemHolder) holder).ivItemImage
                        .setImageResource(0);
            }

            // Modifier rows show only checked or unchecked; a selected one becomes selectedView.
            if (!items.get(position).selected) {
                ((CondimentItemHolder) holder).setItemSelected(false);
            } else {
                ((CondimentItemHolder) holder).setItemSelected(true);
                selectedView = ((CondimentItemHolder) holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // IsModifier is tested first, so an item flagged both as modifier and as plu is shown as a
        // modifier; items with neither flag get ITEM_TYPE_UNKNOWN.
        if (items.get(position).condiment.condiment.IsModifier) {
            return ITEM_TYPE_MODIFIER;
        } else if (items.get(position).condiment.condiment.IsPlu) {
            return ITEM_TYPE_ADDON;
        } else {
            return ITEM_TYPE_UNKNOWN;
        }
    }

    /**
     * Called after each change with the group, the condiment, its new selected flag and its
     * quantity. Modifier rows report quantity 0, and add-on rows report their current count, which
     * is 0 once deselected.
     */
    public interface OnItemClickListener {
        void onItemClick(CondimentGroupViewModel value, CondimentExtended condimentItem, boolean selected, int quantity);
    }

    /**
     * Holder for modifier and unknown rows. A tap toggles the row, and turning it on removes any
     * other selection in the group.
     */
    class CondimentItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvCondimentItem;
        private final ImageView ivItemImage;
        private final TextView tvItemName;
        private final TextView tvItemPrice;
        private final ImageView ivCheck;

        public CondimentItemHolder(@NonNull final View itemView) {
            super(itemView);
            cvCondimentItem = itemView.findViewById(R.id.cvCondimentItem);
            ivItemImage = itemView.findViewById(R.id.ivItemImage);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemPrice = itemView.findViewById(R.id.tvItemPrice);
            ivCheck = itemView.findViewById(R.id.ivCheck);

            itemView.setOnClickListener(v -> {
                // NO_POSITION is returned while the adapter is being updated, so the tap is
                // ignored rather than indexing items with -1.
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Tapping the selected row deselects it, nulls selectedView and reports false
                    // with quantity 0; no other item is touched.
                    if (items.get(position).selected) {
                        setItemSelected(false);
                        selectedView = null;
                        items.get(position).selected = false;

                        if (listener != null) {
                            listener.onItemClick(groupItem, items.get(position).condiment, false, 0);
                        }
                    } else {
                        if (!items.get(position).selected) {
                            // Clears selected and quantity on every other item in the data. The
                            // old selected row's view is then redrawn as unselected according to
                            // its holder type, since it will not be rebound.
                            clearSelectedButThis(getOuterAdapter().items.get(position));
                            if (selectedView instanceof CondimentItemHolder)
                                ((CondimentItemHolder) selectedView).setItemSelected(false);
                            else if (selectedView instanceof CondimentAddonItemHolder)
                                ((CondimentAddonItemHolder) selectedView).setItemSelected(0);

                            // Updates the data, then the shared selectedView, then this row's
                            // look, and finally reports the selection with quantity 0.
                            items.get(position).selected = true;
                            selectedView = this;
                            this.setItemSelected(true);

                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, true, 0);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Items are matched by reference, so only the exact object passed in keeps its state; an
         * equal but distinct object would be cleared.
         */
        private void clearSelectedButThis(CondimentViewModel condimentExtended) {
            for (CondimentViewModel _condimentExtended : items) {
                if (_condimentExtended != condimentExtended) {
                    _condimentExtended.selected = false;
                    _condimentExtended.quantity = 0;
                }
            }
        }

        /**
         * FAKE_BOLD_TEXT_FLAG is added with OR and removed with AND-NOT, so other paint flags on
         * the name stay as they are.
         */
        public void setItemSelected(boolean selected) {

            if (selected) {
                ivCheck.setImageResource(R.drawable.ic_outline_check_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            } else {
                ivCheck.setImageResource(R.drawable.ic_outline_uncheck_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
            }
        }

        /**
         * Returns the enclosing adapter; the items reached through it are the same list used
         * directly elsewhere in the holder.
         */
        final KioskCondimentSingleChoiceAdapter getOuterAdapter() {
            return KioskCondimentSingleChoiceAdapter.this;
        }
    }

    /**
     * Holder for add-on rows, which show a quantity, a unit price and an amount. Taps on the check
     * icon or on the row body change the count and keep this row the only selected one.
     */
    class CondimentAddonItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvCondimentAddonItem;
        private final ImageView ivItemImage;
        private final TextView tvQuantity;
        private final TextView tvItemName;
        private final TextView tvItemPrice;
        private final TextView tvItemAmount;
        private final ImageView ivCheck;
        /**
         * Set at every bind from whether the plu exists. While true, every tap shows a toast and
         * changes nothing.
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

            // Left half of the check icon decreases the quantity, right half increases it
            ivCheck.setOnTouchListener((v, event) -> {
                // Only the initial press acts. The listener returns false on every path, so the
                // touch is not consumed here.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float halfWidth = v.getWidth() / 2.0F;
                    int position = getBindingAdapterPosition();

                    // A decrease needs a left-half tap, a valid position and a count above 0. A
                    // left-half tap at count 0 falls to the other branch and adds one instead.
                    if (x < halfWidth && position != RecyclerView.NO_POSITION && items.get(position).quantity > 0) {
                        if (isDisabled) {
                            Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                            return false;
                        }

                        if (position != RecyclerView.NO_POSITION) {
                            if (items.get(position).quantity > 0) {
                                items.get(position).quantity--;
                            } else {
                                items.get(position).quantity = 0;
                            }

                            // Reaching 0 deselects the item and redraws the previous selected
                            // add-on row as empty, which may be this row itself, before this row
                            // is redrawn with its count. Example: a count of 2 goes to 1 and stays
                            // selected, while a count of 1 goes to 0 and is reported as not
                            // selected.
                            if (items.get(position).quantity == 0) {
                                items.get(position).selected = false;
                                if (selectedView instanceof CondimentAddonItemHolder)
                                    ((CondimentAddonItemHolder) selectedView).setItemSelected(0);

                                selectedView = null;
                            }

                            this.setItemSelected(items.get(position).quantity);

                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                            }
                        }
                    } else {

                        if (isDisabled) {
                            Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                            return false;
                        }

                        // The unit price is read back from the displayed text, which bind filled
                        // from the plu.
                        float price = tvItemPrice.getText() == null ? 0 : NumberUtils.ConvertStringToFloat(tvItemPrice.getText().toString());
                        // A free add-on cannot go above 1. With price 0 and a count of 1 the tap
                        // is ignored, while at count 0 it proceeds and sets the count to 1.
                        if (price <= 0 && position != RecyclerView.NO_POSITION && items.get(position).quantity > 0) {
                            return false;
                        }

                        if (position != RecyclerView.NO_POSITION) {
                            // Other items lose their selection and count. The old selected add-on
                            // row is redrawn empty unless it is this row, which is redrawn below
                            // with its new count; a selected modifier row is unchecked.
                            clearSelectedButThis(getOuterAdapter().items.get(position));

                            if (selectedView instanceof CondimentAddonItemHolder && selectedView != this)
                                ((CondimentAddonItemHolder) selectedView).setItemSelected(0);
                            else if (selectedView instanceof CondimentItemHolder)
                                ((CondimentItemHolder) selectedView).setItemSelected(false);

                            // A first pick starts the count at 1, and later picks add one; for
                            // example, 1 becomes 2.
                            if (!items.get(position).selected) {
                                items.get(position).selected = true;
                                items.get(position).quantity = 1;
                            } else {
                                items.get(position).selected = true;
                                items.get(position).quantity++;
                            }

                            selectedView = this;
                            this.setItemSelected(items.get(position).quantity);

                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                            }
                        }
                    }
                }

                return false;
            });

            // A tap on the row body follows the same rules as a right-half tap on the check icon,
            // so it never lowers the count.
            View.OnClickListener iLayoutBody = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDisabled) {
                        Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem), Toast.LENGTH_LONG).show();
                        return;
                    }

                    float price = tvItemPrice.getText() == null ? 0 : NumberUtils.ConvertStringToFloat(tvItemPrice.getText().toString());
                    int position = getBindingAdapterPosition();

                    // Proceeds when the add-on has a price or its count is still 0, so a free
                    // add-on stops at 1.
                    if (price > 0 || position == RecyclerView.NO_POSITION || items.get(position).quantity <= 0) {
                        if (position != RecyclerView.NO_POSITION) {
                            clearSelectedButThis(getOuterAdapter().items.get(position));

                            if (selectedView instanceof CondimentAddonItemHolder && selectedView != CondimentAddonItemHolder.this)
                                ((CondimentAddonItemHolder) getOuterAdapter().selectedView).setItemSelected(0);
                            else if (selectedView instanceof CondimentItemHolder)
                                ((CondimentItemHolder) getOuterAdapter().selectedView).setItemSelected(false);

                            if (!items.get(position).selected) {
                                items.get(position).selected = true;
                                items.get(position).quantity = 1;
                            } else {
                                items.get(position).selected = true;
                                items.get(position).quantity++;
                            }

                            selectedView = CondimentAddonItemHolder.this;
                            CondimentAddonItemHolder.this.setItemSelected(getOuterAdapter().items.get(position).quantity);

                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                            }
                        }
                    }
                }
            };
            itemView.setOnClickListener(iLayoutBody);
        }

        /**
         * Like the modifier holder's version, this also zeroes the quantity, so a deselected
         * add-on reports no count.
         */
        private void clearSelectedButThis(CondimentViewModel condimentExtended) {
            for (CondimentViewModel _condimentExtended : items) {
                if (_condimentExtended != condimentExtended) {
                    _condimentExtended.selected = false;
                    _condimentExtended.quantity = 0;
                }
            }
        }

        /**
         * Redraws the count, amount and icon for the given quantity. The amount is the displayed
         * unit price times the quantity; for example, a price text of "1.5" and a quantity of 2
         * give 3.0, formatted by NumberUtils.
         */
        public void setItemSelected(int quantity) {

            tvQuantity.setText(String.valueOf(quantity));

            float price = tvItemPrice.getText() == null ? 0 : NumberUtils.ConvertStringToFloat(tvItemPrice.getText().toString());
            tvItemAmount.setText(NumberUtils.ConvertAmountToString(price * quantity));

            // A positive count shows the quantity icon, a bold name and the visible count; 0 shows
            // the plus icon and hides the count.
            if (quantity > 0) {
                ivCheck.setImageResource(R.drawable.ic_outline_qnt_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                tvQuantity.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setImageResource(R.drawable.ic_outline_qnt_plus_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
                tvQuantity.setVisibility(View.GONE);
            }
        }

        final KioskCondimentSingleChoiceAdapter getOuterAdapter() {
            return KioskCondimentSingleChoiceAdapter.this;
        }
    }
}
