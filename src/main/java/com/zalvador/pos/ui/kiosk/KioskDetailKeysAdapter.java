/*
 * Supplies the kiosk key grid with one cell per key, sized for square or rectangle key styles.
 * setItems keeps only keys whose linked group, department or product is present. getItemViewType
 * and onCreateViewHolder then pick the layout for each cell and set its height from sizes cached
 * for the parent's dimensions. onBindViewHolder works out whether a product may be sold and writes
 * the schedule, disabled and out-of-stock results back onto the shared Key objects. The click
 * listener in PageItemHolder reads those Key flags to decide whether a tap reports a forbidden
 * item, is ignored, or selects and forwards the key. The adapter and its holders share items, the
 * cached pixel sizes, priceLevel, the optional transaction and the selectedItem/selectedView pair.
 */
package com.zalvador.pos.ui.kiosk;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.dataservices.inzziionline.models.schedule.Schedule;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.KeyStyle;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.utilities.ColorUtils;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class KioskDetailKeysAdapter extends RecyclerView.Adapter<KioskDetailKeysAdapter.PageItemHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * DEPARTMENT also covers StaticPanel keys.
     */
    public static final int KEY_TYPE_PLU = 1;
    public static final int KEY_TYPE_DEPARTMENT = 0;
    public static final int KEY_TYPE_EMPTY = 2;
    /**
     * Optional current transaction; when null, bind shows no in-cart quantity and judges stock
     * only from the key and product flags.
     */
    public Transaction transaction;
    /**
     * Always the filtered copy built by setItems, never the caller's list.
     */
    private List<KeyExtended> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Default grid sizes, read only when the matching pixel cache is null and a new holder is
     * created.
     */
    private int columnsCount = 2;
    /**
     * Cached square-cell size in pixels; null means "recompute on the next onCreateViewHolder". It
     * also gates the price badge sizing, so badges keep their xml size until a Square holder has
     * been created.
     */
    private Float pixelWidth = null;
    private  int rowsCount = 4;
    private Float pixelHeight = null;
    private float textSize = 18f;
    /**
     * When true, a tap marks the key as the single selected key instead of just forwarding the
     * click, and department keys are drawn through setItemSelected rather than
     * setItemPropertiesForDep.
     */
    public boolean UseSelected = false;
    /**
     * The selected key and the holder that currently shows it; holders are matched by
     * key.position, not by object identity.
     */
    private KeyExtended selectedItem = null;
    private PageItemHolder selectedView;

    /**
     * Rebinds every cell because the shown price depends on the level; see the switch in
     * onBindViewHolder for how 1 to 4 map to Price1 to Price4.
     */
    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;
        this.notifyDataSetChanged();
    }

    /**
     * Starts at 0, which the price switch treats like 1 (Price1).
     */
    private int priceLevel;

    public List<KeyExtended> getItems() {
        return items;
    }

    /**
     * Builds a new list and drops any Group, Department or Plu key whose linked object is null, so
     * bind can dereference department and pluExtended without checks; all other link types pass
     * through unchanged.
     */
    public void setItems(List<KeyExtended> pluItems) {
        List<KeyExtended> keyExtendedList = new ArrayList<>();
        for(KeyExtended exKey : pluItems)
        {
            switch(exKey.key.linkType) {
                case Group:
                    if(exKey.group != null)
                        keyExtendedList.add(exKey);
                    break;
                case Department:
                    if(exKey.department != null)
                        keyExtendedList.add(exKey);
                    break;
                case Plu:
                    if(exKey.pluExtended != null)
                        keyExtendedList.add(exKey);
                    break;
                // Static, StaticPanel and EmptySpace keys have no linked object to check, so they
                // are always kept.
                default:
                    keyExtendedList.add(exKey);
                    break;
            }
        }

        // Replaces the whole list and redraws all cells; there is no per-item diffing.
        this.items = keyExtendedList;
        this.notifyDataSetChanged();
    }

    /**
     * Only clears the width cache, so holders created from now on get the new height; existing
     * holders keep theirs until they are recreated.
     */
    public void setColumnsCount(int columnsCount) {
        this.columnsCount = columnsCount;
        pixelWidth = null;
    }

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
        pixelHeight = null;
    }


    public void setTextSize(int textSizeId) {
        this.textSize = textSizeId;
    }

    public KeyExtended getSelectedItem() { return selectedItem; }

    /**
     * Does not refresh any cell; the highlight follows on the next bind of the matching position.
     */
    public void setSelectedItem(KeyExtended selectedItem) { this.selectedItem = selectedItem; }

    /**
     * Read at inflation time: it picks the product layout and which height formula applies, so
     * holders that already exist keep the style they were created with.
     */
    KeyStyle keyStyle;

    public KeyStyle getKeyStyle() {
        return keyStyle;
    }

    public void setKeyStyle(KeyStyle keyStyle) {
        this.keyStyle = keyStyle;
    }

    /**
     * Inflates one of three layouts by view type, chooses the square or rectangle product layout
     * from keyStyle, and fixes the cell height from the cached pixel size. The cache is filled
     * from the parent's current size the first time a holder is created after a reset.
     */
    @Override
    public PageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Department and StaticPanel keys share the group layout, EmptySpace gets the empty
        // layout, and everything else gets a product layout.
        if(viewType == KEY_TYPE_DEPARTMENT){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_detail_keys_group_item, parent, false);
        }
        else if(viewType == KEY_TYPE_EMPTY){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.kiosk_main_detail_keys_empty_item, parent, false);
        }
        else {
            //Check if square or rectangle key
            if(keyStyle == KeyStyle.Square){
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.kiosk_detail_keys_square_item, parent, false);
            }else {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.kiosk_detail_keys_item, parent, false);
            }

        }

        //For Square-style buttons, derive the item HEIGHT from the computed item WIDTH
        //(via the available column width), computed once and cached in pixelWidth.
        //For rectangle-style buttons the height follows the configured rowsCount.
        if(keyStyle == KeyStyle.Square) {
            ViewGroup.LayoutParams params = view.getLayoutParams();

            // Example: a parent 360 dp wide with 2 columns leaves (360 - 3 * 25) / 2 = 142.5 dp
            // per cell, which is converted back to pixels and used as both the width basis and the
            // height.
            if(pixelWidth == null) {
                float dPwidth = Misctool.convertPixelsToDp(parent.getWidth(), parent.getContext());
                pixelWidth = Misctool.convertDpToPixel((dPwidth - ((columnsCount + 1) * 25)) / columnsCount, parent.getContext());
            }

            params.height = pixelWidth.intValue();

            view.setLayoutParams(params);
        }
        else {
            ViewGroup.LayoutParams params = view.getLayoutParams();

            // Example: a parent 600 dp tall with 4 rows gives (600 - (4 + 1)) / 4 = 148.75 dp per
            // row; the subtracted value is (rows + 1) dp, unlike the 25 dp per gap used for width.
            if(pixelHeight == null) {
                float dPheight = Misctool.convertPixelsToDp(parent.getHeight(), parent.getContext());
                pixelHeight = Misctool.convertDpToPixel((dPheight - (rowsCount + 1)) / rowsCount, parent.getContext());
            }

            params.height = pixelHeight.intValue();

            view.setLayoutParams(params);
        }
        return new PageItemHolder(view);
    }

    // size of the price badge as a fraction of the card width (see R.dimen.kiosk_price_badge_size_*)
    private static final float PRICE_BADGE_CARD_WIDTH_FRACTION = 0.18f;

    // real px size of the price badge for a given button width (always dimen-clamped)
    private int resolvePriceBadgeSizePx(Context context, float cardWidthPx) {
        // A non-positive width cannot be scaled, so the largest badge dimen is used instead.
        if (cardWidthPx <= 0) {
            return (int) context.getResources().getDimension(R.dimen.kiosk_price_badge_size_max);
        }
        float minPx = context.getResources().getDimension(R.dimen.kiosk_price_badge_size_min);
        float maxPx = context.getResources().getDimension(R.dimen.kiosk_price_badge_size_max);
        // Clamps 18% of the card width between the min and max dimens. Example: a 400 px card
        // gives 72 px, which is kept if min ≤ 72 ≤ max and otherwise replaced by the nearer bound.
        return Math.round(Math.max(minPx, Math.min(maxPx, cardWidthPx * PRICE_BADGE_CARD_WIDTH_FRACTION)));
    }

    // sizes the price badge to its (clamped) real px size + a card-relative auto-fit price text
    private void applyPriceBadgeLayout(PageItemHolder holder) {
        // Layouts without a price badge, or a still-unknown card width, leave the badge at its xml
        // size.
        if (holder.circularContainerPrice == null || pixelWidth == null) {
            // width not computed yet (or badge not in this layout): keep the xml defaults
            return;
        }

        Context context = holder.itemView.getContext();
        int badgePx = resolvePriceBadgeSizePx(context, pixelWidth);

        // square badge, real (dimen-clamped) px — width == height
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) holder.circularContainerPrice.getLayoutParams();
        lp.width = badgePx;
        lp.height = badgePx;
        holder.circularContainerPrice.setLayoutParams(lp);

        // auto-fit price text: floor/cap in sp, preferred size ~30% of the (clamped) badge size in sp
        int minSp = spFromDimen(context, R.dimen.kiosk_price_badge_text_min);
        int maxSp = spFromDimen(context, R.dimen.kiosk_price_badge_text_max);
        // 30% of the badge size in dp is used as the preferred text size in sp. Example: a badge
        // of 72 dp gives 21.6 → 22; with minSp 10 the preferred size is max(12, 22) = 22, and with
        // maxSp 18 the auto-size upper bound becomes 18.
        float targetDp = Misctool.convertPixelsToDp(badgePx, context) * 0.30f;
        // The preferred size stays at least 2 sp above the floor, so the auto-size range never
        // collapses to a single size.
        int preferredSp = Math.max(minSp + 2, Math.round(targetDp));
        int startSp = Math.min(maxSp, preferredSp);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                holder.tvItemPrice, minSp, startSp, 1, TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * Converts a dimen in pixels to whole sp by dividing by the display's scaledDensity. Example:
     * 42 px at a scaledDensity of 3 gives 14 sp.
     */
    private static int spFromDimen(Context context, int dimenResId) {
        float px = context.getResources().getDimension(dimenResId);
        return Math.round(px / context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Empty keys only get a transparent, disabled cell. For other keys, bind works out the name,
     * price, description and in-cart quantity, and for products also the sell state. It applies
     * the styling for the key type and finally the selection highlight.
     */
    @Override
    public void onBindViewHolder(PageItemHolder holder, int position) {
        KeyExtended currentItem = items.get(position);

        if(currentItem.key.linkType == LinkType.EmptySpace){
            holder.setEmptyItemProperties();
        }
        else {
            // size the price badge circle/text off the real width before the content below is set
            applyPriceBadgeLayout(holder);

            // Stay empty for link types the switch does not fill, such as Group and StaticPanel;
            // their name then comes only from key.text.
            String name = "";
            String description = "";
            String price = "";
            String transQuantity = "";
            switch (currentItem.key.linkType) {
                case Department:
                    name = currentItem.department.Name;
                    break;
                case Plu:

                    Schedule schedule = currentItem.pluExtended.plu.Schedule;
                    // Forbidden-by-schedule is decided against the kiosk channel.
                    if (schedule != null) {
                        // The result is also stored on the Key because the click listener reads
                        // key.IsForbiddenBySchedule, not the holder field, when deciding how to
                        // react.
                        boolean canSell = schedule.canSellProduct("kiosk");
                        holder.isForbiddenBySchedule = !canSell;
                        currentItem.key.IsForbiddenBySchedule = !canSell;
                    } else {
                        holder.isForbiddenBySchedule = false;
                        currentItem.key.IsForbiddenBySchedule = false;
                    }

                    // Written back to the Key, so once either flag was true the key stays disabled
                    // on later binds even if the product flag turns false.
                    holder.isDisabled = currentItem.key.IsDisabled || currentItem.pluExtended.plu.IsDisabled;
                    currentItem.key.IsDisabled = holder.isDisabled;


                    // Example: IsInventory true, negative stock not allowed and Inventory 0 gives
                    // out of stock, as does a key already flagged out of stock.
                    holder.isOutOfStock = currentItem.key.IsOutOfStock ||
                            (currentItem.pluExtended.plu.IsInventory &&
                                    !currentItem.pluExtended.plu.IsNegativeInventoryAllowed &&
                                    currentItem.pluExtended.plu.Inventory <= 0);
                    currentItem.key.IsOutOfStock = holder.isOutOfStock;

                    name = currentItem.pluExtended.plu.Name1;
                    description = currentItem.pluExtended.plu.Description;
                    // Levels 1 to 4 pick Price1 to Price4; any other level, including the initial
                    // 0, falls back to Price1.
                    switch (priceLevel) {
                        case 1:
                            price = NumberUtils.ConvertAmountToString(currentItem.pluExtended.plu.Price1);
                            break;
                        case 2:
                            price = NumberUtils.ConvertAmountToString(currentItem.pluExtended.plu.Price2);
                            break;
                        case 3:
                            price = NumberUtils.ConvertAmountToString(currentItem.pluExtended.plu.Price3);
                            break;
                        case 4:
                            price = NumberUtils.ConvertAmountToString(currentItem.pluExtended.plu.Price4);
                            break;
                        default:
                            price = NumberUtils.ConvertAmountToString(currentItem.pluExtended.plu.Price1);
                            break;
                    }

                    // With a transaction, stock is recomputed as inventory minus pieces already in
                    // the cart, and this replaces the earlier out-of-stock result, including the
                    // key's own flag. Example: Inventory 5 with 5 in the cart gives 0 → out of
                    // stock; with 4 in the cart 1 remains → can still be added.
                    if(transaction != null) {
                        float currentPiecesInTrans = transaction.getPluQuantity(currentItem.pluExtended.plu, false);
                        // Disable adding of PLU if No. Of pieces in currentTrans == Prod. Available product
                        // But only when IsInventory is set and IsNegativeInventoryAllowed is not set
                        holder.isOutOfStock = currentItem.pluExtended.plu.IsInventory &&
                                !currentItem.pluExtended.plu.IsNegativeInventoryAllowed &&
                                currentItem.pluExtended.plu.Inventory - currentPiecesInTrans <= 0;

                        currentItem.key.IsOutOfStock = holder.isOutOfStock;


                        // A zero cart quantity leaves transQuantity empty, which clears the
                        // quantity text below.
                        if (currentPiecesInTrans != 0) {
                            transQuantity = NumberUtils.ConvertQuantityToStringAsMainView(currentPiecesInTrans);
                        }
                    }
                    break;
                case Static:
                    name = currentItem.key.linkId;
                    break;
            }

            // Product cells are styled from the computed state flags; other keys use their own Key
            // colors unless selection mode restyles them further down.
            if(currentItem.key.linkType == LinkType.Plu) {
                holder.setItemProperties(currentItem);
            } else {
                if(!UseSelected)
                holder.setItemPropertiesForDep(currentItem.key);
            }

            // A non-blank key.text always overrides the name taken from the linked department,
            // product or static id.
            name = (currentItem.key.text != null && !currentItem.key.text.trim().equals("")) ? currentItem.key.text : name;
            holder.tvItemName.setText(name);

            holder.tvItemPrice.setText(price);

            if (holder.tvItemDescription != null) {
                holder.tvItemDescription.setText(description);
            }

            // Both branches set the quantity text, so a recycled holder never keeps a previous
            // key's count.
            if (transQuantity.trim().equals("")) {
                holder.tvTransQnt.setText("");
                if(holder.circularContainer !=null)
                    holder.circularContainer.setVisibility(View.INVISIBLE);
            } else {
                holder.tvTransQnt.setText(transQuantity);
                if(holder.circularContainer !=null)
                    holder.circularContainer.setVisibility(View.INVISIBLE);
            }
            // Every bind in selection mode sets the highlight explicitly, so a recycled holder
            // does not keep another key's selected look; the bound holder for the selected
            // position becomes selectedView.
            if(UseSelected) {
                if (selectedItem != null && selectedItem.key.position == items.get(position).key.position) {
                    holder.setItemSelected(currentItem.key, true);
                    selectedView = holder;
                }
                else
                    holder.setItemSelected(currentItem.key, false);
            }
        }
    }

    /**
     * Only Department, StaticPanel and EmptySpace get their own types; Plu, Group, Static and any
     * other link type share KEY_TYPE_PLU.
     */
    @Override
    public int getItemViewType(int position) {
        KeyExtended currentItem = items.get(position);
        if(currentItem.key.linkType == LinkType.Department || currentItem.key.linkType == LinkType.StaticPanel){
            return KEY_TYPE_DEPARTMENT;
        }else if(currentItem.key.linkType == LinkType.EmptySpace){
            return KEY_TYPE_EMPTY;
        }else {
            return KEY_TYPE_PLU;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives taps after the adapter has filtered out disabled and out-of-stock keys.
     */
    public interface OnItemClickListener {
        void onItemClick(KeyExtended keyExtended, View view);
        /**
         * Called only for products blocked by their schedule, with the product name and the
         * schedule formatted for the kiosk channel.
         */
        void onDisabledItemClick(KeyExtended keyExtended, View view, String itemName, String scheduleDescription);
    }

    /**
     * ViewHolder class to define view elements
     */
    class PageItemHolder extends RecyclerView.ViewHolder {
        /**
         * Optional views may be null when the inflated layout lacks them; description, both
         * circular containers and the watermark are null-checked before use.
         */
        private final TextView tvItemName;
        private final TextView tvItemDescription;
        private final TextView tvItemPrice;
        private final FrameLayout circularContainer;
        private final FrameLayout circularContainerPrice;

        private final TextView tvTransQnt;
        private final ViewGroup backgroundLayout;
        private final ImageView vectorView;
        /**
         * Per-bind copies of the product state used when styling the cell; the click handler
         * overwrites them from the Key flags before deciding.
         */
        private boolean isForbiddenBySchedule = false;
        private boolean isDisabled = false;
        private boolean isOutOfStock = false;
        private final TextView watermarkText;

        private final ImageView imageView;

        /**
         * Every layout must contain backgroundLayout, because its tag is read unconditionally
         * here.
         */
        public PageItemHolder(View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemDescription = itemView.findViewById(R.id.tvItemDescription);
            tvItemPrice = itemView.findViewById(R.id.tvItemPrice);

            circularContainer = itemView.findViewById(R.id.circularContainer);
            circularContainerPrice = itemView.findViewById(R.id.circularContainerPrice);
            tvTransQnt = itemView.findViewById(R.id.tvTransQnt);
            backgroundLayout = itemView.findViewById(R.id.backgroundLayout);

            // A "dep" tag marks the department layout: there R.id.imageView is only tinted,
            // otherwise the same id is the target for the product photo.
            if(backgroundLayout.getTag() != null && backgroundLayout.getTag().toString().equals("dep")) {
                vectorView = itemView.findViewById(R.id.imageView);
                imageView = null;

            } else {
                vectorView = null;
                imageView = itemView.findViewById(R.id.imageView);
            }

            watermarkText = itemView.findViewById(R.id.watermarkText);

            // Checks run in a fixed order: schedule-forbidden (reported to the listener), then
            // disabled, then out of stock (both ignored silently), and only then the normal click
            // or selection.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION (for example while the item is being removed) makes every flag
                    // false, and the later branches skip the listener for it.
                    int position = getBindingAdapterPosition();
                    isForbiddenBySchedule = position != RecyclerView.NO_POSITION && outerAdapter().items.get(position).key.IsForbiddenBySchedule;
                    // Errors while formatting the schedule or notifying are printed and dropped;
                    // either way the tap ends here and never reaches onItemClick.
                    if(isForbiddenBySchedule) {
                        try {
                            if (items.get(position).key.linkType == LinkType.Plu && items.get(position).pluExtended != null && items.get(position).pluExtended.plu != null) {
                                Schedule schedule = items.get(position).pluExtended.plu.Schedule;
                                String itemName = items.get(position).pluExtended.plu.Name1;
                                String description = Schedule.formatSchedule(schedule, "kiosk");
                                listener.onDisabledItemClick(items.get(position), v, itemName, description);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    isDisabled = position != RecyclerView.NO_POSITION && outerAdapter().items.get(position).key.IsDisabled;
                    if(isDisabled) {
                        return;
                    }
                    isOutOfStock = position != RecyclerView.NO_POSITION && outerAdapter().items.get(position).key.IsOutOfStock;
                    if(isOutOfStock) {
                        return;
                    }

                    if (UseSelected) {
                        // Tapping the key that is already selected does nothing, not even a
                        // callback; matching is by key.position.
                        if (position != RecyclerView.NO_POSITION && (selectedItem == null || selectedItem.key.position != items.get(position).key.position)) {
                            if (selectedView != null && selectedItem != null) {
                                selectedView.setItemSelected(selectedItem.key, false);
                            }
                            // The old highlight is cleared before this holder and key become the
                            // new selection, so at most one bound cell looks selected.
                            selectedView = PageItemHolder.this;
                            selectedItem = items.get(position);
                            selectedView.setItemSelected(outerAdapter().selectedItem.key, true);
                            if (listener != null) {
                                listener.onItemClick(items.get(position), v);
                            }
                        }
                    } else {
                        // Without selection mode every allowed tap is forwarded, including
                        // repeated taps on the same key.
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(items.get(position), v);
                        }
                    }
                }
            });
        }

        /**
         * Looks the background up again as a ConstraintLayout; disabling the view stops spacer
         * cells from reacting to taps.
         */
        public void setEmptyItemProperties(){
            ConstraintLayout backgroundLayout = itemView.findViewById(R.id.backgroundLayout);
            backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
            itemView.setEnabled(false);
        }

        /**
         * Re-enables the view and resets image and text colors each time, because holders are
         * reused for different products. Like the rest of this method, imageView is used without a
         * null check, so it requires a layout whose background has no "dep" tag.
         */
        public void setItemProperties(KeyExtended exKey) {
            if(exKey.key != null) {
                itemView.setEnabled(true);

                //set the image
                if(exKey.pluExtended != null && exKey.pluExtended.plu != null && exKey.pluExtended.plu.ImageUrl != null) {
                    String imageUrl = exKey.pluExtended.plu.ImageUrl;
                    // Glide resizes to the image view's current size and caches only the cropped,
                    // rounded result on disk.
                    Glide.with(PosApplication.appContext)
                            .load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //Only cache the transformed image
                                    .skipMemoryCache(false)
                                    .dontAnimate()
                                    .override(imageView.getWidth(), imageView.getHeight())
                                    .transform(new CenterCrop(), new RoundedCorners(5))
                                    .into(imageView);
                } else {
                    // Clears any photo left over from the product this recycled holder showed
                    // before.
                    imageView.setImageResource(0);
                }

                tvItemName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor));
                tvItemDescription.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor));

                // Only one watermark text is shown, with precedence schedule, then disabled, then
                // out of stock; with none of them the watermark is removed from layout.
                if (watermarkText != null) {
                    watermarkText.setVisibility(!isForbiddenBySchedule && !isDisabled && !isOutOfStock ? View.GONE : View.VISIBLE);
                    if (isForbiddenBySchedule || isDisabled || isOutOfStock) {
                        watermarkText.bringToFront();
                    }
                    if (isForbiddenBySchedule) {
                        watermarkText.setText(PosApplication.appContext.getString(R.string.plu_forbiddenBySchedule));
                    } else if (isDisabled) {
                        watermarkText.setText(PosApplication.appContext.getString(R.string.plu_disabled));
                    } else if (isOutOfStock) {
                        watermarkText.setText(PosApplication.appContext.getString(R.string.plu_outOfStock));
                    }
                }
                // Applied after the normal colors, so a blocked product greys its name and price
                // over the theme font color.
                if (isForbiddenBySchedule || isDisabled || isOutOfStock) {
                    tvItemName.setTextColor(Misctool.getColorFromAttr(tvItemName.getContext(),  R.attr.posButtonDisabledColor));
                    tvItemPrice.setTextColor(Misctool.getColorFromAttr(tvItemName.getContext(),  R.attr.posButtonDisabledColor));
                }
            }
        }

        /**
         * Only acts on department-style holders, where vectorView exists. Colors come from the Key
         * when set and from the theme otherwise, and a font size of 0 means the 18 sp default.
         */
        public void setItemPropertiesForDep(Key key) {
            if(vectorView != null && key != null) {
                itemView.setEnabled(true);
                int defaultBackColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.functionKeysBackgroundColor);
                int defaultFontColor = Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor);
                //Set color of background
                int backColor = defaultBackColor;
                if (key.backColor1 != null) {
                    backColor = ColorUtils.toIntColor(key.backColor1);
                }
                //Set the text color
                int fontColor = defaultFontColor;
                if (key.fontColor != null) {
                    fontColor = ColorUtils.toIntColor(key.fontColor);
                }

                //Set text size
                int fontSize = 18;
                if (key.fontSize1 != 0) {
                    fontSize = key.fontSize1;
                }

                tvItemName.setTextColor(fontColor);
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                // Without a key back color the tint is taken from the theme attribute directly,
                // not from defaultBackColor.
                if(key.backColor1 == null) {
                    vectorView.setColorFilter(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysBackgroundColor));
                } else {
                    vectorView.setColorFilter(backColor);
                }
            }
        }

        /**
         * Same styling as setItemPropertiesForDep, except that a selected key gets the theme's
         * normal button color as its font color. When the key has its own back color, the tint
         * becomes 0, which is fully transparent in Android's ARGB ints. A key without its own back
         * color keeps the theme tint whether selected or not.
         */
        public void setItemSelected(Key key, boolean isSelected) {
            if(vectorView != null && key !=null) {
                itemView.setEnabled(true);
                int defaultBackColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.functionKeysBackgroundColor);
                int defaultFontColor = Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor);

                //Set color of background
                int backColor = defaultBackColor;
                if (key.backColor1 != null)
                    backColor = ColorUtils.toIntColor(key.backColor1);

                //Set the text color
                int fontColor = defaultFontColor;
                if(key.fontColor != null)
                    fontColor = ColorUtils.toIntColor(key.fontColor);
                //Set text size
                int fontSize = 18;
                if(key.fontSize1 != 0)
                    fontSize = key.fontSize1;
                if(isSelected) {
                    backColor = 0;
                    fontColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posButtonNormalColor);
                }
                tvItemName.setTextColor(fontColor);
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                if(key.backColor1 == null)
                    vectorView.setColorFilter(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysBackgroundColor));
                else
                    vectorView.setColorFilter(backColor);
            }
        }

        /**
         * Gives the holder an explicit reference to the enclosing adapter instance, used by the
         * click handler to read items and selectedItem.
         */
        final KioskDetailKeysAdapter outerAdapter() { return KioskDetailKeysAdapter.this; }

    }
}
