/*
 * Binds each web order in a list to an order card row showing customer, times, fees, total, a
 * delivery-type icon and a nested list of the order's lines. Callers supply the orders and also
 * the PLU, modifier, ingredient and discount lists, which are handed to a new OrderAdapter for
 * every bound row. A set of busy order numbers swaps a row's open button for a spinner. Accepted
 * orders that have an estimated delivery time get a per-row CountDownTimer that refreshes a minute
 * countdown and colours its indicator from branch warning periods. The timer lives on the holder
 * and is cancelled when the row is rebound or recycled.
 */
package com.zalvador.pos.adapters.orders;

import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.Order;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentStatus;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Misctool;
import com.zalvador.pos.utilities.NumberUtils;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each row's holder is reused across orders, so onBindViewHolder resets every visibility it
 * changes and replaces the holder's timer, not just the parts the new order needs.
 */
public class FullOrderAdapter extends RecyclerView.Adapter<FullOrderAdapter.FullOrderHolder> {
    /**
     * Starts empty so getItemCount returns 0 before the first setItems call. The list is held by
     * reference, so later changes made by the caller show up only after a notify call.
     */
    private List<Order> items = new ArrayList<>();
    /**
     * Order numbers whose rows show the busy spinner instead of the open button; membership is
     * tested against Order.OrderNumber on every bind.
     */
    private Set<Integer> busyOrderNumbers = new HashSet<>();
    private List<Plu> plusList = new ArrayList<>();
    private List<Modifier> modifiersList=new ArrayList<>();
    /**
     * One pool shared by the nested order-line lists of all rows, so line views scrolled off in
     * one card can be reused by another card's OrderAdapter.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    private List<Ingredient> ingredientsList=new ArrayList<>();
    private List<Discount> discountsList=new ArrayList<>();

    /**
     * Returns the same list object the adapter renders from, not a copy.
     */
    public List<Order> getItems() {
        return items;
    }

    /**
     * Replaces the whole list and redraws every row; there is no per-item change notification.
     */
    public void setItems(List<Order> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * A null value becomes an empty set, so the contains check in onBindViewHolder never meets
     * null and every open button is shown.
     */
    public void setBusyOrderNumbers(Set<Integer> value) {
        busyOrderNumbers = value == null ? new HashSet<>() : value;
        notifyDataSetChanged();
    }
    public List<Plu> getPlusList() {
        return plusList;
    }
    /**
     * A null argument is ignored and the previous list is kept, with no redraw; the same rule
     * holds for the modifier, ingredient and discount setters.
     */
    public void setPlusList(List<Plu> plusList) {
        if(plusList==null)
            return;
        this.plusList = plusList;
        notifyDataSetChanged();
    }

    public List<Modifier> getModifiersList() {
        return modifiersList;
    }
    public void setModifiersList(List<Modifier> modifiersList) {
        if(modifiersList==null)
            return;
        this.modifiersList = modifiersList;
        notifyDataSetChanged();
    }

    public List<Ingredient> getIngredientsList() {
        return ingredientsList;
    }
    public void setIngredientsList(List<Ingredient> ingredientsList) {
        if(ingredientsList==null)
            return;
        this.ingredientsList = ingredientsList;
        notifyDataSetChanged();
    }

    public List<Discount> getDiscountsList() {
        return discountsList;
    }
    public void setDiscountsList(List<Discount> discountsList) {
        if(discountsList==null)
            return;
        this.discountsList = discountsList;
        notifyDataSetChanged();
    }

    /**
     * Inflates the order_item layout; all view lookups happen once in the FullOrderHolder
     * constructor.
     */
    @NonNull
    @Override
    public FullOrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent,false);
        return new FullOrderHolder(itemView);
    }

    /**
     * Fills one card from items at the given position. The nested line list, payment sign, fee
     * rows and countdown timer are all rebuilt on each call.
     */
    @Override
    public void onBindViewHolder(@NonNull FullOrderHolder holder, int position) {
        Order currentItem = items.get(position);
        boolean isBusy = busyOrderNumbers.contains(currentItem.OrderNumber);
        holder.btOpen.setVisibility(isBusy ? View.GONE : View.VISIBLE);
        holder.btOpen.setEnabled(!isBusy);
        holder.piBusy.setVisibility(isBusy ? View.VISIBLE : View.GONE);
        // The watermark appears only for orders dated before the start of today, as returned by
        // DateTimeUtils.getCurrentDateWithoutTimeNew.
        if(currentItem.OrderDateTime.before(DateTimeUtils.getCurrentDateWithoutTimeNew())){
            holder.watermarkText.setVisibility(View.VISIBLE);
        }else {
            holder.watermarkText.setVisibility(View.GONE);
        }
        String fullName="";
        String deliveryDateTime="";
        String orderDateTime="";
        String estimatedDeliveredDateTime="-";
        // Joins first and last name with one space only when a first name is present. For example,
        // a null first name with last name "Lee" gives "Lee", and two missing names give "-".
        if(currentItem.FirstName!=null)
            fullName=currentItem.FirstName;
        if(currentItem.LastName!=null){
            if(!fullName.trim().equals("")) fullName+=" ";
            fullName+=currentItem.LastName;
        }
        if (fullName.trim().equals("")) fullName="-";
        // All three displayed times use 24-hour hours and minutes only, so 14:05:59 shows as
        // "14:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        orderDateTime=format.format(currentItem.OrderDateTime);
        // A missing delivery time means the customer asked for the earliest possible delivery, so
        // the fixed text "A.S.A.P" is shown; only a real time is set in bold.
        if(currentItem.DeliveryDateTime!=null) {
            deliveryDateTime = format.format(currentItem.DeliveryDateTime);
            holder.tvDeliveryDateTime.setTypeface(holder.tvDeliveryDateTime.getTypeface(), Typeface.BOLD);
        }
        else deliveryDateTime="A.S.A.P";
        // With no estimate, both estimate views keep the "-" set above and their typeface is not
        // changed.
        if(currentItem.EstimatedDeliveryDateTime!=null) {
            estimatedDeliveredDateTime = format.format(currentItem.EstimatedDeliveryDateTime);
            holder.tvEstimatedDeliveryDateTime.setTypeface(holder.tvEstimatedDeliveryDateTime.getTypeface(), Typeface.BOLD);
            holder.tvEstimatedDeliveryDateTimeDelivered.setTypeface(holder.tvEstimatedDeliveryDateTimeDelivered.getTypeface(), Typeface.BOLD);
        }
        String finalOrderDateTime = orderDateTime;
        String finalDeliveryDateTime = deliveryDateTime;
        String finalLFullName = fullName;
        String finalEstimatedDeliveredDateTime = estimatedDeliveredDateTime;

        // Any status other than Paid, including null, shows the not-paid text in the high-warning
        // colour.
        if (currentItem.PaymentStatus!=null&& currentItem.PaymentStatus == PaymentStatus.Paid) {
            holder.tvPaymentSign.setText(holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderPayed));
            holder.tvPaymentSign.setTextColor(holder.itemView.getContext().getColor(R.color.noWarning));
        }
        else {
            holder.tvPaymentSign.setText(holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderNotPayed));
            holder.tvPaymentSign.setTextColor(holder.itemView.getContext().getColor(R.color.warningHigh));
        }

        String finalTotalAmountString= NumberUtils.ConvertAmountToString(currentItem.getTotalAmount());
        String finalOrderTitleString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitleIncoming);

        // Only Accepted shows the timer layout; every other listed status hides it. A status that
        // matches no case keeps the incoming title set just above.
        switch(currentItem.Status){
            case PendingOnPOS:
                finalOrderTitleString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitleIncoming);
                holder.timerLayout.setVisibility(View.GONE);
                holder.tvDeliveryDateTime.setVisibility(View.VISIBLE);
                break;
            case Accepted:
                finalOrderTitleString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitlePreparing);
                holder.timerLayout.setVisibility(View.VISIBLE);
                holder.tvDeliveryDateTime.setVisibility(View.VISIBLE);
                break;
            case ProductionDone:
                finalOrderTitleString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitleReady);
                holder.timerLayout.setVisibility(View.GONE);
                holder.tvDeliveryDateTime.setVisibility(View.VISIBLE);
                break;
            case Delivered:
                finalOrderTitleString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitleDelivered);
                holder.timerLayout.setVisibility(View.GONE);
                holder.tvDeliveryDateTime.setVisibility(View.VISIBLE);
                break;
            case PickedUpByCustomer:
                finalOrderTitleString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitlePickedUp);
                holder.timerLayout.setVisibility(View.GONE);
                holder.tvDeliveryDateTime.setVisibility(View.VISIBLE);
                break;
            case ProcessedOnTable:
                finalOrderTitleString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitleServed);
                holder.timerLayout.setVisibility(View.GONE);
                holder.tvDeliveryDateTime.setVisibility(View.VISIBLE);
                break;
            case Declined:
                finalOrderTitleString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitleDeclined);
                holder.timerLayout.setVisibility(View.GONE);
                holder.tvDeliveryDateTime.setVisibility(View.VISIBLE);
                break;
        }

        // The order number is passed into a formatted string resource rather than concatenated, so
        // the resource controls its placement.
        String finalOrderNumberString=holder.itemView.getContext().getString(R.string.activity_mainKitchen_orderTitleNumber,String.valueOf(currentItem.OrderNumber));

        if (currentItem.Comment!=null&&!currentItem.Comment.trim().equals("")) {
            holder.tvComment.setText(currentItem.Comment);
            holder.tvComment.setVisibility(View.VISIBLE);
        }
        else
            holder.tvComment.setVisibility(View.GONE);
        // The delivery fee row appears only for Deliver orders with a non-zero shipping amount; a
        // pickup order that still carries a shipping amount hides the row.
        if(currentItem.DeliveryType_2== DeliveryType.Deliver&&currentItem.ShippingAmount!=0f) {
            holder.tvOrderDeliveryFeeAmount.setText(NumberUtils.ConvertAmountToString(currentItem.ShippingAmount));
            holder.llOrderDeliveryFee.setVisibility(View.VISIBLE);
        }
        else
            holder.llOrderDeliveryFee.setVisibility(View.GONE);

        // Unlike the delivery fee, the service fee row depends only on a non-zero amount, whatever
        // the delivery type.
        if(currentItem.ServiceFeeAmount!=0f) {
            holder.tvOrderServiceFeeAmount.setText(NumberUtils.ConvertAmountToString(currentItem.ServiceFeeAmount));
            holder.llOrderServiceFee.setVisibility(View.VISIBLE);
        }
        else
            holder.llOrderServiceFee.setVisibility(View.GONE);

        holder.tvOrderNumberLabel.setText(finalOrderTitleString);
        holder.tvOrderNumber.setText(finalOrderNumberString);
        holder.tvCustomerFullName.setText(finalLFullName);
        holder.tvCustomerPhone.setText(currentItem.Phone);
        holder.tvCustomerInfoAddress.setText(currentItem.getFullAddress());
        holder.tvOrderDateTime.setText(finalOrderDateTime);
        holder.tvDeliveryDateTime.setText(finalDeliveryDateTime);
        holder.tvEstimatedDeliveryDateTime.setText(finalEstimatedDeliveredDateTime);
        holder.tvEstimatedDeliveryDateTimeDelivered.setText(finalEstimatedDeliveredDateTime);
        holder.tvOrderTotalAmount.setText(finalTotalAmountString);
        // The label starts as the enum constant's name; for table orders the table number is
        // appended below.
        holder.tvDeliveryType.setText(currentItem.DeliveryType_2.toString());
        if(currentItem.DeliveryType_2== DeliveryType.Table) {
            // A table number that is null, or that reads "null" once trimmed, is skipped, so a
            // table order then shows only "Table".
            if (currentItem.TableNumber != null && !currentItem.TableNumber.trim().equals("null")) {
                holder.tvDeliveryType.setText(holder.tvDeliveryType.getText() + " " + currentItem.TableNumber);
            }
        }
        // Hidden first because the holder may last have shown a Deliver order; only the Deliver
        // case below shows it again.
        holder.llDeliveredAt.setVisibility(View.GONE);
        switch(currentItem.DeliveryType_2){
            case Deliver:
                holder.ivDeliveryType.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.ic_delivery_order));
                holder.llDeliveredAt.setVisibility(View.VISIBLE);
                break;
            case Pickup:
                holder.ivDeliveryType.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.ic_outline_bag));
                break;
            case Takeaway:
                holder.ivDeliveryType.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.ic_takeaway_order));
                break;
            case EatIn:
                holder.ivDeliveryType.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.ic_eatin_order));
                break;
            case Table:
                holder.ivDeliveryType.setImageDrawable(holder.itemView.getContext().getDrawable(R.drawable.ic_tables));
                break;
        }

        // A new layout manager and OrderAdapter are built on each bind. The prefetch count equals
        // the number of order lines, so a nested list of 6 lines prefetches 6 rows when the card
        // scrolls in.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.rvOrderItems.getContext(), RecyclerView.VERTICAL, false);
        layoutManager.setInitialPrefetchItemCount(currentItem.OrderLines.size());
        holder.rvOrderItems.setLayoutManager(layoutManager);
        // The four lookup lists are set before setItems so the nested adapter has them when it
        // first renders the lines.
        OrderAdapter adapter=new OrderAdapter();
        adapter.setPlusList(plusList);
        adapter.setModifiersList(modifiersList);
        adapter.setIngredientsList(ingredientsList);
        adapter.setDiscountsList(discountsList);
        adapter.setItems(currentItem.OrderLines);
        holder.rvOrderItems.setAdapter(adapter);
        holder.rvOrderItems.setRecycledViewPool(viewPool);
        boolean isTimer=false;
        long fromDateTime=0;

        // Cancelled before any new timer is made, because a recycled holder may still run the
        // timer of the order it showed before and would write that order's countdown into this
        // card.
        if(holder.timer!=null) {
            holder.timer.cancel();
        }

        // The countdown runs only for Accepted orders with an estimate, which matches the one
        // status case above that shows the timer layout.
        if(currentItem.Status==OrderStatus.Accepted&&currentItem.EstimatedDeliveryDateTime!=null){

            fromDateTime=currentItem.EstimatedDeliveryDateTime.getTime();
            isTimer=true;
        }
        // Copied into an effectively final local so the anonymous timer can capture it.
        long finalFromDateTime=fromDateTime;

        if(isTimer==true){

            // Refreshes the remaining time until the estimated delivery once a minute
            holder.timer=new CountDownTimer(24 * 60 * 60 * 1000L, 60 * 1000L) {
                @Override
                public void onTick(long l) {
                    // Milliseconds until the estimated delivery; negative once it has passed.
                    long left=finalFromDateTime-DateTimeUtils.getCurrentDateTime().getTime();

                    // Integer division truncates toward zero. For left = 3,725,000 ms: 62 minutes,
                    // 1 hour, remainder 125,000 ms, then 2 minutes and 5 seconds.
                    long durationInMinutes=left/1000/60;
                    int durationInHours=(int)(durationInMinutes/60);
                    long remainder=left-(durationInHours*60 * 60 * 1000);
                    int durationInMin=(int)((remainder/1000)/60);
                    int durationInSec=(int)((remainder-(durationInMin*60 * 1000))/1000);

                    DateTimeUtils.getTime(Math.abs(durationInHours),Math.abs(durationInMin),Math.abs(durationInSec));
                    // Overdue: the indicator is drawn full and the text is the minutes late with a
                    // trailing "-". For left = -600,000 ms that is 10, shown as "10-"; anything
                    // past 60 minutes late shows "60-".
                    if(left<0) {
                        int использованоВремяВвиденоеКлиентом=Math.abs((int)durationInMinutes);
                        holder.piTimer.setProgress(60);
                        String timerText="";
                        if(использованоВремяВвиденоеКлиентом>60){
                            timerText="60-";
                        }else{
                            timerText=String.valueOf(использованоВремяВвиденоеКлиентом)+"-";
                        }
                        holder.tvTimer.setText(timerText);
                    }else {
                        int использованоВремяВвиденоеКлиентом=Math.abs((int)durationInMinutes);
                        holder.piTimer.setProgress(Math.min(использованоВремяВвиденоеКлиентом,60));
                        String timerText="";
                        if(использованоВремяВвиденоеКлиентом>60){
                            timerText="60+";
                        }else{
                            timerText=String.valueOf(использованоВремяВвиденоеКлиентом);
                        }
                        holder.tvTimer.setText(timerText);
                    }



                    // Order matters here. Overdue is tested first, then the red period, then
                    // the yellow period. A value under both periods takes the red colour because
                    // red is checked first. Both periods are in minutes and are converted to
                    // milliseconds as a long.
                    if(left<0){
                        holder.piTimer.setIndicatorColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.colorWarningHigh));
                    }else if (left<ConfigurationManager.getConfig().getBranch().RedWarningPeriodInMinutes*60*1000L){
                        holder.piTimer.setIndicatorColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.colorWarningHigh));
                    }else if (left<ConfigurationManager.getConfig().getBranch().YellowWarningPeriodInMinutes * 60 * 1000L){
                        holder.piTimer.setIndicatorColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.colorWarning));
                    }else {
                        holder.piTimer.setIndicatorColor(Misctool.getAttributeValue(holder.itemView.getContext(),R.attr.posPageBarItemBackgroundColor));
                    }


                }

                // Runs only if the timer reaches its full 24 hours without being cancelled, and
                // writes a fixed zero time into the order time view.
                @Override
                public void onFinish() {
                    holder.tvOrderDateTime.setText("00:00:00");
                }
            }.start();
        }
    }

    /**
     * Stops the timer when the row leaves the screen and clears the field, so the rebind check
     * above finds nothing left to cancel.
     */
    @Override
    public void onViewRecycled(@NonNull FullOrderHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    @Override
    public int getItemCount() {

        return items.size();
    }


    /**
     * A non-static inner class, so its click handler reads the adapter's current items and
     * listener at click time.
     */
    class FullOrderHolder extends RecyclerView.ViewHolder {
        private final LinearLayout rowView;
        private final TextView watermarkText;
        private final TextView tvOrderNumberLabel;
        private final TextView tvOrderNumber;
        private final TextView tvCustomerFullName;
        private final TextView tvCustomerPhone;
        private final TextView tvCustomerInfoAddress;
        private final TextView tvDeliveryDateTime;
        private final TextView tvOrderDateTime;

        private final TextView tvDeliveryType;

        private final RecyclerView rvOrderItems;

        /**
         * Not final because onBindViewHolder replaces it for each Accepted order and
         * onViewRecycled sets it to null.
         */
        private CountDownTimer timer;
        private final CircularProgressIndicator piTimer;
        private final TextView tvTimer;

        private final ImageView ivDeliveryType;

        private final LinearLayout llOrderDeliveryFee;
        private final TextView tvOrderDeliveryFeeAmount;

        private final LinearLayout llOrderServiceFee;
        private final TextView tvOrderServiceFeeAmount;

        private final LinearLayout llOrderTotal;
        private final TextView tvOrderTotalAmount;

        private final Button btOpen;
        private final CircularProgressIndicator piBusy;
        private final TextView tvPaymentSign;
        private final TextView tvComment;
        private final TextView tvEstimatedDeliveryDateTime;
        private final TextView tvEstimatedDeliveryDateTimeDelivered;
        private final LinearLayout llDeliveredAt;

        private final RelativeLayout timerLayout;
        public FullOrderHolder(@NonNull View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.rowView);
            watermarkText = itemView.findViewById(R.id.watermarkText);
            tvOrderNumberLabel = itemView.findViewById(R.id.tvOrderNumberLabel);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvCustomerFullName = itemView.findViewById(R.id.tvCustomerFullName);
            tvCustomerPhone = itemView.findViewById(R.id.tvCustomerPhone);
            tvCustomerInfoAddress = itemView.findViewById(R.id.tvCustomerInfoAddress);
            tvDeliveryDateTime = itemView.findViewById(R.id.tvDeliveryDateTime);
            tvOrderDateTime = itemView.findViewById(R.id.tvOrderDateTime);
            tvDeliveryType = itemView.findViewById(R.id.tvDeliveryType);
            rvOrderItems = itemView.findViewById(R.id.rvOrderItems);
            piTimer = itemView.findViewById(R.id.piTimer);
            tvTimer = itemView.findViewById(R.id.tvTimer);
            ivDeliveryType = itemView.findViewById(R.id.ivDeliveryType);

            // The fee and total rows start visible with empty amounts; onBindViewHolder decides
            // the fee rows' final visibility and fills every amount.
            llOrderDeliveryFee = itemView.findViewById(R.id.llOrderDeliveryFee);
            llOrderDeliveryFee.setVisibility(View.VISIBLE);
            tvOrderDeliveryFeeAmount = itemView.findViewById(R.id.tvOrderDeliveryFeeAmount);
            tvOrderDeliveryFeeAmount.setText("");

            llOrderServiceFee = itemView.findViewById(R.id.llOrderServiceFee);
            llOrderServiceFee.setVisibility(View.VISIBLE);
            tvOrderServiceFeeAmount = itemView.findViewById(R.id.tvOrderServiceFeeAmount);
            tvOrderServiceFeeAmount.setText("");

            llOrderTotal = itemView.findViewById(R.id.llOrderTotal);
            llOrderTotal.setVisibility(View.VISIBLE);
            tvOrderTotalAmount = itemView.findViewById(R.id.tvOrderTotalAmount);
            tvOrderTotalAmount.setText("");

            btOpen = itemView.findViewById(R.id.btOpen);
            piBusy = itemView.findViewById(R.id.piBusy);
            btOpen.setVisibility(View.VISIBLE);
            tvPaymentSign=itemView.findViewById(R.id.tvPaymentSign);
            tvComment=itemView.findViewById(R.id.tvComment);
            tvEstimatedDeliveryDateTime=itemView.findViewById(R.id.tvEstimatedDeliveryDateTime);
            tvEstimatedDeliveryDateTimeDelivered=itemView.findViewById(R.id.tvEstimatedDeliveryDateTimeDelivered);
            llDeliveredAt=itemView.findViewById(R.id.llDeliveredAt);

            timerLayout=itemView.findViewById(R.id.timerLayout);

            // getBindingAdapterPosition gives the row's current place in this adapter; NO_POSITION
            // during a pending layout change, or no listener set, makes the click do nothing.
            btOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(position));
                    }
                }
            });
        }
    }

    /**
     * Receives the Order behind the row whose open button was clicked.
     */
    public interface OnItemClickListener{

        void onItemClick(Order order);
    }
    /**
     * Null until setOnItemClickListener is called; until then clicks are ignored.
     */
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
}
