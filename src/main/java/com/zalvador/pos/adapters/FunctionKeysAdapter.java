/*
 * Shows a column of function keys in a RecyclerView, sizing each row so that eight rows fit in the
 * parent's height less a fixed 90 dp. Binding picks a label from the key's link type and its
 * linked record, lets the key's own text replace it, and then lets a named drawable replace the
 * label. The static HOLD_RELEASE_KITCHEN key instead reads register state and the shared
 * held-transactions counter, and shows "Hold" or a flashing "Release (n)". Clicks pass the bound
 * item to one listener, and tender keys share a flag that holds back repeat clicks.
 */
package com.zalvador.pos.adapters;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.poskeys.LinkType;
import com.zalvador.pos.localdata.models.Key;
import com.zalvador.pos.localdata.models.KeyExtended;
import com.zalvador.pos.utilities.ColorUtils;
import com.zalvador.pos.utilities.Misctool;

import java.util.ArrayList;
import java.util.List;

public class FunctionKeysAdapter extends RecyclerView.Adapter<FunctionKeysAdapter.FunctionHolder> {
    /**
     * Number of equal rows the parent height is split into when each holder is created.
     */
    public static final int FUNCTION_KEYS_COUNT = 8;
    /**
     * Static, so every adapter instance reads the same counter. Nothing in this class observes it,
     * so a new count shows only when the hold key is next bound.
     */
    public static MutableLiveData<HoldBatchCounter> HeldTransactionsCounter = new MutableLiveData<>();
    private List<KeyExtended> items = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * One flag for the whole adapter, not one per key, so a click on any tender key blocks every
     * tender key until the delayed reset runs.
     */
    private boolean clicked;

    public List<KeyExtended> getItems() {
        return items;
    }

    public void setItems(List<KeyExtended> items) {
        // The given list is kept as is, and notifyDataSetChanged rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FunctionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.function_keys_item, parent, false);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The parent height is converted to dp, the 90 dp margin is taken off, and the rest is
        // split eight ways. For example, a 410 dp parent gives (410 - 90) / 8 = 40 dp per row,
        // which is converted back to pixels and truncated to int.
        float height = Misctool.convertPixelsToDp(parent.getHeight(), parent.getContext());
        params.height = (int) Misctool.convertDpToPixel((height - 90) / FUNCTION_KEYS_COUNT, parent.getContext());
        itemView.setLayoutParams(params);
        return new FunctionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FunctionHolder holder, int position) {
        KeyExtended currentItem = items.get(position);
        // Clears any image left over from a recycled holder before any branch runs, so empty and
        // text-only keys never show an earlier key's image.
        holder.ivItemImage.setImageDrawable(null);
        // Empty-space keys are blanked and disabled, and they return before any label or styling
        // is applied.
        if(currentItem.key.linkType == LinkType.EmptySpace) {
            holder.setEmptyItemProperties();
            return;
        }

        // Static keys show their linkId, and linked types show the linked record's Name. A null
        // record shows "DELETED!", and any other link type keeps an empty label.
        String text = "";
        switch (currentItem.key.linkType) {
            case Static:
                text = currentItem.key.linkId;
                break;
            case Department:
                text = "DELETED!";
                if(currentItem.department != null){
                    text = currentItem.department.Name;
                }
                break;
            case Discount:
                text = "DELETED!";
                if(currentItem.discount != null){
                    text = currentItem.discount.Name;
                }
                break;
            case Tender:
                text = "DELETED!";
                if(currentItem.tender != null){
                    text = currentItem.tender.Name;
                }
                break;
            case Correction:
                text = "DELETED!";
                if(currentItem.correction != null){
                    text = currentItem.correction.Name;
                }
                break;
        }

        // Non-blank custom text wins over the type label, including over the "DELETED!"
        // placeholder.
        if(currentItem.key.text != null && !currentItem.key.text.trim().equals("")) {
            text = currentItem.key.text;
        }

        // Runs after the custom-text override, so this key's label always comes from hold state.
        // With HoldKitchenTickets on and a count of 3 it reads "Release (3)". A null or zero count
        // leaves plain "Release".
        if (currentItem.key.linkType == LinkType.Static
                && currentItem.key.linkId != null
                && currentItem.key.linkId.equals("HOLD_RELEASE_KITCHEN")) {
            if(ConfigurationManager.getConfig().getRegisterState() != null && ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets) {
                text = "Release";
                if(HeldTransactionsCounter != null && HeldTransactionsCounter.getValue() != null){
                    int count = (HeldTransactionsCounter.getValue().HeldTransactionsCount == null) ? 0:HeldTransactionsCounter.getValue().HeldTransactionsCount;
                    if (count > 0) {
                        text += " (" + count + ")";
                    }
                }
                holder.setAnimationFlash();
            } else {
                // Stops a flash that this holder may still be running from an earlier Release
                // binding.
                holder.clearAnimationFlash();
                text = "Hold";
            }
        }

        holder.tvItemName.setText(text);

        // The imageUrl is looked up as a drawable name in the app package. The label is cleared so
        // that only the image shows.
        if(currentItem.key.imageUrl != null && !currentItem.key.imageUrl.trim().equals("")){
            int resID = holder.ivItemImage.getContext().getResources()
                    .getIdentifier(currentItem.key.imageUrl , "drawable"
                    , holder.ivItemImage.getContext().getPackageName());
            holder.ivItemImage.setImageResource(resID);
            holder.tvItemName.setText("");
        }
        // Styling comes last, and it re-enables the view, which may have been disabled when the
        // holder last showed an empty key.
        holder.setItemProperties(currentItem.key);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(KeyExtended key, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class FunctionHolder extends RecyclerView.ViewHolder {
        private final TextView tvItemName;
        private final CardView cvItemCard;
        private final ImageView ivItemImage;

        public FunctionHolder(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            cvItemCard = itemView.findViewById(R.id.cvItemCard);
            ivItemImage = itemView.findViewById(R.id.ivItemImage);

            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    // Tender keys ignore further clicks for 4 seconds after a click
                    if (position != RecyclerView.NO_POSITION
                            && items.get(position) != null
                            && items.get(position).key.linkType == LinkType.Tender) {

                        // The reset is posted on the clicked view. Keys of other link types skip
                        // this block and are never blocked.
                        if(clicked) return;
                        clicked = true;
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clicked = false;
                            }
                        }, 4000);
                    }

                    // The listener gets the item at the holder's current adapter position, read at
                    // click time.
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position), view);
                    }
                }
            });
        }

        /**
         * A null key leaves the previous styling in place. A null color falls back to a theme
         * attribute, and a fontSize1 of 0 falls back to 18 sp.
         */
        public void setItemProperties(Key key) {
            if (key == null) return;

            itemView.setEnabled(true);
            RelativeLayout view = itemView.findViewById(R.id.backgroundLayout);

            if (key.backColor1 == null) {
                view.setBackgroundColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysBackgroundColor));
            } else {
                view.setBackgroundColor(ColorUtils.toIntColor(key.backColor1));
            }

            if (key.fontColor == null) {
                tvItemName.setTextColor(Misctool.getColorFromAttr(itemView.getContext(), R.attr.functionKeysFontColor));
            } else {
                tvItemName.setTextColor(ColorUtils.toIntColor(key.fontColor));
            }

            if (key.fontSize1 == 0) {
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tvItemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.fontSize1);
            }
        }

        /**
         * Disables the key and removes its card elevation, so the empty slot shows as a flat gap.
         */
        public void setEmptyItemProperties() {
            RelativeLayout view = itemView.findViewById(R.id.backgroundLayout);
            tvItemName.setText("");
            view.setBackgroundColor(Color.TRANSPARENT);
            cvItemCard.setCardElevation(0);
            itemView.setEnabled(false);
        }

        /**
         * Loads the flash animation again on every bind and starts it on the background layout.
         */
        public void setAnimationFlash(){
            RelativeLayout view = itemView.findViewById(R.id.backgroundLayout);
            view.startAnimation(AnimationUtils.loadAnimation(itemView.getContext(), R.anim.flash_animation));
        }

        public void clearAnimationFlash(){
            RelativeLayout view = itemView.findViewById(R.id.backgroundLayout);
            view.clearAnimation();
        }
    }
}
