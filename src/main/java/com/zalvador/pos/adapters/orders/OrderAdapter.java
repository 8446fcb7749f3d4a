/*
 * Shows a sale's order lines in a RecyclerView, turning each line's Random key into a readable
 * name through the PLU, modifier, ingredient and discount lists the caller supplies.
 * getItemViewType sorts each line by type and linked lines. onCreateViewHolder picks a layout from
 * that sort, and onBindViewHolder fills in name, quantity, subtotal and any discount row. A PLU
 * line with linked lines gets its own ChildrenAdapter inside a nested list. The inner classes are
 * not static, so they share the outer lists, the lookup methods and the click listener. A click on
 * a line or on one of its children reports the top-level OrderLine to the listener.
 */
package com.zalvador.pos.adapters.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderLine;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderLineType;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.utilities.InnerLinearLayoutManager;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows to display. setItems stores the caller's list reference as given, so later changes to
     * that list show only after a notify call.
     */
    private List<OrderLine> items = new ArrayList<>();
    /**
     * Lookup tables that map Random keys to display data. Each starts empty, so lookups return
     * null until the setters supply real lists.
     */
    private List<Plu> plusList = new ArrayList<>();
    private List<Modifier> modifiersList = new ArrayList<>();
    private List<Ingredient> ingredientsList = new ArrayList<>();
    private List<Discount> discountsList = new ArrayList<>();
    /**
     * Optional click callback. While it is null, clicks do nothing.
     */
    private OnItemClickListener listener;

    /**
     * View-type codes from getItemViewType. TENDER and UNKNOWN both fall back to the plain
     * order_line layout in onCreateViewHolder.
     */
    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_PLU_SINGLE = 1;
    public static final int ITEM_TYPE_PLU_WITH_CHILDREN = 2;
    public static final int ITEM_TYPE_TENDER = 3;

    public List<OrderLine> getItems() {
        return items;
    }

    /**
     * Unlike the lookup-list setters below, this one has no null guard and swaps the list in
     * whatever it is.
     */
    public void setItems(List<OrderLine> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<Plu> getPlusList() {
        return plusList;
    }

    /**
     * A null argument is ignored, so the current list and display stay as they are. Every
     * lookup-list setter follows this rule.
     */
    public void setPlusList(List<Plu> plusList) {
        if (plusList == null) {
            return;
        }
        this.plusList = plusList;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first PLU whose Random equals the key, or null if none does. A
     * null key matches nothing because String.equals(null) is false.
     */
    protected Plu findPluByRandom(String random) {

        for (Plu plu : plusList) {
            if (plu.Random.equals(random)) {
                return plu;
            }
        }

        return null;
    }

    public List<Modifier> getModifiersList() {
        return modifiersList;
    }

    public void setModifiersList(List<Modifier> modifiersList) {
        if (modifiersList == null) {
            return;
        }
        this.modifiersList = modifiersList;
        notifyDataSetChanged();
    }

    /**
     * Same first-match linear scan as findPluByRandom, over the modifier list.
     */
    protected Modifier findModifierByRandom(String random) {

        for (Modifier modifier : modifiersList) {
            if (modifier.Random.equals(random)) {
                return modifier;
            }
        }

        return null;
    }

    public List<Ingredient> getIngredientsList() {
        return ingredientsList;
    }

    public void setIngredientsList(List<Ingredient> ingredientsList) {
        if (ingredientsList == null) {
            return;
        }

        this.ingredientsList = ingredientsList;
        notifyDataSetChanged();
    }

    /**
     * An ingredient matches only when both its PluRandom and ModifierRandom equal the given keys,
     * so the same modifier can carry a different prefix under each parent PLU. Returns the first
     * match, or null.
     */
    protected Ingredient findIngredientByRandom(String pluRandom, String modifierRandom) {
        return ingredientsList.stream()
                .filter(x -> x.PluRandom.equals(pluRandom) && x.ModifierRandom.equals(modifierRandom))
                .findFirst()
                .orElse(null);
    }

    public List<Discount> getDiscountsList() {
        return discountsList;
    }

    public void setDiscountsList(List<Discount> discountsList) {
        if (discountsList == null) {
            return;
        }
        this.discountsList = discountsList;
        notifyDataSetChanged();
    }

    /**
     * First-match scan of the discount list by Random. Returns null if no discount has that key.
     */
    protected Discount findDiscountByRandom(String random) {
        for (Discount discount : discountsList) {
            if (discount.Random.equals(random)) {
                return discount;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class must agree with the view type, because onBindViewHolder casts the
        // holder based on the same type code.
        if (viewType == ITEM_TYPE_PLU_SINGLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_line, parent, false);
            return new OrderLineHolder(view);
        } else if (viewType == ITEM_TYPE_PLU_WITH_CHILDREN) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_line_with_children, parent, false);
            return new OrderLineWithChildrenHolder(view);
        } else if (viewType == ITEM_TYPE_TENDER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_line, parent, false);
            return new OrderLineHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_line, parent, false);
            return new OrderLineHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each row's name, quantity, subtotal and discount text are worked out once here. Each
        // view-type branch then writes them into its own holder.
        int itemType = getItemViewType(position);

        OrderLine item = items.get(position);
        // If no PLU matches the key, the raw Random key is shown as the name.
        String itemName = item.Random;
        Plu plu = findPluByRandom(item.Random);
        if (plu != null) {
            // The variation names string is placed directly before the PLU name with no separator
            // added here.
            itemName = item.getSelectedVariationNamesAsString() + plu.Name1;
        }

        String quantity = NumberUtils.ConvertQuantityToString(item.Quantity);
        String price = NumberUtils.ConvertAmountToString(item.Price);
        // Subtotal is quantity times unit price before any discount. For example, 2 × 3.50 passes
        // 7.0 to the formatter.
        String subTotal = NumberUtils.ConvertAmountToString(item.Quantity * item.Price);

        String discountName = null;
        String discountAmount = null;
        // The discount row is considered only when DiscountRandom has non-blank text. The name is
        // chosen in this order: PromotionName if it is non-blank, then the matching Discount's
        // Name, then the raw DiscountRandom key.
        if (item.DiscountRandom != null && !item.DiscountRandom.trim().equals("")) {
            discountName = item.DiscountRandom;
            if (item.PromotionName != null && !item.PromotionName.trim().equals("")) {
                discountName = item.PromotionName;
            } else {
                Discount discount = findDiscountByRandom(item.DiscountRandom);
                if (discount != null) {
                    discountName = discount.Name;
                }
            }

            // The amount is shown negated, so AppliedDiscount 1.5 is formatted from -1.5. If the
            // applied discount is exactly zero, discountAmount stays null and the row is hidden
            // even though a name was found.
            if (item.AppliedDiscount != 0.0f) {
                discountAmount = NumberUtils.ConvertAmountToString(item.AppliedDiscount * -1.0f);
            }
        }

        if (itemType == ITEM_TYPE_PLU_SINGLE) {
            OrderLineHolder labelHolder = (OrderLineHolder) holder;

            labelHolder.tvItemName.setText(itemName);
            labelHolder.tvQuant.setText(quantity);
            labelHolder.tvSubTotal.setText(subTotal);

            // Both values are needed to show the row. The GONE branch matters because holders are
            // recycled and could still show a previous line's discount.
            if (discountName != null && discountAmount != null) {

                labelHolder.tvDiscountName.setText(discountName);
                labelHolder.tvDiscountAmount.setText(discountAmount);
                labelHolder.llDiscount.setVisibility(View.VISIBLE);

            } else {
                labelHolder.llDiscount.setVisibility(View.GONE);
            }
        } else if (itemType == ITEM_TYPE_PLU_WITH_CHILDREN) {
            OrderLineWithChildrenHolder labelHolder = (OrderLineWithChildrenHolder) holder;

            labelHolder.tvItemName.setText(itemName);
            labelHolder.tvQuant.setText(quantity);
            labelHolder.tvSubTotal.setText(subTotal);

            if (discountName != null && discountAmount != null) {

                labelHolder.tvDiscountName.setText(discountName);
                labelHolder.tvDiscountAmount.setText(discountAmount);
                labelHolder.llDiscount.setVisibility(View.VISIBLE);

            } else {
                labelHolder.llDiscount.setVisibility(View.GONE);
            }

            // A fresh layout manager and ChildrenAdapter are made on every bind. The parent's
            // Random key and position go to the child adapter before setAdapter, so they are in
            // place when the children bind, even though those setters do not notify.
            InnerLinearLayoutManager layoutManager = new InnerLinearLayoutManager(holder.itemView.getContext(), RecyclerView.VERTICAL, false);
            labelHolder.rvChildren.setLayoutManager(layoutManager);
            ChildrenAdapter childrenAdapter = new ChildrenAdapter();
            childrenAdapter.setChildrenItems(item.LinkedOrderLines);
            childrenAdapter.setParentItemRandom(item.Random);
            // The parent position lets a tap on a child report the parent line. The value is the
            // position as of this bind.
            childrenAdapter.setParentItemPosition(position);
            labelHolder.rvChildren.setAdapter(childrenAdapter);
            labelHolder.setChildren(item.LinkedOrderLines);
        } else {
            // Non-PLU lines, which getItemViewType reports as UNKNOWN, are drawn here with the
            // plain single-line holder.
            OrderLineHolder labelHolder = (OrderLineHolder) holder;

            labelHolder.tvItemName.setText(itemName);
            labelHolder.tvQuant.setText(quantity);
            labelHolder.tvSubTotal.setText(subTotal);

            if (discountName != null && discountAmount != null) {

                labelHolder.tvDiscountName.setText(discountName);
                labelHolder.tvDiscountAmount.setText(discountAmount);
                labelHolder.llDiscount.setVisibility(View.VISIBLE);

            } else {
                labelHolder.llDiscount.setVisibility(View.GONE);
            }

            // These three views are set visible again in case a reused view left them in another
            // state.
            labelHolder.tvItemName.setVisibility(View.VISIBLE);
            labelHolder.tvQuant.setVisibility(View.VISIBLE);
            labelHolder.tvSubTotal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the line Type and its linked lines decide the view type.
        OrderLine line = items.get(position);

        if (line.Type == OrderLineType.Plu) {
            // A PLU line counts as having children only if LinkedOrderLines is non-null and has at
            // least one entry. Otherwise it is drawn as a single line. Any other line type is
            // reported as UNKNOWN.
            if (line.LinkedOrderLines != null && line.LinkedOrderLines.size() > 0) {
                return ITEM_TYPE_PLU_WITH_CHILDREN;
            } else {
                return ITEM_TYPE_PLU_SINGLE;
            }
        }

        return ITEM_TYPE_UNKNOWN;
    }


    /**
     * Holder for one order-line row. Its optional discount sub-row is shown or hidden in
     * onBindViewHolder.
     */
    class OrderLineHolder extends RecyclerView.ViewHolder {
        protected final TextView tvItemName;
        protected final TextView tvQuant;
        protected final TextView tvSubTotal;
        protected final LinearLayout llDiscount;
        protected final TextView tvDiscountName;
        protected final TextView tvDiscountAmount;

        public OrderLineHolder(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvName);
            tvQuant = itemView.findViewById(R.id.tvQuant);
            tvSubTotal = itemView.findViewById(R.id.tvSubTotal);
            llDiscount = itemView.findViewById(R.id.llDiscount);
            tvDiscountName = itemView.findViewById(R.id.tvDiscountName);
            tvDiscountAmount = itemView.findViewById(R.id.tvDiscountAmount);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the listener gets the item now at
                    // that position. NO_POSITION, used while the holder is not bound to this
                    // adapter, is skipped.
                    int position = getBindingAdapterPosition();

                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    /**
     * Adds the nested list that shows the parent line's linked lines.
     */
    class OrderLineWithChildrenHolder extends OrderLineHolder {
        protected List<OrderLine> children;
        protected final RecyclerView rvChildren;

        /**
         * Keeps a reference to the linked lines that the nested adapter also displays.
         */
        public void setChildren(List<OrderLine> children) {
            this.children = children;
        }

        public OrderLineWithChildrenHolder(@NonNull View itemView) {
            super(itemView);
            rvChildren = itemView.findViewById(R.id.rvChildren);
        }
    }

    /**
     * Row for a linked line inside the nested list. It does not know its own line, only its
     * parent's position in the outer list.
     */
    class OrderLineChildHolder extends RecyclerView.ViewHolder {
        protected final TextView tvItemName;
        protected final TextView tvQuant;
        protected final TextView tvSubTotal;
        /**
         * Starts as NO_POSITION so that a click before any bind is ignored. ChildrenAdapter
         * overwrites it on each bind.
         */
        protected int parentItemPosition = RecyclerView.NO_POSITION;

        public OrderLineChildHolder(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvName);
            tvQuant = itemView.findViewById(R.id.tvQuant);
            tvSubTotal = itemView.findViewById(R.id.tvSubTotal);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on a child line is reported as a click on its parent line
                    int position = parentItemPosition;

                    // items here is the outer adapter's list, because this class is a non-static
                    // inner class.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    /**
     * Nested adapter for one parent line's linked lines, created per bind in the outer
     * onBindViewHolder. It uses the outer lookup lists to resolve names.
     */
    class ChildrenAdapter extends RecyclerView.Adapter<OrderLineChildHolder> {

        private List<OrderLine> childrenItems = new ArrayList<>();
        private int parentItemPosition = RecyclerView.NO_POSITION;
        /**
         * The parent PLU's Random key. Ingredient lookups need it together with each child's own
         * key.
         */
        private String parentItemRandom = null;

        @Override
        public OrderLineChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_line_child, parent, false);
            return new OrderLineChildHolder(view);
        }

        /**
         * Stores the list reference and refreshes. This setter has no null guard, unlike the outer
         * lookup-list setters.
         */
        public void setChildrenItems(List<OrderLine> children) {
            this.childrenItems = children;
            notifyDataSetChanged();
        }

        public void setParentItemPosition(int position) {
            this.parentItemPosition = position;
        }

        public void setParentItemRandom(String random) {
            this.parentItemRandom = random;
        }

        @Override
        public void onBindViewHolder(OrderLineChildHolder holder, int position) {
            // Each child holder is stamped with the parent position so that its click handler can
            // report the parent line.
            holder.parentItemPosition = parentItemPosition;

            OrderLine item = childrenItems.get(position);
            String itemName = item.Random;

            if (item.Type == OrderLineType.Modifier) {
                Modifier modifier = null;
                // OPEN_MODIFIER lines have no entry in the modifier list, so a temporary Modifier
                // is built from the line's own Name. Other keys are looked up, and the raw key is
                // kept if no match is found.
                if (item.Random != null && item.Random.equals("OPEN_MODIFIER")) {
                    modifier = new Modifier();
                    modifier.Random = "OPEN_MODIFIER";
                    modifier.Name = item.Name;
                } else {
                    modifier = findModifierByRandom(item.Random);
                }

                if (modifier != null) {
                    itemName = modifier.Name;
                }

                holder.tvItemName.setText(itemName);

                holder.tvItemName.setVisibility(View.VISIBLE);

            } else if (item.Type == OrderLineType.Ingredient) {
                // The prefix comes from the ingredient that ties this parent PLU to this modifier.
                // With no match it is empty, so the result still starts with the joining space,
                // for example " Cheese".
                Ingredient ingredient = findIngredientByRandom(parentItemRandom, item.Random);
                String ingredientPrefix = "";
                if (ingredient != null) {
                    ingredientPrefix = ingredient.ModifierPrefix;
                }

                Modifier modifier = findModifierByRandom(item.Random);
                if (modifier != null) {
                    itemName = modifier.Name;
                }

                // The ingredient name itself comes from the modifier list, and the raw key is kept
                // if no modifier matches.
                itemName = ingredientPrefix + " " + itemName;

                holder.tvItemName.setText(itemName);

                holder.tvItemName.setVisibility(View.VISIBLE);
            } else if (item.Type == OrderLineType.ModifierWithPrice) {
                // Priced modifiers name themselves from the PLU list with the variation prefix,
                // like a top-level line. Only the name and subtotal views are filled, and the
                // quantity view is left as is.
                Plu plu = findPluByRandom(item.Random);
                if (plu != null) {
                    itemName = item.getSelectedVariationNamesAsString() + plu.Name1;
                }

                String quantity = NumberUtils.ConvertQuantityToString(item.Quantity);
                String price = NumberUtils.ConvertAmountToString(item.Price);
                String subTotal = NumberUtils.ConvertAmountToString(item.Quantity * item.Price);

                holder.tvItemName.setText(itemName);
                holder.tvSubTotal.setText(subTotal);

                holder.tvItemName.setVisibility(View.VISIBLE);
                holder.tvSubTotal.setVisibility(View.VISIBLE);
            } else {
                // Any other child type uses the PLU's Name1 alone, with no variation prefix, and
                // fills in name, quantity and subtotal.
                Plu plu = findPluByRandom(item.Random);
                if (plu != null) {
                    itemName = plu.Name1;
                }

                String quantity = NumberUtils.ConvertQuantityToString(item.Quantity);
                String price = NumberUtils.ConvertAmountToString(item.Price);
                String subTotal = NumberUtils.ConvertAmountToString(item.Quantity * item.Price);

                holder.tvItemName.setText(itemName);
                holder.tvQuant.setText(quantity);
                holder.tvSubTotal.setText(subTotal);

                holder.tvItemName.setVisibility(View.VISIBLE);
                holder.tvQuant.setVisibility(View.VISIBLE);
                holder.tvSubTotal.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return childrenItems.size();
        }
    }

    /**
     * Callback for row taps. For a child row it receives the parent OrderLine, not the child.
     */
    public interface OnItemClickListener {
        void onItemClick(OrderLine item);
    }

    /**
     * Passing null turns off click reporting, because both click handlers check for a null
     * listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
