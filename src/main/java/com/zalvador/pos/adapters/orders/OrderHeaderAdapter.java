/*
 * Shows a list of order headers as rows, each with the order number, customer name, order and
 * delivery times, total, delivery type and a live counter. Each bind fills a recycled row holder
 * and, for pending or accepted orders, starts a per-row timer that updates the counter and row
 * colour once a second. The selected position is shared by binding, the timer ticks and the row
 * click handler. Changing the selection or the list rebinds every row, which also restarts every
 * row timer. A time listener is told when a pending order has waited more than a minute.
 */
package com.zalvador.pos.adapters.orders;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderHeader;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;

import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderHeaderAdapter extends RecyclerView.Adapter<OrderHeaderAdapter.OrderHeaderHolder> {
    /**
     * -1 means no row is selected. Binding and every timer tick compare it with the row's position
     * to choose the highlight colour.
     */
    private int selectedItemPosition = -1;

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /**
     * Rebinding every row moves the highlight at once. It also cancels and recreates each row's
     * timer, so no row keeps the old selection colour until its next tick.
     */
    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
        notifyDataSetChanged();
    }

    /**
     * Held by reference, and replaced only through setItems. Timer ticks and clicks read entries
     * from it by position.
     */
    private List<OrderHeader> items = new ArrayList<>();

    public List<OrderHeader> getItems() {
        return items;
    }

    public void setItems(List<OrderHeader> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderHeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_row,parent,false);
        return new OrderHeaderAdapter.OrderHeaderHolder(itemView);
    }

    /**
     * Fills the row's text fields first, then either starts a timer that recolours the row every
     * second, or sets a fixed colour when no timer applies.
     */
    @Override
    public void onBindViewHolder(@NonNull OrderHeaderHolder holder, int position) {
        // This is the position at bind time, captured by the timer callbacks for the selection
        // check and the time-listener lookup.
        int pos = position;
        OrderHeader currentItem = items.get(position);
        // Joins whichever name parts are present with one space. For example, "Ann" with no last
        // name gives "Ann", and both parts missing or blank give "-".
        String fullname = "";
        if (currentItem.FirstName != null) {
            fullname = currentItem.FirstName;
        }
        if (currentItem.LastName != null) {
            if (!fullname.trim().equals("")) fullname += " ";
            fullname += currentItem.LastName;
        }
        if(fullname.trim().equals("")) fullname = "-";

        // Shows times as 24-hour hour:minute. With no delivery time the row shows "A.S.A.P" and
        // the text is not made bold.
        SimpleDateFormat shortTime = new SimpleDateFormat("HH:mm");
        String orderDateTime = shortTime.format(currentItem.OrderDateTime);
        String deliveryDateTime = "A.S.A.P";
        if(currentItem.DeliveryDateTime != null){
            deliveryDateTime = shortTime.format(currentItem.DeliveryDateTime);
            holder.tvDeliveryDateTime.setTypeface(holder.tvDeliveryDateTime.getTypeface(), Typeface.BOLD);
        }
        String orderTotalString = NumberUtils.ConvertAmountToString(currentItem.TotalAmount);
        holder.tvOrderNumber.setText(String.valueOf(currentItem.OrderNumber));
        holder.tvCustomerFullName.setText(fullname);
        holder.tvOrderDateTime.setText(orderDateTime);
        holder.tvDeliveryDateTime.setText(deliveryDateTime);
        holder.tvTotalAmount.setText(orderTotalString);
        holder.tvDeliveryType.setText(currentItem.DeliveryType.toString());
        // The table number is appended only for table orders, and not when it is missing or is the
        // text "null" after trimming. For example, this gives "Table 12".
        if (currentItem.DeliveryType == DeliveryType.Table && (currentItem.TableNumber != null && !currentItem.TableNumber.trim().equals("null"))) {
            holder.tvDeliveryType.setText(holder.tvDeliveryType.getText() + " " + currentItem.TableNumber);
        }
        // Holders are recycled between orders, so the previous bind's timer must be stopped.
        // Otherwise it would keep writing another order's counter and colour into this row.
        if (holder.timer != null)
            holder.timer.cancel();

        boolean timerDown = true;
        boolean createTimer = false;
        long fromDateTime = 0;

        // Pending orders count up from the order time. Accepted orders with an estimated delivery
        // time count down to it. Every other case gets no timer.
        switch (currentItem.Status) {
            case PendingOnPOS:
            case PendingAcceptance:
                createTimer = true;
                timerDown = false;
                fromDateTime = currentItem.OrderDateTime.getTime();
                break;
            case Accepted:
                if (currentItem.EstimatedDeliveryDateTime != null) {
                    createTimer = true;
                    timerDown = true;
                    fromDateTime = currentItem.EstimatedDeliveryDateTime.getTime();
                }
        }
        if (createTimer) {
            final boolean finalTimerDown = timerDown;
            final long finalFromDateTime = fromDateTime;
            // Runs for 86,400,000 ms (24 hours) with a tick every 1000 ms. Each tick ignores
            // millisUntilFinished and recomputes the elapsed or remaining time from the current
            // clock.
            holder.timer =  new CountDownTimer(86400000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long currentTime = DateTimeUtils.getCurrentDateTime().getTime();
                    long time = 0;
                    if (finalTimerDown){
                        time = finalFromDateTime - currentTime;
                    }
                    else{
                        time = currentTime - finalFromDateTime;
                    }
                    // Integer division truncates toward zero, so for negative times all parts are
                    // zero or negative. For example, 3,725,000 ms gives 1 h, 2 m, 5 s. A value of
                    // -90,000 ms gives 0, -1 and -30, which become 0:01:30 with a "- " prefix.
                    int h   = (int)(time / 1000 / 60 / 60);
                    int m = (int)((time - (h * 3600000)) / 1000 / 60);
                    int s= (int)((time - (h * 3600000) - (m * 60000)) / 1000);
                    Time a = DateTimeUtils.getTime(Math.abs(h),Math.abs(m),Math.abs(s));
                    if(time < 0){
                        holder.tvCounter.setText("- " + DateTimeUtils.getTimeAsString(a));
                    }else{
                        holder.tvCounter.setText(DateTimeUtils.getTimeAsString(a));
                    }
                    // The selected colour wins over any warning colour.
                    if(OrderHeaderAdapter.this.selectedItemPosition == pos){
                        holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.posPageBarItemBackgroundSelectedColor));
                    }
                    else {
                        // For a countdown, an overdue order gets the high warning colour.
                        // Otherwise the colour follows the branch's red and yellow periods, which
                        // are converted from minutes to milliseconds.
                        if(finalTimerDown){
                            if (time < 0){
                                holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.colorWarningHigh));
                            }
                            else {
                                // The red period is tested first, so the red colour applies
                                // whenever the time left is below the red period.
                                if (time < (ConfigurationManager.getConfig().getBranch().RedWarningPeriodInMinutes *60000L)) {
                                    holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.colorWarningHigh));
                                }else if(time < (ConfigurationManager.getConfig().getBranch().YellowWarningPeriodInMinutes *60000L)){
                                    holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.colorWarning));
                                } else{
                                    holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.posPageBarItemBackgroundColor));
                                }
                            }
                        }
                        else{
                            // A pending order turns to the high warning colour once it has waited
                            // more than 30 seconds.
                            if (time > 30000) {
                                holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.colorWarningHigh));
                            } else {
                                holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.posPageBarItemBackgroundColor));
                            }
                            // After more than 60 seconds the listener is told once, and this row's
                            // timer stops. The size check keeps a stale bound position from
                            // reading past the end of the list.
                            if(time > 60000 && timeListener != null && pos < items.size()){
                                timeListener.onItemTime(items.get(pos));
                                holder.timer.cancel();
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Reached only if the 24-hour run ends without being cancelled.
                    holder.tvOrderDateTime.setText("00:00:00");
                }
            }.start();
        }
        else{
            // Rows without a timer get their colour only here, at bind time.
            if(OrderHeaderAdapter.this.selectedItemPosition == pos){
                holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.posPageBarItemBackgroundSelectedColor));
            }
            else{
                holder.rowView.setBackgroundColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.posPageBarItemBackgroundColor));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Click and time listeners are optional. Each is checked for null before use.
     */
    private OnItemClickListener listener;
    private OnItemTimeListener timeListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setOnItemTimeListener(OnItemTimeListener listener){
        this.timeListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(OrderHeader item);
    }

    public interface OnItemTimeListener{
        void onItemTime(OrderHeader item);
    }

    /**
     * Caches the row's views. It also owns the timer started by the latest bind, so the next bind
     * can cancel it.
     */
    class OrderHeaderHolder extends RecyclerView.ViewHolder {
        private final LinearLayout rowView;
        private final TextView tvOrderNumber;
        private final TextView tvCustomerFullName;
        private final TextView tvDeliveryDateTime;
        private final TextView tvOrderDateTime;
        private final TextView tvTotalAmount;
        private final TextView tvDeliveryType;
        private final TextView tvCounter;
        private CountDownTimer timer;

        public OrderHeaderHolder(@NonNull View itemView) {
            super(itemView);
            rowView = (LinearLayout) itemView.findViewById(R.id.rowView);
            tvOrderNumber = (TextView) itemView.findViewById(R.id.tvOrderNumber);
            tvCustomerFullName = (TextView) itemView.findViewById(R.id.tvCustomerFullName);
            tvDeliveryDateTime = (TextView) itemView.findViewById(R.id.tvDeliveryDateTime);
            tvOrderDateTime = (TextView) itemView.findViewById(R.id.tvOrderDateTime);
            tvTotalAmount = (TextView) itemView.findViewById(R.id.tvTotalAmount);
            tvDeliveryType = (TextView) itemView.findViewById(R.id.tvDeliveryType);
            tvCounter = (TextView) itemView.findViewById(R.id.tvCounter);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stale click can return RecyclerView.NO_POSITION (-1). That clears the
                    // selection, and the -1 check below then skips the listener.
                    int position = getBindingAdapterPosition();
                    OrderHeaderAdapter.this.setSelectedItemPosition(position);
                    if (listener != null && OrderHeaderAdapter.this.selectedItemPosition != -1) {
                        OrderHeader orderHeader = items.get(OrderHeaderAdapter.this.selectedItemPosition);
                        listener.onItemClick(orderHeader);
                    }
                }
            });
        }
    }
}
