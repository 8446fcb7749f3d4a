/*
 * Shows one row per EstimatedTimeConst, with its delivery type label and a number picker that
 * holds the estimated time. Edits are reported back through OnItemClickListener. onBindViewHolder
 * pushes the stored time into the picker. The holder's picker listener turns user changes into
 * onItemValueChange calls that carry the row's item, its position and the new value. The list is
 * held by reference, so getItems returns the same list the caller passed to setItems.
 */
package com.zalvador.pos.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.localdata.models.EstimatedTimeConst;

import it.sephiroth.android.library.numberpicker.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class PeriodConstItemAdapter extends RecyclerView.Adapter<PeriodConstItemAdapter.EstimatedTimeConstItemHolder> {

    // region Members
    private List<EstimatedTimeConst> items = new ArrayList<>();
    /**
     * Optional; when it is null, picker changes are simply not reported.
     */
    private OnItemClickListener listener;
    // endregion
    public List<EstimatedTimeConst> getItems() {
        return items;
    }
    public void setItems(List<EstimatedTimeConst> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PeriodConstItemAdapter.EstimatedTimeConstItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.estimated_time_const_item, parent, false);
        return new PeriodConstItemAdapter.EstimatedTimeConstItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PeriodConstItemAdapter.EstimatedTimeConstItemHolder holder, int position) {
        EstimatedTimeConst currentItem = items.get(position);
        // The row label comes from the delivery type's toString, so its text depends on that
        // type's implementation.
        String itemName = currentItem.DeliveryType.toString();
        int itemTimeValue = currentItem.EstimatedTime;

        holder.tvItemName.setText(itemName);
        // A progress set in code rather than by a user is expected to arrive with fromUser false,
        // which the holder's listener ignores, so binding does not echo stored values back to the
        // listener.
        holder.npTimeValue.setProgress(currentItem.EstimatedTime);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class EstimatedTimeConstItemHolder extends RecyclerView.ViewHolder {
        // region Members
        private final TextView tvItemName;
        private final NumberPicker npTimeValue;
        // endregion

        public EstimatedTimeConstItemHolder(@NonNull View itemView) {
            super(itemView);

            tvItemName = itemView.findViewById(R.id.tvItemName);
            npTimeValue = itemView.findViewById(R.id.npTimeValue);

            npTimeValue.setNumberPickerChangeListener(new NumberPicker.OnNumberPickerChangeListener() {
                @Override
                public void onProgressChanged(NumberPicker numberPicker, int progress, boolean fromUser) {
                    if(fromUser) {
                        // The position is read at event time rather than captured at bind, so a
                        // recycled holder reports the row it currently shows; NO_POSITION during
                        // layout changes skips the call.
                        int position = getBindingAdapterPosition();
                        if (listener != null && position != RecyclerView.NO_POSITION) {
                            // items.get hands over the list's own element, so the receiver can
                            // update EstimatedTime on it directly.
                            listener.onItemValueChange(items.get(position), position, numberPicker.getProgress());
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(NumberPicker numberPicker) {

                }

                @Override
                public void onStopTrackingTouch(NumberPicker numberPicker) {

                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(EstimatedTimeConst item, int position, Boolean isSelected);
        void onItemValueChange(EstimatedTimeConst item, int position, int value);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
