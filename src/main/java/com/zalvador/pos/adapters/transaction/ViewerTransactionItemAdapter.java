/*
 * Binds a list of transaction lines into RecyclerView rows, picking a layout and a bind path from
 * each line's DataType, and shows each line's linked lines in a nested list driven by
 * ViewerTransactionSubItemAdapter. A row's foreground can be shifted left to reveal a delete
 * button. The adapter tracks at most one open row by adapter position in openedSwipePosition,
 * installs touch and scroll listeners while attached to a RecyclerView, and restores each row's
 * offset on every bind through bindSwipeState. Selection is kept as a TransactionItemDto matched
 * by transaction and line number, so it survives rebinding and holder reuse. The display setters
 * take effect on the next bind.
 */
package com.zalvador.pos.adapters.transaction;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.localdata.models.voucher.DefaultVoucher;
import com.zalvador.pos.utilities.ColorUtils;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * RecyclerView adapter for displaying transaction line items.
 *
 * Supports multiple item types:
 * - PLU items
 * - Correction items
 * - KP Messages (kitchen printer messages)
 * - Pora items
 *
 * Supports item selection (long-press to toggle selection).
 */
public class ViewerTransactionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of rows the parent height is divided into in setDimensions.
     */
    public static final int TRANS_ITEMS_COUNT = 10;

    /**
     * View-type codes returned by getItemViewType. ITEM_TYPE_UNKNOWN rows get the default layout
     * and skip every type-specific bind step.
     */
    public static final int ITEM_TYPE_UNKNOWN = 0;
    public static final int ITEM_TYPE_PLU = 1;
    public static final int ITEM_TYPE_CORRECTION = 2;
    public static final int ITEM_TYPE_KPMESSAGE = 3;
    public static final int ITEM_TYPE_PORA = 4;

    // Click on a normal item row
    public interface OnItemClickListener {
        void onItemClick(TransactionItemDto item);
    }

    // Long-press on a row
    public interface OnItemLongClickListener {
        void onItemLongClick(TransactionItemDto item);
    }

    // Swipe delete action on a line
    public interface OnSwipeDeleteClickListener {
        void onSwipeDeleteClick(TransactionItemDto item);
    }

    // Delete action on a linked sub-item
    public interface OnSubItemDeleteListener {
        void onSubItemDelete(TransactionItemDto item);
    }

    private OnItemClickListener listener;
    private OnItemLongClickListener listenerLongClick;
    private OnSwipeDeleteClickListener swipeDeleteClickListener;
    private OnSubItemDeleteListener subItemDeleteListener;

    /**
     * Shared by every nested linked-lines list, so sub-item rows scrolled out of one parent row
     * can be reused by another.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Orders linked lines by ascending DataType. Stream.sorted is stable on a list, so lines with
     * equal DataType keep their original relative order.
     */
    private Comparator<TransactionItemDto> subItemsComparator =
            Comparator.comparing(item -> item.DataType);

    private boolean swipeActionsEnabled = false;
    private int swipeActionWidthPx = 0;
    /**
     * Adapter position of the single row whose swipe actions are showing, or NO_POSITION. Every
     * close path resets it before rebinding so bindSwipeState draws the row closed.
     */
    private int openedSwipePosition = RecyclerView.NO_POSITION;
    static final long SWIPE_ANIMATION_DURATION_MS = 200;
    private RecyclerView attachedRecyclerView;
    private RecyclerView.OnScrollListener swipeScrollListener;
    private RecyclerView.OnItemTouchListener swipeTouchListener;
    /**
     * Closes the open row when a touch lands on empty space below the last row.
     */
    private RecyclerView.OnItemTouchListener swipeOutsideTouchListener;

    private List<TransactionItemDto> items = new ArrayList<>();

    private boolean allowItemSelect = false;
    private boolean hideItemWhenQuantityBecomeZero = false;
    private boolean hideKPMessage = false;
    private boolean hidePora = true;

    private List<DefaultVoucher> defaultVouchers = new ArrayList<>();
    private boolean followTransactionDarkMode = false;

    // Shows the remove button next to linked sub-items
    private boolean showDeleteSubItem = false;

    /**
     * Holder that last drew the selected highlight. The selection long-press clears its highlight
     * before highlighting another row.
     */
    private TransactionItemHolder selectedViewHolder = null;
    private TransactionItemDto selectedItem = null;

    /**
     * Row height derived in setDimensions and passed to each nested sub-item adapter. The outer
     * row itself is laid out with WRAP_CONTENT.
     */
    int itemHeightInPixels = 0;

    public void setOnSubItemDeleteListener(OnSubItemDeleteListener listener) {
        subItemDeleteListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.listenerLongClick = listener;
    }

    public void setOnSwipeDeleteClickListener(OnSwipeDeleteClickListener listener) {
        this.swipeDeleteClickListener = listener;
    }

    /**
     * Closing first resets openedSwipePosition, so the full rebind draws every row closed.
     * setupSwipeHelper then installs or removes the gesture listeners to match the new flag.
     */
    public void setSwipeActionsEnabled(boolean enabled) {
        this.swipeActionsEnabled = enabled;
        closeOpenedSwipe();
        setupSwipeHelper();
        notifyDataSetChanged();
    }

    public boolean isSwipeActionsEnabled() {
        return swipeActionsEnabled;
    }

    int getOpenedSwipePosition() {
        return openedSwipePosition;
    }

    /**
     * Only one row may be open. A different previously open row is closed at once if its holder is
     * on screen. Otherwise it is marked changed so its next bind draws it closed, since
     * openedSwipePosition no longer matches it by then.
     */
    void setOpenedSwipePosition(int position) {
        if (openedSwipePosition != RecyclerView.NO_POSITION && openedSwipePosition != position
                && attachedRecyclerView != null) {
            RecyclerView.ViewHolder previousViewHolder = attachedRecyclerView.findViewHolderForAdapterPosition(openedSwipePosition);
            if (previousViewHolder != null) {
                snapSwipeClosed(previousViewHolder);
            } else {
                notifyItemChanged(openedSwipePosition);
            }
        }
        openedSwipePosition = position;
    }

    /**
     * Clears the open position without touching any view; the caller is responsible for the row's
     * appearance.
     */
    void clearOpenedSwipePosition() {
        openedSwipePosition = RecyclerView.NO_POSITION;
    }

    /**
     * Clears the position before closing, so a rebind triggered by notifyItemChanged sees the row
     * as closed. Without an attached RecyclerView there is no holder to look up, and the state is
     * left as it is.
     */
    void closeOpenedSwipeImmediate() {
        if (openedSwipePosition == RecyclerView.NO_POSITION || attachedRecyclerView == null) {
            return;
        }

        int position = openedSwipePosition;
        openedSwipePosition = RecyclerView.NO_POSITION;
        RecyclerView.ViewHolder viewHolder = attachedRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            snapSwipeClosed(viewHolder);
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * Cancelling a running animation first stops a pending close animation from moving the view
     * after the snap.
     */
    void snapSwipeClosed(RecyclerView.ViewHolder viewHolder) {
        View foregroundLayout = getSwipeForegroundView(viewHolder);
        if (foregroundLayout == null) {
            return;
        }

        foregroundLayout.animate().cancel();
        foregroundLayout.setTranslationX(0f);
        setSwipeActionsVisible(viewHolder, false);
    }

    /**
     * Shifts the foreground left by exactly the action width. For example, 72 dp at a density of
     * 2.0 gives 144 px, so translationX becomes -144.
     */
    private void snapSwipeOpen(RecyclerView.ViewHolder viewHolder) {
        View foregroundLayout = getSwipeForegroundView(viewHolder);
        if (foregroundLayout == null) {
            return;
        }

        foregroundLayout.animate().cancel();
        foregroundLayout.setTranslationX(-swipeActionWidthPx);
        setSwipeActionsVisible(viewHolder, true);
    }

    /**
     * Returns null for any holder that is not a TransactionItemHolder, and so every swipe helper
     * treats such holders as having no swipe views.
     */
    View getSwipeForegroundView(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof TransactionItemHolder)) {
            return null;
        }
        return ((TransactionItemHolder) viewHolder).foregroundLayout;
    }

    View getSwipeActionsView(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof TransactionItemHolder)) {
            return null;
        }
        return ((TransactionItemHolder) viewHolder).swipeActionsLayout;
    }

    void setSwipeActionsVisible(RecyclerView.ViewHolder viewHolder, boolean visible) {
        View swipeActionsLayout = getSwipeActionsView(viewHolder);
        if (swipeActionsLayout != null) {
            swipeActionsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    boolean hasOpenedSwipe() {
        return openedSwipePosition != RecyclerView.NO_POSITION;
    }

    /**
     * Used when the whole list is about to be rebound or rebuilt, so no animation is run; the row
     * only redraws closed when rebound.
     */
    private void closeOpenedSwipe() {
        if (openedSwipePosition == RecyclerView.NO_POSITION) {
            return;
        }

        int position = openedSwipePosition;
        openedSwipePosition = RecyclerView.NO_POSITION;
        notifyItemChanged(position);
    }

    /**
     * Same lookup as closeOpenedSwipeImmediate, but a visible row slides back over
     * SWIPE_ANIMATION_DURATION_MS instead of jumping.
     */
    void closeOpenedSwipeAnimated() {
        if (openedSwipePosition == RecyclerView.NO_POSITION || attachedRecyclerView == null) {
            return;
        }

        int position = openedSwipePosition;
        openedSwipePosition = RecyclerView.NO_POSITION;
        RecyclerView.ViewHolder viewHolder = attachedRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            animateSwipeClose(viewHolder);
        } else {
            notifyItemChanged(position);
        }
    }

    /**
     * The actions view is hidden only when the slide finishes, so it stays visible behind the
     * foreground while the row moves back. The haptic tick also plays at the end.
     */
    void animateSwipeClose(RecyclerView.ViewHolder viewHolder) {
        View foregroundLayout = getSwipeForegroundView(viewHolder);
        if (foregroundLayout == null) {
            return;
        }

        foregroundLayout.animate().cancel();
        foregroundLayout.animate()
                .translationX(0f)
                .setDuration(SWIPE_ANIMATION_DURATION_MS)
                .withEndAction(() -> {
                    setSwipeActionsVisible(viewHolder, false);
                    foregroundLayout.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                })
                .start();
    }

    RecyclerView getAttachedRecyclerView() {
        return attachedRecyclerView;
    }

    /**
     * Listeners from an earlier call are removed first, so toggling swipe actions or re-attaching
     * never stacks duplicate listeners. When disabled, nothing new is installed. The action width
     * is computed once as 72 dp in pixels and shared with the touch listener and bindSwipeState.
     */
    private void setupSwipeHelper() {
        if (attachedRecyclerView != null) {
            if (swipeScrollListener != null) {
                attachedRecyclerView.removeOnScrollListener(swipeScrollListener);
                swipeScrollListener = null;
            }

            if (swipeTouchListener != null) {
                attachedRecyclerView.removeOnItemTouchListener(swipeTouchListener);
                swipeTouchListener = null;
            }

            if (swipeOutsideTouchListener != null) {
                attachedRecyclerView.removeOnItemTouchListener(swipeOutsideTouchListener);
                swipeOutsideTouchListener = null;
            }
        }

        if (!swipeActionsEnabled) {
            return;
        }

        if (attachedRecyclerView != null) {
            if (swipeActionWidthPx == 0) {
                swipeActionWidthPx = (int) Misctool.convertDpToPixel(72f, attachedRecyclerView.getContext());
            }

            swipeTouchListener = new ViewerTransactionItemSwipeTouchListener(this, swipeActionWidthPx);
            attachedRecyclerView.addOnItemTouchListener(swipeTouchListener);

            // Starting to drag the list closes an open row, so a shifted row is never scrolled
            // away while left open.
            swipeScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && hasOpenedSwipe()) {
                        closeOpenedSwipeAnimated();
                    }
                }
            };
            attachedRecyclerView.addOnScrollListener(swipeScrollListener);

            swipeOutsideTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                    // Only ACTION_DOWN on no child counts as outside. Returning false keeps the
                    // event flowing to the rows and the touch listener.
                    if (hasOpenedSwipe() && e.getAction() == MotionEvent.ACTION_DOWN) {
                        View childView = rv.findChildViewUnder(e.getX(), e.getY());
                        if (childView == null) {
                            closeOpenedSwipeAnimated();
                        }
                    }
                    return false;
                }
            };
            attachedRecyclerView.addOnItemTouchListener(swipeOutsideTouchListener);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
        setupSwipeHelper();
    }

    /**
     * Mirrors setupSwipeHelper's cleanup on the RecyclerView being detached, and forgets the open
     * row, since its position means nothing without a list.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (swipeScrollListener != null) {
            recyclerView.removeOnScrollListener(swipeScrollListener);
            swipeScrollListener = null;
        }

        if (swipeTouchListener != null) {
            recyclerView.removeOnItemTouchListener(swipeTouchListener);
            swipeTouchListener = null;
        }

        if (swipeOutsideTouchListener != null) {
            recyclerView.removeOnItemTouchListener(swipeOutsideTouchListener);
            swipeOutsideTouchListener = null;
        }

        attachedRecyclerView = null;
        openedSwipePosition = RecyclerView.NO_POSITION;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public List<TransactionItemDto> getItems() {
        return items;
    }

    /**
     * The adapter keeps and later reads the caller's list object itself. The open swipe is dropped
     * because its position referred to the previous list.
     */
    public void setItems(List<TransactionItemDto> items) {
        openedSwipePosition = RecyclerView.NO_POSITION;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setAllowItemSelect(boolean allowItemSelect) {
        this.allowItemSelect = allowItemSelect;
    }

    public void setHideItemWhenQuantityBecomeZero(boolean hideItemWhenQuantityBecomeZero) {
        this.hideItemWhenQuantityBecomeZero = hideItemWhenQuantityBecomeZero;
    }

    public void setHideKPMessage(boolean hideKPMessage) {
        this.hideKPMessage = hideKPMessage;
    }

    public void setHidePora(boolean hidePora) {
        this.hidePora = hidePora;
    }

    public List<DefaultVoucher> getDefaultVouchers() {
        return defaultVouchers;
    }

    public void setDefaultVouchers(List<DefaultVoucher> defaultVouchers) {
        this.defaultVouchers = defaultVouchers;
    }

    public void setFollowTransactionDarkMode(boolean followTransactionDarkMode) {
        this.followTransactionDarkMode = followTransactionDarkMode;
    }

    public void setShowDeleteSubItem(boolean showDeleteSubItem) {
        this.showDeleteSubItem = showDeleteSubItem;
    }

    public TransactionItemDto getSelectedItem() {
        return this.selectedItem;
    }

    /**
     * Rebinds every row, because both the old and new selected rows may need their highlight
     * changed.
     */
    public void setSelectedItem(TransactionItemDto item) {
        this.selectedItem = item;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the last item if it is a PLU line.
     */
    public TransactionItemDto getLastItemIfPlu() {
        // Returns null for a null or empty list and when the last line is not a PLU line.
        if (items == null || items.size() == 0) {
            return null;
        }

        TransactionItemDto item = items.get(items.size() - 1);
        if (item.DataType == TransactionLineType.plu.getValue()) {
            return item;
        }
        return null;
    }

    /**
     * Height in dp is (parent height - 55) / TRANS_ITEMS_COUNT. For example, a 655 dp parent gives
     * (655 - 55) / 10 = 60 dp, converted back to pixels. The fallback applies only when the result
     * is exactly 0, such as a 55 dp parent; a shorter parent gives a negative value that is kept.
     */
    private void setDimensions(ViewGroup parent, View itemView) {
        float parentHeigth = Misctool.convertPixelsToDp(parent.getHeight(), parent.getContext());
        float itemHeigth = (parentHeigth - 55) / TRANS_ITEMS_COUNT;

        itemHeightInPixels = (int) Misctool.convertDpToPixel(itemHeigth, parent.getContext());

        if (itemHeightInPixels == 0) {
            itemHeightInPixels = 48; // Default fallback
        }

        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;

        // Correction lines get their own layout; every other view type, including unknown, uses
        // the standard swipe container.
        if (viewType == ITEM_TYPE_CORRECTION) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_transaction_item_modifier_swipe_container, parent, false);
            setDimensions(parent, itemView);
            return new TransactionItemHolder(itemView);
        }

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_transaction_item_swipe_container, parent, false);
        setDimensions(parent, itemView);
        return new TransactionItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String itemName = "";
        int viewType = getItemViewType(position);
        // Only PLU lines with an applied or output promotion show the promotion icon
        boolean showPromotion = false;

        TransactionItemDto item = items.get(position);

        if (viewType == ITEM_TYPE_PLU) {
            TransactionItemHolder tHolder = ((TransactionItemHolder) holder);

            // Lines whose TransactionNumber is 0 get the disabled-colour background.
            tHolder.setOldItemStyle(item.TransactionNumber == 0);

            if (item.plu != null) {
                // Variation names are prefixed with no separator added here, and the promotion
                // name is appended in parentheses only for promotion output lines.
                itemName = item.getSelectedVariationNamesAsString() + item.plu.Name1;
                // Append promotion label for promotion output items
                if (item.IsPromotionOutputItem && item.PromotionName != null)
                    itemName += " (" + item.PromotionName + ")";
            } else {
                itemName = "Deleted Item"; // Fallback when the PLU is missing
            }

            String quantity = NumberUtils.ConvertQuantityToString(item.Quantity);
            String subTotal = NumberUtils.ConvertAmountToString(item.Amount);

            tHolder.tvItemName.setText(itemName);
            tHolder.tvQuant.setText(quantity);
            tHolder.tvSubTotal.setText(subTotal);

            if (allowItemSelect) {
                // Selection is compared by TransactionNumber and LineNumber, not by object
                // identity, so a rebuilt list still highlights the same line.
                if (selectedItem != null &&
                        selectedItem.TransactionNumber == items.get(position).TransactionNumber &&
                        selectedItem.LineNumber == items.get(position).LineNumber) {
                    tHolder.setItemSelected(true);
                    selectedViewHolder = tHolder;
                } else {
                    tHolder.setItemSelected(false);
                }
            }

            // A new sub-adapter is built on each bind, and a fresh sorted copy of LinkedLines is
            // handed to it. Sub-item deletions are forwarded to subItemDeleteListener when one is
            // set.
            if (item.LinkedLines != null && item.LinkedLines.size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tHolder.rvLinkedLines.getContext(), LinearLayoutManager.VERTICAL, false);
                linearLayoutManager.setInitialPrefetchItemCount(item.LinkedLines.size());

                ViewerTransactionSubItemAdapter viewerTransactionSubItemAdapter = new ViewerTransactionSubItemAdapter(itemHeightInPixels);
                viewerTransactionSubItemAdapter.setShowDeleteSubItem(showDeleteSubItem);
                viewerTransactionSubItemAdapter.setOnItemDeleteListener(subItem -> {
                    if (subItemDeleteListener != null) {
                        subItemDeleteListener.onSubItemDelete(subItem);
                    }
                });
                viewerTransactionSubItemAdapter.setFollowTransactionDarkMode(followTransactionDarkMode);
                viewerTransactionSubItemAdapter.setParentPromotionName(item.PromotionName);
                viewerTransactionSubItemAdapter.setItems(item.LinkedLines.stream()
                        .sorted(subItemsComparator)
                        .collect(Collectors.toList()));
                tHolder.rvLinkedLines.setVisibility(View.VISIBLE);
                tHolder.rvLinkedLines.setLayoutManager(linearLayoutManager);
                tHolder.rvLinkedLines.setAdapter(viewerTransactionSubItemAdapter);
                tHolder.rvLinkedLines.setRecycledViewPool(viewPool);
            } else
                tHolder.rvLinkedLines.setVisibility(View.GONE);

            tHolder.showHideTag(item.TagNumber, item.tag);

            // Rows are hidden by zero height rather than by removing the line, so adapter
            // positions stay aligned with items.
            if (hideItemWhenQuantityBecomeZero && item.Quantity == 0)
                tHolder.setVisibility(View.GONE);
            else
                tHolder.setVisibility(View.VISIBLE);

            // Only this branch can set showPromotion, so every other view type hides the promotion
            // icon at the end of the bind.
            showPromotion = tHolder.ivPromotion != null && (item.IsPromotionApplied || item.IsPromotionOutputItem);

        } else if (viewType == ITEM_TYPE_CORRECTION) {
            // A correction row displays its first linked line. If there are no linked lines, or
            // the first is not a PLU line, only the cleared texts and the swipe state are bound. The
            // dark-mode colour and promotion icon below are then skipped.
            ((TransactionItemHolder) holder).tvItemName.setText("");
            ((TransactionItemHolder) holder).tvQuant.setText("");
            ((TransactionItemHolder) holder).tvSubTotal.setText("");
            if(item.LinkedLines != null && item.LinkedLines.size() > 0) {
                // Get the first linked plu item
                TransactionItemDto linkedItem = item.LinkedLines.get(0);

                // Both early returns still call bindSwipeState, so a reused holder never keeps
                // another row's open offset.
                if (linkedItem.DataType != TransactionLineType.plu.getValue()) {
                    ((TransactionItemHolder) holder).bindSwipeState(position);
                    return;
                }

                // The correction row shows the linked PLU line's own name, quantity and amount.
                // The correction line's values are not shown.
                itemName = linkedItem.plu != null ? linkedItem.plu.Name1 : "Deleted Item";
                String quantity = NumberUtils.ConvertQuantityToString(linkedItem.Quantity);
                String subTotal = NumberUtils.ConvertAmountToString(linkedItem.Amount);

                TransactionItemHolder tHolder = ((TransactionItemHolder) holder);

                tHolder.tvItemName.setText(itemName);
                tHolder.tvQuant.setText(quantity);
                tHolder.tvSubTotal.setText(subTotal);

                // This nested list receives only the dark-mode flag and the sorted lines; no
                // delete listener or promotion name is passed to it.
                if (linkedItem.LinkedLines != null && linkedItem.LinkedLines.size() > 0) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tHolder.rvLinkedLines.getContext(), LinearLayoutManager.VERTICAL, false);
                    linearLayoutManager.setInitialPrefetchItemCount(linkedItem.LinkedLines.size());

                    ViewerTransactionSubItemAdapter viewerTransactionSubItemAdapter = new ViewerTransactionSubItemAdapter(itemHeightInPixels);
                    viewerTransactionSubItemAdapter.setFollowTransactionDarkMode(followTransactionDarkMode);
                    viewerTransactionSubItemAdapter.setItems(linkedItem.LinkedLines.stream()
                            .sorted(subItemsComparator)
                            .collect(Collectors.toList()));
                    tHolder.rvLinkedLines.setVisibility(View.VISIBLE);
                    tHolder.rvLinkedLines.setLayoutManager(linearLayoutManager);
                    tHolder.rvLinkedLines.setAdapter(viewerTransactionSubItemAdapter);
                    tHolder.rvLinkedLines.setRecycledViewPool(viewPool);
                } else
                    tHolder.rvLinkedLines.setVisibility(View.GONE);

                tHolder.showHideTag(linkedItem.TagNumber, linkedItem.tag);

                if (hideItemWhenQuantityBecomeZero && linkedItem.Quantity == 0)
                    tHolder.setVisibility(View.GONE);
                else
                    tHolder.setVisibility(View.VISIBLE);
            }
            else {
                ((TransactionItemHolder) holder).bindSwipeState(position);
                return;
            }
        } else if (viewType == ITEM_TYPE_KPMESSAGE) {
            TransactionItemHolder tHolder = ((TransactionItemHolder) holder);

            tHolder.setOldItemStyle(item.TransactionNumber == 0);

            // A KP message row shows the line's DataRandom text and leaves quantity and amount
            // blank.
            itemName = item.DataRandom;
            tHolder.tvItemName.setText(itemName);
            tHolder.tvQuant.setText("");
            tHolder.tvSubTotal.setText("");

            if (allowItemSelect) {
                if (selectedItem != null &&
                        selectedItem.TransactionNumber == items.get(position).TransactionNumber &&
                        selectedItem.LineNumber == items.get(position).LineNumber) {
                    tHolder.setItemSelected(true);
                    selectedViewHolder = tHolder;
                } else {
                    tHolder.setItemSelected(false);
                }
            }

            // This colour stays in place because the dark-mode recolour below skips KP message
            // rows.
            tHolder.tvItemName.setTextColor(tHolder.tvItemName.getContext().getColor(R.color.kpMessageColor));

            tHolder.rvLinkedLines.setVisibility(View.GONE);

            if (hideKPMessage) {
                tHolder.setVisibility(View.GONE);
            } else {
                tHolder.setVisibility(View.VISIBLE);
            }

        } else if (viewType == ITEM_TYPE_PORA) {
            TransactionItemHolder tHolder = ((TransactionItemHolder) holder);

            tHolder.setOldItemStyle(item.TransactionNumber == 0);

            itemName = item.pora.Name;

            // A non-blank Link2 is parsed as an integer and matched against voucher ids. For
            // example, Link2 "12" picks the voucher with id 12, and its name replaces the pora
            // name when present.
            if (defaultVouchers != null && item.Link2 != null && !item.Link2.trim().equals("")) {
                DefaultVoucher defaultVoucher = defaultVouchers.stream()
                        .filter(dv -> dv.getId() == Integer.valueOf(item.Link2))
                        .findFirst()
                        .orElse(null);

                if (defaultVoucher != null && defaultVoucher.getName() != null) {
                    itemName = defaultVoucher.getName();
                }
            }

            String subTotal = NumberUtils.ConvertAmountToString(item.Amount);

            tHolder.tvItemName.setText(itemName);
            tHolder.tvQuant.setText("");
            tHolder.tvSubTotal.setText(subTotal);

            if (allowItemSelect) {
                if (selectedItem != null &&
                        selectedItem.TransactionNumber == items.get(position).TransactionNumber &&
                        selectedItem.LineNumber == items.get(position).LineNumber) {
                    tHolder.setItemSelected(true);
                    selectedViewHolder = tHolder;
                } else {
                    tHolder.setItemSelected(false);
                }
            }

            tHolder.rvLinkedLines.setVisibility(View.GONE);

            // hidePora starts true, so pora rows are zero height unless setHidePora(false) is
            // called before binding.
            if (hidePora)
                tHolder.setVisibility(View.GONE);
            else
                tHolder.setVisibility(View.VISIBLE);
        }

        // Runs after the type-specific binding so it overrides the colours that binding set,
        // except on KP message rows.
        if (followTransactionDarkMode && viewType != ITEM_TYPE_KPMESSAGE)
            ((TransactionItemHolder) holder).setTextColor();

        if (((TransactionItemHolder) holder).ivPromotion != null) {
            ((TransactionItemHolder) holder).ivPromotion.setVisibility(showPromotion ? View.VISIBLE : View.GONE);
        }
        ((TransactionItemHolder) holder).bindSwipeState(position);
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each line's DataType is compared against the TransactionLineType values in turn;
        // anything else maps to ITEM_TYPE_UNKNOWN.
        if (items.get(position).DataType == TransactionLineType.plu.getValue())
            return ITEM_TYPE_PLU;

        if (items.get(position).DataType == TransactionLineType.Correction.getValue())
            return ITEM_TYPE_CORRECTION;

        if (items.get(position).DataType == TransactionLineType.KPMessage.getValue())
            return ITEM_TYPE_KPMESSAGE;

        if (items.get(position).DataType == TransactionLineType.Pora.getValue())
            return ITEM_TYPE_PORA;

        return ITEM_TYPE_UNKNOWN;
    }

    /**
     * Holds one row's views and wires its click, long-click and delete-button handlers once, when
     * the holder is created. Each handler looks up the line through the current binding position,
     * so the handlers stay correct after the holder is reused.
     */
    class TransactionItemHolder extends RecyclerView.ViewHolder {
        private final View foregroundLayout;
        private final View swipeActionsLayout;
        private final View btnSwipeDelete;
        private final TextView tvItemName;
        private final TextView tvTag;
        private final TextView tvQuant;
        private final TextView tvSubTotal;
        private final RecyclerView rvLinkedLines;
        private final LinearLayout rootLayout;
        private final LinearLayout infoLayout;
        private final ImageView ivPromotion;

        public TransactionItemHolder(View itemView) {
            super(itemView);
            foregroundLayout = itemView.findViewById(R.id.foregroundLayout);
            // Swipe views may be missing from the layout, so they can be null.
            swipeActionsLayout = itemView.findViewById(R.id.swipeActionsLayout);
            btnSwipeDelete = itemView.findViewById(R.id.btnSwipeDelete);
            tvItemName = itemView.findViewById(R.id.tvName);
            tvTag = itemView.findViewById(R.id.tvTag);
            tvQuant = itemView.findViewById(R.id.tvQuant);
            tvSubTotal = itemView.findViewById(R.id.tvSubTotal);
            rvLinkedLines = itemView.findViewById(R.id.rvLinkedLines);
            // Without a rootLayout, use the foreground layout as the row background.
            LinearLayout foregroundRootLayout = itemView.findViewById(R.id.rootLayout);
            // Falls back to the foreground layout only when it is a LinearLayout; otherwise
            // rootLayout is null and the background-colour helpers do nothing.
            rootLayout = foregroundRootLayout != null ? foregroundRootLayout :
                    foregroundLayout instanceof LinearLayout ? (LinearLayout) foregroundLayout : foregroundRootLayout;
            infoLayout = itemView.findViewById(R.id.infoLayout);
            ivPromotion = itemView.findViewById(R.id.ivPromotion);

            if (btnSwipeDelete != null) {
                // The open position is cleared and the row snapped shut before the callback runs,
                // so a callback that changes or reloads the list sees no row open.
                btnSwipeDelete.setOnClickListener(view -> {
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && swipeDeleteClickListener != null) {
                        TransactionItemDto clickedItem = items.get(position);
                        openedSwipePosition = RecyclerView.NO_POSITION;
                        snapSwipeClosed(TransactionItemHolder.this);
                        swipeDeleteClickListener.onSwipeDeleteClick(clickedItem);
                    }
                });
            }

            View clickTarget = foregroundLayout != null ? foregroundLayout : itemView;

            // A tap while a different row is open only closes that row. A tap on the open row
            // itself only slides it closed. Only a tap with no row open reaches the item click
            // listener.
            clickTarget.setOnClickListener(view -> {
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }

                if (hasOpenedSwipe() && openedSwipePosition != adapterPosition) {
                    closeOpenedSwipeImmediate();
                    return;
                }

                if (isSwipeOpen()) {
                    closeSwipeAnimated();
                    return;
                }

                if (listener != null) {
                    listener.onItemClick(items.get(adapterPosition));
                }
            });

            clickTarget.setOnLongClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (listenerLongClick != null && position != RecyclerView.NO_POSITION) {
                    listenerLongClick.onItemLongClick(items.get(position));
                    return true;
                }
                return false;
            });

            // When selection is allowed at the time the holder is built, this replaces the
            // long-click handler above, so long-press toggles selection and listenerLongClick is
            // not called. setAllowItemSelect therefore has to run before holders are created.
            if (allowItemSelect) {
                clickTarget.setOnLongClickListener(v -> {
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return false;
                    }

                    // Deselect if clicking the same item
                    if (selectedItem != null &&
                            selectedItem.TransactionNumber == items.get(position).TransactionNumber &&
                            selectedItem.LineNumber == items.get(position).LineNumber) {
                        selectedItem = null;
                        selectedViewHolder = null;
                        setItemSelected(false);
                        return true;
                    } else if (selectedItem == null ||
                            selectedItem.TransactionNumber != items.get(position).TransactionNumber ||
                            selectedItem.LineNumber != items.get(position).LineNumber) {
                        // Clear previous selection
                        if (selectedViewHolder != null)
                            selectedViewHolder.setItemSelected(false);
                        selectedViewHolder = this;
                        selectedItem = items.get(position);
                        setItemSelected(true);
                        return true;
                    }
                    return false;
                });
            }
        }

        /**
         * Resets both the item view and the foreground, then shows the row open only when this
         * position equals openedSwipePosition. For example, with row 3 open, a holder rebound at
         * position 3 is shifted by -swipeActionWidthPx, and at any other position it is drawn
         * closed. Layouts without a foreground view are skipped.
         */
        void bindSwipeState(int position) {
            if (foregroundLayout == null) {
                return;
            }

            foregroundLayout.animate().cancel();
            itemView.setTranslationX(0f);

            // The width is also computed here because a row can be bound before setupSwipeHelper
            // has had an attached RecyclerView.
            if (swipeActionWidthPx == 0) {
                swipeActionWidthPx = (int) Misctool.convertDpToPixel(72f, foregroundLayout.getContext());
            }

            if (!swipeActionsEnabled) {
                foregroundLayout.setTranslationX(0f);
                if (swipeActionsLayout != null) {
                    swipeActionsLayout.setVisibility(View.GONE);
                }
                return;
            }

            // RecyclerView reuses rows, so restore the swipe state from the current adapter position.
            boolean isOpen = position == openedSwipePosition;
            if (swipeActionsLayout != null) {
                swipeActionsLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }
            foregroundLayout.setTranslationX(isOpen ? -swipeActionWidthPx : 0f);
        }

        /**
         * A holder that is not bound to a position, such as one being removed, never counts as
         * open.
         */
        private boolean isSwipeOpen() {
            int position = getBindingAdapterPosition();
            return position != RecyclerView.NO_POSITION && position == openedSwipePosition;
        }

        // Animates this row's swipe actions back to translationX = 0.
        private void closeSwipeAnimated() {
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            if (openedSwipePosition == position) {
                openedSwipePosition = RecyclerView.NO_POSITION;
            }

            animateSwipeClose(this);
        }

        /**
         * Zero height collapses the row while keeping it in the adapter. Any other value restores
         * WRAP_CONTENT.
         */
        public void setVisibility(int visibility) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (visibility == View.GONE) {
                layoutParams.height = 0;
            } else {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            }
            itemView.setLayoutParams(layoutParams);
        }

        /**
         * Deselecting copies the root layout's solid background colour into the info layout so it
         * blends in. A non-solid or missing background gives colour 0.
         */
        public void setItemSelected(boolean selected) {
            if (infoLayout == null)
                return;
            if (selected)
                infoLayout.setBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundSelectedColor));
            else {
                int color = 0;
                if (rootLayout != null && rootLayout.getBackground() instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) rootLayout.getBackground();
                    color = colorDrawable.getColor();
                }
                infoLayout.setBackgroundColor(color);
            }
        }

        public void setOldItemStyle(boolean isOldItem) {
            if (rootLayout == null)
                return;
            if (isOldItem)
                rootLayout.setBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posButtonDisabledColor));
            else
                rootLayout.setBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.cardBackgroundColor));
        }

        /**
         * Shows a round badge with the tag's first letter and narrows the name weight from 6 to
         * 5.5 to make room. A tag colour of 0 draws the theme background colour instead. Any
         * exception while building the badge falls back to the hidden-tag layout.
         */
        public void showHideTag(Integer tagNumber, Tag tag) {
            try {
                if (tagNumber == null || tag == null) {
                    tvTag.setVisibility(View.GONE);
                    ((LinearLayout.LayoutParams) tvItemName.getLayoutParams()).weight = 6;
                    return;
                }
                tvTag.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) tvItemName.getLayoutParams()).weight = 5.5f;

                // mutate() gives this row its own drawable state, so setting the badge colour does
                // not change the badges on other rows.
                Drawable drawable = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.tag_circle_badge).mutate();
                if (drawable instanceof GradientDrawable) {
                    if (tag.DisplayColor == 0)
                        ((GradientDrawable) drawable).setColor(Misctool.getAttributeValue(tvTag.getContext(), R.attr.posBackgroundColor));
                    else
                        ((GradientDrawable) drawable).setColor(tag.DisplayColor);
                }
                tvTag.setBackground(drawable);
                tvTag.setTextColor(ColorUtils.getContrastingTextColor(tag.DisplayColor));
                if (tag.Name == null || tag.Name.isEmpty())
                    tvTag.setText("");
                else
                    tvTag.setText(String.valueOf(tag.Name.charAt(0)));
            } catch (Exception e) {
                tvTag.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) tvItemName.getLayoutParams()).weight = 6;
            }

        }

        /**
         * Uses the dark text colour only when a current clerk exists and has
         * IsTransactionNightMode set; a missing clerk gives the light colour.
         */
        public void setTextColor() {
            if (tvItemName != null) {
                if (ConfigurationManager.getConfig().getCurrentClerk() != null &&
                        ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
                    tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                    if (tvQuant != null)
                        tvQuant.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                    if (tvSubTotal != null)
                        tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
                } else {
                    tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                    if (tvQuant != null)
                        tvQuant.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                    if (tvSubTotal != null)
                        tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
                }
            }
        }
    }
}
