/*
 * Shows kiosk master keys (department, static and empty-space keys) as sized cards in a
 * RecyclerView, keeps at most one key highlighted, and passes taps to a listener. Data flows from
 * setItems, which drops department keys lacking a department, through getItemViewType and
 * onCreateViewHolder, which picks a side or top layout and sizes cards from the parent, to
 * onBindViewHolder, which sets text, colours and images. The adapter and its inner holders share
 * items, selectedItem, selectedView and UseSelected. A selection is matched by key.position, not
 * by object identity.
 */
package com.zalvador.pos.ui.kiosk;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LayoutPosition;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.utilities.ColorUtils;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.vectormaster.VectorMasterView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.List;

public class KioskMasterKeysAdapter extends RecyclerView.Adapter<KioskMasterKeysAdapter.PageItemHolder> {
    public Transaction transaction;
    /**
     * Positions from RecyclerView index this list; setItems replaces it with a new filtered list
     * rather than editing it in place.
     */
    private List<KeyExtended> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Holder currently painted as selected, kept so the next tap can repaint it as unselected;
     * onBindViewHolder clears it when that holder is rebound to another key.
     */
    private KioskMasterKeysAdapter.PageItemHolder selectedView;

    /**
     * Static and any other non-empty link types also use KEY_TYPE_DEPARTMENT, so only empty-space
     * keys get their own layout.
     */
    public static final int KEY_TYPE_DEPARTMENT = 0;
    public static final int KEY_TYPE_EMPTY = 1;
    /**
     * Cached card size in pixels, null until first measured; each is only assigned while null, so
     * the first parent size measured is kept for every later holder of this adapter.
     */
    private Float pixelWidth =null,pixelHeight=null;
    /**
     * When true, a tap selects and highlights a key and reaches the listener only if the selection
     * changes; when false, every tap is forwarded and keys are styled by setItemPropertiesForDep.
     */
    public boolean UseSelected = true;

    public List<KeyExtended> getItems() {
        return items;
    }


    /**
     * Department keys whose department record is null are dropped; all other link types, including
     * empty spaces, are kept. Example: [department with record, department without, static] gives
     * 2 items. The selection is not cleared, so a key at the same key.position stays highlighted
     * after a reload.
     */
    public void setItems(List<KeyExtended> currentPageKeys) {
        List<KeyExtended> properItems = new ArrayList<>();
        //make sure we have only valid links
        for (KeyExtended currentPageKey : currentPageKeys) {
            switch (currentPageKey.key.linkType) {
                case Department:
                    if (currentPageKey.department != null ) {
                        properItems.add(currentPageKey);
                    }
                    break;
                default:
                    properItems.add(currentPageKey);
                    break;

            }
        }
        this.items = properItems;
        // Full rebind, since positions and view types may all have changed.
        notifyDataSetChanged();
    }

    /**
     * Compared against bound keys by key.position only, so it can point to a KeyExtended from an
     * earlier list.
     */
    private KeyExtended selectedItem = null;

    public KeyExtended getSelectedItem() {
        return selectedItem;
    }

    /**
     * Only stores the key; nothing is redrawn until the affected rows are rebound.
     */
    public void setSelectedItem(KeyExtended selected) {
        this.selectedItem = selected;
    }

    /**
     * An empty list or -1 clears the selection; any other position outside the list makes List.get
     * throw. Like the other overload, it does not redraw.
     */
    public void setSelectedItem(int position) {
        if(items==null||items.size()==0||position==-1)
        {this.selectedItem = null;
            return;
        }
        KeyExtended item = items.get(position);
        selectedItem = item;

    }

    /**
     * Side department positions (Left/Right) get the side layouts; any other position gets the top
     * layouts. Cards are sized only for Left, Right, Top or Bottom, so any other position keeps
     * the layout's own size.
     */
    @Override
    public PageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == KEY_TYPE_DEPARTMENT) {
            if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Left || ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Right) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_master_keys_group_item, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_master_keys_top_group_item, parent, false);
            }

        } else if (viewType == KEY_TYPE_EMPTY) {

            if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Left || ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Right) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_master_keys_empty_item, parent, false);

            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_master_keys_top_empty_item, parent, false);
            }

        } else {
            if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Left || ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Right) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_master_keys_group_item, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_master_keys_top_group_item, parent, false);
            }
        }
        // A single column, so dividing by spanCount leaves the width unchanged.
        int spanCount=1;
        if(itemView.getResources().getConfiguration().orientation== Configuration.ORIENTATION_PORTRAIT) {
            if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Left || ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Right) {
                // Inflating against the RecyclerView parent gives RecyclerView.LayoutParams, which
                // extend MarginLayoutParams, so this cast holds.
                ViewGroup.MarginLayoutParams layoutParamsH = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                //calculate if this is the first time
                if (pixelWidth == null) {
                    float dpWidth = Misctool.convertPixelsToDp(parent.getWidth(), parent.getContext());
                    // Square card as wide as the parent minus 65dp. Example: a 400dp-wide parent
                    // gives a 335dp square.
                    pixelHeight = pixelWidth = Misctool.convertDpToPixel((dpWidth - (2 * 32.5f)) / spanCount, parent.getContext());

                }
                int hMarginsHV = (int) Misctool.convertDpToPixel(25f, parent.getContext());
                // About 25dp on the left and right and half that on the top and bottom, all in
                // pixels; the halves use integer division.
                layoutParamsH.setMargins(hMarginsHV, hMarginsHV / 2, hMarginsHV, hMarginsHV / 2);
                layoutParamsH.height = (int) pixelHeight.floatValue();
                layoutParamsH.width = (int) pixelWidth.floatValue();
                itemView.setLayoutParams(layoutParamsH);
            } else if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Top || ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Bottom) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                if(pixelHeight==null) {
                    float dpHeight = Misctool.convertPixelsToDp(parent.getHeight(), parent.getContext());
                    // Square card matching the parent's height less 6.25dp. Example: a 120dp-tall
                    // parent gives 113.75dp each way.
                    pixelHeight = Misctool.convertDpToPixel(dpHeight - 6.25f, parent.getContext());

                    pixelWidth = Misctool.convertDpToPixel(dpHeight - 6.25f, parent.getContext());
                }
                // 12.5dp of horizontal margin; halved to about 6.25dp of vertical margin.
                int hMargins = (int) Misctool.convertDpToPixel(6.25f*2, parent.getContext());
                layoutParams.setMargins(hMargins, hMargins / 2, hMargins, hMargins / 2);
                layoutParams.height = (int) pixelHeight.floatValue();
                layoutParams.width = (int) pixelWidth.floatValue();
                itemView.setLayoutParams(layoutParams);
            }
        }
        else
        {
            if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Left || ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Right) {
                ViewGroup.MarginLayoutParams layoutParamsH = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                //calculate if this is the first time
                if (pixelWidth == null) {
                    float dpWidth = Misctool.convertPixelsToDp(parent.getWidth(), parent.getContext());
                    // Landscape side strip: one full-width column, minus 65dp as in portrait.
                    pixelWidth = Misctool.convertDpToPixel((dpWidth - (2 * 32.5f)) / spanCount, parent.getContext());
                }
                if (pixelHeight == null) {
                    float dpHeight = Misctool.convertPixelsToDp(parent.getHeight(), parent.getContext());
                    // Six rows with seven 32.5dp gaps. Example: an 800dp-tall parent gives (800 -
                    // 227.5) / 6 ≈ 95.4dp per card.
                    pixelHeight = Misctool.convertDpToPixel((dpHeight - (7 * 32.5f)) / 6, parent.getContext());
                }
                int hMarginsHV = (int) Misctool.convertDpToPixel(25f, parent.getContext());
                layoutParamsH.setMargins(hMarginsHV, hMarginsHV / 2, hMarginsHV, hMarginsHV / 2);
                layoutParamsH.height = (int) pixelHeight.floatValue();
                layoutParamsH.width = (int) pixelWidth.floatValue();
                itemView.setLayoutParams(layoutParamsH);
            } else if (ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Top || ConfigurationManager.getConfig().getCurrentLayout().departmentsPosition == LayoutPosition.Bottom) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                if (pixelWidth == null) {
                    float dpWidth = Misctool.convertPixelsToDp(parent.getWidth(), parent.getContext());
                    // Six columns with seven 16.25dp gaps. Example: a 1280dp-wide parent gives
                    // (1280 - 113.75) / 6 ≈ 194.4dp per card.
                    pixelWidth = Misctool.convertDpToPixel((dpWidth - (7 * 16.25f)) / 6, parent.getContext());
                }
                if(pixelHeight==null) {
                    float dpHeight = Misctool.convertPixelsToDp(parent.getHeight(), parent.getContext());
                    // Card height fills the strip less 6.25dp, as in portrait.
                    pixelHeight = Misctool.convertDpToPixel(dpHeight - 6.25f, parent.getContext());
                }
                int hMargins = (int) Misctool.convertDpToPixel(12.5f, parent.getContext());
                layoutParams.setMargins(hMargins, hMargins / 2, hMargins, hMargins / 2);
                layoutParams.height = (int) pixelHeight.floatValue();
                layoutParams.width = (int) pixelWidth.floatValue();
                itemView.setLayoutParams(layoutParams);
            }
        }
        return new PageItemHolder(itemView);
    }

    /**
     * Empty-space keys stop after setEmptyItemProperties. Their holders never carry other keys,
     * because getItemViewType gives them a separate view type, so stale text or selection from
     * another key cannot appear on them.
     */
    @Override
    public void onBindViewHolder(@NonNull KioskMasterKeysAdapter.PageItemHolder holder, int position) {
        KeyExtended item = items.get(position);

        if (item.key.linkType == LinkType.EmptySpace) {
            holder.setEmptyItemProperties(item);
            return;
        }

        // For keys without a department image, this makes the background transparent and disables
        // the view. setItemPropertiesForDep or setItemSelected below re-enables it, so this call
        // must come first.
        holder.setEmptyItemProperties(item);

        // Department keys show the department name and static keys show linkId; other link types
        // start empty. A non-blank key.text then overrides either. Example: department "Drinks"
        // with key text "Cold" shows "Cold".
        String text = "";
        switch (item.key.linkType) {
            case Department:
                // setItems guarantees a department here for department-linked keys.
                text = item.department.Name;
                break;
            case Static:
                text = item.key.linkId;
        }

        if (UseSelected == false) {
            holder.setItemPropertiesForDep(item.key);
        }

        if (item.key.text != null && !item.key.text.trim().equals("")) {
            text = item.key.text;
        }
        holder.tvItemName.setText(text);

        if (UseSelected) {
            // A key counts as selected when its key.position equals the stored selection's, so the
            // highlight survives rebinding and a new items list.
            if (selectedItem != null && selectedItem.key.position == item.key.position) {
                //keep the selection when rotating the screen or going back to constraint layout
                holder.setItemSelected(item, true);
                selectedView = holder;
            } else {
                holder.setItemSelected(item, false);
                if (selectedView == holder) {
                    selectedView = null;
                }
            }
        }
    }

    /**
     * Inner rather than static, so click handling reads and writes the adapter's items, selection
     * fields, listener and UseSelected directly.
     */
    class PageItemHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final CardView cvMasterKeyItem;
        private final ImageView imageView;

        public PageItemHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            cvMasterKeyItem = itemView.findViewById(R.id.cvMasterKeyItem);

            // When the view with this id is a VectorMasterView, imageView is left null; only other
            // view types are stored.
            if (itemView.findViewById(R.id.imageView) instanceof VectorMasterView) {
                imageView = null;
            } else {
                imageView = itemView.findViewById(R.id.imageView);

            }

            itemView.setOnClickListener(v -> {
                // Becomes RecyclerView.NO_POSITION while the item is being removed or the data is
                // pending a layout pass; such taps are ignored in both modes.
                int pos = getBindingAdapterPosition();
                if (UseSelected) {
                    if (pos != RecyclerView.NO_POSITION) {
                        // Tapping the key that is already selected does nothing, and the listener
                        // is not called again. Example: with key 3 selected, a second tap on 3 is
                        // ignored; a tap on 5 repaints 3 as normal, highlights 5 and reports 5.
                        if (selectedItem == null || (selectedItem.key.position != items.get(pos).key.position)) {

                            // selectedView may by now show another key, but onBindViewHolder sets
                            // it to null in that case, so a stale holder is not repainted.
                            if (selectedView != null && selectedItem != null) {
                                selectedView.setItemSelected(selectedItem, false);
                            }
                            selectedView = PageItemHolder.this;
                            selectedItem = items.get(pos);
                            setItemSelected(selectedItem, true);
                            if (listener != null) {
                                listener.onItemClick(items.get(pos), v);
                            }
                        }
                    }
                } else {
                    // No selection bookkeeping here: repeated taps on the same key each reach the
                    // listener.
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(pos), v);
                    }
                }
            });
        }

        /**
         * Keys without a department image get a transparent background and a disabled view, so the
         * tap handler does not fire on a touch. A key with an image only has the image loaded, and
         * its enabled state is left as it was.
         */
        public void setEmptyItemProperties(KeyExtended item) {
            if (item.department == null || item.department.ImageUrl == null) {
                ConstraintLayout cl = itemView.findViewById(R.id.backgroundLayout);
                cl.setBackgroundColor(Color.TRANSPARENT);
                itemView.setEnabled(false);
            } else {
                // department empty space key, load department image only
                Glide.with(PosApplication.appContext)
                        .load(item.department.ImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .override(imageView.getWidth(), imageView.getHeight())
                        .transform(new CenterCrop(), new RoundedCorners(5))
                        .into(imageView);
            }
        }

        /**
         * Starts from the theme's function-key colours and overrides them with the key's own
         * colours when set. The size is 18sp unless fontSize1 is non-zero; for example, 0 gives
         * 18sp and 24 gives 24sp. Does nothing for a null key.
         */
        public void setItemPropertiesForDep(Key item) {
            if (item == null) {
                return;
            }

            itemView.setEnabled(true);

            int backColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.functionKeysBackgroundColor);
            int fontColor = Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor);

            if (item.backColor1 != null) {
                backColor = ColorUtils.toIntColor(item.backColor1);
            }

            if (item.fontColor != null) {
                fontColor = ColorUtils.toIntColor(item.fontColor);
            }

            int fontSize = 18;
            if (item.fontSize1 != 0) {
                fontSize = item.fontSize1;
            }

            tvItemName.setTextColor(fontColor);
            tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            ConstraintLayout cl = itemView.findViewById(R.id.backgroundLayout);
            cl.setBackgroundColor(Color.TRANSPARENT);
            // The card, not the inner layout, carries the key colour; the inner layout is kept
            // transparent so the card shows through.
            cvMasterKeyItem.setCardBackgroundColor(backColor);
        }

        /**
         * Resolves colours as setItemPropertiesForDep does, then a selected key swaps to the
         * posBackgroundColor background and posButtonNormalColor text, ignoring its own colours.
         * Also re-enables a view that setEmptyItemProperties disabled.
         */
        public void setItemSelected(KeyExtended item, boolean selected) {
            if (item.key == null) {
                return;
            }

            itemView.setEnabled(true);

            int backColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.functionKeysBackgroundColor);
            int fontColor = Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor);

            if (item.key.backColor1 != null) {
                backColor = ColorUtils.toIntColor(item.key.backColor1);
            }

            if (item.key.fontColor != null) {
                fontColor = ColorUtils.toIntColor(item.key.fontColor);
            }

            int fontSize = 18;
            if (item.key.fontSize1 != 0) {
                fontSize = item.key.fontSize1;
            }

            if (selected) {
                backColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posBackgroundColor);
                fontColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posButtonNormalColor);
            }

            tvItemName.setTextColor(fontColor);
            tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

            // Keys with a department image always get the posBackgroundColor card, selected or
            // not, so only the text colour marks their selection.
            if (item.department != null && item.department.ImageUrl != null) {
                Glide.with(PosApplication.appContext)
                        .load(item.department.ImageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .override(imageView.getWidth(), imageView.getHeight())
                        .transform(new CenterCrop(), new RoundedCorners(5))
                        .into(imageView);

                ConstraintLayout cl = itemView.findViewById(R.id.backgroundLayout);
                cl.setBackgroundColor(Color.TRANSPARENT);
                backColor = Misctool.getAttributeValue(itemView.getContext(), R.attr.posBackgroundColor);
                cvMasterKeyItem.setCardBackgroundColor(backColor);
            } else {
                ConstraintLayout cl = itemView.findViewById(R.id.backgroundLayout);
                cl.setBackgroundColor(Color.TRANSPARENT);
                cvMasterKeyItem.setCardBackgroundColor(backColor);
            }
        }
    }

    /**
     * Only EmptySpace maps to KEY_TYPE_EMPTY; every other link type is drawn with the department
     * layouts.
     */
    @Override
    public int getItemViewType(int position) {
        KeyExtended item = items.get(position);
        if (item.key.linkType == LinkType.Department) {
            return KEY_TYPE_DEPARTMENT;
        } else if (item.key.linkType == LinkType.EmptySpace) {
            return KEY_TYPE_EMPTY;
        } else {
            return KEY_TYPE_DEPARTMENT;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(KeyExtended item, View view);
    }

    /**
     * A null listener is allowed; taps then still change the selection in selection mode.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
