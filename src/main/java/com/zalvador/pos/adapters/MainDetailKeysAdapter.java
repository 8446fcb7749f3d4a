/*
 * Feeds a RecyclerView with panel keys (KeyExtended), inflating a layout per key kind and sizing
 * each row so the configured number of rows fills the panel height, with a 48dp minimum. Items
 * enter through setItems or updateItemsWithDiff, which drop Group, Plu and Department keys whose
 * linked record is missing. Binding derives each PLU's schedule, disabled and stock state from the
 * PLU, its inventory and the optional current transaction, and writes those flags back onto the
 * Key. The click and long-click handlers read those Key flags, so they act on the state from the
 * latest bind. Optional single selection is tracked in selectedItem and selectedView.
 */
package com.zalvador.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.inzziionline.models.schedule.Schedule;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.ui.shared.KeysPanelNavigation;
import com.zalvador.pos.utilities.ColorUtils;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * PageItemHolder is an inner class, so it reads the adapter's items, listeners, selection fields
 * and isEyebrowStyle directly rather than receiving them.
 */
public class MainDetailKeysAdapter extends RecyclerView.Adapter<MainDetailKeysAdapter.PageItemHolder>
{
    /**
     * Whether department-like keys use the eyebrow layout and bar styling; refreshed from the
     * current clerk on each setItems or updateItemsWithDiff, and false when no clerk is set. The
     * view type does not carry it, so holders inflated earlier keep their layout after it changes.
     */
    private boolean isEyebrowStyle = true;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * StaticPanel keys share the department code, and every type other than department and empty
     * space gets the PLU code.
     */
    public static final int KEY_TYPE_DEPARTMENT = 0;
    public static final int KEY_TYPE_PLU = 1;
    public static final int KEY_TYPE_EMPTY = 2;

    /**
     * Filtered list currently shown; replaced as a whole by setItems and updateItemsWithDiff, and
     * indexed by adapter position in binding and in the click handlers.
     */
    private List<KeyExtended> items = new ArrayList<KeyExtended>();
    private OnItemClickListener listener;
    private OnItemLongClickListener longClicklistener;
    /**
     * Holder last marked selected, either during binding or by a click; the click handler unmarks
     * it before marking the new one.
     */
    private PageItemHolder selectedView;
    /**
     * Price level passed to getDefaultPrice when a PLU is bound.
     */
    private int priceLevel;
    /**
     * Rows the panel is split into; setRowsCount keeps it positive.
     */
    private int rowsCount = 4;
    /**
     * Name text size applied once in each holder's constructor; binding a non-empty key later
     * overwrites it with the key's fontSize1 or 18sp.
     */
    private float textSize = 18;
    /**
     * Optional current transaction; when set, PLU binding subtracts its quantities from inventory
     * and shows the quantity already in the transaction. Assigning it does not rebind rows.
     */
    public Transaction transaction;
    /**
     * Turns on single selection: selected styling in binding, notifications in setSelectedItem and
     * selection tracking on click.
     */
    public boolean UseSelected = false;
    /**
     * Key treated as selected; compared through KeysPanelNavigation.isSameKey rather than by
     * reference.
     */
    private KeyExtended selectedItem = null;

    /**
     * Rebinds every row so prices are recomputed with the new level.
     */
    public void setPriceLevel(int priceLevel)
    {
        this.priceLevel = priceLevel;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<KeyExtended> getItems() {return items;}

    /**
     * Filters aItems and replaces the list with a full notifyDataSetChanged. Group, Plu and
     * Department keys are kept only when their group, pluExtended or department is present; every
     * other link type passes, so binding can read pluExtended and department without null checks.
     * Example: a Plu key with null pluExtended is dropped, while an EmptySpace key is kept.
     */
    public void setItems(List<KeyExtended> aItems)
    {
        // The style is read before the rebind so onCreateViewHolder inflates new department
        // holders in the matching layout.
        isEyebrowStyle = ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsEyebrowPanelKeyStyle;
        List<KeyExtended> adjustedItems = new ArrayList<>();
        for (KeyExtended itemExtended : aItems)
        {
            // Each item needs a non-null key with a non-null linkType; switching on a null enum
            // throws NullPointerException.
            switch (itemExtended.key.linkType)
            {
                case Group:
                    if(itemExtended.group != null)
                    {
                        adjustedItems.add(itemExtended);
                    }
                    break;
                case Plu:
                    if(itemExtended.pluExtended != null)
                    {
                        adjustedItems.add(itemExtended);
                    }
                    break;
                case Department:
                    if(itemExtended.department != null)
                    {
                        adjustedItems.add(itemExtended);
                    }
                    break;
                default:
                    adjustedItems.add(itemExtended);
                    break;
            }
        }
        this.items = adjustedItems;
        notifyDataSetChanged();
    }

    /** Updates items list with DiffUtil */
    public void updateItemsWithDiff(List<KeyExtended> aItems)
    {
        // Applies the same filter as setItems, then lets DiffUtil send only the row changes that
        // KeysDiffCallback detects instead of rebinding everything.
        isEyebrowStyle = ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsEyebrowPanelKeyStyle;
        List<KeyExtended> adjustedItems = new ArrayList<>();
        for (KeyExtended itemExtended : aItems)
        {
            switch (itemExtended.key.linkType)
            {
                case Group:
                    if(itemExtended.group != null)
                    {
                        adjustedItems.add(itemExtended);
                    }
                    break;
                case Plu:
                    if(itemExtended.pluExtended != null)
                    {
                        adjustedItems.add(itemExtended);
                    }
                    break;
                case Department:
                    if(itemExtended.department != null)
                    {
                        adjustedItems.add(itemExtended);
                    }
                    break;
                default:
                    adjustedItems.add(itemExtended);
                    break;
            }
        }

        // The diff is computed against the current list before it is replaced; the true flag asks
        // DiffUtil to also detect moved rows, which costs extra work on large lists.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new KeysDiffCallback(items, adjustedItems), true);
        // The list must be swapped in before dispatchUpdatesTo, because the notifications it sends
        // make RecyclerView read the new items.
        this.items = new ArrayList<>(adjustedItems);
        diffResult.dispatchUpdatesTo(this);
    }

    /** Sets the number of rows to display on the panel (4 when not positive). Used to compute item height from panel height. */
    public void setRowsCount(int rows)
    {
        // Example: 0 or -2 both become 4. No rebind is sent here.
        this.rowsCount = rows <= 0 ? 4 : rows;
    }

    /**
     * Computes the item height in PX from the parent height and the rows count.
     * @param parentHeightPx parent height in PX
     * @param context Android context
     * @return item height in PX, never less than 48dp
     */
    private int computeItemHeightPx(int parentHeightPx, Context context)
    {
        // Local copy falls back to 4 as a guard, although setRowsCount already keeps the field
        // positive.
        int rowsCount = this.rowsCount > 0 ? this.rowsCount : 4;
        int minItemHeight = (int) Misctool.convertDpToPixel(48, context);
        // Before layout the parent height is 0, so rows created then get the 48dp minimum until a
        // later bind resizes them.
        if (parentHeightPx <= 0) return minItemHeight;

        // Compute available height in DP and divide by rows count to get item height
        // We also subtract 1dp per gap between and around the rows
        float itemHeightDp = (Misctool.convertPixelsToDp(parentHeightPx, context) - (rowsCount + 1)) / rowsCount;

        // Convert the item height back to PX and return it
        int itemHeightPx = (int) Misctool.convertDpToPixel(itemHeightDp, context);
        // Example: a 500dp panel with 4 rows gives (500 - 5) / 4 = 123.75dp per row, truncated to
        // whole pixels by the int cast; a 150dp panel gives 36.25dp, which is raised to the 48dp
        // minimum.
        return Math.max(itemHeightPx, minItemHeight);
    }

    /** Applies the computed item height to the view (parent RecyclerView height / rows count). */
    private void applyItemHeight(View view)
    {
        // Resizes only views whose parent is a RecyclerView, using that RecyclerView's current
        // height, so a view not yet attached is left unchanged. Params are rewritten only when the
        // height differs, which avoids a needless layout request.
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (!(parent instanceof RecyclerView)) return;
        int recyclerHeight = ((RecyclerView) parent).getHeight();
        int desiredHeight = computeItemHeightPx(recyclerHeight, view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null)
        {
            // A view without params gets full-width RecyclerView params.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, desiredHeight));
        }
        else if (lp.height != desiredHeight)
        {
            lp.height = desiredHeight;
            view.setLayoutParams(lp);
        }
    }

    /** Sets the text size of the items. */
    public void setTextSize(int textSize)
    {
        // Affects only holders created after this call, because the size is applied in the
        // PageItemHolder constructor; bound keys still override it.
        this.textSize = textSize;
    }

    public KeyExtended getSelectedItem()
    {
        return selectedItem;
    }

    /**
     * Stores the selection and, when UseSelected is on, redraws the old and new rows. The old
     * index is found before the field changes; if both map to the same row it is notified once,
     * and a key not in the list (index -1) is skipped. With UseSelected off only the field
     * changes.
     */
    public void setSelectedItem(KeyExtended selectedItem)
    {

        int prevIndex = indexOfKey(this.selectedItem);
        this.selectedItem = selectedItem;
        if (UseSelected)
        {
            int newIndex = indexOfKey(selectedItem);
            if (prevIndex >= 0) notifyItemChanged(prevIndex);
            if (newIndex >= 0 && newIndex != prevIndex) notifyItemChanged(newIndex);
        }
    }

    /**
     * Linear scan returning the first position that isSameKey matches, or -1 for a null key or no
     * match.
     */
    private int indexOfKey(KeyExtended keyExtended)
    {
        if (keyExtended == null || items == null) return -1;
        for (int i = 0; i < items.size(); i++)
        {
            if (KeysPanelNavigation.isSameKey(keyExtended, items.get(i))) return i;
        }
        return -1;
    }

    /**
     * Inflates the layout for viewType without attaching it, then sizes it from the parent's
     * current height. Department holders get the eyebrow or plain group layout according to
     * isEyebrowStyle at creation time, EmptySpace keys get the empty layout, and all remaining
     * types get the standard key layout.
     */
    @NonNull
    @Override
    public PageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView;
        if (viewType == KEY_TYPE_DEPARTMENT)
        {
            if (isEyebrowStyle)
            {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_detail_keys_group_item_eyebrow, parent, false);
            }
            else
            {
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.main_detail_keys_group_item, parent, false);
            }
        }
        else if (viewType == KEY_TYPE_EMPTY)
        {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_detail_keys_empty_item, parent, false);
        }
        else //Plu or whatever else
        {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_detail_keys_item, parent, false);
        }

        // Set item height so it is linked to panel height and number of rows
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Because inflation was given the parent, the root usually carries params already; the
        // null branch supplies full-width params when it does not.
        if (layoutParams == null)
        {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    computeItemHeightPx(parent.getHeight(), parent.getContext())));
        }
        else
        {
            layoutParams.height = computeItemHeightPx(parent.getHeight(), parent.getContext());
            itemView.setLayoutParams(layoutParams);
        }

        return new PageItemHolder(itemView);
    }

    /** Call after rows count changes so visible items get correct height when panel height becomes known. */
    public void refreshItemHeights()
    {
        // notifyItemRangeChanged rebinds each row, and binding calls applyItemHeight, which
        // measures the RecyclerView at that moment; with no items nothing is sent.
        int count = getItemCount();
        if (count > 0) notifyItemRangeChanged(0, count);
    }

    /**
     * Payload updates also pass here: the height is applied, then the base implementation forwards
     * to the two-argument onBindViewHolder for a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull PageItemHolder holder, int position, @NonNull List<Object> payloads)
    {
        applyItemHeight(holder.itemView);
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Full bind: applies height, resets holder state, derives name, price and quantities per link
     * type, styles the key, then applies selection.
     */
    @Override
    public void onBindViewHolder(@NonNull PageItemHolder holder, int position)
    {
        applyItemHeight(holder.itemView);
        KeyExtended currentItem = items.get(position);
        String itemName = "";
        String unitPrice = "";
        String invQnt = "";
        String transQnt = "";
        // Holders are recycled, so flags from the previous key must be cleared before
        // setItemProperties reads them for the watermark and gray-out.
        holder.isLinkedPlu = false;
        holder.isForbiddenBySchedule = false;
        holder.isDisabled = false;
        holder.isOutOfStock = false;

        // Empty-space keys get the transparent, disabled look and skip every text and selection
        // step.
        if (currentItem.key.linkType == LinkType.EmptySpace)
        {
            holder.setEmptyItemProperties();
            return;
        }

        switch (currentItem.key.linkType)
        {
            case Plu:

                // PLU state goes both to the holder, for drawing, and to the Key, because the
                // click handlers consult only the Key flags in items.
                Schedule s = currentItem.pluExtended.plu.Schedule;
                // Asks the PLU's schedule whether it can be sold, passing "pos"; a PLU with no
                // schedule is never forbidden by schedule.
                if (s != null)
                {
                    boolean canSellProduct = s.canSellProduct("pos");
                    holder.isForbiddenBySchedule = !canSellProduct;
                    currentItem.key.IsForbiddenBySchedule = !canSellProduct;
                }
                else
                {
                    holder.isForbiddenBySchedule = false;
                    currentItem.key.IsForbiddenBySchedule = false;
                }

                // Check if item is disabled
                holder.isDisabled = currentItem.key.IsDisabled || currentItem.pluExtended.plu.IsDisabled;
                // The merged disabled value is stored back on the key, so once it becomes true
                // there it stays true on later binds even if the PLU's own flag clears.
                currentItem.key.IsDisabled = holder.isDisabled;

                // Check if item is out of stock
                holder.isOutOfStock = currentItem.key.IsOutOfStock
                        || (currentItem.pluExtended.plu.IsInventory
                        && !currentItem.pluExtended.plu.IsNegativeInventoryAllowed
                        && currentItem.pluExtended.plu.Inventory <= 0);

                // Persist computed out-of-stock state in local key for temporary reference.
                currentItem.key.IsOutOfStock = currentItem.pluExtended.plu.IsInventory
                        && !currentItem.pluExtended.plu.IsNegativeInventoryAllowed
                        && currentItem.pluExtended.plu.Inventory <= 0;

                // Of the out-of-stock values set just above, the holder's also honours an earlier
                // key flag, while the key flag is overwritten with the pure inventory rule:
                // inventory tracked, negatives not allowed and Inventory at or below 0. Example:
                // Inventory 0 with negatives allowed is not out of stock.
                itemName = currentItem.pluExtended.plu.Name1;
                holder.isLinkedPlu = currentItem.pluExtended.plu.IsLinked;
                float price = currentItem.pluExtended.plu.getDefaultPrice(this.priceLevel);
                // Linked PLUs always show a negative price: a default price of 2.5 or -2.5 both
                // pass -2.5 to the formatter.
                unitPrice = NumberUtils.ConvertAmountToString(holder.isLinkedPlu ? -Math.abs(price) : price);

                // Without a transaction the shown inventory is the raw PLU Inventory and the
                // transaction quantity stays empty.
                invQnt = NumberUtils.ConvertQuantityToStringAsMainView(currentItem.pluExtended.plu.Inventory);

                if(this.transaction != null)
                {
                    // Inventory shown is reduced by the quantity in the current transaction
                    float transactionQuantity = transaction.getPluQuantityFromCurrentTransactionOnly(currentItem.pluExtended.plu);
                    // Example: Inventory 5 with 2 in the current transaction passes 3 to the
                    // formatter; Inventory 2 with 2 in it leaves 0, which marks the key out of
                    // stock when inventory is tracked and negatives are not allowed, replacing
                    // both out-of-stock values computed above.
                    invQnt = NumberUtils.ConvertQuantityToStringAsMainView(currentItem.pluExtended.plu.Inventory - transactionQuantity);

                    //Check out of stock to disable the item
                    holder.isOutOfStock = currentItem.pluExtended.plu.IsInventory
                            && !currentItem.pluExtended.plu.IsNegativeInventoryAllowed
                            && (currentItem.pluExtended.plu.Inventory - transactionQuantity) <= 0;
                    currentItem.key.IsOutOfStock = holder.isOutOfStock;

                    // Get transaction quantity
                    float itemCount = transaction.getPluQuantity(currentItem.pluExtended.plu, false);
                    // The badge quantity comes from getPluQuantity with false, a different call
                    // from the one used for inventory; zero leaves the text empty so the view is
                    // hidden below.
                    transQnt = itemCount != 0 ? NumberUtils.ConvertQuantityToStringAsMainView(itemCount) : "";
                }
                break;
            case Department:
                // Department keys show only a name; price and quantity strings stay empty.
                itemName = currentItem.department.Name;
                break;
            case Static:
                // Static keys show their linkId as the default name.
                itemName = currentItem.key.linkId;
                break;
        }

        // Department and StaticPanel keys are styled by setItemPropertiesForDep. Keys bound into
        // a holder without vectorView, such as Static keys, use setItemProperties.
        if (currentItem.key.linkType == LinkType.Plu || holder.vectorView == null)
        {
            holder.setItemProperties(currentItem.key);
        }
        else
        {
            // Reached only for non-Plu keys whose holder has a vectorView, that is a layout whose
            // backgroundLayout is tagged dep.
            holder.setItemPropertiesForDep(currentItem.key);
        }

        // Choose between backend text and pos text
        if (currentItem.key.text != null && !currentItem.key.text.trim().equals(""))
        {
            // Non-blank key text overrides the name from the PLU, department or linkId;
            // whitespace-only text is ignored.
            itemName = currentItem.key.text;
        }

        holder.tvItemName.setText(itemName);
        holder.tvItemPrice.setText(unitPrice);

        // Show transaction quantity only if it is not empty
        if (transQnt.trim().equals(""))
        {
            holder.tvTransQnt.setText("");
            // INVISIBLE rather than GONE keeps the quantity's space, so the key layout does not
            // shift when a quantity appears.
            holder.tvTransQnt.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.tvTransQnt.setText(transQnt);
            holder.tvTransQnt.setVisibility(View.VISIBLE);
        }

        // Show inventory quantity only if it is not empty and if PLU is inventory aware
        if (invQnt.trim().equals("") || !currentItem.pluExtended.plu.IsInventory) {
            holder.tvInvQnt.setText("");
            holder.tvInvQnt.setVisibility(View.INVISIBLE);
        } else {
            holder.tvInvQnt.setText(invQnt);
            holder.tvInvQnt.setVisibility(View.VISIBLE);
        }

        // Without selection mode, the styling from setItemProperties or setItemPropertiesForDep is
        // final.
        if (!UseSelected) return;

        // Selection styling runs on every bind so a recycled holder loses a stale highlight, and
        // the selected holder becomes selectedView for the click handler; setItemSelected only
        // changes holders that have a vectorView.
        if (!KeysPanelNavigation.isSameKey(selectedItem, currentItem))
        {
            holder.setItemSelected(currentItem.key, false);
        }
        else
        {
            holder.setItemSelected(currentItem.key, true);
            selectedView = holder;
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        KeyExtended itemExtended = items.get(position);

        if (itemExtended.key.linkType == LinkType.Department || itemExtended.key.linkType == LinkType.StaticPanel)
        {
            return KEY_TYPE_DEPARTMENT;
        }
        else
        {
            if (itemExtended.key.linkType == LinkType.EmptySpace)
            {
                return KEY_TYPE_EMPTY;
            }

            return KEY_TYPE_PLU;
        }
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener)
    {
        this.longClicklistener = listener;
    }

    /**
     * onItemClick fires for sellable keys; onDisabledItemClick fires only for a PLU forbidden by
     * schedule, with its name and the schedule from Schedule.formatSchedule. Clicks on disabled or
     * out-of-stock keys reach neither.
     */
    public interface OnItemClickListener
    {
        void onItemClick(KeyExtended itemPosition, View view);
        void onDisabledItemClick(KeyExtended itemPosition, View view, String itemName, String formattedSchedule);
    }

    /**
     * Invoked only for keys that are not forbidden, disabled or out of stock, judged from the Key
     * flags.
     */
    public interface OnItemLongClickListener
    {
        void onItemLongClick(KeyExtended itemPosition, View view);
    }

    /**
     * Its four state flags are set by onBindViewHolder and read by setItemProperties for the
     * watermark and gray-out; the click handler also overwrites three of them.
     */
    class PageItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final TextView tvItemPrice;
        private final TextView tvTransQnt;
        private final TextView tvInvQnt;
        private final ViewGroup backgroundLayout;
        private final ImageView vectorView;
        private final ImageView imageView;
        private final ImageView recyclingBadge;
        private final TextView watermarkText;
        private boolean isForbiddenBySchedule = false;
        private boolean isDisabled = false;
        private boolean isOutOfStock = false;
        private boolean isLinkedPlu = false;

        public PageItemHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            // Apply the configured text size
            if(tvItemName != null) tvItemName.setTextSize(textSize);

            tvItemPrice = itemView.findViewById(R.id.tvItemPrice);
            tvTransQnt = itemView.findViewById(R.id.tvTransQnt);
            tvInvQnt = itemView.findViewById(R.id.tvInvQnt);
            backgroundLayout = itemView.findViewById(R.id.backgroundLayout);
            // A backgroundLayout tagged dep marks the department layouts: there the R.id.imageView
            // view is used as the tintable vector and imageView stays null, otherwise the reverse.
            // Every layout needs a backgroundLayout, since its tag is read unconditionally.
            if(backgroundLayout.getTag() != null && backgroundLayout.getTag().toString().equals("dep"))
            {
                vectorView = itemView.findViewById(R.id.imageView);
                imageView = null;
            }
            else
            {
                vectorView = null;
                imageView = itemView.findViewById(R.id.imageView);
            }
            // watermarkText and recyclingBadge may be absent from a layout; the code that uses
            // them checks for null.
            watermarkText = itemView.findViewById(R.id.watermarkText);
            recyclingBadge = itemView.findViewById(R.id.ivRecyclingBadge);

            // Setup click listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because it can change after binding;
                    // NO_POSITION makes every check below false, so the click does nothing.
                    int position = getBindingAdapterPosition();

                    // Gating uses the Key flags written by the last bind, checked in order:
                    // schedule, then disabled, then out of stock.
                    isForbiddenBySchedule = position != RecyclerView.NO_POSITION && items.get(position).key.IsForbiddenBySchedule;
                    if (isForbiddenBySchedule)
                    {
                        // A schedule-forbidden PLU reports through onDisabledItemClick and
                        // returns; forbidden keys of other types, or without a PLU, do nothing.
                        // Any exception while formatting or calling the listener is printed and
                        // the click ends.
                        try {
                            if (items.get(position).key.linkType == LinkType.Plu) {
                                if (items.get(position).pluExtended != null && items.get(position).pluExtended.plu != null) {
                                    Schedule s = items.get(position).pluExtended.plu.Schedule;
                                    String pluNameToShow = items.get(position).pluExtended.plu.Name1;
                                    String formattedSchedule = Schedule.formatSchedule(s, "pos");
                                    listener.onDisabledItemClick(items.get(position), v, pluNameToShow, formattedSchedule);
                                    return;
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // Check if item is disabled
                        isDisabled = position != RecyclerView.NO_POSITION && items.get(position).key.IsDisabled;

                        // If not disabled, check if item is out of stock
                        if (!isDisabled) {
                            isOutOfStock = position != RecyclerView.NO_POSITION && items.get(position).key.IsOutOfStock;

                            // If not out of stock proceed with the selection
                            if (!isOutOfStock) {
                                // In selection mode a click on the already selected key is
                                // ignored, listener included; otherwise the old holder is
                                // unmarked, this holder becomes selectedView and is marked, then
                                // onItemClick runs. No adapter notification is sent, so only these
                                // two holders are restyled.
                                if (UseSelected) {
                                    if (position != RecyclerView.NO_POSITION) {
                                        // Prevent to do anything if user selected same key
                                        if (KeysPanelNavigation.isSameKey(selectedItem, items.get(position))) return;

                                        //clean last selected key
                                        if (selectedView != null && selectedItem != null) {
                                            selectedView.setItemSelected(selectedItem.key, false);
                                        }

                                        // update selected info
                                        selectedView = PageItemHolder.this;
                                        selectedItem = items.get(position);

                                        // update ui
                                        PageItemHolder.this.setItemSelected(selectedItem.key, true);
                                        if (listener != null) {
                                            listener.onItemClick(items.get(position), v);
                                        }
                                    }
                                } else {
                                    // Without selection mode every allowed click goes straight to
                                    // the listener.
                                    if (listener != null && position != RecyclerView.NO_POSITION) {
                                        listener.onItemClick(items.get(position), v);
                                    }
                                }
                            }
                        }
                    }
                }
            });

            // Setup long click listener
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getBindingAdapterPosition();
                    // Returns true only when the listener handled the press; otherwise the press
                    // is left unconsumed.
                    if (longClicklistener != null && position != RecyclerView.NO_POSITION && !items.get(position).key.IsForbiddenBySchedule && !items.get(position).key.IsDisabled && !items.get(position).key.IsOutOfStock) {
                        longClicklistener.onItemLongClick(items.get(position), v);
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * Clears the background to transparent and disables the view, so its click listeners are
         * not run for empty cells.
         */
        public void setEmptyItemProperties()
        {
            ConstraintLayout backgroundLayout = itemView.findViewById(R.id.backgroundLayout);
            backgroundLayout.setBackgroundColor(Color.TRANSPARENT);

            itemView.setEnabled(false);
        }

        /**
         * Plain styling for PLU keys and holders without vectorView: back and font colours come
         * from the key or, when null, from theme attributes, and a fontSize1 of 0 means 18sp. The
         * state flags set during binding then add the watermark and gray-out.
         */
        public void setItemProperties(Key key)
        {
            if(key == null) return;

            itemView.setEnabled(true);
            ConstraintLayout backgroundLayout = itemView.findViewById(R.id.backgroundLayout);
            if (key.backColor1 == null)
            {
                backgroundLayout.setBackgroundColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysBackgroundColor));
            }
            else
            {
                backgroundLayout.setBackgroundColor(ColorUtils.toIntColor(key.backColor1));
            }

            if (key.fontColor == null)
            {
                tvItemName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor));
                tvItemPrice.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor));
                tvTransQnt.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor));
                tvInvQnt.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor));
            }
            else
            {
                tvItemName.setTextColor(ColorUtils.toIntColor(key.fontColor));
                tvItemPrice.setTextColor(ColorUtils.toIntColor(key.fontColor));
                tvTransQnt.setTextColor(ColorUtils.toIntColor(key.fontColor));
                tvInvQnt.setTextColor(ColorUtils.toIntColor(key.fontColor));
            }

            if (key.fontSize1 == 0)
            {
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
            else
            {
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.fontSize1);
            }
            // Hide icon
            imageView.setVisibility(View.GONE);

            // Show watermark if item is disabled, out of stock or forbidden by schedule
            if (watermarkText != null) {
                // The watermark text follows a fixed priority: schedule, then disabled, then out
                // of stock. Example: a key both disabled and out of stock shows the disabled text.
                watermarkText.setVisibility(isForbiddenBySchedule || isDisabled || isOutOfStock ? View.VISIBLE : View.GONE);

                // Update watermark text based on item state
                if (isForbiddenBySchedule) {
                    watermarkText.setText(PosApplication.appContext.getString(R.string.plu_forbiddenBySchedule));
                } else if (isDisabled) {
                    watermarkText.setText(PosApplication.appContext.getString(R.string.plu_disabled));
                } else if (isOutOfStock) {
                    watermarkText.setText(PosApplication.appContext.getString(R.string.plu_outOfStock));
                }
            }

            // Change text color to grayed out if item is disabled, out of stock or forbidden by schedule
            if (isForbiddenBySchedule || isDisabled || isOutOfStock) {
                // The gray-out replaces the colours set above for all four texts and must run
                // before updateRecyclingBadge, which copies the price text colour.
                int disabledColor = Misctool.getColorFromAttr(PosApplication.appContext, R.attr.posButtonDisabledColor);
                tvItemName.setTextColor(disabledColor);
                tvItemPrice.setTextColor(disabledColor);
                tvTransQnt.setTextColor(disabledColor);
                tvInvQnt.setTextColor(disabledColor);
            }

            updateRecyclingBadge();
        }

        /**
         * Shows the badge only for linked PLUs and tints it with the price text's current colour,
         * so it follows both the key font colour and the disabled gray; otherwise the filter is
         * cleared so a recycled holder keeps no old tint.
         */
        private void updateRecyclingBadge()
        {
            if (recyclingBadge == null) return;

            if (isLinkedPlu)
            {
                recyclingBadge.setVisibility(View.VISIBLE);
                recyclingBadge.setColorFilter(tvItemPrice.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
            }
            else
            {
                recyclingBadge.setVisibility(View.GONE);
                recyclingBadge.clearColorFilter();
            }
        }

        /**
         * Department styling for holders with a vectorView; without one, or with a null key,
         * nothing changes. The name uses the key font colour and size (theme colour and 18sp by
         * default), and the key's back colour goes to the eyebrow bar or to the plain colour
         * filter.
         */
        public void setItemPropertiesForDep(Key key)
        {
            if(vectorView == null || key == null) return;

            itemView.setEnabled(true);
            int fontColor = Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor);
            int color1 = fontColor;
            int fontSize = 18;

            if (key.fontColor != null)
            {
                color1 = ColorUtils.toIntColor(key.fontColor);
            }

            if (key.fontSize1 != 0)
            {
                fontSize = key.fontSize1;
            }

            tvItemName.setTextColor(color1);
            tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

            // Setup item background colors according to color scheme
            if (isEyebrowStyle)
            {
                int backColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.departmentKeysBackgroundColor);
                // In eyebrow style the bar layer takes the key's back colour (posButtonNormalColor
                // by default), while the body layer is always tinted with
                // departmentKeysBackgroundColor using OVERLAY blending, so keys differ only by
                // their bar.
                color1 = Misctool.getAttributeValue(itemView.getContext(), R.attr.posButtonNormalColor);

                if (key.backColor1 != null)
                {
                    color1 = ColorUtils.toIntColor(key.backColor1);
                }

                LayerDrawable vector = (LayerDrawable) itemView.getResources().getDrawable(R.drawable.dep_item_key_colorable);
                Drawable coloredBar = vector.findDrawableByLayerId(R.id.vertical_bar);
                DrawableCompat.setTint(coloredBar, color1);

                Drawable coloredBackground = vector.findDrawableByLayerId(R.id.key_item);
                DrawableCompat.setTintMode(coloredBackground, PorterDuff.Mode.OVERLAY);
                DrawableCompat.setTint(coloredBackground, backColor);
                vectorView.setImageDrawable(vector);
            }
            else
            {
                // In plain style the whole vector is tinted: the theme background colour when the
                // key has none, the key's colour otherwise.
                color1 = Misctool.getAttributeValue(itemView.getContext(), R.attr.functionKeysBackgroundColor);

                if (key.backColor1 != null)
                {
                    color1 = ColorUtils.toIntColor(key.backColor1);
                }

                if (key.backColor1 == null)
                {
                    vectorView.setColorFilter(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysBackgroundColor));
                }
                else
                {
                    vectorView.setColorFilter(color1);
                }
            }
        }

        /**
         * Redraws a department holder as selected or not by rebuilding the colours of
         * setItemPropertiesForDep and then overriding them for the selected state; holders without
         * vectorView are untouched, so PLU keys show no selection.
         */
        public void setItemSelected(Key key, boolean isSelected)
        {
            if(vectorView == null || key == null) return;

            itemView.setEnabled(true);

            if (isEyebrowStyle)
            {
                int backColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.departmentKeysBackgroundColor);
                int color1 = Misctool.getAttributeValue(itemView.getContext(), R.attr.posButtonNormalColor);
                int fontColor =  Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor);
                int fontSize = 18;

                if (key.backColor1 != null)
                {
                    color1 = ColorUtils.toIntColor(key.backColor1);
                }

                if (key.fontColor != null)
                {
                    fontColor = ColorUtils.toIntColor(key.fontColor);
                }

                if (key.fontSize1 != 0)
                {
                    fontSize = key.fontSize1;
                }

                if (isSelected)
                {
                    // Selection sets the bar tint to 0, a colour int with zero alpha, so the
                    // eyebrow bar is drawn transparent on the selected key.
                    color1 = 0;
                }

                tvItemName.setTextColor(fontColor);
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

                LayerDrawable vector = (LayerDrawable) itemView.getResources().getDrawable(R.drawable.dep_item_key_colorable);
                Drawable coloredBar = vector.findDrawableByLayerId(R.id.vertical_bar);
                DrawableCompat.setTint(coloredBar, color1);

                Drawable coloredBackground = vector.findDrawableByLayerId(R.id.key_item);
                DrawableCompat.setTintMode(coloredBackground, PorterDuff.Mode.OVERLAY);
                DrawableCompat.setTint(coloredBackground, backColor);
                vectorView.setImageDrawable(vector);
            }
            else
            {
                int color1 = Misctool.getAttributeValue(itemView.getContext(), R.attr.functionKeysBackgroundColor);
                int fontColor =  Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor);
                int fontSize = 18;

                if (key.backColor1 != null)
                {
                    color1 = ColorUtils.toIntColor(key.backColor1);
                }

                if (key.fontColor != null)
                {
                    fontColor = ColorUtils.toIntColor(key.fontColor);
                }

                if (key.fontSize1 != 0)
                {
                    fontSize = key.fontSize1;
                }

                if (isSelected)
                {
                    // In plain style selection switches the name to posButtonNormalColor and sets
                    // color1 to 0; the filter below uses that 0 only for keys with their own back
                    // colour, while keys without one keep the theme background.
                    fontColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posButtonNormalColor);
                    color1 = 0;
                }

                tvItemName.setTextColor(fontColor);
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

                if (key.backColor1 == null)
                {
                    vectorView.setColorFilter(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysBackgroundColor));
                }
                else
                {
                    vectorView.setColorFilter(color1);
                }
            }
        }
    }

    /** DiffUtil callback for list updates */
    private static class KeysDiffCallback extends DiffUtil.Callback {
        /**
         * Lists being compared; a null list is replaced by an empty one, so every row of the other
         * list counts as inserted or removed.
         */
        private final List<KeyExtended> oldList;
        private final List<KeyExtended> newList;

        KeysDiffCallback(List<KeyExtended> oldList, List<KeyExtended> newList) {
            this.oldList = oldList != null ? oldList : new ArrayList<>();
            this.newList = newList != null ? newList : new ArrayList<>();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        /**
         * Identity is the key's panelNumber and position; a row whose key is null never matches,
         * so it is reported as removed and re-inserted rather than changed.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            KeyExtended oldItem = oldList.get(oldItemPosition);
            KeyExtended newItem = newList.get(newItemPosition);

            // Compare by unique identifier (panel number and position within panel)
            return oldItem.key != null && newItem.key != null &&
                   oldItem.key.panelNumber == newItem.key.panelNumber &&
                   oldItem.key.position == newItem.key.position;
        }

        /**
         * Reports a row unchanged only when the three state flags, text, back and font colours
         * and, for PLU rows, the PLU fields below all match. Other differences, such as fontSize1
         * or the PLU price, do not count, so such rows are not rebound by this diff.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            KeyExtended oldItem = oldList.get(oldItemPosition);
            KeyExtended newItem = newList.get(newItemPosition);

            if (oldItem.key == null || newItem.key == null) {
                return false;
            }

            // Compare key properties
            if (oldItem.key.IsDisabled != newItem.key.IsDisabled ||
                oldItem.key.IsOutOfStock != newItem.key.IsOutOfStock ||
                oldItem.key.IsForbiddenBySchedule != newItem.key.IsForbiddenBySchedule ||
                !Objects.equals(oldItem.key.text, newItem.key.text) ||
                !Objects.equals(oldItem.key.backColor1, newItem.key.backColor1) ||
                !Objects.equals(oldItem.key.fontColor, newItem.key.fontColor)) {
                return false;
            }

            // Compare extended PLU data if it's a PLU item
            if (oldItem.key.linkType == LinkType.Plu) {
                // Two null pluExtended values count as equal, while one null and one present count
                // as changed; plu below follows the same rule.
                if (oldItem.pluExtended == null || newItem.pluExtended == null) {
                    return oldItem.pluExtended == newItem.pluExtended;
                }

                if (oldItem.pluExtended.plu == null || newItem.pluExtended.plu == null) {
                    return oldItem.pluExtended.plu == newItem.pluExtended.plu;
                }

                return oldItem.pluExtended.plu.IsDisabled == newItem.pluExtended.plu.IsDisabled &&
                       oldItem.pluExtended.plu.IsLinked == newItem.pluExtended.plu.IsLinked &&
                       Objects.equals(oldItem.pluExtended.plu.Inventory, newItem.pluExtended.plu.Inventory) &&
                       Objects.equals(oldItem.pluExtended.plu.Name1, newItem.pluExtended.plu.Name1) &&
                       oldItem.pluExtended.plu.IsInventory == newItem.pluExtended.plu.IsInventory &&
                       oldItem.pluExtended.plu.IsNegativeInventoryAllowed == newItem.pluExtended.plu.IsNegativeInventoryAllowed;
            }

            // Non-PLU rows that passed the key comparison are unchanged.
            return true;
        }
    }
}
