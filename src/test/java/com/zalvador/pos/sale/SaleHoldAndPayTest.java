/*
 * Drives the sale screen through holding, recalling and paying sales, and checks the toolbar's
 * held count, the transaction view model's lines and the dialogs that appear. Held sales persist
 * between tests in the same JVM. Each test therefore reads the held count first and compares
 * against that, and the recall tests pay their sales off to leave the count as they found it.
 * Payments end on the receipt dialog. Its Print goes to a PrinterStandIn, whose port the
 * configured printers are pointed at and which writes to a temp file. Its email button's message
 * is read back from BackendStandIn.
 */
package com.zalvador.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import stubs.printer.PrinterStandIn;

/**
 * Holding and recalling a sale, a KP message, and a cash sale: the server keeps it and answers
 * with its receipt (the receipt dialog), whose Print reaches the printer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SaleHoldAndPayTest {
    /**
     * Gives the DataRandom of each line of the current transaction, in ticket order; the tests
     * compare these with item codes such as PLU-COFFEE and with message text such as Rush.
     */
    private static List<String> lineItems(MainActivity main) {
        List<TransactionItemDto> lines = new ViewModelProvider(main).get(TransactionViewModel.class).transactionViewer.getValue().Lines;
        return lines.stream().map(l -> l.DataRandom).collect(Collectors.toList());
    }

    /** The held sales the toolbar counts (an earlier test of the JVM may have left some). */
    private static int heldCount(View toolbar) {
        CharSequence count = ((TextView) toolbar.findViewById(R.id.tvTempTrans)).getText();
        // An empty count label means no held sales; any other text must parse as an integer, or
        // NumberFormatException fails the test.
        return count.length() == 0 ? 0 : Integer.parseInt(count.toString());
    }

    @Test
    public void aHeldSaleIsRecalledWithItsLinesAndAKpMessageJoinsTheTicket() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        View keys = main.findViewById(R.id.mainFragmentContainerView);
        View toolbar = main.findViewById(R.id.toolbar);
        // Prices behind the totals below are Coffee 3.50 and Tea 3.00, so Coffee, Tea and the Rush
        // message make the 6.50 that labels the held row recalled later.
        MainActivityDriver.tapRow(keys, "Coffee");
        // the next key waits for the sale to open, as a clerk sees the first line before the next tap
        MainActivityDriver.waitFor(() -> lineItems(main).contains("PLU-COFFEE"), 10);
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.tapRow(main.findViewById(R.id.rvFunctions), "KP message");
        // The KP message choice comes up as an AlertDialog list; clicking its first row, Rush,
        // adds it as a third line after the two items.
        ListView messages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Rush", messages.getAdapter().getItem(0));
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        MainActivityDriver.run(Duration.ofMillis(300));
        assertEquals(List.of("PLU-COFFEE", "PLU-TEA", "Rush"), lineItems(main));

        int heldBefore = heldCount(toolbar);
        // Holds the open sale; the wait for the transaction to close comes before the count is
        // read, so the count includes this hold.
        toolbar.findViewById(R.id.ibAddNewTransaction).performClick();
        TransactionViewModel sale = new ViewModelProvider(main).get(TransactionViewModel.class);
        MainActivityDriver.waitFor(() -> !sale.IsTransactionOpen(), 10);
        MainActivityDriver.run(Duration.ofMillis(300));
        assertEquals(heldBefore + 1, heldCount(toolbar));
        // Two Teas open a new 6.00 sale, so the recall happens while another sale is in progress.
        MainActivityDriver.tapRow(keys, "Tea");
        MainActivityDriver.tapRow(keys, "Tea");

        toolbar.findViewById(R.id.tvTempTrans).performClick();
        MainActivityDriver.run(Duration.ofMillis(300));
        // The held list is found by its fragment tag once the count label has been tapped.
        DialogFragment held = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TEMP_TRANS_REQUEST_TAG");
        MainActivityDriver.tapRow(held.requireDialog().getWindow().getDecorView(), "6.50");
        // Both sales have a PLU-TEA line, so it is the exact three-line list and the 6.50 total
        // that show the held sale is the one recalled.
        MainActivityDriver.waitFor(() -> sale.IsTransactionOpen() && lineItems(main).contains("PLU-TEA"), 10);
        assertEquals(List.of("PLU-COFFEE", "PLU-TEA", "Rush"), lineItems(main));
        assertEquals("6.50", SaleScreenTest.text(main, R.id.tvTransactionTotalAmount));
    }

    @Test
    public void autoLogoutWithASaleOpenParksTheSaleAndReturnsToTheClerkLogin() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        int heldBefore = heldCount(main.findViewById(R.id.toolbar));
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Coffee");
        // The current clerk from the configuration is changed in place, turning on auto logout
        // after one minute.
        Clerk clerk = ConfigurationManager.getConfig().getCurrentClerk();
        clerk.IsAutoLogout = true;
        clerk.AutoLogoutTimeoutInMinutes = 1;
        // the clerk's last touch a minute ago; the screen checks every 15 s
        PosApplication.LastUsed -= 60_000;
        // Advancing the main looper 15 s lets the periodic check run once and find the last touch
        // 60,000 ms old, equal to the one-minute timeout.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        MainActivityDriver.waitFor(main::isFinishing, 10);
        // The finishing activity starts StartUpActivity with action "logout"; the open 3.50 Coffee
        // sale is expected among the held ones afterwards.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StartUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logout", next.getStringExtra("action"));

        // the clerk back: the sale waits among the held ones and is recalled
        MainActivity back = (MainActivity) MainActivityDriver.loginAndStart(MainActivityDriver.MANAGER_CODE);
        View toolbar = back.findViewById(R.id.toolbar);
        TextView held = toolbar.findViewById(R.id.tvTempTrans);
        // The count is polled because the new activity may show the parked sale only after it has
        // loaded.
        MainActivityDriver.waitFor(() -> heldCount(toolbar) == heldBefore + 1, 10);
        held.performClick();
        MainActivityDriver.run(Duration.ofMillis(300));
        DialogFragment list = (DialogFragment) back.getSupportFragmentManager().findFragmentByTag("TEMP_TRANS_REQUEST_TAG");
        // Recalls the parked sale by its 3.50 row; Cash then pays it.
        MainActivityDriver.tapRow(list.requireDialog().getWindow().getDecorView(), "3.50");
        MainActivityDriver.waitFor(() -> List.of("PLU-COFFEE").equals(lineItems(back)), 10);
        // paid, it leaves the held ones
        MainActivityDriver.tapRow(back.findViewById(R.id.rvFunctions), "Cash");
        // Allows up to 20 s for the paid sale to leave the held ones, which brings the count back
        // to its starting value.
        MainActivityDriver.waitFor(() -> heldCount(toolbar) == heldBefore, 20);
    }

    @Test
    public void aHeldSaleIsRecalledByATapOnItsRowInTheHeldList() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        View keys = main.findViewById(R.id.mainFragmentContainerView);
        View toolbar = main.findViewById(R.id.toolbar);
        TransactionViewModel sale = new ViewModelProvider(main).get(TransactionViewModel.class);
        int heldBefore = heldCount(toolbar);
        // Each pass puts one item in a fresh sale and holds it, waiting for the sale to close
        // before the next key, so the two items land in separate held sales.
        for (String key : new String[] {"Coffee", "Tea"}) { // two sales held: 3.50 and 3.00
            MainActivityDriver.tapRow(keys, key);
            Taps.tap(toolbar.findViewById(R.id.ibAddNewTransaction));
            MainActivityDriver.waitFor(() -> !sale.IsTransactionOpen(), 10);
        }

        // Opens the held list from its icon; the second recall further down taps the count label
        // instead.
        Taps.tap(toolbar.findViewById(R.id.ivTempTrans)); // the held sales' icon
        View held = Taps.dialog(main, "TEMP_TRANS_REQUEST_TAG").requireDialog().getWindow().getDecorView();
        RecyclerView rows = held.findViewById(R.id.rvTempTransactionItems);
        // Uses containsAll rather than equality, because sales left by earlier tests may also be
        // listed.
        assertTrue(Taps.rows(rows, R.id.tvItemInfo).containsAll(List.of("3.50", "3.00")));
        // each row shows its sale's time and amount with room for them
        for (int i = 0; i < rows.getChildCount(); i++) {
            Taps.reachable(rows.getChildAt(i).findViewById(R.id.tvItemName));
            Taps.reachable(rows.getChildAt(i).findViewById(R.id.tvItemInfo));
        }
        // The 3.00 row is the Tea sale; recalling it opens the sale with that single line.
        MainActivityDriver.tapRow(held, "3.00");
        MainActivityDriver.waitFor(() -> sale.IsTransactionOpen(), 10);
        assertEquals(List.of("PLU-TEA"), lineItems(main));

        // both paid on the tender dialog, they leave the held ones (the other tests count them)
        payCash(main);
        Taps.tap(toolbar.findViewById(R.id.tvTempTrans));
        MainActivityDriver.tapRow(Taps.dialog(main, "TEMP_TRANS_REQUEST_TAG").requireDialog().getWindow().getDecorView(), "3.50");
        MainActivityDriver.waitFor(() -> List.of("PLU-COFFEE").equals(lineItems(main)), 10);
        payCash(main);
        MainActivityDriver.waitFor(() -> heldCount(toolbar) == heldBefore, 20);
    }

    /** Charge, then Cash on the tender dialog, until the sale is closed. */
    private static void payCash(MainActivity main) throws Exception {
        // Charge opens the tender dialog, which is found by its fragment tag; Cash there pays the
        // whole sale, and the wait allows 20 s for it to close.
        Taps.tap(main.findViewById(R.id.btCharge));
        MainActivityDriver.tapRow(Taps.dialog(main, "TENDER_REQUEST_TAG").requireDialog().getWindow().getDecorView(), "Cash");
        TransactionViewModel sale = new ViewModelProvider(main).get(TransactionViewModel.class);
        MainActivityDriver.waitFor(() -> !sale.IsTransactionOpen(), 20);
    }

    @Test
    public void theCashKeyPaysTheSaleAndTheReceiptReachesThePrinter() throws Exception {
        // Uses prepare and loginAndStart instead of startMainActivity, so the printer port is
        // written into the configuration and saved before the activity starts.
        MainActivityDriver.prepare(MainActivityDriver.DEVICE);
        Path out = Files.createTempFile("receipt", ".bin");
        // try-with-resources closes the PrinterStandIn when the test ends, whether it passes or
        // fails; it is built with port 0, and the port it actually uses is read back through
        // getPort.
        try (PrinterStandIn printer = new PrinterStandIn(0, out)) {
            // Points every configured printer at that port and saves the configuration.
            for (ConfigurationPrinter configured : ConfigurationManager.getConfig().getPrinters()) configured.setPrinterPort(printer.getPort());
            ConfigurationManager.save(RuntimeEnvironment.getApplication());
            MainActivity main = (MainActivity) MainActivityDriver.loginAndStart(MainActivityDriver.MANAGER_CODE);
            View keys = main.findViewById(R.id.mainFragmentContainerView);
            // Two Coffees at 3.50 give the 7.00 looked for on the receipt.
            MainActivityDriver.tapRow(keys, "Coffee");
            MainActivityDriver.tapRow(keys, "Coffee");
            // a modifier without a price on the line (the condiments open on a tap on it)
            MainActivityDriver.tapRow(main.findViewById(R.id.rvTransaction), "Coffee");
            View condiments = Taps.dialog(main, "CONDIMENTS_REQUEST_TAG").requireDialog().getWindow().getDecorView();
            MainActivityDriver.tapRow(condiments.findViewById(R.id.rvCondiments), "Oat milk");
            Taps.tap(condiments.findViewById(R.id.btSave));
            // Cash from the function keys pays at once, without the tender dialog; the receipt
            // dialog appears afterwards.
            MainActivityDriver.tapRow(main.findViewById(R.id.rvFunctions), "Cash");

            MainActivityDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TRANS_RECEIPT_REQUEST_TAG") != null, 20);
            DialogFragment receiptDialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TRANS_RECEIPT_REQUEST_TAG");
            MainActivityDriver.findText(receiptDialog.requireDialog().getWindow().getDecorView(), "Print").performClick();
            // Polls the output file until the printed bytes include "Coffee"; ISO-8859-1 maps
            // every byte to one character, so no byte the printer receives can make decoding fail.
            MainActivityDriver.waitFor(() -> new String(readAll(out), StandardCharsets.ISO_8859_1).contains("Coffee"), 20);
            String receipt = new String(readAll(out), StandardCharsets.ISO_8859_1);
            assertTrue(receipt, receipt.contains("7.00"));
            // one tax row, the coffee's: the modifier line adds none
            assertTrue(receipt, receipt.contains("12.0%"));
            // The \b keeps rates such as 10.0% from matching, so only a standalone 0.0% rate on
            // the receipt fails the check.
            assertFalse(receipt, receipt.matches("(?s).*\\b0\\.0%.*"));
            assertFalse(new ViewModelProvider(main).get(TransactionViewModel.class).IsTransactionOpen());
        }
    }

    @Test
    public void aTipThenCashOverTheTotalShowsTheCashbackToHandBack() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // Turns on the tip popup for the current clerk, so Cash on the tender dialog asks for a
        // tip before paying.
        ConfigurationManager.getConfig().getCurrentClerk().ShowTipPopup = true;
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Coffee");
        Taps.tap(main.findViewById(R.id.btCharge));
        View tender = Taps.dialog(main, "TENDER_REQUEST_TAG").requireDialog().getWindow().getDecorView();
        // 123 shows the pad: the customer hands over 10.00 for 3.50
        for (int key : new int[] {R.id.btSideNum, R.id.btSideNum1, R.id.btSideNum0}) Taps.tap(tender.findViewById(key));
        MainActivityDriver.tapRow(tender, "Cash");
        View tip = Taps.dialog(main, "SELECT_TIP_REQUEST_TAG").requireDialog().getWindow().getDecorView();
        // cvTip10 is the 10 % card; 10 % of 3.50 is 0.35.
        Taps.tap(tip.findViewById(R.id.cvTip10));
        Taps.tap(tip.findViewById(R.id.btPay));

        View over = Taps.dialog(main, "OVER_TENDER_REQUEST_TAG").requireDialog().getWindow().getDecorView();
        // total, paid with the tip, cashback, tip (10 % of 3.50)
        String values = ((TextView) over.findViewById(R.id.tvLineValue)).getText().toString().trim();
        assertEquals(List.of("3.50", "10.35", "6.50", "0.35"), List.of(values.split("\\s+")));
        // Taking the cashback closes the sale.
        Taps.tap(over.findViewById(R.id.btCashback));
        assertFalse(new ViewModelProvider(main).get(TransactionViewModel.class).IsTransactionOpen());
    }

    @Test
    public void theReceiptIsSentByEmailToTheAddressTyped() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Tea");
        MainActivityDriver.tapRow(main.findViewById(R.id.rvFunctions), "Cash");
        // Cash pays the 3.00 Tea at once, and the receipt dialog comes up.
        View receipt = Taps.dialog(main, "TRANS_RECEIPT_REQUEST_TAG").requireDialog().getWindow().getDecorView();
        Taps.tap(receipt.findViewById(R.id.btSendByEmail));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The address field is the first child of the AlertDialog's custom view container.
        android.widget.EditText address = (android.widget.EditText) ((android.view.ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        Taps.reachable(address);
        address.setText("eva.receipt@example.com");
        Taps.tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        MainActivityDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("TRANS_RECEIPT_REQUEST_TAG") == null, 20);
        // the dialog closes without waiting for the send
        MainActivityDriver.waitFor(() -> {
            try {
                // Polls BackendStandIn.kept(1, "mail") until it holds the typed address; any
                // exception is rethrown as an AssertionError carrying it as the cause, so a
                // failure ends the test with that cause.
                return com.zalvador.pos.networking.BackendStandIn.kept(1, "mail").contains("eva.receipt@example.com");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20);
        String mail = com.zalvador.pos.networking.BackendStandIn.kept(1, "mail");
        // The kept JSON must have the typed address as To, directly followed by a Subject of
        // "receipt" and digits.
        assertTrue(mail, mail.matches("(?s).*\\{\"To\":\"eva.receipt@example.com\",\"Subject\":\"receipt \\d+\".*"));
    }

    /**
     * Any read failure gives an empty array, so the polling above tries again instead of throwing.
     */
    static byte[] readAll(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (java.io.IOException e) {
            return new byte[0];
        }
    }
}
