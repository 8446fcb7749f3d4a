/*
 * Shows the options of one variation type as a single-choice list, with a check icon and bold text
 * on the chosen option. setVariationType sets the starting choice from a current combination or
 * the type's default, then loads the options, so the first bind already draws that choice. A tap
 * on an unchosen option moves the check from the remembered holder to the tapped one and reports
 * the type and option to the listener. Tapping the chosen option does nothing, so no tap can leave
 * the list without a choice.
 */
package com.zalvador.pos.ui.kiosk.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.VariationCombination;
import com.zalvador.pos.localdata.models.VariationOption;
import com.zalvador.pos.localdata.models.VariationType;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class KioskVariationItemAdapter extends RecyclerView.Adapter<KioskVariationItemAdapter.VariationItemHolder> {

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(VariationType variationType,VariationOption option);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class VariationItemHolder extends RecyclerView.ViewHolder {
        private final MaterialCardView cvVariationItem;
        private final TextView tvItemName;
        private final ImageView ibCheck;

        public VariationItemHolder(final View itemView) {
            super(itemView);
            cvVariationItem = itemView.findViewById(R.id.cvVariationItem);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            ibCheck = itemView.findViewById(R.id.ibCheck);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After setClickEnabled(false) every tap is ignored, and the current choice
                    // stays as it is.
                    if(!clickEnabled) return;

                    int position = getBindingAdapterPosition();

                    if (position != RecyclerView.NO_POSITION) {

                        if(selectedItem == null || selectedItem.Id != items.get(position).Id) {
                            if(selectedItem == null || selectedItem.Id != items.get(position).Id) {
                                // Only the remembered holder is unchecked here rather than
                                // rebinding the list, so selectedView has to point at the row
                                // currently showing the check.
                                if(selectedView != null) {
                                    selectedView.setItemSelected(false);
                                }
                                selectedView = VariationItemHolder.this;

                                selectedItem = items.get(position);

                                setItemSelected(true);

                                if (listener != null)
                                    listener.onItemClick(variationType,items.get(position));
                            }

                        }

                    }
                }
            });
        }

        /**
         * Toggles only the fake-bold paint flag and keeps any other flags already on the text.
         */
        public void setItemSelected(boolean isSelected) {
            if (isSelected) {
                ibCheck.setImageResource(R.drawable.ic_outline_check_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            } else {
                ibCheck.setImageResource(R.drawable.ic_outline_uncheck_kiosk);
                tvItemName.setPaintFlags(tvItemName.getPaintFlags() & ~Paint.FAKE_BOLD_TEXT_FLAG);
            }
        }

    }

    private boolean clickEnabled = true;
    private VariationType variationType;
    private List<VariationOption> items = new ArrayList<>();
    /**
     * Matched to rows through its Id field rather than the option object itself.
     */
    private VariationOption selectedItem = null;
    /**
     * The holder last drawn as checked, set both on a tap and when onBindViewHolder draws the
     * chosen option.
     */
    private VariationItemHolder selectedView;


    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public VariationType getVariationType() {
        return variationType;
    }

    public void setVariationType(VariationType variationType, List<VariationCombination> currentVariation) {
        this.variationType = variationType;
        // With no current combination, the type's default option is chosen.
        if(currentVariation == null || currentVariation.size() <= 0) {
           setSelectedItem(variationType.getDefaultOption());
        } else {
            // Only the first combination for this type is used. The loop stops there even if its
            // option id is not found among the type's options; in that case the earlier
            // selectedItem stays.
            for(VariationCombination vc : currentVariation) {
                if(vc.VariationTypeId != null && vc.VariationTypeId.equals(variationType.Id)) {
                    for(VariationOption vo : variationType.VariationOptions) {
                        if(vc.VariationOptionId != null && vc.VariationOptionId.equals(vo.Id)) {
                            setSelectedItem(vo);
                            break;
                        }
                    }
                    break;
                }
            }

        }
        // Options are loaded last, so the bind that follows already knows the choice.
        setItems(variationType.VariationOptions);
    }

    public List<VariationOption> getItems() {
        return items;
    }

    public void setItems(List<VariationOption> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public VariationOption getSelectedItem() {
        return selectedItem;
    }

    /**
     * Does not redraw rows; the new choice is shown on the next bind.
     */
    public void setSelectedItem(VariationOption selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Unchecks the remembered row directly; other rows are drawn unchecked on their next bind.
     */
    public void clearSelectedItem() {
        setSelectedItem(null);
        if(selectedView != null)
            selectedView.setItemSelected(false);
    }

    @NonNull
    @Override
    public VariationItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kiosk_variation_item, parent, false);
        return new VariationItemHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull VariationItemHolder holder, int position) {
        String itemName = items.get(position).Name;
        holder.tvItemName.setText(itemName);


        // Each bind redraws the check state because holders are reused, and the matching row
        // becomes selectedView so a later tap can uncheck it.
        if(selectedItem != null && selectedItem.Id == items.get(position).Id) {
            holder.setItemSelected(true);
            selectedView = holder;
        }
        else
            holder.setItemSelected(false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
