/*
 * Drives the kitchen order screen. It loads today's orders for the configured branch, filtered by
 * status, and publishes them to LiveData lists. It also tallies order headers into per-stage
 * counts. Status changes are sent through the online POS repository, with a per-order in-flight
 * guard against duplicate requests. A success triggers optional receipt printing and list
 * refreshes. SignalR handlers refresh the lists and counts when the server pushes changes, and
 * most refreshes reuse the tab stored in currentOrderStatus.
 */
package com.zalvador.pos.viewmodels.orders;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.Order;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderHeader;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.UpdateableOrderInfo;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptPrint;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.Ingredient;
import com.zalvador.pos.localdata.models.Modifier;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.repository.backoffice.weborder.OrderRepo;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.IngredientRepository;
import com.zalvador.pos.repository.localdata.ModifierRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MainKitchenViewModel extends AndroidViewModel {

    protected final Application application;
    public final OrderRepo orderRepo;
    /**
     * This is a different OrderRepo with the same simple name, so it is fully qualified; it
     * handles receipts, status updates and tracking, while orderRepo only reads order lists and
     * headers.
     */
    protected final com.zalvador.pos.repository.onlinepos.OrderRepo onlinePOSOrderRepo;

    public final PluRepository pluRepository;
    public final ModifierRepository modifierRepository;
    public final IngredientRepository ingredientRepository;
    public final DiscountRepository discountRepository;

    public List<Plu> plus;
    public List<Modifier> modifiers;
    public List<Ingredient> ingredients;
    public List<Discount> discounts;

    /**
     * Holds orders in PendingOnPOS, reloaded after an accept, after a failed update and on each
     * SendOrderStatus push; fullOrders holds the list for the currently selected tab.
     */
    public final MutableLiveData<List<Order>> newFullOrders = new MutableLiveData<>();
    public final MutableLiveData<List<Order>> fullOrders = new MutableLiveData<>();
    public final MutableLiveData<OrdersCounts> ordersCounts = new MutableLiveData<>();

    /**
     * Double-brace initialization builds an anonymous ArrayList subclass holding these four
     * statuses in this order.
     */
    public final List<OrderStatus> orderStatusToShow = new ArrayList<OrderStatus>() {{
        add(OrderStatus.Accepted);
        add(OrderStatus.ProductionDone);
        add(OrderStatus.Delivered);
        add(OrderStatus.PickedUpByCustomer);
    }};
    /**
     * Starts as null; a null status makes setFullOrdersList keep only finished orders instead of
     * filtering by one status.
     */
    private OrderStatus currentOrderStatus;

    public OrderStatus getCurrentOrderStatus() {
        return currentOrderStatus;
    }

    /**
     * Storing the status matters beyond this call, because every later refresh after updates and
     * server pushes reloads fullOrders for this value.
     */
    public void setCurrentOrderStatus(OrderStatus currentOrderStatus) {
        this.currentOrderStatus = currentOrderStatus;
        this.setOrdersList(currentOrderStatus);
    }

    public MainKitchenViewModel(Application application) {
        super(application);
        this.application = application;

        this.orderRepo = new OrderRepo(application);
        this.onlinePOSOrderRepo = new com.zalvador.pos.repository.onlinepos.OrderRepo(application);

        this.pluRepository = new PluRepository(application);
        this.modifierRepository = new ModifierRepository(application);
        this.ingredientRepository = new IngredientRepository(application);
        this.discountRepository = new DiscountRepository(application);

        // Counts load as soon as the ViewModel is built; if the configuration is not ready, the
        // exception is caught and zero counts are published.
        this.setOrdersCounts();
    }

    public void setOrdersList(OrderStatus orderStatus) {
        setFullOrdersList(this.fullOrders, orderStatus);
    }

    /**
     * Fills the given LiveData rather than a fixed field, so the same query feeds both fullOrders
     * and newFullOrders; every path, including failure, sets a value so observers never wait
     * forever.
     */
    public void setFullOrdersList(MutableLiveData<List<Order>> target, OrderStatus orderStatus) {
        try {
            // The clerk's manager flag is passed on to the repository; a missing clerk or branch
            // throws here and lands in the catch below with an empty list.
            boolean isManager =  ConfigurationManager.getConfig().getCurrentClerk().IsManager;
            this.orderRepo.GetAll(ConfigurationManager.getConfig().getBranch().Id, DateTimeUtils.getCurrentDateWithoutTime(),
                    orderStatus, isManager, new CollectionOfDataCallback<Order>() {
                        @Override
                        public void onSuccess(List<Order> items) {
                            if (items != null) {
                                // Removals are collected first and applied after the loop, since
                                // removing from items while iterating it would throw
                                // ConcurrentModificationException.
                                List<Order> removeItems = new ArrayList<>();
                                for (Order item : items) {
                                    // Table orders stay hidden until paid, whatever the requested
                                    // status.
                                    if (item.DeliveryType_2 == DeliveryType.Table &&
                                            item.PaymentStatus != PaymentStatus.Paid) {
                                        removeItems.add(item);
                                    }

                                    // With a null filter only finished orders survive: Delivered,
                                    // PickedUpByCustomer, ProcessedOnTable or Declined. For
                                    // example, an Accepted order is dropped, and an unpaid
                                    // Delivered table order is added twice, which removeAll
                                    // handles.
                                    if(orderStatus == null) {
                                        if (item.Status != OrderStatus.Delivered &&
                                                item.Status != OrderStatus.PickedUpByCustomer &&
                                                item.Status != OrderStatus.ProcessedOnTable &&
                                                item.Status != OrderStatus.Declined) {
                                            removeItems.add(item);
                                        }
                                    }
                                }
                                if (removeItems.size() > 0)
                                    items.removeAll(removeItems);
                                // setValue throws unless called on the main thread, unlike
                                // postValue used for busyOrders.
                                target.setValue(items);
                            }
                            else {
                                target.setValue(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            t.printStackTrace();
                            target.setValue(new ArrayList<>());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            target.setValue(new ArrayList<>());
        }
    }

    public void setOrdersCounts() {
        try {
            boolean isManager =  ConfigurationManager.getConfig().getCurrentClerk().IsManager;
            // A null status asks for headers of every status so they can be bucketed locally.
            this.orderRepo.GetOrdersHeader(ConfigurationManager.getConfig().getBranch().Id,
                    DateTimeUtils.getCurrentDateWithoutTime(), null,
                    isManager, new CollectionOfDataCallback<OrderHeader>() {
                        @Override
                        public void onSuccess(List<OrderHeader> items) {
                            // A fresh object each time, so counts never accumulate across calls.
                            // Headers PendingOnPOS, Accepted, Accepted, Declined give new 1,
                            // inProduction 2, ready 0, taken 0; Declined falls in no bucket.
                            OrdersCounts ordersCounts = new OrdersCounts();
                            if (items != null) {
                                for (OrderHeader item : items) {
                                    if (item.Status == OrderStatus.PendingOnPOS) {
                                        ordersCounts.newCount++;
                                    } else if (item.Status == OrderStatus.Accepted) {
                                        ordersCounts.inProductionCount++;
                                    } else if (item.Status == OrderStatus.ProductionDone) {
                                        ordersCounts.readyCount++;
                                    } else if (item.Status == OrderStatus.Delivered ||
                                            item.Status == OrderStatus.PickedUpByCustomer ||
                                            item.Status == OrderStatus.ProcessedOnTable) {
                                        ordersCounts.takenCount++;
                                    }
                                }
                            }

                            // Qualified with the outer class because the local variable of the
                            // same name shadows the field.
                            MainKitchenViewModel.this.ordersCounts.setValue(ordersCounts);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            t.printStackTrace();
                            MainKitchenViewModel.this.ordersCounts.setValue(new OrdersCounts());
                        }
                    });
        }
        catch (Exception e) {
            e.printStackTrace();
            this.ordersCounts.setValue(new OrdersCounts());
        }
    }

    /**
     * Prints only for Accepted, Delivered or PickedUpByCustomer, and each of those only when the
     * matching branch flag is on; any other status returns without a request.
     */
    public void getOrderReceipt(int orderNumber, OrderStatus status, Context iContext) {
        if (status == OrderStatus.Accepted || status == OrderStatus.Delivered || status == OrderStatus.PickedUpByCustomer) {
            if (status == OrderStatus.Accepted && !ConfigurationManager.getConfig().getBranch().PrintOrderReceiptOnAccept)
                return;
            if (status == OrderStatus.Delivered && !ConfigurationManager.getConfig().getBranch().PrintOrderReceiptOnDelivered)
                return;
            if (status == OrderStatus.PickedUpByCustomer && !ConfigurationManager.getConfig().getBranch().PrintOrderReceiptOnPickedUp)
                return;

            // Falls back to the application context when no caller context is given, as in the
            // automatic call after a status update.
            final Context finalContext = iContext == null ? this.application.getApplicationContext() : iContext;
            this.onlinePOSOrderRepo.GetOrderReceipt(orderNumber, new SingleItemOfDataCallback<Receipt>() {
                @Override
                public void onSuccess(Receipt item) {
                    ReceiptPrint.print(application, finalContext, orderNumber, item);
                }

                // A failed receipt fetch is silently dropped; nothing is printed and no message is
                // shown.
                @Override
                public void onFailure(Throwable t) {
                }
            });
        }
    }

    /**
     * Order numbers with a status update awaiting a server reply; every access is synchronized on
     * this set because callbacks may arrive on other threads.
     */
    private final Set<Integer> ordersInFlight = new HashSet<>();
    /**
     * A copy of ordersInFlight for the UI to disable buttons; it starts empty rather than null.
     */
    public final MutableLiveData<Set<Integer>> busyOrders = new MutableLiveData<>(new HashSet<>());

    public boolean isOrderBusy(int orderNumber) {
        synchronized (ordersInFlight) {
            return ordersInFlight.contains(orderNumber);
        }
    }

    /**
     * Returns false when the order is already in flight, so a second tap on the same order sends
     * no second request.
     */
    private boolean beginUpdate(int orderNumber) {
        synchronized (ordersInFlight) {
            if (!ordersInFlight.add(orderNumber))
                return false;
            // Posts a copy so observers never see the live set change under them; postValue is
            // used because this may run off the main thread.
            busyOrders.postValue(new HashSet<>(ordersInFlight));
            return true;
        }
    }

    /**
     * Removing a number that is absent leaves the set unchanged but still reposts it.
     */
    private void endUpdate(int orderNumber) {
        synchronized (ordersInFlight) {
            ordersInFlight.remove(orderNumber);
            busyOrders.postValue(new HashSet<>(ordersInFlight));
        }
    }

    /**
     * The public overloads pass -1 as the period when none applies and false for isAutomaticPrint,
     * so failures from these paths always show a toast.
     */
    public void updateOrderStatus(Order order, OrderStatus status) {
        updateOrderStatus(order.OrderNumber, order.OrderDateTime, status, -1, null, false);
    }

    public void updateOrderStatus(Order order, OrderStatus status, Tender tender) {
        updateOrderStatus(order.OrderNumber, order.OrderDateTime, status, -1, tender, false);
    }

    public void updateOrderStatus(Order order, OrderStatus status, int period) {
        updateOrderStatus(order.OrderNumber, order.OrderDateTime, status, period, null, false);
    }

    private void updateOrderStatus(int orderNumber, Date orderDateTime, OrderStatus status, int period,
                                   Tender tender, boolean isAutomaticPrint) {
        try {
            // Orders with number 0 or no date are ignored without being marked busy, so endUpdate
            // is never needed for them.
            if(orderNumber != 0 && orderDateTime != null) {
                if (!beginUpdate(orderNumber))
                    return;

                UpdateableOrderInfo updateableOrderInfo = new UpdateableOrderInfo();
                updateableOrderInfo.OrderNumber = orderNumber;
                updateableOrderInfo.Status = status;

                // Only a positive period sets PreparationMinutes; the -1 from the other overloads
                // leaves it unset.
                if (status == OrderStatus.Accepted) {
                    if (period > 0)
                        updateableOrderInfo.PreparationMinutes = period;
                }
                else if (status == OrderStatus.ProductionDone) {
                    // Marks when production finished; a java.sql.Date is built from the current
                    // epoch milliseconds.
                    updateableOrderInfo.ReadyForDeliveryDateTime = new java.sql.Date(System.currentTimeMillis());
                }
                else if (status == OrderStatus.PickedUpByCustomer || status == OrderStatus.Delivered || status == OrderStatus.ProcessedOnTable) {
                    // Finishing statuses record the delivery time, and the tender is attached only
                    // here, so a tender passed with any other status is ignored.
                    updateableOrderInfo.DeliveredDateTime = new java.sql.Date(System.currentTimeMillis());
                    if (tender != null) {
                        updateableOrderInfo.TenderRandom = tender.Random;
                    }
                }

                // The register number and clerk Random identify who made the change.
                this.onlinePOSOrderRepo.UpdateOrderInfo(ConfigurationManager.getConfig().getRegister().Number,
                        ConfigurationManager.getConfig().getCurrentClerk().Random, updateableOrderInfo,
                        new SingleItemOfDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean item) {
                                // The guard is released before any refresh, so a refreshed list
                                // never shows the order as still busy.
                                endUpdate(orderNumber);

                                // getOrderReceipt checks the branch print flags again, so this
                                // condition only narrows which calls are made.
                                if (status == OrderStatus.Accepted || status == OrderStatus.Delivered || status == OrderStatus.PickedUpByCustomer) {
                                    getOrderReceipt(orderNumber, status, null);
                                }

                                if (status == OrderStatus.Accepted) {
                                    // An accepted order has left PendingOnPOS, so the new-orders
                                    // list is reloaded to drop it.
                                    setFullOrdersList(newFullOrders, OrderStatus.PendingOnPOS);
                                }

                                setOrdersList(currentOrderStatus);

                            }

                            @Override
                            public void onFailure(Throwable t) {
                                endUpdate(orderNumber);

                                t.printStackTrace();
                                if (!isAutomaticPrint)
                                    Toast.makeText(application, R.string.activity_mainKitchen_order_status_update_failed, Toast.LENGTH_LONG).show();
                                // After a failure, both lists and the counts are reloaded to bring
                                // the screen back in line with the server.
                                setFullOrdersList(newFullOrders, OrderStatus.PendingOnPOS);
                                setOrdersList(currentOrderStatus);
                                setOrdersCounts();
                            }
                        }
                );
            }
        }
        catch (Exception e) {
            // Releases the guard if anything threw after beginUpdate, so the order does not stay
            // busy forever.
            endUpdate(orderNumber);
            e.printStackTrace();
        }
    }

    /**
     * The order object in memory gets the new URL only after the server confirms; a null order or
     * order number 0 sends nothing.
     */
    public void updateShippingTracking(Order order, String trackingUrl) {
        try {
            if(order != null && order.OrderNumber != 0) {
                this.onlinePOSOrderRepo.UpdateShippingTracking(ConfigurationManager.getConfig().getRegister().Number,
                        ConfigurationManager.getConfig().getCurrentClerk().Random, order.OrderNumber,
                        trackingUrl, new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        order.ShippingTrackingUrl = trackingUrl;
                        setOrdersList(currentOrderStatus);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(application, R.string.activity_mainKitchen_shipping_tracking_update_failed, Toast.LENGTH_LONG).show();
                        setOrdersList(currentOrderStatus);
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers two push handlers on a connection supplied by the caller; this method does not
     * start the connection.
     */
    public void listenToServer(HubConnection hubConnection) {
        try {
            // Any SendOrderStatus push, whatever its values, reloads the pending list and the
            // counts; both arguments are read as Integer.
            hubConnection.on("SendOrderStatus", (orderNumber, orderStatus) -> {
                setFullOrdersList(newFullOrders, OrderStatus.PendingOnPOS);
                setOrdersCounts();
                System.out.println("Order status: " + String.valueOf(orderNumber) + " " + String.valueOf(orderStatus));
            }, Integer.class, Integer.class);

            hubConnection.on("SendOrderUpdateStatus", (orderNumber, orderStatus) -> {
                // Here the order id is a UUID and the status an int; the current tab reloads only
                // when the pushed status maps to it, while counts reload on every push.
                if(this.currentOrderStatus == OrderStatus.getByValue(orderStatus)) {
                    this.setOrdersList(this.currentOrderStatus);
                }
                this.setOrdersCounts();
                System.out.println("Order status: " + String.valueOf(orderNumber) + " " + String.valueOf(orderStatus));
            }, UUID.class, Integer.class);
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Builds its own connection from the branch Id and a random GUID, starts it, and then
     * registers the same two events as listenToServer.
     */
    public void listenToServerOld() {
        try {
            HubConnection hubConnection = HubConnectionBuilder.create("https://api.pos-backend.example/notificationshub?branchofficeId=" +
                    ConfigurationManager.getConfig().getBranch().Id +
                    "&chefs=true&guid=" + UUID.randomUUID()).build();

            hubConnection.start();

            hubConnection.on("SendOrderStatus", (orderNumber, orderStatus) -> {
                setOrdersCounts();
                setFullOrdersList(newFullOrders, OrderStatus.PendingOnPOS);

                System.out.println("Order status: " + String.valueOf(orderNumber) + " " + String.valueOf(orderStatus));
            }, Integer.class, Integer.class);

            hubConnection.on("SendOrderUpdateStatus", (orderNumber, orderStatus) -> {

                setOrdersCounts();
                if(this.currentOrderStatus == OrderStatus.getByValue(orderStatus)) {
                    this.setOrdersList(this.currentOrderStatus);
                }
                System.out.println("Order status: " + String.valueOf(orderNumber) + " " + String.valueOf(orderStatus));
            }, UUID.class, Integer.class);
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Per-stage totals filled by setOrdersCounts; a new instance has all four counts at zero,
     * which is what failures publish.
     */
    public static class OrdersCounts {
        public int newCount = 0;
        public int inProductionCount = 0;
        public int readyCount = 0;
        public int takenCount = 0;
    }
}
