package com.zalvador.pos.ui.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.orders.OrderAdapter;
import com.zalvador.pos.databinding.DialogOrderDetailBinding;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.Order;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentStatus;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.utilities.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * One online order: customer, lines and totals, with the step its status allows. A new order is
 * accepted with a preparation time (minutes, or days for the day buttons) or declined; a later one
 * moves on with the action button. Every answer is posted under ORDER_DETAIL_REQUEST_CODE with the
 * order as JSON; the shipping tracking link is posted on its own key.
 */
public class OrderDetailDialog extends BaseDialog {
    public static final String ORDER_DETAIL_REQUEST_CODE = "33000";
    public static final String ORDER_DETAIL_MODEL_RESULT_KEY = "ORDER_DETAIL_MODEL_RESULT_KEY";
    public static final String ORDER_DETAIL_RESULT_KEY = "ORDER_DETAIL_RESULT_KEY";
    public static final String ORDER_DETAIL_RESULT_ORDER_KEY = "ORDER_DETAIL_RESULT_ORDER_KEY";
    public static final String ORDER_DETAIL_TRACKING_RESULT_KEY = "ORDER_DETAIL_TRACKING_RESULT_KEY";

    private Order order;
    private List<Plu> plus;
    private List<Modifier> modifiers;
    private List<Discount> discounts;
    private DialogOrderDetailBinding binding;
    private int preparingTime = -1;

    public static OrderDetailDialog newInstance(Order order, List<Plu> plus, List<Modifier> modifiers, List<Discount> discounts) {
        OrderDetailDialog dialog = new OrderDetailDialog();
        dialog.order = order;
        dialog.plus = plus;
        dialog.modifiers = modifiers;
        dialog.discounts = discounts;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogOrderDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (order == null) {
            dismiss();
            return;
        }
        SimpleDateFormat shortTime = new SimpleDateFormat("HH:mm", Locale.getDefault());
        binding.tvOrderNumber.setText(String.valueOf(order.OrderNumber));
        binding.tvCustomerFullName.setText(((order.FirstName != null ? order.FirstName : "") + " " + (order.LastName != null ? order.LastName : "")).trim());
        binding.tvCustomerPhone.setText(order.Phone);
        binding.tvCustomerInfoAddress.setText(order.getFullAddress());
        binding.tvComment.setText(order.Comment);
        binding.tvTotalAmount.setText(NumberUtils.ConvertAmountToString(order.getTotalAmount()));
        binding.tvOrderDateTime.setText(order.OrderDateTime != null ? shortTime.format(order.OrderDateTime) : "");
        binding.tvDeliveryDateTime.setText(order.DeliveryDateTime != null ? shortTime.format(order.DeliveryDateTime) : "A.S.A.P");
        binding.tvEstimatedDeliveryDateTime.setText(order.EstimatedDeliveryDateTime != null ? shortTime.format(order.EstimatedDeliveryDateTime) : "-");
        binding.tvEstimatedDeliveryDateTimeDelivered.setText(binding.tvEstimatedDeliveryDateTime.getText());
        binding.llDeliveredAt.setVisibility(order.DeliveryType_2 == DeliveryType.Deliver ? View.VISIBLE : View.GONE);
        if (order.DeliveryType_2 != null) {
            String deliveryType = order.DeliveryType_2.toString();
            if (order.DeliveryType_2 == DeliveryType.Table && order.TableNumber != null) {
                deliveryType = deliveryType + " " + order.TableNumber;
            }
            binding.tvDeliveryType.setText(deliveryType);
            // the icon the order card shows for its delivery type
            switch (order.DeliveryType_2) {
                case Deliver: binding.ivDeliveryType.setImageResource(R.drawable.ic_delivery_order); break;
                case Pickup: binding.ivDeliveryType.setImageResource(R.drawable.ic_outline_bag); break;
                case Takeaway: binding.ivDeliveryType.setImageResource(R.drawable.ic_takeaway_order); break;
                case EatIn: binding.ivDeliveryType.setImageResource(R.drawable.ic_eatin_order); break;
                case Table: binding.ivDeliveryType.setImageResource(R.drawable.ic_tables); break;
            }
        }
        binding.tvPaymentSign.setText(getString(order.PaymentStatus == PaymentStatus.Paid
                ? R.string.activity_mainKitchen_orderPayed : R.string.activity_mainKitchen_orderNotPayed));
        binding.etShippingTrackingUrl.setText(order.ShippingTrackingUrl);

        OrderAdapter adapter = new OrderAdapter();
        adapter.setPlusList(plus);
        adapter.setModifiersList(modifiers);
        adapter.setDiscountsList(discounts);
        binding.rvOrderItems.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvOrderItems.setAdapter(adapter);
        adapter.setItems(order.OrderLines);

        prepareActions();
    }

    private void prepareActions() {
        boolean isNew = order.Status == OrderStatus.PendingOnPOS || order.Status == OrderStatus.PendingAcceptance;
        binding.timeToggle.setVisibility(isNew ? View.VISIBLE : View.GONE);
        binding.dayToggle.setVisibility(isNew ? View.VISIBLE : View.GONE);
        binding.btAccept.setVisibility(isNew ? View.VISIBLE : View.GONE);
        binding.btDecline.setVisibility(isNew ? View.VISIBLE : View.GONE);
        int action = actionText();
        binding.btActionLayout.setVisibility(action == 0 ? View.GONE : View.VISIBLE);
        if (action != 0) binding.btAction.setText(action);
        binding.trackingLayout.setVisibility(order.DeliveryType_2 == DeliveryType.Deliver ? View.VISIBLE : View.GONE);

        binding.btET10.setOnClickListener(v -> preparingTime = 10);
        binding.btET15.setOnClickListener(v -> preparingTime = 15);
        binding.btET20.setOnClickListener(v -> preparingTime = 20);
        binding.btET30.setOnClickListener(v -> preparingTime = 30);
        binding.btET60.setOnClickListener(v -> preparingTime = 60);
        binding.btED1.setOnClickListener(v -> preparingTime = 24 * 60);
        binding.btED2.setOnClickListener(v -> preparingTime = 2 * 24 * 60);
        binding.btED3.setOnClickListener(v -> preparingTime = 3 * 24 * 60);
        binding.btED5.setOnClickListener(v -> preparingTime = 5 * 24 * 60);
        binding.btED7.setOnClickListener(v -> preparingTime = 7 * 24 * 60);

        binding.btAccept.setOnClickListener(v -> sendResult(true));
        binding.btAction.setOnClickListener(v -> sendResult(true));
        binding.btDecline.setOnClickListener(v -> sendResult(false));
        binding.btSaveTracking.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString(ORDER_DETAIL_TRACKING_RESULT_KEY, binding.etShippingTrackingUrl.getText() != null ? binding.etShippingTrackingUrl.getText().toString() : "");
            bundle.putString(ORDER_DETAIL_RESULT_ORDER_KEY, Order.toJson(order));
            getParentFragmentManager().setFragmentResult(ORDER_DETAIL_REQUEST_CODE, bundle);
            dismiss();
        });
    }

    /**
     * The step OrderMainDialog takes on the action for the order's status: ready, then picked up,
     * delivered or served (the tender first when unpaid), then the receipt; 0 where it takes none.
     */
    private int actionText() {
        switch (order.Status) {
            case Accepted:
                return R.string.dialog_OrderDetail_action_ready;
            case ProductionDone:
                if (order.DeliveryType_2 == DeliveryType.Table) return R.string.dialog_OrderDetail_action_served;
                if (order.PaymentStatus != PaymentStatus.Paid) return R.string.dialog_OrderDetail_action_pay;
                return order.DeliveryType_2 == DeliveryType.Deliver
                        ? R.string.dialog_OrderDetail_action_delivered : R.string.dialog_OrderDetail_action_pickedUp;
            case Delivered:
            case PickedUpByCustomer:
                return R.string.dialog_OrderDetail_action_printReceipt;
            default:
                return 0;
        }
    }

    private void sendResult(boolean modelResult) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ORDER_DETAIL_MODEL_RESULT_KEY, modelResult);
        bundle.putInt(ORDER_DETAIL_RESULT_KEY, preparingTime);
        bundle.putString(ORDER_DETAIL_RESULT_ORDER_KEY, Order.toJson(order));
        getParentFragmentManager().setFragmentResult(ORDER_DETAIL_REQUEST_CODE, bundle);
        dismiss();
    }
}
