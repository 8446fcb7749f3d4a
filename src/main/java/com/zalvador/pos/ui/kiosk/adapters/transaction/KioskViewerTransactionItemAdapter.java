/*
 * Shows a list of transaction lines (TransactionItemDto) as kiosk RecyclerView rows, picking the
 * layout and fill logic from each line's DataType. Plu rows and correction rows can hold a nested
 * RecyclerView of linked lines; each bind creates a new KioskViewerTransactionSubItemAdapter, and
 * all of them share one view pool. Callers set flags and listeners through setters, but only
 * setItems and setSelectedItem trigger a rebind; other flags take effect at the next bind.
 * Selection state is shared between binding and the holder's long-click handler, and is matched by
 * transaction and line number. Rows are hidden by collapsing their height to zero rather than by
 * removing them from the list.
 */
package com.zalvador.pos.ui.kiosk.adapters.transaction;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.localdata.models.voucher.DefaultVoucher;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class KioskViewerTransactionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Number of row slots the parent height is divided into when setDimensions computes
   * itemHeightInPixels.
   */
  public static final int TRANS_ITEMS_COUNT = 10;
  /**
   * View-type codes returned by getItemViewType; any DataType not matched there maps to
   * ITEM_TYPE_UNKNOWN (0).
   */
  public static final int ITEM_TYPE_UNKNOWN = 0;
  public static final int ITEM_TYPE_PLU = 1;
  public static final int ITEM_TYPE_CORRECTION = 2;
  public static final int ITEM_TYPE_KPMESSAGE = 3;
  public static final int ITEM_TYPE_PORA = 4;

  private OnItemClickListener listener;
  private OnItemLongClickListener listenerLongClick;
  private OnSubItemDeleteListener subItemDeleteListener;
  private OnItemDeleteListener itemDeleteListener;
  private OnItemQuantityChangeListener itemQuantityChangeListener;
  /**
   * Shared by every nested linked-lines list, so sub-rows scrolled out of one parent row can be
   * reused by another parent row's adapter.
   */
  private RecyclerView.RecycledViewPool viewPool
      = new RecyclerView.RecycledViewPool();
  /**
   * Sorts linked lines by their DataType value, so sub-rows are grouped by line type before they
   * reach the sub-adapter.
   */
  private Comparator<TransactionItemDto> subItemsComparator = Comparator
          .comparing(dto -> dto.DataType);

  /**
   * Replaced wholesale by setItems; getItemCount treats a null list as empty, but binding and the
   * click handlers index into it directly.
   */
  private List<TransactionItemDto> items = new ArrayList<>();

  /**
   * When true, a long click toggles selection and bound rows show the selected background; the
   * holder constructor also reads it, so it must be set before holders are created.
   */
  private boolean allowItemSelect = false;
  private boolean hideItemWhenQuantityBecomeZero = false;
  private boolean hideKPMessage = false;
  private boolean hidePora = true;

  /**
   * Looked up by id for payment rows to replace the pora name; a null list skips the lookup.
   */
  private List<DefaultVoucher> defaultVouchers = new ArrayList<>();

  /**
   * When true, every bind recolours row text from the current clerk's night-mode setting and
   * passes the flag on to nested sub-adapters.
   */
  private boolean followTransactionDarkMode = false;
  private boolean showDeleteSubItem = false;

  /**
   * The holder currently drawn as selected, kept so the long-click handler can clear its highlight
   * when another row is chosen.
   */
  private TransactionItemHolder selectedViewHolder = null;
  private TransactionItemDto selectedItem = null;

  public void setOnItemDeleteListener(OnItemDeleteListener itemListener) {
    this.itemDeleteListener = itemListener;
  }

  public void setOnSubItemDeleteListener(OnSubItemDeleteListener itemListener) {
    this.subItemDeleteListener = itemListener;
  }

  public void setOnItemQuantityChangeListener(OnItemQuantityChangeListener itemListener) {
    this.itemQuantityChangeListener = itemListener;
  }

  public void setOnItemClickListener(OnItemClickListener itemListener) {
    this.listener = itemListener;
  }

  public void setOnItemLongClickListener(OnItemLongClickListener itemListener) {
    this.listenerLongClick = itemListener;
  }

  public List<TransactionItemDto> getItems() {
    return items;
  }

  /**
   * Rebinds every row, because there is no finer change notification to compute.
   */
  public void setItems(List<TransactionItemDto> items) {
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
    return selectedItem;
  }

  /**
   * Rebinds all rows so that onBindViewHolder redraws the highlight on the row whose transaction
   * and line numbers match.
   */
  public void setSelectedItem(TransactionItemDto selectedItem) {
    this.selectedItem = selectedItem;
    notifyDataSetChanged();
  }

  public KioskViewerTransactionItemAdapter() {

  }

  int itemHeightInPixels = 0;
  /**
   * Stores a per-slot height derived from the parent, then resets the row to WRAP_CONTENT so its
   * own content decides its height until setVisibility collapses it.
   */
  private void setDimensions(ViewGroup parent, View row)
  {
    //we adapt the size based on the availability on the screen
    float parentHeightInDP = Misctool.convertPixelsToDp(parent.getHeight(), parent.getContext());
    // Height held back from the parent before it is split; for example, a 600 dp parent leaves 545
    // dp, and each of the 10 slots gets 54.5 dp before conversion to pixels.
    float reservedHeightInDp = 55.0f;
    float availableHeightInDp = parentHeightInDP - reservedHeightInDp;
    itemHeightInPixels = (int)((Misctool.convertDpToPixel(availableHeightInDp / TRANS_ITEMS_COUNT, parent.getContext())));
    // A result that truncates to zero pixels is replaced by 48.
    if (itemHeightInPixels == 0) itemHeightInPixels = 48;

    ViewGroup.LayoutParams params = row.getLayoutParams();
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    row.setLayoutParams(params);
  }

  /**
   * Only correction rows use the modifier layout; plu, KP message, pora and unknown types all use
   * the standard item layout, and every type is wrapped in the same TransactionItemHolder.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // create a new view
    if (viewType == ITEM_TYPE_PLU) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_main_transaction_item, parent, false);
      setDimensions(parent, view);
      TransactionItemHolder vh = new TransactionItemHolder(view);
      return vh;
    }
    if (viewType == ITEM_TYPE_CORRECTION) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_main_transaction_item_modifier, parent, false);
      setDimensions(parent, view);
      TransactionItemHolder vh = new TransactionItemHolder(view);
      return vh;
    }
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_main_transaction_item, parent, false);
    setDimensions(parent, view);
    TransactionItemHolder vh = new TransactionItemHolder(view);
    return vh;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    String itemStartKey = "";
    String quantityText = "";
    String subTotalText = "";
    String imageUrl = null;
    RecyclerView.LayoutManager layoutManager;
    LinearLayoutManager linearLayoutManager;
    KioskViewerTransactionSubItemAdapter transactionSubItemAdapter;
    boolean showPromotion = false;

    // Every branch casts to TransactionItemHolder, because onCreateViewHolder only ever creates
    // that holder type.
    int type = getItemViewType(position);
    final TransactionItemDto item = items.get(position);
    if (type == ITEM_TYPE_PLU) {
      TransactionItemHolder itemHolder = (TransactionItemHolder) holder;
      // Runs before setItemSelected, so a deselected row copies the background colour it has just
      // been given.
      itemHolder.setOldItemStyle(item.TransactionNumber == 0);
      if (item.plu != null) {
        // Builds the label as the variation names on the first line and the product name on the
        // second, for example "Large\nCoffee"; the promotion name is appended in brackets only for
        // promotion output items.
        itemStartKey = item.getSelectedVariationNamesAsString() + "\n" + item.plu.Name1;
        if (item.IsPromotionOutputItem && item.PromotionName != null) {
          itemStartKey += " (" + item.PromotionName + ")";
        }
      } else {
        itemStartKey = "Deleted Item";
      }

      quantityText = NumberUtils.ConvertQuantityToString(item.Quantity);
      subTotalText = NumberUtils.ConvertAmountToString(item.Amount);

      itemHolder.tvItemName.setText(itemStartKey);
      itemHolder.tvQuant.setText(quantityText);
      if (itemHolder.tvQuantity != null) itemHolder.tvQuantity.setText(quantityText);
      itemHolder.tvSubTotal.setText(subTotalText);

      // The image is requested at the view's current size and cached on disk as the transformed
      // resource.
      if (item.plu != null && item.plu.ImageUrl != null) {
        imageUrl = item.plu.ImageUrl;
        Glide.with(PosApplication.appContext)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false)
                .dontAnimate()
                .override(itemHolder.imageView.getWidth(), itemHolder.imageView.getHeight()) // Resize Image
                .transform(new CenterCrop(), new RoundedCorners(1))
                .into((itemHolder.imageView));
      } else {
        // Clears any image left from a previously bound item, because holders are recycled.
        itemHolder.imageView.setImageResource(0);
      }

      if (allowItemSelect) {
        // Matches by TransactionNumber and LineNumber rather than by object identity, so the
        // selection survives a setItems call with freshly built DTOs.
        if (selectedItem != null && selectedItem.TransactionNumber == items.get(position).TransactionNumber && selectedItem.LineNumber == items.get(position).LineNumber) {
          itemHolder.setItemSelected(true);
          selectedViewHolder = itemHolder;
        } else {
          itemHolder.setItemSelected(false);
        }
      }

      //check for possible linked lines
      if (item.LinkedLines != null && item.LinkedLines.size() > 0){
        // A new layout manager and sub-adapter are built on every bind; prefetch is sized to the
        // number of linked lines so they are laid out together.
        layoutManager = new LinearLayoutManager(itemHolder.rvLinkedLines.getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManager = ((LinearLayoutManager) layoutManager);
        linearLayoutManager.setInitialPrefetchItemCount(item.LinkedLines.size());

        transactionSubItemAdapter = new KioskViewerTransactionSubItemAdapter();
        transactionSubItemAdapter.setShowDeleteSubItem(this.showDeleteSubItem);
        // Forwards sub-row deletions to the outer listener, checked at click time, so a listener
        // set later is still reached.
        transactionSubItemAdapter.setOnItemDeleteListener(transactionItemDto -> {
          if (this.subItemDeleteListener != null) {
            this.subItemDeleteListener.onSubItemDelete(transactionItemDto);
          }
        });
        transactionSubItemAdapter.setFollowTransactionDarkMode(this.followTransactionDarkMode);
        transactionSubItemAdapter.setParentPromotionName(item.PromotionName);
        // Sorting works on a stream copy, so the item's own LinkedLines order is left as it was.
        transactionSubItemAdapter.setItems(item.LinkedLines.stream().sorted(subItemsComparator).collect(Collectors.toList()));

        itemHolder.rvLinkedLines.setVisibility(View.VISIBLE);
        itemHolder.rvLinkedLines.setLayoutManager(layoutManager);
        itemHolder.rvLinkedLines.setAdapter(transactionSubItemAdapter);
        itemHolder.rvLinkedLines.setRecycledViewPool(viewPool);
      } else {
        itemHolder.rvLinkedLines.setVisibility(View.GONE);
      }

      // Only applied when the flag is on; otherwise the row keeps whatever height its last bind
      // gave it.
      if (hideItemWhenQuantityBecomeZero) {
        if (item.Quantity == 0)
          itemHolder.setVisibility(View.GONE);
        else
          itemHolder.setVisibility(View.VISIBLE);
      }

      // The promotion icon shows for lines with a promotion applied and for promotion output
      // lines, and only when the layout has that view; the shared tail applies it.
      showPromotion = itemHolder.ivPromotion != null && (item.IsPromotionApplied || item.IsPromotionOutputItem);
    } else if (type == ITEM_TYPE_CORRECTION) {
      if (item.LinkedLines != null && item.LinkedLines.size() > 0) {
        // A correction row only shows data when its first linked line is a plu; that line's name,
        // quantity and amount take the place of the correction's own.
        TransactionItemDto pluItem = item.LinkedLines.get(0);
        if (pluItem.DataType == TransactionLineType.plu.getValue()) {
          itemStartKey = pluItem.plu != null ? pluItem.plu.Name1 : "Deleted Item";
          quantityText = NumberUtils.ConvertQuantityToString(pluItem.Quantity);
          subTotalText = NumberUtils.ConvertAmountToString(pluItem.Amount);

          TransactionItemHolder itemHolder = (TransactionItemHolder) holder;
          itemHolder.tvItemName.setText(itemStartKey);
          itemHolder.tvQuant.setText(quantityText);
          if (itemHolder.tvQuantity != null) itemHolder.tvQuantity.setText(quantityText);
          itemHolder.tvSubTotal.setText(subTotalText);

          if (pluItem.LinkedLines != null && pluItem.LinkedLines.size() > 0) {
            layoutManager = new LinearLayoutManager(itemHolder.rvLinkedLines.getContext(), RecyclerView.VERTICAL, false);
            linearLayoutManager = ((LinearLayoutManager) layoutManager);
            linearLayoutManager.setInitialPrefetchItemCount(pluItem.LinkedLines.size());

            // Unlike the plu branch, this sub-adapter gets no delete listener, delete flag or
            // promotion name.
            transactionSubItemAdapter = new KioskViewerTransactionSubItemAdapter();
            transactionSubItemAdapter.setFollowTransactionDarkMode(this.followTransactionDarkMode);
            transactionSubItemAdapter.setItems(pluItem.LinkedLines.stream().sorted(subItemsComparator).collect(Collectors.toList()));

            itemHolder.rvLinkedLines.setVisibility(View.VISIBLE);
            itemHolder.rvLinkedLines.setLayoutManager(layoutManager);
            itemHolder.rvLinkedLines.setAdapter(transactionSubItemAdapter);
            itemHolder.rvLinkedLines.setRecycledViewPool(viewPool);
          } else {
            itemHolder.rvLinkedLines.setVisibility(View.GONE);
          }

          if (hideItemWhenQuantityBecomeZero) {
            if (pluItem.Quantity == 0)
              itemHolder.setVisibility(View.GONE);
            else
              itemHolder.setVisibility(View.VISIBLE);
          }
        } else {
          //no info for 'no' plu items
          clearCorrectionRow((TransactionItemHolder) holder);
          // Returns before the shared tail, so a cleared correction row gets neither the text
          // recolouring nor the promotion icon update.
          return;
        }
      } else {
        //no info for items without modifiers
        clearCorrectionRow((TransactionItemHolder) holder);
        return;
      }
    } else if (type == ITEM_TYPE_KPMESSAGE) {
      TransactionItemHolder itemHolder = (TransactionItemHolder) holder;
      itemHolder.setOldItemStyle(item.TransactionNumber == 0);
      // KP message rows show DataRandom as their only text; quantity and subtotal are blanked so
      // recycled text does not remain.
      itemStartKey = item.DataRandom;
      itemHolder.tvItemName.setText(itemStartKey);
      itemHolder.tvQuant.setText("");
      if (itemHolder.tvQuantity != null) itemHolder.tvQuantity.setText("");
      itemHolder.tvSubTotal.setText("");

      if (allowItemSelect) {
        if (selectedItem != null && selectedItem.TransactionNumber == items.get(position).TransactionNumber && selectedItem.LineNumber == items.get(position).LineNumber) {
          itemHolder.setItemSelected(true);
          selectedViewHolder = itemHolder;
        } else {
          itemHolder.setItemSelected(false);
        }
      }

      itemHolder.rvLinkedLines.setVisibility(View.GONE);
      //no information for modifiers and subItems

      if (hideKPMessage) {
        // Collapsed via height rather than removed, so positions and item count stay the same as
        // the underlying list.
        itemHolder.setVisibility(View.GONE);
      } else {
        itemHolder.setVisibility(View.VISIBLE);
      }
    }else if (type == ITEM_TYPE_PORA) {
      TransactionItemHolder itemHolder = (TransactionItemHolder) holder;
      itemHolder.setOldItemStyle(item.TransactionNumber == 0);
      itemStartKey = item.pora.Name;
      if (defaultVouchers != null) {
        if (item.Link2 != null && !item.Link2.trim().equals("")) {
          // Link2 is parsed with Integer.valueOf, so it must hold a decimal integer here; the
          // first voucher with that id supplies the name, and a voucher with a null name keeps the
          // pora name.
          DefaultVoucher voucher = defaultVouchers.stream().filter(v -> v.getId() == Integer.valueOf(item.Link2)).findFirst().orElse(null);
          if (voucher != null) {
            itemStartKey = voucher.getName() == null ? itemStartKey : voucher.getName();
          }
        }
      }

      subTotalText = NumberUtils.ConvertAmountToString(item.Amount);

      itemHolder.tvItemName.setText(itemStartKey);
      itemHolder.tvQuant.setText("");
      if (itemHolder.tvQuantity != null) itemHolder.tvQuantity.setText("");
      itemHolder.tvSubTotal.setText(subTotalText);

      if (allowItemSelect) {
        if (selectedItem != null && selectedItem.TransactionNumber == items.get(position).TransactionNumber && selectedItem.LineNumber == items.get(position).LineNumber) {
          itemHolder.setItemSelected(true);
          selectedViewHolder = itemHolder;
        } else {
          itemHolder.setItemSelected(false);
        }
      }

      itemHolder.rvLinkedLines.setVisibility(View.GONE);
      //no info for modifiers and subitems

      if (hidePora) {
        // hidePora starts as true, so pora rows stay collapsed unless a caller turns the flag off.
        itemHolder.setVisibility(View.GONE);
      } else {
        itemHolder.setVisibility(View.VISIBLE);
      }
    }

    // The shared tail runs for plu, KP message, pora and unknown rows; the promotion icon is
    // hidden for every type except a qualifying plu row.
    if (this.followTransactionDarkMode) {
      ((TransactionItemHolder) holder).setTextColor();
    }
    ((TransactionItemHolder) holder).ivPromotion.setVisibility(showPromotion ? View.VISIBLE : View.GONE);
  }

  /**
   * Blanks a correction row that has nothing to show but leaves it at normal height.
   */
  private void clearCorrectionRow(TransactionItemHolder itemHolder) {
    itemHolder.tvItemName.setText("");
    itemHolder.tvQuant.setText("");
    if (itemHolder.tvQuantity != null) itemHolder.tvQuantity.setText("");
    itemHolder.tvSubTotal.setText("");
    itemHolder.rvLinkedLines.setVisibility(View.GONE);
    itemHolder.setVisibility(View.VISIBLE);
  }

  @Override
  public int getItemCount() {
    // Returns 0 for a null list, so setItems(null) shows an empty list.
    return items == null ? 0 : items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // Compares the raw DataType against each TransactionLineType value in turn; the first match
    // wins.
    if (items.get(position).DataType == TransactionLineType.plu.getValue()) return ITEM_TYPE_PLU;
    if (items.get(position).DataType == TransactionLineType.Correction.getValue()) return ITEM_TYPE_CORRECTION;
    if (items.get(position).DataType == TransactionLineType.KPMessage.getValue()) return ITEM_TYPE_KPMESSAGE;
    if (items.get(position).DataType == TransactionLineType.Pora.getValue()) return ITEM_TYPE_PORA;
    return ITEM_TYPE_UNKNOWN;
  }

  public interface OnItemClickListener {
    void onItemClick(TransactionItemDto item);
  }

  public interface OnItemDeleteListener {
    void onItemDelete(TransactionItemDto item);
  }

  /**
   * Raised by the left or right half of the check image, not by separate buttons.
   */
  public interface OnItemQuantityChangeListener {
    void onMinusClick(TransactionItemDto item);
    void onPlusClick(TransactionItemDto item);
  }

  public interface OnSubItemDeleteListener {
    void onSubItemDelete(TransactionItemDto item);
  }

  public interface OnItemLongClickListener {
    void onItemLongClick(TransactionItemDto item);
  }

  /**
   * Inner (non-static) holder, so its click handlers read the adapter's current items, listeners
   * and selection fields when they fire.
   */
  class TransactionItemHolder extends RecyclerView.ViewHolder {
    private final TextView tvItemName;
    private final TextView tvQuant;
    private final TextView tvQuantity;
    private final TextView tvSubTotal;

    private final ConstraintLayout rootLayout;
    private final LinearLayout infoLayout;
    private final RecyclerView rvLinkedLines;
    private final ImageView imageView;
    private final ImageView ivPromotion;
    private final ImageButton ibDelete;
    private final ImageButton ibEdit;
    private final ImageView ivCheck;

    public TransactionItemHolder(View itemView) {
      super(itemView);
      tvItemName = (TextView) itemView.findViewById(R.id.tvName);
      tvQuant = (TextView) itemView.findViewById(R.id.tvQuant);
      tvSubTotal = (TextView) itemView.findViewById(R.id.tvSubTotal);
      rvLinkedLines = (RecyclerView) itemView.findViewById(R.id.rvLinkedLines);
      rootLayout = (ConstraintLayout) itemView.findViewById(R.id.rootLayout);
      infoLayout = (LinearLayout) itemView.findViewById(R.id.infoLayout);
      ivPromotion = (ImageView) itemView.findViewById(R.id.ivPromotion);
      imageView = (ImageView) itemView.findViewById(R.id.imageView);
      ibDelete = (ImageButton) itemView.findViewById(R.id.ibDelete);
      ibEdit = (ImageButton) itemView.findViewById(R.id.ibEdit);
      tvQuantity = (TextView) itemView.findViewById(R.id.tvQuantity);
      ivCheck = (ImageView) itemView.findViewById(R.id.ivCheck);

      // Each optional view is wired only if the inflated layout contains it; the position is read
      // at click time, and NO_POSITION, as during a pending rebind, is ignored.
      if (ibDelete != null) {
        ibDelete.setOnClickListener(v -> {
          int position = getBindingAdapterPosition();
          if (itemDeleteListener != null && position != RecyclerView.NO_POSITION) {
            itemDeleteListener.onItemDelete(items.get(position));
          }
        });
      }

      if (ivCheck != null) {
        // Splits the image at its horizontal midpoint: on a 100 px wide view, a touch at x=30
        // raises onMinusClick and a touch at x=70 raises onPlusClick.
        ivCheck.setOnTouchListener((v, event) -> {
          if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final float x = event.getX();
            final int imageViewWidth = v.getWidth();
            float midPoint = imageViewWidth / 2.0f;
            int position = getBindingAdapterPosition();
            if (x < midPoint) {
              // Handle left side click (minus)
              if (itemQuantityChangeListener != null && position != RecyclerView.NO_POSITION) {
                itemQuantityChangeListener.onMinusClick(items.get(position));
              }
            } else {
              // Handle right side click (plus)
              if (itemQuantityChangeListener != null && position != RecyclerView.NO_POSITION) {
                itemQuantityChangeListener.onPlusClick(items.get(position));
              }
            }
          }
          // Returning false leaves the touch unconsumed, so other handlers still see it.
          return false;
        });
      }

      if (ibEdit != null) {
        ibEdit.setOnClickListener(v -> {
          int position = getBindingAdapterPosition();
          if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(items.get(position));
          }
        });
      }

      // The default long click forwards to listenerLongClick and consumes the event only when a
      // listener exists.
      itemView.setOnLongClickListener(v -> {
        int position = getBindingAdapterPosition();
        if (listenerLongClick != null && position != RecyclerView.NO_POSITION) {
          listenerLongClick.onItemLongClick(items.get(position));
          return true;
        }
        return false;
      });

      // A view keeps only one long-click listener, so this one replaces the listener above and
      // listenerLongClick is not called while selection is allowed.
      if (allowItemSelect) {
        itemView.setOnLongClickListener(
                v -> {
                  int position = getBindingAdapterPosition();
                  if (position != RecyclerView.NO_POSITION) {
                    // A long click on the row that is already selected clears the selection; any
                    // other row takes it over and un-highlights the previous holder.
                    if (selectedItem != null && selectedItem.TransactionNumber == items.get(position).TransactionNumber && selectedItem.LineNumber == items.get(position).LineNumber) {
                      selectedItem = null;
                      selectedViewHolder = null;
                      setItemSelected(false);
                      return true;
                    } else if (selectedItem == null || selectedItem.TransactionNumber != items.get(position).TransactionNumber || selectedItem.LineNumber != items.get(position).LineNumber) {
                      if (selectedViewHolder != null) selectedViewHolder.setItemSelected(false);
                      selectedViewHolder = this;
                      selectedItem = items.get(position);
                      setItemSelected(true);
                      return true;
                    }
                  }
                  return false;
                }
        );
      }
    }

    /**
     * Hides a row by setting its height to 0 instead of View.GONE, and restores it with
     * WRAP_CONTENT, so the RecyclerView still gives it a slot.
     */
    public void setVisibility(int visibility) {
      ViewGroup.LayoutParams lp = itemView.getLayoutParams();

      if (visibility == View.GONE) {
        lp.height = 0;
      } else {
        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
      }

      itemView.setLayoutParams(lp);
    }

    /**
     * A selected row uses the theme's selected colour on the info area; deselecting copies the
     * root layout's colour, or transparent (0) if the root background is not a plain colour.
     */
    public void setItemSelected(boolean isSelected) {
      int backgroundColor;
      if (isSelected) {
        backgroundColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posPageBarItemBackgroundSelectedColor);
      } else {
        Drawable background = rootLayout.getBackground();
        backgroundColor = 0;
        if (background instanceof ColorDrawable) {
          backgroundColor = ((ColorDrawable) background).getColor();
        }
      }
      infoLayout.setBackgroundColor(backgroundColor);
    }

    /**
     * Lines whose TransactionNumber is 0 get the disabled-button colour; all others get the card
     * background colour.
     */
    public void setOldItemStyle(boolean isOldStyle) {
      if (isOldStyle) {
        rootLayout.setBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.posButtonDisabledColor));
      } else {
        rootLayout.setBackgroundColor(Misctool.getAttributeValue(itemView.getContext(), R.attr.cardBackgroundColor));
      }
    }

    public void setTextColor() {
      // Dark text is used when a current clerk exists with transaction night mode on; otherwise
      // light text. tvQuantity is not recoloured.
      if (ConfigurationManager.getConfig().getCurrentClerk() != null && ConfigurationManager.getConfig().getCurrentClerk().IsTransactionNightMode) {
        this.tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
        this.tvQuant.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
        this.tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextDarkColor));
      } else {
        this.tvItemName.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
        this.tvQuant.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
        this.tvSubTotal.setTextColor(Misctool.getColorWrapper(itemView.getContext(), R.color.transactionTextLightColor));
      }
    }
  }
}
