/*
 * Shows order statuses as selectable keys, each labelled with a localised name and highlighted
 * when it is the selected one. A row click stores the clicked position in the public selection
 * field, passes that status to the click listener, and then rebinds every row so only the new key
 * shows the selected colour.
 */
package com.zalvador.pos.adapters.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.utilities.Misctool;

import java.util.ArrayList;
import java.util.List;

public class OrderStatusKeysAdapter extends RecyclerView.Adapter<OrderStatusKeysAdapter.OrderStatusKeysHolder> {

    /**
     * -1 means no key is selected. It is public and written directly by the click handler, and
     * setting it from outside does not rebind rows.
     */
    public int selectedItemPosition = -1;

    private List<OrderStatus> items = new ArrayList<>();

    public List<OrderStatus> getItems() {
        return items;
    }

    public void setItems(List<OrderStatus> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderStatusKeysAdapter.OrderStatusKeysHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_status_keys_item,parent,false);
        return new OrderStatusKeysAdapter.OrderStatusKeysHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderStatusKeysHolder holder, int position) {
        // Both pending statuses share one label. Statuses without a case in the switch show an
        // empty label.
        OrderStatus currentItem = items.get(position);
        String item = "";
        switch (currentItem) {
            case PendingOnPOS:
            case PendingAcceptance: {
                item = PosApplication.appContext.getResources().getString(R.string.adapter_orderStatusKeys_pending);
                break;
            }
            case Accepted: {
                item = PosApplication.appContext.getResources().getString(R.string.adapter_orderStatusKeys_inProduction);
                break;
            }
            case ProductionDone: {
                item = PosApplication.appContext.getResources().getString(R.string.adapter_orderStatusKeys_readyForDelivery);
                break;
            }
            case Delivered: {
                item = PosApplication.appContext.getResources().getString(R.string.adapter_orderStatusKeys_delivered);
                break;
            }
            case PickedUpByCustomer: {
                item = PosApplication.appContext.getResources().getString(R.string.adapter_orderStatusKeys_pickedUp);
                break;
            }
        }
        holder.tvItemName.setText(item);
        // Every bind sets one of the two colours, so a recycled row never keeps a highlight from
        // another position.
        if (selectedItemPosition == position) {
            holder.itemLayout.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(), R.attr.posPageBarItemBackgroundSelectedColor));
        } else {
            holder.itemLayout.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(), R.attr.posPageBarItemBackgroundColor));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private OrderStatusKeysAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(OrderStatusKeysAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(OrderStatus item);
    }

    class OrderStatusKeysHolder extends RecyclerView.ViewHolder {

        private final TextView tvItemName;
        private final RelativeLayout itemLayout;

        public OrderStatusKeysHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.itemLayout);
            tvItemName = (TextView) itemView.findViewById(R.id.tvItemName);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a stale click this is NO_POSITION (-1). The selection is then cleared and
                    // the listener is skipped.
                    int position = getBindingAdapterPosition();
                    OrderStatusKeysAdapter.this.selectedItemPosition = position;
                    if (listener != null && OrderStatusKeysAdapter.this.selectedItemPosition != -1) {
                        OrderStatus orderStatus = items.get(OrderStatusKeysAdapter.this.selectedItemPosition);
                        listener.onItemClick(orderStatus);
                    }
                    // The listener runs before this rebind. It therefore sees the new selected
                    // position while rows still show the old highlight.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
