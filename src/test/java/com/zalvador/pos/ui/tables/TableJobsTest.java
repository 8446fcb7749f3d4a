/*
 * Runs table jobs from the sale screen: opening and saving tables, printing bills and receipts,
 * splitting, paying part of a table, transferring, combining, force unlocking and phone orders. It
 * uses Robolectric with native graphics at a landscape tablet size. Tests drive the UI through
 * MainActivityDriver and Taps, then check the lines the server keeps through PbDetailRepo, the
 * bytes a PrinterStandIn writes to a temporary file, the electronic journal's page, and the rows
 * on screen. Static helpers are shared: openTable types the number on the side pad, saveOnTable
 * adds keys and waits for the title to change, serverLines flattens a table's stored lines into
 * sorted strings, and printTo points every configured printer at the local printer port. Each test
 * that saves lines works on its own table numbers.
 */
package com.zalvador.pos.ui.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PbDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionItem;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.onlinepos.PbDetailRepo;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.viewmodels.DiscountType;
import com.zalvador.pos.viewmodels.SplitTableDialogViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import stubs.printer.PrinterStandIn;

/** Table jobs from the sale screen's own buttons, on the backend and printer stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableJobsTest {

    /** The screens a test started end with it (MainActivityDriver keeps them). */
    @After
    public void closeScreens() {
        MainActivityDriver.closeScreens();
    }

    /** Side number, the table's digits and Tables open the table. */
    public static void openTable(MainActivity main, String table) throws Exception {
        // Digits map to keys by subtracting the character '0', so the table string may hold
        // decimal digits only. For "14", keys 1 and 4 are clicked, then Tables. A second of
        // main-loop time lets the table load before the title must read exactly "Table " plus the
        // number.
        main.findViewById(R.id.btSideNum).performClick();
        int[] digits = {R.id.btSideNum0, R.id.btSideNum1, R.id.btSideNum2, R.id.btSideNum3, R.id.btSideNum4,
                R.id.btSideNum5, R.id.btSideNum6, R.id.btSideNum7, R.id.btSideNum8, R.id.btSideNum9};
        for (char c : table.toCharArray()) main.findViewById(digits[c - '0']).performClick();
        main.findViewById(R.id.btTables).performClick();
        MainActivityDriver.run(Duration.ofSeconds(1));
        assertEquals("Table " + table, ((TextView) main.findViewById(R.id.tvTransactionTitle)).getText().toString());
    }

    /** The table opened, the keys sold on it, Save. */
    public static void saveOnTable(MainActivity main, String table, String... keys) throws Exception {
        openTable(main, table);
        // Each key is tapped by its visible name in the detail keys list, adding one sale line per
        // key.
        for (String key : keys) MainActivityDriver.tapRow(main.findViewById(R.id.rvDetailKeys), key);
        main.findViewById(R.id.btSave).performClick();
        // The title no longer naming this table is the only signal waited for. Callers that need
        // the server write poll it with waitForLines.
        MainActivityDriver.waitFor(() -> !("Table " + table).contentEquals(((TextView) main.findViewById(R.id.tvTransactionTitle)).getText()), 20);
    }

    /** The table's lines as the server keeps them: name (DataRandom) and quantity. */
    public static List<String> serverLines(String table) throws Exception {
        // The first argument is 0, as in every other GetPbDetail call here. A null detail or null
        // TransactionDetails gives an empty list instead of an error.
        PbDetail detail = new PbDetailRepo(RuntimeEnvironment.getApplication()).GetPbDetail(0, table).get();
        List<String> lines = new ArrayList<>();
        // Lines with quantity zero are left out, and sorting makes the result independent of
        // order. For example, a whole Coffee and half a Tea give "PLU-COFFEE 1.0" and "PLU-TEA
        // 0.5", with the quantity printed in decimal form.
        if (detail != null && detail.TransactionDetails != null)
            for (TransactionDetail t : detail.TransactionDetails)
                for (TransactionItem i : t.TransactionItems)
                    if (i.Quantity != 0) lines.add(i.DataRandom + " " + i.Quantity);
        Collections.sort(lines);
        return lines;
    }

    /** Waits until the server keeps this many lines on the table. */
    static void waitForLines(String table, int count) throws InterruptedException {
        // A failed server read is rethrown as AssertionError, so the polling lambda needs no
        // checked exceptions and the test fails with the cause.
        MainActivityDriver.waitFor(() -> {
            try {
                return serverLines(table).size() == count;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20);
    }

    /** The newest page of the drawer's electronic journal, which is closed again. */
    static String journalPage(MainActivity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.miElectronicJournal, 0);
        DialogFragment journal = Taps.dialog(main, "EJREPORT_VIEWER_REQUEST_TAG");
        MainActivityDriver.run(Duration.ofSeconds(1));
        String page = new String(Base64.getMimeDecoder().decode(shadowOf((WebView) journal.requireView().findViewById(R.id.tvContent1)).getLastLoadData().data), StandardCharsets.UTF_8);
        // Some main-loop time after the dismiss lets the journal close before the caller goes on.
        journal.dismiss();
        MainActivityDriver.run(Duration.ofMillis(300));
        return page;
    }

    /** A sale line's view that takes the clerk's tap (the row's sliding foreground). */
    static View line(RecyclerView lines, String name) {
        // Climbs from the view showing the name up to the row that is a direct child of the list.
        // Rows with a foregroundLayout give that view and the rest give the row itself; when no
        // view shows the name, the test fails.
        View row = MainActivityDriver.findText(lines, name);
        if (row == null) throw new AssertionError("no line " + name);
        while (row.getParent() != lines) row = (View) row.getParent();
        View foreground = row.findViewById(R.id.foregroundLayout);
        return foreground != null ? foreground : row;
    }

    /** The cash printer of the register prints to a printer stand-in. */
    static void printTo(PrinterStandIn printer) {
        // Every printer in the configuration is redirected to the loopback address and the
        // PrinterStandIn's port, which changes the live configuration for the rest of the test.
        for (ConfigurationPrinter p : ConfigurationManager.getConfig().getPrinters()) {
            p.setPrinterAddress("127.0.0.1");
            p.setPrinterPort(printer.getPort());
        }
    }

    /**
     * Rereads the whole output file after each 100 ms of main-loop time until it contains end, for
     * at most 100 rounds. It returns whatever was read last, so a missing end shows up in the
     * caller's assertion. Bytes are decoded as windows-1252.
     */
    static String printed(Path out, String end) throws Exception {
        String text = "";
        for (int i = 0; i < 100 && !text.contains(end); i++) {
            MainActivityDriver.run(Duration.ofMillis(100));
            text = new String(Files.readAllBytes(out), Charset.forName("windows-1252"));
        }
        return text;
    }

    /** Taps the table centred at this location of the floor plan's first area (seed: 800x600). */
    static PopupWindow tapTable(DialogFragment floorplan, int left, int top) throws Exception {
        View area = floorplan.requireView().findViewById(R.id.areaView);
        // The smaller ratio keeps the plan's aspect. For example, a 1600 by 1000 area gives
        // min(2.0, 1.667) = 1.667, so the point (100, 150) becomes (166.7, 250).
        float scale = Math.min(area.getWidth() / 800f, area.getHeight() / 600f);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make one tap on the area view.
        area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, left * scale, top * scale, 0));
        area.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, left * scale, top * scale, 0));
        MainActivityDriver.run(Duration.ofSeconds(1));
        // The popup returned is the application's latest one, so it belongs to the tapped table
        // only if nothing else opened a popup during that second.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void printBillFromTheFloorPlanPrintsTheTablesProFormaBill() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // Table 1 is saved with Coffee and Tea before the printer is redirected, and the tap at
        // (100, 150) is expected to hit it.
        saveOnTable(main, "1", "Coffee", "Tea");
        Path out = Files.createTempFile("proforma", ".bin");
        try (PrinterStandIn printer = new PrinterStandIn(0, out)) {
            printTo(printer);
            main.findViewById(R.id.btTables).performClick();
            MainActivityDriver.run(Duration.ofSeconds(1));
            DialogFragment floorplan = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FLOORPLAN_REQUEST_TAG");
            MainActivityDriver.screenshot(main, "floorplan-land");
            PopupWindow popup = tapTable(floorplan, 100, 150);
            View printBill = popup.getContentView().findViewById(R.id.btPrintBill);
            assertTrue(printBill.isEnabled());
            printBill.performClick();

            // Reading stops once the given end sequence appears in the captured output.
            String bill = printed(out, "\u001dV");
            assertTrue(bill, bill.contains("Proforma"));
            // Each line is matched as a name, a quantity and a price separated by spaces, and (?s)
            // lets .* cross line breaks.
            assertTrue(bill, bill.matches("(?s).*Coffee +1 +3\\.50.*"));
            assertTrue(bill, bill.matches("(?s).*Tea +1 +3\\.00.*"));
            assertTrue(bill, bill.contains("Table: 1"));
        }
    }

    @Test
    public void aTableSaveGivesTheSaleTheReceiptLinkWithTheReceiptsMarking() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        openTable(main, "14");
        MainActivityDriver.tapRow(main.findViewById(R.id.rvDetailKeys), "Coffee");
        // The sale object is taken before Save, and the receipt link is then polled on that same
        // object.
        Transaction sale = new ViewModelProvider(main).get(TransactionViewModel.class).currentTransaction;
        main.findViewById(R.id.btSave).performClick();
        MainActivityDriver.waitFor(() -> sale.getReceiptURL() != null, 20);
        // branch 1, register 1, no receipt number yet (the table is unpaid), the receipt's marking
        assertTrue(sale.getReceiptURL(), sale.getReceiptURL().matches(".*/Receipt/1/1/0/[0-9a-f-]{36}"));
    }

    @Test
    public void theTablePopupClosesFromItsClose() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        Taps.tap(main.findViewById(R.id.btTables));
        DialogFragment floorplan = Taps.dialog(main, "FLOORPLAN_REQUEST_TAG");
        PopupWindow popup = tapTable(floorplan, 100, 150);
        assertTrue(popup.isShowing());
        Taps.tap(popup.getContentView().findViewById(R.id.btClose));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aTablePaidAfterTwoRoundsPrintsBothRoundsAtTheTimeOfTheSale() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // The first round is saved on table 9, and the second is only added on screen before
        // charging, so the receipt has to join both rounds.
        saveOnTable(main, "9", "Coffee");
        openTable(main, "9");
        MainActivityDriver.tapRow(main.findViewById(R.id.rvDetailKeys), "Tea");
        Path out = Files.createTempFile("rounds", ".bin");
        try (PrinterStandIn printer = new PrinterStandIn(0, out)) {
            printTo(printer);
            Taps.tap(main.findViewById(R.id.btCharge));
            // Cash is chosen by its row text in the tender dialog, and Print on the receipt dialog
            // sends the receipt to the printer.
            MainActivityDriver.tapRow(Taps.dialog(main, "TENDER_REQUEST_TAG").requireView(), "Cash");
            Taps.tap(Taps.dialog(main, "TRANS_RECEIPT_REQUEST_TAG").requireView().findViewById(R.id.btPrint));

            String receipt = printed(out, "\u001dV");
            // Both rounds appear in order with their sum: 3.50 + 3.00 = 6.50.
            assertTrue(receipt, receipt.matches("(?s).*Coffee +1 +3\\.50.*Tea +1 +3\\.00.*Total +6\\.50.*"));
            // The first stamp of the form yyyy-MM-dd HH:mm:ss is parsed after its space is swapped
            // for T, the ISO form LocalDateTime.parse accepts. It must lie within five minutes of
            // the current time.
            java.util.regex.Matcher time = java.util.regex.Pattern.compile("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d").matcher(receipt);
            assertTrue(receipt, time.find());
            java.time.LocalDateTime printedAt = java.time.LocalDateTime.parse(time.group().replace(' ', 'T'));
            assertTrue(time.group(), Math.abs(Duration.between(printedAt, java.time.LocalDateTime.now()).toMinutes()) < 5);
        }
    }

    @Test
    public void theTableListOfARegisterWithoutFloorPlanOpensTheChosenTable() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        saveOnTable(main, "5", "Tea");
        // The flag is changed in the live configuration after the save, so the following Tables
        // tap opens the list dialog instead of the floor plan.
        ConfigurationManager.getConfig().getRegister().ShowFloorplan = false;

        Taps.tap(main.findViewById(R.id.btTables));
        DialogFragment tables = Taps.dialog(main, "TABLES_REQUEST_TAG");
        RecyclerView list = tables.requireView().findViewById(R.id.rvTableItems);
        // The list fills asynchronously, so the test waits for table 5 to appear before tapping
        // it.
        MainActivityDriver.waitFor(() -> Taps.rows(list, R.id.tvItemName).contains("5"), 10);
        MainActivityDriver.screenshot(main, "tables-land");
        MainActivityDriver.tapRow(list, "5");
        MainActivityDriver.waitFor(() -> "Table 5".contentEquals(((TextView) main.findViewById(R.id.tvTransactionTitle)).getText()), 10);
        // Reopening table 5 must show only the saved Tea line.
        assertEquals(List.of("Tea"), Taps.rows(main.findViewById(R.id.rvTransaction), R.id.tvName));
    }

    @Test
    public void splitMovesALineAndPartOfAnotherToAnotherTable() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        saveOnTable(main, "6", "Tea", "Coffee");
        openTable(main, "6");
        Taps.tap(main.findViewById(R.id.btSplitTable));
        DialogFragment split = Taps.dialog(main, "SPLIT_TABLE_REQUEST_TAG");
        MainActivityDriver.screenshot(main, "split-land");
        RecyclerView source = split.requireView().findViewById(R.id.rvTransactionItem);

        // Coffee moves whole; Tea is split in two halves (long press, 2 on the pad) and one half moves
        Taps.tap(line(source, "Coffee"));
        line(source, "Tea").performLongClick();
        DialogFragment pad = Taps.dialog(main, "NUMPAD_REQUEST_TAG");
        Taps.tap(pad.requireView().findViewById(R.id.btTwo));
        Taps.tap(pad.requireView().findViewById(R.id.btDone));
        Taps.tap(line(source, "Tea"));

        // Save on table asks for the destination on a pad, and typing 7 and Done sends the chosen
        // lines to table 7.
        Taps.tap(split.requireView().findViewById(R.id.btSaveOnTable));
        DialogFragment tablePad = Taps.dialog(main, "PBPAD_REQUEST_TAG");
        Taps.tap(tablePad.requireView().findViewById(R.id.btSeven));
        Taps.tap(tablePad.requireView().findViewById(R.id.btDone));
        // The move is written asynchronously, so both lines have to be on table 7 before the
        // comparison.
        waitForLines("7", 2);
        assertEquals(List.of("PLU-COFFEE 1.0", "PLU-TEA 0.5"), serverLines("7"));
        // The other half of the Tea stays on table 6, and the Coffee has left it.
        assertEquals(List.of("PLU-TEA 0.5"), serverLines("6"));
    }

    @Test
    public void splitPaysPartOfATableAsANewSale() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        saveOnTable(main, "8", "Tea", "Coffee");
        openTable(main, "8");
        Path out = Files.createTempFile("split", ".bin");
        try (PrinterStandIn printer = new PrinterStandIn(0, out)) {
            printTo(printer);
            Taps.tap(main.findViewById(R.id.btSplitTable));
            DialogFragment split = Taps.dialog(main, "SPLIT_TABLE_REQUEST_TAG");
            // Only Tea is selected before Pay, so Pay charges it alone as a new sale, settled in
            // cash below.
            Taps.tap(line(split.requireView().findViewById(R.id.rvTransactionItem), "Tea"));
            Taps.tap(split.requireView().findViewById(R.id.btPay));
            DialogFragment tender = Taps.dialog(main, "TENDER_REQUEST_TAG");
            MainActivityDriver.tapRow(tender.requireView(), "Cash");

            String receipt = printed(out, "\u001dV");
            assertTrue(receipt, receipt.matches("(?s).*Tea +1 +3\\.00.*"));
            assertTrue(receipt, receipt.matches("(?s).*Cash +3\\.00.*"));
            // Coffee is still on table 8 after the Tea is paid.
            assertEquals(List.of("PLU-COFFEE 1.0"), serverLines("8"));

            // the Send receipt question: Print prints the receipt again, OK mails it to the address typed
            AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
            MainActivityDriver.screenshot(main, "split-send-receipt-land");
            // printed waits until the file holds the receipt twice in a row. The assertion then
            // requires the whole file to be exactly that, so nothing else was printed.
            Taps.tap(question.getButton(DialogInterface.BUTTON_NEUTRAL));
            assertEquals(receipt + receipt, printed(out, receipt + receipt));
            ((EditText) ((ViewGroup) question.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("split@example.com");
            // The mail request kept by BackendStandIn must carry the typed address as To and a
            // Subject of receipt followed by a digit from 1 to 9.
            Taps.tap(question.getButton(DialogInterface.BUTTON_POSITIVE));
            MainActivityDriver.waitFor(() -> {
                try {
                    return BackendStandIn.kept(1, "mail").matches("(?s).*\"To\":\"split@example.com\",\"Subject\":\"receipt [1-9].*");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, 10);
            // The journal entry for the new sale has to name the table it was split from.
            String page = journalPage(main);
            assertTrue(page, page.contains("Split from table: 8"));
        }
    }

    @Test
    public void anOpenTicketAmountMovesWithTheValueTheLineHeld() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // The view model is built without its dialog, so the discount move can be checked on plain
        // objects.
        SplitTableDialogViewModel split = new SplitTableDialogViewModel(main.getApplication());
        Discount open = new Discount();
        open.Random = "DIS-OPEN-TICKET";
        // This is an open amount discount on the whole transaction, capped at 50.
        open.IsTransaction = open.IsOpen = open.IsAmount = true;
        open.Max = 50;
        split.discounts.add(open);
        // A new table cash sale built from the view model's own taxes, discounts, tags and PLUs
        // becomes the source, and then the destination is initialised.
        split.tempTransaction = Transaction.GetNewInstance(split.taxes, split.discounts, split.tags, split.recycledPlus, TransactionType.CashSale, DeliveryType.Table, null, null);
        split.InitDestinationTransaction();
        TransactionItemDto tea = split.tempTransaction.addPlu(split.findPlu("PLU-TEA"), 3f, false, null);
        // Three Tea at 3.00 each make 9.00, and the ticket discount takes 6.00 off that.
        split.tempTransaction.applyTransactionDiscount(open, 6f, DiscountType.Transaction);

        // 3 Tea at 9.00 with 6 off the ticket are moved whole: still 6 off, not 6 / 3
        split.moveItemNew(tea, 3);
        // The moved line carries the whole -6, within 0.001.
        assertEquals(-6f, split.destinationTransaction.getCurrentTransactionDetail().TransactionItems.get(0).Discount, 0.001f);
    }

    @Test
    public void transferMovesTheTablesLinesToANewTableAndFreesIt() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        saveOnTable(main, "20", "Coffee");
        openTable(main, "20");
        Taps.tap(main.findViewById(R.id.btTransferTable));
        DialogFragment select = Taps.dialog(main, "TRANSFER_REQUEST_TAG");
        MainActivityDriver.screenshot(main, "transfer-land");
        // New table asks for a number on the pad, and keys 2 then 1 give table 21.
        Taps.tap(select.requireView().findViewById(R.id.btNewTable));
        DialogFragment pad = Taps.dialog(main, "PBPAD_REQUEST_TAG");
        Taps.tap(pad.requireView().findViewById(R.id.btTwo));
        Taps.tap(pad.requireView().findViewById(R.id.btOne));
        Taps.tap(pad.requireView().findViewById(R.id.btDone));
        // The title leaving table 20 marks the end of the transfer on screen.
        MainActivityDriver.waitFor(() -> !"Table 20".contentEquals(((TextView) main.findViewById(R.id.tvTransactionTitle)).getText()), 20);

        assertEquals(List.of("PLU-COFFEE 1.0"), serverLines("21"));
        assertEquals(List.of(), serverLines("20"));
        // After the transfer, the old table's record must show status 0.
        assertEquals(0, new PbDetailRepo(RuntimeEnvironment.getApplication()).GetPbDetail(0, "20").get().Status);
        String page = journalPage(main);
        // The journal records both the source table and the moved Coffee line.
        assertTrue(page, page.contains("Transferred from table: 20") && page.contains("Coffee"));
        openTable(main, "21");
        // Reopening table 21 on screen shows the transferred Coffee line.
        assertEquals(List.of("Coffee"), Taps.rows(main.findViewById(R.id.rvTransaction), R.id.tvName));
    }

    @Test
    public void combineFromTheFloorPlanJoinsATableWithAnother() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        saveOnTable(main, "2", "Coffee");
        saveOnTable(main, "4", "Tea");
        Taps.tap(main.findViewById(R.id.btTables));
        DialogFragment floorplan = Taps.dialog(main, "FLOORPLAN_REQUEST_TAG");
        // The popup at (200, 150) is expected for table 2, and its Combine opens the list of
        // tables to join it with.
        Taps.tap(tapTable(floorplan, 200, 150).getContentView().findViewById(R.id.btCombine));
        DialogFragment select = Taps.dialog(main, "COMBINE_REQUEST_TAG");
        RecyclerView list = select.requireView().findViewById(R.id.rvTableItems);
        MainActivityDriver.waitFor(() -> Taps.rows(list, R.id.tvItemName).contains("4"), 10);
        MainActivityDriver.screenshot(main, "combine-land");
        MainActivityDriver.tapRow(list, "4");
        // Both lines must be on table 4 before the exact comparison.
        waitForLines("4", 2);

        assertEquals(List.of("PLU-COFFEE 1.0", "PLU-TEA 1.0"), serverLines("4"));
        assertEquals(List.of(), serverLines("2"));
        // the floor plan reads both tables' new states: 4 holds 6.50, 2 is free
        MainActivityDriver.run(Duration.ofSeconds(1));
        // The point (400, 150) is expected to be table 4, whose total is 3.50 + 3.00 = 6.50. Table
        // 2, now empty, has Pay disabled.
        assertEquals("6.50", ((TextView) tapTable(floorplan, 400, 150).getContentView().findViewById(R.id.tvTotalValue)).getText().toString());
        assertFalse(tapTable(floorplan, 200, 150).getContentView().findViewById(R.id.btPay).isEnabled());
    }

    @Test
    public void forceUnlockWithAManagersCodeFreesATableAnotherRegisterHolds() throws Exception {
        // The driver is prepared and logged in with a clerk code instead of startMainActivity, so
        // the clerk on screen is not a manager.
        MainActivityDriver.prepare(MainActivityDriver.DEVICE);
        MainActivity main = (MainActivity) MainActivityDriver.loginAndStart("2222"); // Ben, no manager
        saveOnTable(main, "30", "Tea");
        PbDetailRepo tables = new PbDetailRepo(RuntimeEnvironment.getApplication());
        // The table record is moved to register 2 directly on the server, so this register finds
        // the table held elsewhere.
        assertTrue(tables.UpdateRegister(0, "30", 2, null).get()); // the bar register opens it

        Taps.tap(MainActivityDriver.findText(main.getWindow().getDecorView(), "Menu"));
        DialogFragment menu = Taps.dialog(main, "MASTER_MENU_REQUEST_TAG");
        MainActivityDriver.tapRow(menu.requireView(), "Force unlock table");
        DialogFragment manager = Taps.dialog(main, "CLERK_LOGIN_PAD_REQUEST_TAG");
        // A manager's code, 1 typed four times followed by Login, authorises the menu action.
        for (int key : new int[] {R.id.btOne, R.id.btOne, R.id.btOne, R.id.btOne, R.id.btLogin}) Taps.tap(manager.requireView().findViewById(key));
        DialogFragment pad = Taps.dialog(main, "PBPAD_REQUEST_TAG");
        MainActivityDriver.screenshot(main, "forceunlock-land");
        Taps.tap(pad.requireView().findViewById(R.id.btThree));
        Taps.tap(pad.requireView().findViewById(R.id.btZero));
        Taps.tap(pad.requireView().findViewById(R.id.btDone));
        // The toast text is the only signal waited for that the unlock finished.
        MainActivityDriver.waitFor(() -> "Table unlocked".equals(ShadowToast.getTextOfLatestToast()), 20);

        // The record's register must drop to 0 after the unlock.
        assertEquals(0, tables.GetPbDetail(0, "30").get().Register);
        openTable(main, "30");
        // The unlocked table now opens here with its saved Tea line.
        assertEquals(List.of("Tea"), Taps.rows(main.findViewById(R.id.rvTransaction), R.id.tvName));
    }

    @Test
    public void addMoreFromTheFloorPlanOpensTheTableForMoreLines() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        saveOnTable(main, "3", "Coffee");
        Taps.tap(main.findViewById(R.id.btTables));
        DialogFragment floorplan = Taps.dialog(main, "FLOORPLAN_REQUEST_TAG");
        // Add more at (300, 150), expected for table 3, brings the table back onto the sale
        // screen.
        Taps.tap(tapTable(floorplan, 300, 150).getContentView().findViewById(R.id.btAddMore));
        MainActivityDriver.waitFor(() -> "Table 3".contentEquals(((TextView) main.findViewById(R.id.tvTransactionTitle)).getText()), 20);
        MainActivityDriver.tapRow(main.findViewById(R.id.rvDetailKeys), "Tea");
        main.findViewById(R.id.btSave).performClick();
        // The second line is written asynchronously, so the test waits until table 3 holds two
        // lines.
        waitForLines("3", 2);
        assertEquals(List.of("PLU-COFFEE 1.0", "PLU-TEA 1.0"), serverLines("3"));
    }

    @Test
    public void aPhoneOrderSavesTheSaleOnTheNumberTypedOnThePad() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        MainActivityDriver.tapRow(main.findViewById(R.id.rvDetailKeys), "Tea");
        // With a Tea line already on screen, Phone order asks for a number, and keys 4 and 2 save
        // the sale on table 42.
        MainActivityDriver.tapFunctionKey(main, "Phone order");
        DialogFragment pad = Taps.dialog(main, "PBPAD_REQUEST_TAG");
        for (int key : new int[] {R.id.btFour, R.id.btTwo, R.id.btDone}) Taps.tap(pad.requireView().findViewById(key));
        waitForLines("42", 1);
        assertEquals(List.of("PLU-TEA 1.0"), serverLines("42"));
    }
}
