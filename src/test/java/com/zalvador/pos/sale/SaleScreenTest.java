/*
 * Drives the sale screen in Robolectric from the state MainActivityDriver opens it in: tapping
 * keys, the side numpad, the charge button and the title, and feeding key events as a barcode
 * scanner would. Each test reads results from two places, the views through text and findText, and
 * the sale itself through the TransactionViewModel that lines reaches via the activity's
 * ViewModelProvider. Steps that start animations or posted work are followed by
 * MainActivityDriver.run, so the main looper catches up before anything is asserted. The class
 * qualifiers give a 1280 by 800 landscape screen unless a test overrides them.
 */
package com.zalvador.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The sale screen as the clerk login opens it: selling by key and by barcode, delivery type, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleScreenTest {
    /**
     * Reads a TextView's current text by id; the cast throws ClassCastException if the id names
     * another kind of view, which fails the test early.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Asking the activity's ViewModelProvider returns the same TransactionViewModel the screen
     * writes to, so these lines are the sale's own state rather than what the ticket list happens
     * to show.
     */
    static List<TransactionItemDto> lines(MainActivity main) {
        return new ViewModelProvider(main).get(TransactionViewModel.class).transactionViewer.getValue().Lines;
    }

    @Test
    public void twoTapsOnOneKeyGiveQuantityTwoAndTheTotalShowsOnCharge() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        assertEquals("Anna", text(main, R.id.tvActionBarTitle));
        // With no lines yet, charge is off; the later assert shows it turns on once the sale holds
        // something.
        assertFalse(main.findViewById(R.id.btCharge).isEnabled());
        View keys = main.findViewById(R.id.mainFragmentContainerView);

        // Two taps on the same key merge into one line of quantity 2 rather than two lines, so
        // three taps give two lines. The totals across these tests fit Coffee at 3.50 and Tea at
        // 3.00: 2 x 3.50 + 3.00 = 10.00.
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Tea");

        assertEquals(2, lines(main).size());
        assertEquals(2f, lines(main).get(0).Quantity, 0.001f);
        View ticket = main.findViewById(R.id.rvTransaction);
        assertNotNull(MainActivityDriver.findText(ticket, "Coffee"));
        assertNotNull(MainActivityDriver.findText(ticket, "Tea"));
        assertEquals("10.00", text(main, R.id.tvTransactionTotalAmount));
        assertTrue(main.findViewById(R.id.btCharge).isEnabled());
        MainActivityDriver.screenshot(main, "sale-two-lines-land");
    }

    @Test
    public void aQuantityTypedOnTheSideNumpadGoesToTheNextKey() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // A digit on the side numpad opens the numpad panel and starts a pending quantity rather
        // than selling anything.
        main.findViewById(R.id.btSideNum3).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llNumSide).getVisibility());
        assertEquals("3", text(main, R.id.edSideNum));
        MainActivityDriver.run(Duration.ofMillis(200));
        MainActivityDriver.screenshot(main, "sale-side-numpad-land");

        // The next key takes the pending 3 as its quantity, 3 x 3.00 = 9.00, and the panel closes
        // once it has been used.
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Tea");
        assertEquals(3f, lines(main).get(0).Quantity, 0.001f);
        assertEquals(View.GONE, main.findViewById(R.id.llNumSide).getVisibility());
        assertEquals("9.00", text(main, R.id.tvTransactionTotalAmount));
    }

    /**
     * The method-level qualifiers replace the class's landscape ones with an 800 by 1280 portrait
     * screen, where keys and ticket take turns in one place.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void inPortraitChargeFirstShowsTheLinesInPlaceOfTheKeys() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        View keys = main.findViewById(R.id.mainFragmentContainerView);
        MainActivityDriver.tapRow(keys, "Coffee");
        MainActivityDriver.tapRow(keys, "Tea");
        // In portrait the ticket list stays hidden while the keys are up, even with lines in the
        // sale.
        assertEquals(View.GONE, main.findViewById(R.id.rvTransaction).getVisibility());
        MainActivityDriver.screenshot(main, "sale-two-lines-port-keys");

        // Charge swaps the keys for the lines; the 300 ms run lets that switch finish before
        // visibility is read. Coffee plus Tea gives 3.50 + 3.00 = 6.50.
        main.findViewById(R.id.btCharge).performClick();
        MainActivityDriver.run(Duration.ofMillis(300));
        assertEquals(View.GONE, keys.getVisibility());
        assertNotNull(MainActivityDriver.findText(main.findViewById(R.id.rvTransaction), "Tea"));
        assertEquals("6.50", text(main, R.id.tvTransactionTotalAmount));
        MainActivityDriver.screenshot(main, "sale-two-lines-port-lines");

        // The function keys are in the end drawer.
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.END);
        MainActivityDriver.run(Duration.ofMillis(500));
        View functions = main.findViewById(R.id.rvFunctions);
        // The height check catches a function list that is laid out too short to show its keys,
        // not only one that is missing.
        assertTrue(functions.getHeight() > 600);
        assertNotNull(MainActivityDriver.findText(functions, "Void"));
        MainActivityDriver.screenshot(main, "sale-port-function-keys");
    }

    /**
     * Types a code as a keyboard-like input device would: one ACTION_DOWN per digit, then ENTER to
     * end it. Only digits are valid, because the key code is KEYCODE_0 plus the digit's offset
     * from '0', so '7' gives KEYCODE_7. The shadow attaches the device to each event so the
     * activity can tell scanner input from other keys, and each event must be consumed or the
     * assertion fails.
     */
    private static void scan(MainActivity main, InputDevice scanner, String code) throws Exception {
        for (char c : (code + "\n").toCharArray()) {
            int keyCode = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, 0, scanner.getId(), 0);
            shadowOf(event).setDevice(scanner);
            assertTrue(main.dispatchKeyEvent(event));
        }
        // The pause lets the lookup and sale update that follow ENTER run before the caller
        // asserts.
        MainActivityDriver.run(Duration.ofMillis(300));
    }

    @Test
    public void anEanFromTheHidScannerSellsItsItemAndAnUnknownCodeIsRefused() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        InputDevice scanner = ShadowInputDevice.makeInputDeviceNamed("HID scanner");

        scan(main, scanner, "7310000000035");
        assertEquals(1, lines(main).size());
        assertEquals("PLU-COLA", lines(main).get(0).DataRandom);
        assertEquals("2.50", text(main, R.id.tvTransactionTotalAmount));

        // A code that matches no item adds nothing, so the count stays at 1, and a toast reports
        // it; the toast text doubles as the assertion message, so a mismatch shows what actually
        // appeared.
        scan(main, scanner, "7319999999999");
        assertEquals(1, lines(main).size());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Item Not Found!"));
    }

    @Test
    public void theWaterPromotionTakesItsPercentageOffTheWaterSold() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // Picking the side category fills the detail key list, where Water is sold.
        MainActivityDriver.tapRow(main.findViewById(R.id.rvSideKeys), "Cold drinks");
        View keys = main.findViewById(R.id.rvDetailKeys);
        MainActivityDriver.tapRow(keys, "Water");
        MainActivityDriver.tapRow(keys, "Water");

        // "Water 20% off" on 2 x 2.00, through the reserved promotion percentage discount
        assertEquals("3.20", text(main, R.id.tvTransactionTotalAmount));
        // The discount hangs off the first line as a linked line rather than lowering its price:
        // 20% of 2 x 2.00 = 4.00 is 0.80, leaving 3.20.
        assertEquals("PROMOTION_PERCENTAGE", lines(main).get(0).LinkedLines.get(0).DataRandom);
    }

    @Test
    public void eatInAndTakeawayAreOneChoiceAndTheClerkLogsOutFromTheTitle() throws Exception {
        // The register flag is set and saved before login, so the screen opens with IsFastfood
        // already on and shows the order type actions; here the manager code logs in rather than
        // the default start.
        MainActivityDriver.prepare(MainActivityDriver.DEVICE);
        ConfigurationManager.getConfig().getRegister().IsFastfood = true;
        ConfigurationManager.save(RuntimeEnvironment.getApplication());
        MainActivity main = (MainActivity) MainActivityDriver.loginAndStart(MainActivityDriver.MANAGER_CODE);
        MaterialButtonToggleGroup toggle = main.findViewById(R.id.orderTypeToggle);
        assertEquals(View.VISIBLE, main.findViewById(R.id.OrderTypeActions).getVisibility());

        // Takeaway then Eat in checks that picking one clears the other, so the toggle ends with
        // Eat in alone.
        main.findViewById(R.id.btTakeaway).performClick();
        MainActivityDriver.run(Duration.ofMillis(200));
        main.findViewById(R.id.btEatIn).performClick();
        MainActivityDriver.run(Duration.ofMillis(200));
        assertEquals(List.of(R.id.btEatIn), toggle.getCheckedButtonIds());
        // Tapping the checked one keeps it: one of the two is always chosen.
        main.findViewById(R.id.btEatIn).performClick();
        assertEquals(List.of(R.id.btEatIn), toggle.getCheckedButtonIds());
        // Once a line exists, the chosen type is read back both from the current transaction
        // detail and from the ticket title's display name.
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Tea");
        TransactionViewModel sale = new ViewModelProvider(main).get(TransactionViewModel.class);
        assertEquals(DeliveryType.EatIn.getValue(), sale.currentTransaction.getCurrentTransactionDetail().DeliveryType);
        assertEquals(DeliveryType.EatIn.getDisplayName(), text(main, R.id.tvTransactionTitle));

        // Tapping the title asks for confirmation; confirming starts StartUpActivity with the
        // logout action and finishes the sale screen.
        main.findViewById(R.id.tvActionBarTitle).performClick();
        MainActivityDriver.run(Duration.ofMillis(200));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainActivityDriver.run(Duration.ofMillis(200));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StartUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logout", next.getStringExtra("action"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchShowsTheKeysWhoseNamesHoldTheTypedTextAndOneSells() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // Taps.tap requires the button to be enabled and touchable before clicking, and reachable
        // fails if the search field has no room on screen before text goes into it.
        Taps.tap(main.findViewById(R.id.btSearch));
        ((TextView) Taps.reachable(main.findViewById(R.id.etSearch))).setText("Co");
        // The one-second run gives the filtered key list time to update after typing; the expected
        // list holds exactly the matching names, in order.
        MainActivityDriver.run(Duration.ofSeconds(1));
        assertEquals(List.of("Coffee", "Cola"), Taps.rows(main.findViewById(R.id.rvDetailKeys), R.id.tvItemName));
        MainActivityDriver.tapRow(main.findViewById(R.id.rvDetailKeys), "Cola");
        assertNotNull(MainActivityDriver.findText(main.findViewById(R.id.rvTransaction), "Cola"));
    }
}
