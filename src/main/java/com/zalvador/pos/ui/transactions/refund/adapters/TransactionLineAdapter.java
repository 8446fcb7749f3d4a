/*
 * Lists the refundable lines of a transaction, each with its name, original quantity, amount and a
 * refund quantity the user changes with minus and plus buttons. The buttons change refundQuantity
 * on the bound RefundTransactionLine in place and update its text directly. They then hand that
 * line to the OnItemChangeListener, which the owner uses to rebuild its refund. Linked lines of a
 * line are shown in a nested list driven by TransactionSubLineAdapter.
 */
package com.zalvador.pos.ui.transactions.refund.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.ui.transactions.refund.models.RefundTransactionLine;
import com.zalvador.pos.utilities.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionLineAdapter extends RecyclerView.Adapter<TransactionLineAdapter.TransactionLineHolder> {
    private OnItemChangeListener listener;
    /**
     * One pool is shared by every nested linked-line list, so sub-line views scrolled off in one
     * row can be reused in another.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

    public TransactionLineAdapter() {
    }

    /**
     * Starts empty, so getItemCount is 0 until setItems is called.
     */
    private List<RefundTransactionLine> items = new ArrayList<>();

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    public List<RefundTransactionLine> getItems() {
        return items;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<RefundTransactionLine> items) {
        // The caller's list itself is kept, so quantity changes made here are visible through the
        // same list the caller holds. The whole list is redrawn after each call.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TransactionLineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View v = li.inflate(R.layout.transaction_line, parent, false);
        return new TransactionLineHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionLineHolder holder, int position) {
        RefundTransactionLine item = items.get(position);
        String lineName = item.transactionLine.Name;
        String lineQuantity = NumberUtils.ConvertQuantityToString(item.transactionLine.Quantity1);
        String linePrice = NumberUtils.ConvertAmountToString(item.transactionLine.Amount);

        holder.tvItemName.setText(lineName);
        holder.tvQuant.setText(lineQuantity);
        holder.tvSubTotal.setText(linePrice);
        holder.tvRefundQuantity.setText(NumberUtils.ConvertQuantityToString(item.refundQuantity));

        // A new layout manager and sub-adapter are built on each bind that has linked lines.
        // Prefetching is sized to the linked-line count so the nested rows can be laid out ahead
        // of scrolling.
        if (item.transactionLine.LinkedTransactionLines != null && item.transactionLine.LinkedTransactionLines.size() > 0) {
            LinearLayoutManager llm = new LinearLayoutManager(holder.rvLinkedLines.getContext(), RecyclerView.VERTICAL, false);
            llm.setInitialPrefetchItemCount(item.transactionLine.LinkedTransactionLines.size());
            TransactionSubLineAdapter linkedAdapter = new TransactionSubLineAdapter(0);
            linkedAdapter.setItems(item.transactionLine.LinkedTransactionLines);

            holder.rvLinkedLines.setVisibility(View.VISIBLE);
            holder.rvLinkedLines.setLayoutManager(llm);
            holder.rvLinkedLines.setAdapter(linkedAdapter);
            holder.rvLinkedLines.setRecycledViewPool(viewPool);
        } else {
            // Hidden otherwise, so a recycled holder does not keep showing the linked lines of the
            // row it last displayed.
            holder.rvLinkedLines.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Click listeners are attached once per holder and look up the row at click time through
     * getCurrentItem, so a recycled holder always acts on the row it is bound to now.
     */
    class TransactionLineHolder extends RecyclerView.ViewHolder {
        protected final TextView tvItemName, tvQuant, tvSubTotal, tvRefundQuantity;
        protected final ImageButton ibDecQuent, ibIncQuent;
        protected final RecyclerView rvLinkedLines;

        public TransactionLineHolder(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvName);
            tvQuant = itemView.findViewById(R.id.tvQuant);
            tvSubTotal = itemView.findViewById(R.id.tvSubTotal);
            rvLinkedLines = itemView.findViewById(R.id.rvLinkedLines);
            tvRefundQuantity = itemView.findViewById(R.id.tvRefundQuantity);
            ibDecQuent = itemView.findViewById(R.id.ibDecQuent);
            ibDecQuent.setOnClickListener(v -> {
                RefundTransactionLine item = getCurrentItem();
                if (item == null) return;
                // The refund quantity never drops below 0, so 0.5 goes to 0.
                if (item.refundQuantity > 0) {
                    item.refundQuantity = Math.max(item.refundQuantity - 1, 0);
                    tvRefundQuantity.setText(NumberUtils.ConvertQuantityToString(item.refundQuantity));
                    notifyAdapter(item);
                }
            });

            ibIncQuent = itemView.findViewById(R.id.ibIncQuent);
            ibIncQuent.setOnClickListener(v -> {
                RefundTransactionLine item = getCurrentItem();
                if (item == null) return;
                // The quantity rises in steps of 1 only while it is below Quantity1, and stops at
                // Quantity1. For example, with Quantity1 = 3 the allowed values are 0 to 3, and
                // with a weighed 2.5 they are 0, 1, 2 and 2.5.
                if (item.refundQuantity < item.transactionLine.Quantity1) {
                    item.refundQuantity = Math.min(item.refundQuantity + 1, item.transactionLine.Quantity1);
                    tvRefundQuantity.setText(NumberUtils.ConvertQuantityToString(item.refundQuantity));
                    notifyAdapter(item);
                }
            });
        }

        /**
         * Only the listener is told about the change; no notify call is made, because the refund
         * quantity text was already set in the holder.
         */
        private void notifyAdapter(RefundTransactionLine line) {
            TransactionLineAdapter adapter = (TransactionLineAdapter) getBindingAdapter();
            if (adapter != null && adapter.items != null) {
                if (adapter.listener != null)
                    adapter.listener.onItemChange(line);
            }
        }

        /**
         * Returns null when the holder has no adapter or its position is NO_POSITION, such as
         * while pending adapter updates are laid out; the click handlers then do nothing.
         */
        @Nullable
        private RefundTransactionLine getCurrentItem() {
            TransactionLineAdapter adapter = (TransactionLineAdapter) getBindingAdapter();
            int position = getBindingAdapterPosition();
            if (adapter != null && adapter.items != null && position != RecyclerView.NO_POSITION) {
                return adapter.items.get(position);
            }
            return null;
        }
    }

    /**
     * Receives the same RefundTransactionLine object whose refundQuantity was just changed.
     */
    public interface OnItemChangeListener {
        void onItemChange(RefundTransactionLine item);
    }
}
