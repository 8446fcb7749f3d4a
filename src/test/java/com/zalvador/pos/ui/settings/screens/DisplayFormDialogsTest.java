/*
 * Creates kitchen, order and customer displays through the Add new form of each Peripherals page.
 * Each test then checks the new record on the backend, in the configuration held by
 * ConfigurationManager, and in the page's screen list. Every display that onServer finds has its
 * id recorded in posted, and tearDown deletes each of those ids and waits on a latch sized to
 * their number. One test instead cancels an order display form straight after opening it and
 * checks that the form stays closed. Small helpers open the form, type into text layouts, fetch
 * the screens list and build a callback that keeps one reply.
 */
package com.zalvador.pos.ui.settings.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.CustomerDisplaySettings;
import com.zalvador.pos.dataservices.onlinepos.models.screens.OrdersDisplaySettings;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.ui.settings.ConfigActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Settings (from the drawer), Peripherals: a new kitchen, order and customer display from each
 * page's Add new, as the server and the configuration keep them and the page lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class DisplayFormDialogsTest {
    /**
     * Ids of the displays the tests created, filled only by onServer and emptied by nobody.
     * tearDown deletes every id listed here.
     */
    private final List<Long> posted = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
        // no display left on the stand-in for later tests
        CountDownLatch done = new CountDownLatch(posted.size());
        // The reply holder is thrown away because only the countdown matters here, and a failed
        // delete counts down too.
        for (long id : posted) new HardwareRepo(RuntimeEnvironment.getApplication()).DeleteDisplay(id, callback(new AtomicReference<>(), done));
        BackendStandIn.await(done);
    }

    /** Settings, Peripherals, the page, and the form its Add new opens. */
    private static DialogFragment newDisplay(ConfigActivity config, String pageTitle, String tag) throws Exception {
        // Settings opens on its own first page, so Peripherals is clicked before the display page
        // named by pageTitle. The form that Add new opens is then looked up by the given tag.
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Peripherals"));
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, pageTitle));
        Taps.tap(ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew));
        return Taps.dialog(config, tag);
    }

    private static RecyclerView screens(ConfigActivity config) {
        return ConfigActivityTest.page(config).requireView().findViewById(R.id.rvScreens);
    }

    /**
     * The id passed in belongs to a TextInputLayout, not to the field, so the text goes through
     * the layout's inner EditText.
     */
    private static void type(DialogFragment dialog, int id, String text) {
        ((TextInputLayout) dialog.requireView().findViewById(id)).getEditText().setText(text);
    }

    /**
     * Finds the display by exact name in the server's list and fails the test when it is missing.
     * It records the id for tearDown before returning, and with duplicate names the first match is
     * taken.
     */
    private ConnectedScreen onServer(List<ConnectedScreen> screens, String name) {
        ConnectedScreen screen = screens.stream().filter(s -> name.equals(s.Name)).findFirst().orElse(null);
        assertNotNull("the server keeps " + name, screen);
        posted.add(screen.Id);
        return screen;
    }

    @Test
    public void aNewKitchenDisplayKeepsItsKitchenPrinterAndTheExcludedRegister() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        DialogFragment dialog = newDisplay(config, "Kitchen displays", KitchenDisplayFormDialog.KITCHEN_DISPLAY_FORM_REQUEST_TAG);
        type(dialog, R.id.edName, "Form test kitchen");
        type(dialog, R.id.edHardwareGUID, "KDS-FORM-1");
        // Only the KP2 switch is turned on, so KP1 must still be false on the server.
        Taps.tap(dialog.requireView().findViewById(R.id.swIsKP2));
        // one switch a register, each in its own place
        Set<String> places = new HashSet<>();
        // Locates each of the Exclude register switches 1 to 3 by its text and makes it reachable.
        // Its top-left screen corner goes into a set as an "x,y" string, so three distinct entries
        // mean that no two switches share a place.
        for (int register = 1; register <= 3; register++) {
            View exclude = Taps.reachable(ConfigActivityTest.find(dialog.requireView(), SwitchCompat.class, "Exclude register " + register));
            int[] at = new int[2];
            exclude.getLocationOnScreen(at);
            places.add(at[0] + "," + at[1]);
        }
        assertEquals(3, places.size());
        // Only register 2 is excluded, so the server must keep exactly the list [2].
        Taps.tap(ConfigActivityTest.find(dialog.requireView(), SwitchCompat.class, "Exclude register 2"));
        Taps.tap(dialog.requireView().findViewById(R.id.btSave));
        // The dialog leaving its fragment manager marks the end of the save.
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        ConnectedScreen kitchen = onServer(new HardwareRepo(app).GetKitchenDisplays().get(), "Form test kitchen");
        assertTrue(kitchen.KP2 && !kitchen.KP1);
        assertEquals("KDS-FORM-1", kitchen.HardwareUniqueId);
        assertEquals(List.of(2), kitchen.ExcludedRegisters);
        // The new display must also appear in the live configuration under the same id as on the
        // server.
        assertTrue(ConfigurationManager.getConfig().getKitchenDisplays().stream().anyMatch(s -> s.getId() == kitchen.Id));
        // The screen list refreshes after the save, so it is polled rather than checked once.
        MainActivityDriver.waitFor(() -> Taps.rows(screens(config), R.id.tvScreenName).contains("Form test kitchen"), 10);
    }

    @Test
    public void aNewOrderDisplayIsPostedWithTheOrdersItHides() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        DialogFragment dialog = newDisplay(config, "Order displays", OrderDisplayFormDialog.ORDER_DISPLAY_FORM_REQUEST_TAG);
        type(dialog, R.id.edName, "Form test orders");
        type(dialog, R.id.edHardwareGUID, "ODS-FORM-1");
        Taps.tap(dialog.requireView().findViewById(R.id.swHideTakeaway));
        Taps.tap(dialog.requireView().findViewById(R.id.btSave));
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        ConnectedScreen orders = onServer(new HardwareRepo(app).GetOrderDisplays().get(), "Form test orders");
        assertEquals("ODS-FORM-1", orders.HardwareUniqueId);
        AtomicReference<OrdersDisplaySettings> settings = new AtomicReference<>();
        CountDownLatch read = new CountDownLatch(1);
        // The hide flags sit in a separate settings record, which is read by the display's id
        // through a callback and a one-count latch.
        new HardwareRepo(app).GetOrdersDisplaySettings(orders.Id, callback(settings, read));
        BackendStandIn.await(read);
        assertTrue(settings.get().HideTakeawayOrder);
        // Only the takeaway switch was tapped, so eat-in orders must stay shown.
        assertFalse(settings.get().HideEatInOrder);
        assertTrue(ConfigurationManager.getConfig().getOrderDisplays().stream().anyMatch(s -> s.getId() == orders.Id));
        MainActivityDriver.waitFor(() -> Taps.rows(screens(config), R.id.tvScreenName).contains("Form test orders"), 10);
    }

    @Test
    public void anOrderDisplayFormCancelledBeforeItsSettingsArriveStaysClosed() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Peripherals"));
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Order displays"));
        // opened and cancelled before the main thread takes the settings reply
        Taps.reachable(ConfigActivityTest.page(config).requireView().findViewById(R.id.btAddNew)).performClick();
        config.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) config.getSupportFragmentManager().findFragmentByTag(OrderDisplayFormDialog.ORDER_DISPLAY_FORM_REQUEST_TAG);
        dialog.requireView().findViewById(R.id.btCancel).performClick();
        config.getSupportFragmentManager().executePendingTransactions();
        // A real second lets the reply come back, and the following 300 ms of main-loop time
        // delivers it. The cancelled dialog must still not be added after that.
        Thread.sleep(1000);
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aNewCustomerDisplayKeepsItsSettingsOnTheServerForTheNextSync() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        // This form is looked up by a literal tag, and its fields are picked by hint among the
        // focusable views, in the order of the hint array. Index 0 is therefore the name and index
        // 1 the timeout in seconds.
        DialogFragment dialog = newDisplay(config, "Customer displays", "CUSTOMER_DISPLAY_FORM_REQUEST_TAG");
        List<EditText> fields = new ArrayList<>();
        for (String hint : new String[] {"Name", "Message timeout (seconds)"}) {
            for (View v : dialog.requireView().getFocusables(View.FOCUS_DOWN)) {
                if (v instanceof EditText && hint.contentEquals(((EditText) v).getHint())) fields.add((EditText) v);
            }
        }
        fields.get(0).setText("Form test customer");
        fields.get(1).setText("5");
        Taps.tap(ConfigActivityTest.find(dialog.requireView(), SwitchCompat.class, "Presentation mode"));
        // Save is found by its text rather than by id, in the same way as the switch above.
        Taps.tap(ConfigActivityTest.find(dialog.requireView(), android.widget.Button.class, "Save"));
        MainActivityDriver.waitFor(() -> !dialog.isAdded(), 10);

        ConnectedScreen customer = onServer(new HardwareRepo(app).GetCustomerDisplays().get(), "Form test customer");
        CustomerDisplaySettings settings = new HardwareRepo(app).GetCustomerDisplaySettings(customer.Id).get();
        assertTrue(settings.IsPresentationMode);
        // The server model holds the timeout as an Integer, hence the boxed expected value.
        assertEquals(Integer.valueOf(5), settings.TransactionMessageTimeoutInSeconds);
        // orElseThrow with AssertionError fails the test when the configuration has no customer
        // display with the new id.
        ConfigurationScreen configured = ConfigurationManager.getConfig().getCustomerDisplays().stream()
                .filter(s -> s.getId() == customer.Id).findFirst().orElseThrow(AssertionError::new);
        assertTrue(configured.getCustomerDisplaySettings().IsPresentationMode);
        MainActivityDriver.waitFor(() -> Taps.rows(screens(config), R.id.tvScreenName).contains("Form test customer"), 10);
    }

    /**
     * On success it stores the reply and then counts down. On failure it only counts down, which
     * leaves the holder empty for the caller's assertions to catch.
     */
    private static <T> SingleItemOfDataCallback<T> callback(AtomicReference<T> answer, CountDownLatch done) {
        return new SingleItemOfDataCallback<T>() {
            @Override
            public void onSuccess(T item) {
                answer.set(item);
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        };
    }
}
