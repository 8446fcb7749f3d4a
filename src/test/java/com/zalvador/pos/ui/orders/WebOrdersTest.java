/*
 * Robolectric tests that handle web orders the way a cashier would on the sale screen. Each test
 * posts an order to the back office's orderapporders endpoint with placeOrder and opens the orders
 * dialog with openOrders. It then switches lanes with lane, reads the order numbers of the shown
 * cards with numbers, opens a card's detail with openOrder and taps its buttons. Every step that
 * sets off network or UI work is followed by MainActivityDriver.run, so queued work is handled
 * before the next assertion. Each test uses its own order number, 9101 to 9105, and looks only for
 * that number.
 */
package com.zalvador.pos.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.ui.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * Web orders from the sale screen's orders button, on the stand-in's seed: 9001 new (takeaway,
 * paid), 9002 accepted, 9003 ready and not paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebOrdersTest {

    /** The screens a test started end with it (MainActivityDriver keeps them). */
    @After
    public void closeScreens() {
        // JUnit runs @After methods after every test, including failed ones, so the screens close
        // whatever the outcome.
        MainActivityDriver.closeScreens();
    }

    /**
     * A takeaway order of one burger as the online shop places it (the back office's order
     * endpoint, which tells the registers through the orders hub).
     */
    private static void placeOrder(int number, OrderStatus status, boolean paid) throws Exception {
        // The body is built by hand. It has one line of one burger at 9.5, matching TotalAmount,
        // Status from the enum's getValue, PaymentStatus 1 when paid and 0 otherwise, and
        // OrderDateTime as the current local time with no zone. Calling this twice with the same
        // number, as the hub test does, posts that order again with a new status.
        String json = "{\"OrderNumber\":" + number + ",\"DeliveryType\":1,\"FirstName\":\"Web\",\"LastName\":\"Guest\","
                + "\"Status\":" + status.getValue() + ",\"PaymentStatus\":" + (paid ? 1 : 0) + ",\"TotalAmount\":9.5,"
                + "\"OrderDateTime\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date()) + "\","
                + "\"OrderLines\":[{\"Type\":0,\"Random\":\"PLU-BURGER\",\"Name\":\"Burger\",\"Price\":9.5,\"Quantity\":1,"
                + "\"QuantityPerItem\":1,\"PriceLevel\":1,\"LinkedOrderLines\":[]}]}";
        // Going through the app's own back-office Retrofit instance sends the request to the same
        // base URL the app uses, through its call factory.
        retrofit2.Retrofit backOffice = RetrofitMyBackOfficeClientInstance.getRetrofitInstance();
        // The leading slash makes the path replace any path on the base URL, and the path carries
        // the configured branch's Id, so the configuration must already be loaded; every test
        // starts the main activity before calling this.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(backOffice.baseUrl().resolve("/v2/" + ConfigurationManager.getConfig().getBranch().Id + "/orderapporders"))
                .post(okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        // execute() runs the call synchronously on the test thread, try-with-resources closes the
        // response, and any status but 200 fails the test at once.
        try (okhttp3.Response response = backOffice.callFactory().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        // One second of driven time lets the app handle what the post sets off before the caller
        // opens or reads a lane.
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));
    }

    /**
     * Taps the sale screen's orders button and returns the dialog that Taps.dialog finds under the
     * orders tag; later helpers read its view again each time through requireView.
     */
    private static DialogFragment openOrders(MainActivity main) throws Exception {
        Taps.tap(main.findViewById(R.id.ibOnlineOrders));
        return Taps.dialog(main, "ORDER_MAIN_REQUEST_TAG");
    }

    /**
     * lane is a lane button's id, such as R.id.btNewOrders. Tapping it switches the one shared
     * list, and the second of run lets the list refill before the visible cards' numbers are read.
     */
    private static List<String> lane(MainActivity main, DialogFragment orders, int lane) throws Exception {
        Taps.tap(orders.requireView().findViewById(lane));
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));
        return numbers(orders.requireView().findViewById(R.id.rvOrders));
    }

    /** The order numbers the lane's cards show (their title reads "... number: 9001"). */
    private static List<String> numbers(RecyclerView list) {
        List<String> numbers = new java.util.ArrayList<>();
        // The greedy .*\D removes everything up to the last non-digit and leaves the trailing
        // digits, so a title ending in 9001 gives "9001".
        for (String title : Taps.rows(list, R.id.tvOrderNumber)) numbers.add(title.replaceAll(".*\\D", ""));
        return numbers;
    }

    private static DialogFragment openOrder(MainActivity main, DialogFragment orders, String number) throws Exception {
        RecyclerView list = orders.requireView().findViewById(R.id.rvOrders);
        // The child index is the row index from numbers. A number that is not in the list gives
        // -1, getChildAt returns null for it, and the test ends with an exception.
        Taps.tap(list.getChildAt(numbers(list).indexOf(number)).findViewById(R.id.btOpen));
        return Taps.dialog(main, "ORDER_DETAIL_REQUEST_TAG");
    }

    @Test
    public void anAcceptedOrderIsMarkedDoneAndMovesToTheReadyLane() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // PendingOnPOS and paid put the order in the New lane, as the first lane check asserts.
        placeOrder(9101, OrderStatus.PendingOnPOS, true);
        DialogFragment orders = openOrders(main);
        MainActivityDriver.screenshot(main, "orders-land");
        assertTrue(lane(main, orders, R.id.btNewOrders).contains("9101"));

        DialogFragment detail = openOrder(main, orders, "9101");
        MainActivityDriver.screenshot(main, "order-detail-land");
        // A 15-minute estimate is chosen before Accept. The time is taken right before the tap, so
        // the ready time the app computes falls at or after it.
        Taps.tap(detail.requireView().findViewById(R.id.btET15));
        long accepted = System.currentTimeMillis();
        Taps.tap(detail.requireView().findViewById(R.id.btAccept));
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));
        // Each lane call switches the list, so from here on the card lookups read the Preparing
        // lane.
        assertFalse(lane(main, orders, R.id.btNewOrders).contains("9101"));
        assertTrue(lane(main, orders, R.id.btPreparingOrders).contains("9101"));
        // ready 15 minutes after the acceptance, the timer counting down from there
        RecyclerView list = orders.requireView().findViewById(R.id.rvOrders);
        int card = numbers(list).indexOf("9101");
        java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("HH:mm");
        // Either minute is accepted, so a minute boundary between the two readings does not fail
        // the test: accepted at 11:59:58 and checked at 12:00:01 gives 12:14 or 12:15.
        assertTrue(List.of(clock.format(accepted + 15 * 60_000), clock.format(System.currentTimeMillis() + 15 * 60_000))
                .contains(Taps.rows(list, R.id.tvEstimatedDeliveryDateTime).get(card)));
        // The timer shows whole minutes left: 15 right after Accept, or 14 once the first minute
        // has started to run out.
        assertTrue(Taps.rows(list, R.id.tvTimer).get(card).matches("1[45]"));
        MainActivityDriver.screenshot(main, "orders-preparing-land");

        // its detail reads the card's ready time, and its action names the step it takes
        detail = openOrder(main, orders, "9101");
        // card still indexes the Preparing list, and the detail opened over it must show the same
        // formatted ready time.
        assertEquals(Taps.rows(list, R.id.tvEstimatedDeliveryDateTime).get(card),
                ((TextView) detail.requireView().findViewById(R.id.tvEstimatedDeliveryDateTime)).getText().toString());
        assertEquals("Ready", ((TextView) detail.requireView().findViewById(R.id.btAction)).getText().toString());
        MainActivityDriver.screenshot(main, "order-detail-accepted-land");
        Taps.tap(detail.requireView().findViewById(R.id.btAction));
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));
        assertFalse(lane(main, orders, R.id.btPreparingOrders).contains("9101"));
        assertTrue(lane(main, orders, R.id.btReadyOrders).contains("9101"));
    }

    @Test
    public void anOrderDueWithinTheRedPeriodShowsARedRing() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        placeOrder(9105, OrderStatus.PendingOnPOS, true);
        DialogFragment orders = openOrders(main);
        lane(main, orders, R.id.btNewOrders);
        DialogFragment detail = openOrder(main, orders, "9105");
        // A 10-minute estimate leaves less time than both colour periods, so the strongest warning
        // colour applies.
        Taps.tap(detail.requireView().findViewById(R.id.btET10));
        Taps.tap(detail.requireView().findViewById(R.id.btAccept));
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));
        lane(main, orders, R.id.btPreparingOrders);

        // 10 minutes left is under the branch's red period (15) as well as its yellow one (30)
        RecyclerView list = orders.requireView().findViewById(R.id.rvOrders);
        View card = list.getChildAt(numbers(list).indexOf("9105"));
        // The expected colour is colorWarningHigh resolved from the card's own themed context, so
        // the test follows the theme rather than a fixed value. Index 0 is the ring's first
        // indicator colour.
        assertEquals(com.zalvador.pos.utilities.Misctool.getAttributeValue(card.getContext(), R.attr.colorWarningHigh),
                ((com.google.android.material.progressindicator.BaseProgressIndicator<?>) card.findViewById(R.id.piTimer)).getIndicatorColor()[0]);
    }

    @Test
    public void anUnpaidReadyOrderIsPaidWhenPickedUp() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // ProductionDone with paid false puts the order straight into the Ready lane as unpaid.
        placeOrder(9102, OrderStatus.ProductionDone, false);
        DialogFragment orders = openOrders(main);
        assertTrue(lane(main, orders, R.id.btReadyOrders).contains("9102"));

        DialogFragment detail = openOrder(main, orders, "9102");
        // On an unpaid ready order the action opens the single-tender dialog, and paying by Cash
        // there completes the pickup.
        Taps.tap(detail.requireView().findViewById(R.id.btAction));
        DialogFragment tender = Taps.dialog(main, "SINGLE_TENDER_REQUEST_TAG");
        MainActivityDriver.tapRow(tender.requireView(), "Cash");
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));

        assertFalse(lane(main, orders, R.id.btReadyOrders).contains("9102"));
        // After payment the order leaves Ready and shows in the historical lane, where its payment
        // sign must read Paid.
        assertTrue(lane(main, orders, R.id.btHistoricalOrders).contains("9102"));
        RecyclerView list = orders.requireView().findViewById(R.id.rvOrders);
        assertEquals("Paid", Taps.rows(list, R.id.tvPaymentSign).get(numbers(list).indexOf("9102")));
    }

    @Test
    public void aDeclinedOrderLeavesTheNewLane() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        placeOrder(9103, OrderStatus.PendingOnPOS, true);
        DialogFragment orders = openOrders(main);
        // No lane is tapped first, so this reads the list the dialog opens on, which the test
        // expects to be the New lane.
        DialogFragment detail = openOrder(main, orders, "9103");
        Taps.tap(detail.requireView().findViewById(R.id.btDecline));
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));

        // After Decline the order must be in neither New nor Preparing; the other lanes are not
        // checked.
        assertFalse(lane(main, orders, R.id.btNewOrders).contains("9103"));
        assertFalse(lane(main, orders, R.id.btPreparingOrders).contains("9103"));
    }

    @Test
    public void ordersAndTheirStatusesReachTheNewLaneThroughTheOrdersHub() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        DialogFragment orders = openOrders(main);
        // The list is taken once and no lane is tapped afterwards, so only an update pushed to the
        // dialog can change what the waits below read.
        RecyclerView list = orders.requireView().findViewById(R.id.rvOrders);
        assertFalse(numbers(list).contains("9104"));

        // the shop places an order, then another register accepts it: this screen hears both only
        // through the hub
        placeOrder(9104, OrderStatus.PendingOnPOS, true);
        // waitFor polls the condition, with 10 as its limit, until the new order's card appears.
        MainActivityDriver.waitFor(() -> numbers(list).contains("9104"), 10);
        placeOrder(9104, OrderStatus.Accepted, true);
        // Posting the same number as Accepted must take the card out of this New list without any
        // tap.
        MainActivityDriver.waitFor(() -> !numbers(list).contains("9104"), 10);
    }
}
