/*
 * Shows web orders in a full-screen dialog with four lanes (new, preparing, ready and all),
 * switched by buttons or a navigation rail and drawn in one RecyclerView whose adapter is swapped
 * for each lane. onViewCreated sizes the window by orientation, builds the MainKitchenViewModel
 * with its LiveData observers and creates the adapters. onStart then binds OrdersSignalRService so
 * the view model can listen on the service's hub connection. Tapping an order opens
 * OrderDetailDialog, and its fragment result drives the order's next status; unpaid pickup or
 * delivery orders first pass through SingleTenderDialog. The view model must exist before the
 * service connects, which holds because onViewCreated runs before onStart.
 */
package com.zalvador.pos.ui.orders;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.R;
import com.zalvador.pos.adapters.orders.FullOrderAdapter;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.databinding.DialogOrderMainBinding;
import com.zalvador.pos.dataservices.backoffice.models.BusinessType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.Order;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentStatus;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.networking.signalr.OrdersSignalRService;
import com.zalvador.pos.ui.base.BaseDialog;
import com.zalvador.pos.ui.tenders.SingleTenderDialog;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.GridSpacingItemDecoration;
import com.zalvador.pos.viewmodels.orders.MainKitchenViewModel;
import com.google.android.material.badge.BadgeDrawable;

public class OrderMainDialog extends BaseDialog {
    public static final String ORDER_MAIN_REQUEST_TAG = "ORDER_MAIN_REQUEST_TAG";
    public static final String ORDER_MAIN_REQUEST_CODE = "24000";

    public static final String ORDER_MAIN_MODEL_RESULT_KEY = "ORDER_MAIN_MODEL_RESULT_KEY";
    public static final String ORDER_MAIN_RESULT_KEY = "ORDER_MAIN_RESULT_KEY";

    private MainKitchenViewModel mainKitchenViewModel;
    DialogOrderMainBinding binding;
    /**
     * Adapter used only by the new-orders lane; it is fed from newFullOrders.
     */
    private FullOrderAdapter adNewOrders;
    /**
     * Adapter shared by the preparing, ready and all lanes; the view model's current status filter
     * decides which orders fullOrders holds.
     */
    private FullOrderAdapter adOrders;
    /**
     * Created with a click listener and kept in sync with busy orders, but never attached to the
     * RecyclerView or given items in this class.
     */
    private FullOrderAdapter adReadyOrders;
    private FullOrderAdapter adInProductionOrders;
    /**
     * Set in onViewCreated to 1 in portrait and 3 in landscape.
     */
    private int columnsCount = 1;

    private OrdersSignalRService orderService;
    /**
     * Guards unbindService in onStop, because unbinding a connection that is not bound throws.
     */
    private boolean isServiceBound = false;

    /**
     * Window gravity applied only in landscape; null leaves the window's default gravity in place.
     */
    private final Integer dialogGravity;


    public OrderMainDialog() {
        super();
        // Default gravity docks the dialog to the start edge, centred vertically.
        dialogGravity = (Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public OrderMainDialog(Integer dialogGravity) {
        super();
        this.dialogGravity = dialogGravity;
    }


    public static OrderMainDialog newInstance(Integer dialogGravity){
        OrderMainDialog f = new OrderMainDialog(dialogGravity);
        return f;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bind to orders service
        Intent intent = new Intent(getContext(), OrdersSignalRService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The result arrives
        // asynchronously in serviceConnection, and mainKitchenViewModel is already set by then
        // because onViewCreated precedes onStart.
        getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unbind from service
        if (isServiceBound) {
            // The flag is set only in onServiceConnected, so a bind that never connected is not
            // unbound here.
            getContext().unbindService(serviceConnection);
        }
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // setAdapter(null) unregisters the RecyclerView's observer from the current adapter,
            // so the adapter fields, which outlive the view, stop keeping the destroyed view
            // reachable.
            binding.rvOrders.setAdapter(null);
        }

        super.onDestroyView();
    }

    /**
     * Runs on the main thread when binding completes; the cast assumes the service returns its
     * LocalBinder from onBind.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            OrdersSignalRService.LocalBinder binder = (OrdersSignalRService.LocalBinder) service;
            orderService = binder.getService();
            isServiceBound = true;

            //Listen to live orders updates
            mainKitchenViewModel.listenToServer(orderService.getHubConnection());
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            orderService = null;
            isServiceBound = false;
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Uses a custom window animation style for showing and dismissing the dialog.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyAnimation_Window;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_order_main, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both orientations fill the screen; only landscape also applies dialogGravity and
        // switches to three columns.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            requireDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            columnsCount = 1;

        }
        //LANDSCAPE mode
        else {
            DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
            int screenWidthPixels = metrics.widthPixels;
            requireDialog().getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            if (dialogGravity != null) {
                requireDialog().getWindow().setGravity(dialogGravity);
            }

            columnsCount = 3;
        }

        binding.ibEstimatedTimeConsts.setOnClickListener(view1 -> {
            showEstimatedTimeConstsDialog();
        });

        binding.btNewOrders.setOnClickListener(this::onOrderButtonsClick);
        binding.btPreparingOrders.setOnClickListener(this::onOrderButtonsClick);
        binding.btReadyOrders.setOnClickListener(this::onOrderButtonsClick);
        binding.btHistoricalOrders.setOnClickListener(this::onOrderButtonsClick);
        // Selects the new-orders lane before the view model exists. This branch never touches
        // mainKitchenViewModel, and the adapter it sets is still null at this point;
        // prepareNewOrdersView attaches the real one just after.
        onOrderButtonsClick(binding.btNewOrders);

        // The order matters: prepareViewModel must come before prepareNewOrdersView, which
        // observes busyOrders on the view model, and before the setFullOrdersList call below.
        prepareViewModel();
        prepareNewOrdersView();
        // Passes the newFullOrders LiveData and the PendingOnPOS status to the view model; the
        // newFullOrders observer then pushes the result into adNewOrders.
        mainKitchenViewModel.setFullOrdersList(mainKitchenViewModel.newFullOrders, OrderStatus.PendingOnPOS);
        // Titles depend on the branch's business type, so they are set in code rather than only
        // from the menu resource.
        applyLaneTitles();
        binding.navRail.getHeaderView().
                findViewById(R.id.fbEstimatedTimeConsts).setOnClickListener(view1 -> showEstimatedTimeConstsDialog());
        binding.navRail.getHeaderView().
                findViewById(R.id.ibHeaderClose).setOnClickListener(view1 -> {
                    dismiss();
                });
        // Rail items mirror the four lane buttons, so both paths share onOrderButtonsClick.
        // Returning false for any other item leaves the rail selection unchanged.
        binding.navRail.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.miNewOrders) {
                onOrderButtonsClick(binding.btNewOrders);
                return true;
            }
            if (item.getItemId() == R.id.miPreparingOrders) {
                onOrderButtonsClick(binding.btPreparingOrders);
                return true;
            }
            if (item.getItemId() == R.id.miReadyOrders) {
                onOrderButtonsClick(binding.btReadyOrders);
                return true;
            }
            if (item.getItemId() == R.id.miHistoricalOrders) {
                onOrderButtonsClick(binding.btHistoricalOrders);
                return true;
            }
            return false;
        });
    }

    private void prepareViewModel() {
        // Scoped to this dialog, so the view model lives as long as the dialog fragment and is
        // recreated when it is.
        mainKitchenViewModel = (new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))).get(MainKitchenViewModel.class);

        // These observers refer to adapters created later in prepareNewOrdersView. LiveData
        // delivers only once the owner is started, so the first callbacks run after the adapters
        // exist. Lookup lists go only to adNewOrders and adOrders, the two adapters ever attached.
        mainKitchenViewModel.pluRepository.getAllItems().observe(this, plus -> {
            mainKitchenViewModel.plus = plus;
            adNewOrders.setPlusList(mainKitchenViewModel.plus);
            adOrders.setPlusList(mainKitchenViewModel.plus);
        });
        mainKitchenViewModel.modifierRepository.getAllItems().observe(this, modifiers -> {
            mainKitchenViewModel.modifiers = modifiers;
            adNewOrders.setModifiersList(mainKitchenViewModel.modifiers);
            adOrders.setModifiersList(mainKitchenViewModel.modifiers);
        });
        mainKitchenViewModel.ingredientRepository.getAllOptionalObserve().observe(this, ingredients -> {
            mainKitchenViewModel.ingredients = ingredients;
            adNewOrders.setIngredientsList(mainKitchenViewModel.ingredients);
            adOrders.setIngredientsList(mainKitchenViewModel.ingredients);
        });
        mainKitchenViewModel.discountRepository.getAllItems().observe(this, discounts -> {
            mainKitchenViewModel.discounts = discounts;
            adNewOrders.setDiscountsList(mainKitchenViewModel.discounts);
            adOrders.setDiscountsList(mainKitchenViewModel.discounts);
        });

        // Each new list replaces the adapter's items as a whole.
        mainKitchenViewModel.newFullOrders.observe(this, fullOrders -> {
            adNewOrders.setItems(fullOrders);
        });
        mainKitchenViewModel.fullOrders.observe(this, fullOrders -> {
            adOrders.setItems(fullOrders);
        });
        // Refreshes the three lane buttons and the matching rail badges together from one counts
        // object. The historical lane has no count, and its button badge stays hidden.
        mainKitchenViewModel.ordersCounts.observe(this, ordersCountObject -> {
            binding.btNewOrders.setBadgeText(String.valueOf(ordersCountObject.newCount));
            binding.btPreparingOrders.setBadgeText(String.valueOf(ordersCountObject.inProductionCount));
            binding.btReadyOrders.setBadgeText(String.valueOf(ordersCountObject.readyCount));

            // NavigationRail badges
            BadgeDrawable badgeDrawableNewOrders = binding.navRail.getOrCreateBadge(R.id.miNewOrders);
            badgeDrawableNewOrders.setVisible(true);
            badgeDrawableNewOrders.setNumber(ordersCountObject.newCount);

            BadgeDrawable badgeDrawableInProduction = binding.navRail.getOrCreateBadge(R.id.miPreparingOrders);
            badgeDrawableInProduction.setVisible(true);
            badgeDrawableInProduction.setNumber(ordersCountObject.inProductionCount);

            BadgeDrawable badgeDrawableReady = binding.navRail.getOrCreateBadge(R.id.miReadyOrders);
            badgeDrawableReady.setVisible(true);
            badgeDrawableReady.setNumber(ordersCountObject.readyCount);
        });
    }

    private void prepareNewOrdersView() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait shows orders in one vertical column.
            binding.rvOrders.setLayoutManager(new GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false));
            binding.rvOrders.addItemDecoration(new GridSpacingItemDecoration(1, 12, true));
        } else {
            // In landscape, orders scroll horizontally in a single row, and each card is forced to
            // one third of the list width.
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    // Calculate the width based on the screen width and span count
                    int spanCount = 3; // Number of columns
                    // Three columns with 16 px reserved per column. For example, a width of 1200
                    // gives (1200 - 48) / 3 = 384 px per item. Returning true means RecyclerView
                    // never regenerates these params.
                    lp.width = (getWidth() - spanCount * 16) / spanCount; // Subtracting item margins and padding
                    return true;
                }
            };
            binding.rvOrders.setLayoutManager(layoutManager);
            // The decoration is added once per view creation, because prepareNewOrdersView runs
            // only from onViewCreated.
            binding.rvOrders.addItemDecoration(new GridSpacingItemDecoration(3, 12, true));
        }

        binding.rvOrders.setNestedScrollingEnabled(false);

        adNewOrders = new FullOrderAdapter();
        // The new-orders lane is attached first to match the lane selected earlier in
        // onViewCreated.
        binding.rvOrders.setAdapter(adNewOrders);
        adNewOrders.setOnItemClickListener(new FullOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Order item) {
                if (item != null) {
                    showOrderDetailDialog(item);
                }
            }
        });
        adOrders = new FullOrderAdapter();
        adOrders.setOnItemClickListener(new FullOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Order item) {
                if (item != null) {
                    showOrderDetailDialog(item);
                }
            }
        });
        adInProductionOrders = new FullOrderAdapter();
        adInProductionOrders.setOnItemClickListener(new FullOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Order item) {
                if (item != null) {
                    showOrderDetailDialog(item);
                }
            }
        });
        adReadyOrders = new FullOrderAdapter();
        adReadyOrders.setOnItemClickListener(new FullOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Order item) {
                if (item != null) {
                    showOrderDetailDialog(item);
                }
            }
        });

        // Orders being processed are marked on every adapter, and showOrderDetailDialog refuses to
        // open them.
        mainKitchenViewModel.busyOrders.observe(this, busyOrders -> {
            adNewOrders.setBusyOrderNumbers(busyOrders);
            adOrders.setBusyOrderNumbers(busyOrders);
            adInProductionOrders.setBusyOrderNumbers(busyOrders);
            adReadyOrders.setBusyOrderNumbers(busyOrders);
        });
    }

    private void applyLaneTitles() {
        // Retail only when the configuration has a branch and its BusinessType equals Retail's
        // value; a missing branch falls back to the kitchen titles.
        boolean isRetail = ConfigurationManager.getConfig().getBranch() != null
                && ConfigurationManager.getConfig().getBranch().BusinessType == BusinessType.Retail.getValue();
        binding.navRail.getMenu().findItem(R.id.miNewOrders).setTitle(R.string.activity_mainKitchen_lane_new);
        binding.navRail.getMenu().findItem(R.id.miPreparingOrders).setTitle(
                isRetail
                        ? R.string.activity_mainKitchen_lane_preparing_retail
                        : R.string.activity_mainKitchen_lane_preparing);
        binding.navRail.getMenu().findItem(R.id.miReadyOrders).setTitle(
                isRetail
                        ? R.string.activity_mainKitchen_lane_ready_retail
                        : R.string.activity_mainKitchen_lane_ready);
        binding.navRail.getMenu().findItem(R.id.miHistoricalOrders).setTitle(R.string.activity_mainKitchen_lane_all);
    }


    private void showOrderDetailDialog(Order order) {

        // Opening is skipped while the view model marks this order number as busy, so a change
        // already in progress cannot be started again.
        if (order != null && mainKitchenViewModel.isOrderBusy(order.OrderNumber)) {
            return;
        }

        FragmentManager fm = getParentFragmentManager();
        Fragment prev = fm.findFragmentByTag("ORDER_DETAIL_REQUEST_TAG");
        // Only one detail dialog at a time: if one with this tag is already attached, the tap is
        // ignored.
        if (prev != null) {
            return;
        }

        // The detail dialog receives the view model's current PLU, modifier and discount lists,
        // which are null until the repository observers have delivered.
        OrderDetailDialog newFragment
                = OrderDetailDialog.newInstance(
                order,
                mainKitchenViewModel.plus,
                mainKitchenViewModel.modifiers,
                mainKitchenViewModel.discounts);

        // Registering under the same request key replaces any earlier listener, so only the latest
        // detail dialog's result is handled. It is tied to this dialog's lifecycle and is dropped
        // when the dialog is destroyed.
        fm.setFragmentResultListener("33000", this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(String requestKey, Bundle bundle) {
                        // The bundle carries one of three outcomes: a shipping tracking update, an
                        // accept flag, or neither, which counts as a decline. The order comes back
                        // serialized, so its Status is the one the detail dialog saw.
                        if (bundle.containsKey("ORDER_DETAIL_TRACKING_RESULT_KEY")) {
                            String shippingTracking = bundle.getString("ORDER_DETAIL_TRACKING_RESULT_KEY");
                            Order order = Order.toObject(bundle.getString("ORDER_DETAIL_RESULT_ORDER_KEY"));
                            if (order != null) {
                                mainKitchenViewModel.updateShippingTracking(order, shippingTracking);
                            }
                        } else
                            //ACCEPTED
                            if (bundle.getBoolean("ORDER_DETAIL_MODEL_RESULT_KEY", false)) {
                                // -1 when the detail dialog did not supply a preparing time; it is
                                // only used for the move to Accepted.
                                int finalPreparingTime = bundle.getInt("ORDER_DETAIL_RESULT_KEY", -1);
                                Order order = Order.toObject(bundle.getString("ORDER_DETAIL_RESULT_ORDER_KEY"));
                                if (order != null) {
                                    // Advances the order one step: a pending order becomes
                                    // Accepted, Accepted becomes ProductionDone, and
                                    // ProductionDone closes according to the delivery type. For
                                    // finished orders, accepting again fetches the receipt. Any
                                    // other status does nothing.
                                    switch (order.Status) {
                                        case PendingOnPOS:
                                        case PendingAcceptance:
                                            mainKitchenViewModel.updateOrderStatus(order, OrderStatus.Accepted, finalPreparingTime);
                                            break;
                                        case Accepted:
                                            mainKitchenViewModel.updateOrderStatus(order, OrderStatus.ProductionDone);
                                            break;
                                        case ProductionDone: {
                                            switch (order.DeliveryType_2) {
                                                case Deliver:
                                                    // An unpaid delivery is not closed here; the tender
                                                    // dialog takes payment and then marks it Delivered.
                                                    if (order.PaymentStatus == PaymentStatus.Paid) {
                                                        mainKitchenViewModel.updateOrderStatus(order, OrderStatus.Delivered);
                                                    } else {
                                                        showTenderDialog(order);
                                                    }
                                                    break;
                                                case Pickup:
                                                case EatIn:
                                                case Takeaway:
                                                    if (order.PaymentStatus == PaymentStatus.Paid) {
                                                        mainKitchenViewModel.updateOrderStatus(order, OrderStatus.PickedUpByCustomer);
                                                    } else {
                                                        showTenderDialog(order);
                                                    }
                                                    break;
                                                // Table orders close to ProcessedOnTable without a
                                                // payment check.
                                                case Table:
                                                    mainKitchenViewModel.updateOrderStatus(order, OrderStatus.ProcessedOnTable);
                                                    break;
                                            }
                                            break;
                                        }
                                        case Delivered:
                                        case PickedUpByCustomer:
                                            mainKitchenViewModel.getOrderReceipt(order.OrderNumber, order.Status, requireActivity());
                                            break;
                                    }
                                }
                                //DECLINED
                            } else {
                                Order order = Order.toObject(bundle.getString("ORDER_DETAIL_RESULT_ORDER_KEY"));
                                if (order != null) {
                                    // Only pending orders can be declined; declining at any later
                                    // status does nothing.
                                    switch (order.Status) {
                                        case PendingOnPOS:
                                        case PendingAcceptance:
                                            mainKitchenViewModel.updateOrderStatus(order, OrderStatus.Declined);
                                            break;
                                    }
                                }
                            }
                    }
                }
        );

        // Show DialogFragment
        newFragment.show(fm.beginTransaction(), "ORDER_DETAIL_REQUEST_TAG");
    }

    /**
     * Takes payment for a ProductionDone order, then closes it as Delivered or PickedUpByCustomer
     * with the chosen tender attached.
     */
    private void showTenderDialog(Order selectedOrder) {
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("SINGLE_TENDER_REQUEST_TAG");
        // A tender dialog already showing blocks a second one.
        if (prev != null) {
            return;
        }
        transaction.addToBackStack(null);

        // Create and show the dialog
        SingleTenderDialog newFragment = SingleTenderDialog.newInstance();

        // Registering under the same key replaces any previous tender listener, so the
        // selectedOrder captured here belongs to the most recent request.
        fm.setFragmentResultListener("22000", this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(String requestKey, Bundle bundle) {
                        if (bundle.getBoolean("SINGLE_TENDER_MODEL_RESULT_KEY", false)) {
                            String result = bundle.getString("SINGLE_TENDER_RESULT_KEY");
                            // A null or blank tender payload means nothing was chosen, and the
                            // order stays ProductionDone.
                            if (result == null || result.trim().equals("")) {
                                return;
                            }

                            Tender tender = EntityHelper.toObject(Tender.class, result);

                            // The status is checked again because selectedOrder is the copy from
                            // the detail result. Table orders have no case here and never reach
                            // this dialog from the ProductionDone branch.
                            if (selectedOrder.Status == OrderStatus.ProductionDone) {
                                switch (selectedOrder.DeliveryType_2) {
                                    case Deliver:
                                        mainKitchenViewModel.updateOrderStatus(selectedOrder, OrderStatus.Delivered, tender);
                                        break;
                                    case Pickup:
                                    case EatIn:
                                    case Takeaway:
                                        mainKitchenViewModel.updateOrderStatus(selectedOrder, OrderStatus.PickedUpByCustomer, tender);
                                        break;
                                }
                            }
                        }
                    }
                }
        );
        // Show DialogFragment
        newFragment.show(fm.beginTransaction(), "SINGLE_TENDER_REQUEST_TAG");
    }

    private void showEstimatedTimeConstsDialog() {
        FragmentManager fm = getParentFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Opens the estimated-time settings dialog unless one is already attached.
        Fragment prev = fm.findFragmentByTag("ESTIMATED_TIME_CONSTS_REQUEST_TAG");
        if (prev != null) {
            return;
        }
        transaction.addToBackStack(null);

        // Create and show the dialog
        EstimatedTimeConstsDialog newFragment = EstimatedTimeConstsDialog.newInstance();

        // The result for key 23000 is received with an empty handler, so nothing here reacts to
        // how that dialog closes.
        fm.setFragmentResultListener("23000", this, new FragmentResultListener() {
                    @Override
                    public void onFragmentResult(String requestKey, Bundle bundle) {
                    }
                }
        );
        // Show DialogFragment
        newFragment.show(fm.beginTransaction(), "ESTIMATED_TIME_CONSTS_REQUEST_TAG");
    }

    /**
     * Swaps which adapter the single RecyclerView shows and updates the selected state of the
     * buttons. The three non-new lanes share adOrders and differ only in the status filter sent to
     * the view model.
     */
    public void onOrderButtonsClick(View v) {
        if (v == binding.btNewOrders) {
            binding.btNewOrders.setSelected(true);
            binding.btPreparingOrders.setSelected(false);
            binding.btReadyOrders.setSelected(false);
            binding.btHistoricalOrders.setSelected(false);
            binding.btHistoricalOrders.setHideBadge(true);
            binding.rvOrders.setAdapter(adNewOrders);
        } else if (v == binding.btPreparingOrders) {
            binding.btNewOrders.setSelected(false);
            binding.btPreparingOrders.setSelected(true);
            binding.btReadyOrders.setSelected(false);
            binding.btHistoricalOrders.setSelected(false);
            binding.btHistoricalOrders.setHideBadge(true);
            binding.rvOrders.setAdapter(adOrders);
            // Indexes 0 and 1 of orderStatusToShow stand for the preparing and ready lanes, so
            // that list needs at least two entries.
            mainKitchenViewModel.setCurrentOrderStatus(mainKitchenViewModel.orderStatusToShow.get(0));
        } else if (v == binding.btReadyOrders) {
            binding.btNewOrders.setSelected(false);
            binding.btPreparingOrders.setSelected(false);
            binding.btReadyOrders.setSelected(true);
            binding.btHistoricalOrders.setSelected(false);
            binding.btHistoricalOrders.setHideBadge(true);
            binding.rvOrders.setAdapter(adOrders);
            mainKitchenViewModel.setCurrentOrderStatus(mainKitchenViewModel.orderStatusToShow.get(1));
        } else if (v == binding.btHistoricalOrders) {
            binding.btNewOrders.setSelected(false);
            binding.btPreparingOrders.setSelected(false);
            binding.btReadyOrders.setSelected(false);
            binding.btHistoricalOrders.setSelected(true);
            binding.btHistoricalOrders.setHideBadge(true);
            binding.rvOrders.setAdapter(adOrders);
            // A null status filter means the all-orders lane.
            mainKitchenViewModel.setCurrentOrderStatus(null);
        }
    }
}
