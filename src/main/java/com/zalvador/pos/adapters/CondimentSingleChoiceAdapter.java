/*
 * Shows one condiment group as a single-choice RecyclerView list whose rows are either modifiers,
 * which are simply picked or not, or PLU add-ons, which carry a quantity. Clicks write `selected`
 * and `quantity` straight into the shared CondimentViewModel objects and clear the other items of
 * the group. They then repaint the previously highlighted holder through `selectedView` and report
 * the new state to the OnItemClickListener. Binding rebuilds each row's look from those models, so
 * the models, not the holders, hold the state. setItems and setPriceLevel both trigger a full
 * rebind.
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
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * At most one item of the group stays selected; an add-on may reach a quantity above one, while
 * modifier rows always report quantity 0.
 */
public class CondimentSingleChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder inflates the add-on layout only for ITEM_TYPE_ADDON, so modifier and
     * unknown items share the plain condiment layout.
     */
    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_MODIFIER = 1;
    public static final int ITEM_TYPE_ADDON = 2;
    /**
     * The list given to setItems is stored by reference, so clicks mutate the caller's models and
     * getItems returns that same list.
     */
    private List<CondimentViewModel> items =
            new ArrayList<>();
    /**
     * Holder currently painted as selected, or null; it may be either holder class, hence the
     * instanceof checks before casting when a click repaints it without a full rebind.
     */
    private RecyclerView.ViewHolder selectedView;
    private OnItemClickListener listener;
    private CondimentGroupViewModel groupItem;
    private int priceLevel;
    private List<VariationCombination> parentSelectedVariation;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPriceLevel(int priceLevel, List<VariationCombination> parentSelectedVariation) {
        this.priceLevel = priceLevel;
        this.parentSelectedVariation = parentSelectedVariation;
        notifyDataSetChanged();
    }

    public List<CondimentViewModel> getItems() {
        return this.items;
    }

    /**
     * The group stored here is what every listener callback reports alongside the clicked
     * condiment.
     */
    public void setItems(CondimentGroupViewModel groupItem, List<CondimentViewModel> items) {
        this.groupItem = groupItem;
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_ADDON) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condiment_addon_item,
                    parent, false);
            return new CondimentAddonItemHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condiment_item,
                parent, false);
        return new CondimentItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        CondimentViewModel currentItem = items.get(position);

        if (viewType == ITEM_TYPE_ADDON) {
            String name;
            String price;
            // An add-on without a PLU record still gets a row, with a placeholder name built from
            // its PLU number, price text 0.0 and the holder marked disabled. isDisabled is
            // reassigned on every bind because holders are recycled between rows.
            if (currentItem.condiment.plu != null) {
                name = currentItem.condiment.plu.Name1;

                // With no parent variation the default price at the current level is shown;
                // otherwise the price for that variation combination at that level.
                if (parentSelectedVariation == null) {
                    price = NumberUtils.ConvertAmountToString(currentItem.condiment.plu.getDefaultPrice(priceLevel));
                } else {
                    price = NumberUtils.ConvertAmountToString(currentItem.condiment.plu.getPrice(priceLevel, parentSelectedVariation));
                }
                ((CondimentAddonItemHolder) holder).isDisabled = false;
            } else {
                name = PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_supplementNotExists, currentItem.condiment.condiment.PluNumber);
                price = "0.0";

                ((CondimentAddonItemHolder) holder).isDisabled = true;
            }

            CondimentAddonItemHolder addonItemHolder = (CondimentAddonItemHolder) holder;
            addonItemHolder.tvItemName.setText(name);
            addonItemHolder.tvItemPrice.setText(price);

            // Both branches paint from the stored quantity, since the add-on look depends on
            // quantity; only a selected row is recorded in selectedView.
            if (!items.get(position).selected) {
                addonItemHolder.setItemSelected(items.get(position).quantity);
            } else {
                addonItemHolder.setItemSelected(items.get(position).quantity);
                selectedView = addonItemHolder;
            }
        } else {
            // Rows that are not modifiers get an empty name.
            String name = currentItem.condiment.condiment.IsModifier ? currentItem.condiment.modifier.Name : "";

            CondimentItemHolder currentItemHolder = ((CondimentItemHolder) holder);
            currentItemHolder.tvItemName.setText(name);

            if (!items.get(position).selected) {
                currentItemHolder.setItemSelected(false);
            } else {
                currentItemHolder.setItemSelected(true);
                selectedView = currentItemHolder;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The modifier flag is tested first, so an item flagged both modifier and PLU is treated
        // as a modifier; with neither flag it is unknown.
        if (items.get(position).condiment.condiment.IsModifier) {
            return ITEM_TYPE_MODIFIER;
        } else if (items.get(position).condiment.condiment.IsPlu) {
            return ITEM_TYPE_ADDON;
        } else
            return ITEM_TYPE_UNKNOWN;
    }

    public interface OnItemClickListener {
        void onItemClick(CondimentGroupViewModel group, CondimentExtended condiment, boolean selected, int quantity);
    }

    class CondimentItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvCondimentItem;
        private final TextView tvItemName;

        public CondimentItemHolder(@NonNull View itemView) {
            super(itemView);
            cvCondimentItem = itemView.findViewById(R.id.cvCondimentItem);
            tvItemName = itemView.findViewById(R.id.tvItemName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks while the holder has no adapter position are ignored.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // ITEM TOGGLED OFF
                        if (items.get(position).selected) {
                            // Turning off repaints this row, forgets selectedView and reports the
                            // item as deselected with quantity 0.
                            setItemSelected(false);
                            selectedView = null;

                            items.get(position).selected = false;

                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, false, 0);
                            }
                        }
                        // ITEM TOGGLED ON
                        else if (!items.get(position).selected) {
                            // Turning on clears every other item's selected flag and repaints
                            // whichever holder was highlighted before this row becomes
                            // selectedView.
                            clearSelectedButThis(items.get(position));

                            if (selectedView instanceof CondimentAddonItemHolder) {
                                ((CondimentAddonItemHolder) selectedView).setItemSelected(0);
                            } else if (selectedView != null) {
                                ((CondimentItemHolder) selectedView).setItemSelected(false);
                            }

                            items.get(position).selected = true;

                            selectedView = CondimentItemHolder.this;
                            setItemSelected(true);

                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, true, 0);
                            }
                        }
                    }
                }
            });
        }

        private void clearSelectedButThis(CondimentViewModel item) {
            for (CondimentViewModel i : items) {
                if (i != item) {
                    i.selected = false;
                }
            }
        }

        /**
         * Selected rows use the modifier colour, others the theme's page bar background. Text is
         * black when the background luminance is above 0.4 and white otherwise; a white card, with
         * luminance 1.0, gets black text. The black-and-white theme then overrides the text
         * colour.
         */
        public void setItemSelected(boolean selected) {
            if (selected) {
                int color = itemView.getContext().getColor(R.color.modifierColor);
                cvCondimentItem.setCardBackgroundColor(color);

                int textColor;
                if (ColorUtils.calculateLuminance(color) > 0.4) {
                    textColor = Color.BLACK;
                } else {
                    textColor = Color.WHITE;
                }
                tvItemName.setTextColor(textColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posReversedTextColor));
                }
            } else {
                int color = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                cvCondimentItem.setCardBackgroundColor(color);

                int textColor;
                if (ColorUtils.calculateLuminance(color) > 0.4) {
                    textColor = Color.BLACK;
                } else {
                    textColor = Color.WHITE;
                }
                tvItemName.setTextColor(textColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.posTextColor));
                }
            }
        }
    }

    /**
     * Holder for PLU add-on rows: a tap on the left third of the card lowers the quantity, a tap
     * anywhere else raises it.
     */
    class CondimentAddonItemHolder extends RecyclerView.ViewHolder {
        private boolean isDisabled = false;
        private final MaterialCardView cvCondimentAddonItem;
        private final TextView tvQuantity;
        private final TextView tvItemName;
        private final TextView tvItemPrice;
        private final TextView btPlus;
        private final TextView btMinus;

        public CondimentAddonItemHolder(@NonNull View itemView) {
            super(itemView);
            cvCondimentAddonItem = itemView.findViewById(R.id.cvCondimentAddonItem);
            tvQuantity = itemView.findViewById(R.id.tvQuantity);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemPrice = itemView.findViewById(R.id.tvItemPrice);
            btPlus = itemView.findViewById(R.id.btPlus);
            btMinus = itemView.findViewById(R.id.btMinus);

            // Remember where the touch started so the click can tell the minus third from the rest
            this.cvCondimentAddonItem.setOnTouchListener((v, event) -> {
                // The X of the touch-down is stored as a Float tag on the card for the click
                // listener; returning false leaves the event unconsumed so the click still fires.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setTag(event.getX());
                }

                return false;
            });

            this.cvCondimentAddonItem.setOnClickListener(v -> {
                // With no recorded touch the tag is null and the click does nothing, not even the
                // disabled toast.
                Float x = (Float) v.getTag();

                if (x != null) {
                    if (isDisabled) {
                        Toast.makeText(itemView.getContext(), PosApplication.appContext.getResources().getString(R.string.adapter_condimentMultipleChoice_cannotSelectThisItem),
                                Toast.LENGTH_LONG).show();

                        return;
                    }

                    // Example: a 300 px wide card gives oneThird = 100, so a tap at x = 60 is in
                    // the minus zone and one at x = 150 is not.
                    float oneThird = v.getWidth() / 3f;
                    int position = getBindingAdapterPosition();
                    // q holds the stored quantity only for a selected item; an unselected item
                    // counts as 0.
                    int q = 0;

                    if (position != RecyclerView.NO_POSITION && items.get(position) != null && items.get(position).selected) {
                        q = items.get(position).quantity;
                    }

                    // Decrementing needs q above 0, so a minus-zone tap on an unselected row falls
                    // through to the increment branch and selects it. Example: quantity 2 becomes
                    // 1 and stays selected; quantity 1 becomes 0, which deselects it.
                    if (x < oneThird && position != RecyclerView.NO_POSITION && q > 0) {
                        if (position != RecyclerView.NO_POSITION) {
                            if (items.get(position).quantity > 0) {
                                items.get(position).quantity--;
                            } else {
                                items.get(position).quantity = 0;
                            }

                            // At 0 the item is deselected and selectedView is repainted and
                            // forgotten before this holder is painted with the new count.
                            if (items.get(position).quantity == 0) {
                                items.get(position).selected = false;

                                if (selectedView != null) {
                                    ((CondimentAddonItemHolder) selectedView).setItemSelected(0);
                                }
                                selectedView = null;
                            }

                            setItemSelected(items.get(position).quantity);

                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                            }
                        }
                    } else {
                        if (position != RecyclerView.NO_POSITION) {
                            // All other items lose selection and quantity, and the previously
                            // highlighted holder is repainted empty unless it is this holder,
                            // which is repainted just below.
                            clearSelectedButThis(items.get(position));

                            if (selectedView instanceof CondimentItemHolder) {
                                ((CondimentItemHolder) selectedView).setItemSelected(false);
                            } else if (selectedView != null && selectedView != this) {
                                ((CondimentAddonItemHolder) selectedView).setItemSelected(0);
                            }

                            // A newly selected item starts at 1; an already selected one rises by
                            // one, e.g. 2 becomes 3.
                            if (!items.get(position).selected) {
                                items.get(position).selected = true;
                                items.get(position).quantity = 1;
                            } else {
                                items.get(position).selected = true;
                                items.get(position).quantity++;
                            }

                            selectedView = CondimentAddonItemHolder.this;
                            setItemSelected(items.get(position).quantity);

                            if (listener != null) {
                                listener.onItemClick(groupItem, items.get(position).condiment, items.get(position).selected, items.get(position).quantity);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Resets both the selected flag and the quantity of every item except the one passed in.
         */
        private void clearSelectedButThis(CondimentViewModel item) {
            for (CondimentViewModel i : items) {
                if (i != item) {
                    i.selected = false;
                    i.quantity = 0;
                }
            }
        }

        /**
         * In the black-and-white theme the +/- labels, quantity and price take the plain text
         * colour in night mode and the reversed one otherwise. Above 0 the +/- labels show and the
         * card uses the supplement colour; at 0 they hide and the card uses the page bar
         * background. Name text follows the same 0.4 luminance rule as modifier rows.
         */
        public void setItemSelected(int quantity) {
            if (ThemeUtil.IsBlackAndWhiteTheme()) {
                if (ThemeUtil.IsNightMode()) {
                    btPlus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    btMinus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    tvQuantity.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                    tvItemPrice.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                } else {
                    btPlus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    btMinus.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    tvQuantity.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                    tvItemPrice.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            }

            if (quantity > 0) {
                btPlus.setVisibility(View.VISIBLE);
                btMinus.setVisibility(View.VISIBLE);

                int color = itemView.getContext().getColor(R.color.supplementColor);
                cvCondimentAddonItem.setCardBackgroundColor(color);

                int textColor;
                if (ColorUtils.calculateLuminance(color) > 0.4) {
                    textColor = Color.BLACK;
                } else {
                    textColor = Color.WHITE;
                }
                tvItemName.setTextColor(textColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posReversedTextColor));
                }
            } else {
                btPlus.setVisibility(View.INVISIBLE);
                btMinus.setVisibility(View.INVISIBLE);

                int color = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundColor);
                cvCondimentAddonItem.setCardBackgroundColor(color);

                int textColor;
                if (ColorUtils.calculateLuminance(color) > 0.4) {
                    textColor = Color.BLACK;
                } else {
                    textColor = Color.WHITE;
                }
                tvItemName.setTextColor(textColor);

                if(ThemeUtil.IsBlackAndWhiteTheme()) {
                    tvItemName.setTextColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posTextColor));
                }
            }

            tvQuantity.setText(String.valueOf(quantity));
        }
    }
}
