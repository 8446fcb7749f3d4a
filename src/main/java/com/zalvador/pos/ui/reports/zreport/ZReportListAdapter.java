/*
 * RecyclerView adapter that shows Z-report headers as rows (Z count, creation time, sales and
 * refund totals) and reports row taps to one optional listener. setItems swaps in a whole new list
 * and refreshes every row. The holder's click handler reads the current list at the row's binding
 * position, so a tap resolves against whatever list is installed at that moment.
 */
package com.zalvador.pos.ui.reports.zreport;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.databinding.ZreportListRowBinding;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReportHeader;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ZReportListAdapter extends RecyclerView.Adapter<ZReportListAdapter.ItemHolder> {

    private List<ZReportHeader> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<ZReportHeader> getItems() {
        return items;
    }

    public void setItems(List<ZReportHeader> items) {
        // Keeps a reference to the given list rather than a copy, then redraws every row. A null
        // list is accepted, and getItemCount turns it into zero rows.
        this.items = items;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZreportListRowBinding binding = ZreportListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ZReportHeader currentItem = items.get(position);
        // A null entry in the list leaves the recycled row showing whatever it displayed last.
        if (currentItem == null) return;
        holder.binding.tvZCount.setText(String.valueOf(currentItem.ZCount));
        holder.binding.tvCreated.setText(DateTimeUtils.getDateTimeAsString(currentItem.Created));
        holder.binding.tvTotalSales.setText(NumberUtils.ConvertAmountToString(currentItem.TotalSales));
        holder.binding.tvTotalRefund.setText(NumberUtils.ConvertAmountToString(currentItem.TotalRefund));
    }

    @Override
    public int getItemCount() {
        // Guards the null list that setItems allows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        ZreportListRowBinding binding;

        public ItemHolder(ZreportListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is looked up at click time because a holder can be rebound to
                    // another row. NO_POSITION appears while an update is pending, and such clicks
                    // are ignored, as are all clicks when no listener is set.
                    int pos = getBindingAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(pos));
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ZReportHeader zReportHeader);
    }
}
