/*
 * Robolectric tests that drive the main screen through a cash sale, open the electronic journal
 * from the navigation drawer, pick a refund action on that sale's entry, and check the return the
 * server records. The static helpers are called in a fixed order: cashSale, then lastReceipt reads
 * the receipt number from the journal, then onJournalEntry finds that entry page by page, then
 * refund or the table number pad finishes it. Afterwards lastReturn and refunded read the result
 * back. Each test starts the activity itself, and closeScreens ends its screens afterwards.
 */
package com.zalvador.pos.ui.transactions.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournalLine;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.repository.onlinepos.reports.ElectronicJournalRepo;
import com.zalvador.pos.ui.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Refunds from the journal (drawer, Electronic journal, an entry's menu) of a cash sale. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefundTest {

    /** The screens a test started end with it (MainActivityDriver keeps them). */
    @After
    public void closeScreens() {
        MainActivityDriver.closeScreens();
    }

    /** Sells the keys' items, Charge, Cash. */
    public static void cashSale(MainActivity main, String... keys) throws Exception {
        // Each key is tapped once, so each named item goes on the sale with quantity 1 unless a
        // quantity was typed beforehand, as in the weighed test.
        for (String key : keys) MainActivityDriver.tapRow(main.findViewById(R.id.rvDetailKeys), key);
        Taps.tap(main.findViewById(R.id.btCharge));
        MainActivityDriver.tapRow(Taps.dialog(main, "TENDER_REQUEST_TAG").requireView(), "Cash");
        // Two seconds of run time let the sale post to the server before the journal is read.
        MainActivityDriver.run(java.time.Duration.ofSeconds(2));
    }

    /** Today's journal as the server keeps it, newest last. */
    public static List<ElectronicJournal> journal() throws Exception {
        // Only entries dated today are fetched, and they are copied into a new list so they can be
        // sorted and reversed.
        List<ElectronicJournal> entries = new ArrayList<>(new ElectronicJournalRepo(RuntimeEnvironment.getApplication()).GetAllByDate(new java.sql.Date(System.currentTimeMillis())).get());
        // Sorting by Id gives a fixed order whatever order the server returns, which lastReceipt
        // and lastReturn rely on when they reverse it.
        entries.sort(Comparator.comparing(e -> e.Id));
        return entries;
    }

    /** "Name quantity" of the items a return's refund lines (corrections) take back, sorted. */
    static List<String> refunded(ElectronicJournal entry) {
        List<String> lines = new ArrayList<>();
        // Only correction lines count; the items each one takes back hang off it as linked lines.
        for (ElectronicJournalLine line : entry.ElectronicJournalLines)
            if (line.DataType == TransactionLineType.Correction.getValue())
                for (ElectronicJournalLine item : line.LinkedLines) lines.add(item.DataName + " " + Math.abs(item.Quantity));
        // Sorting lets tests compare against a fixed list whatever the order of the lines.
        Collections.sort(lines);
        return lines;
    }

    /** Opens the journal from the drawer and picks the menu item on the entry of the receipt. */
    static DialogFragment onJournalEntry(MainActivity main, int receiptNumber, int menuItem) throws Exception {
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // This opens the journal the same way the drawer's menu item does, without tapping the
        // drawer.
        drawer.getMenu().performIdentifierAction(R.id.miElectronicJournal, 0);
        DialogFragment journal = Taps.dialog(main, "EJREPORT_VIEWER_REQUEST_TAG");
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));
        MainActivityDriver.screenshot(main, "journal-land");
        // The search looks at three toolbars per page for at most 50 pages, tapping Next after
        // each page, then fails.
        for (int page = 0; page < 50; page++) {
            for (int bar : new int[] {R.id.tbContent1, R.id.tbContent2, R.id.tbContent3}) {
                com.google.android.material.appbar.MaterialToolbar toolbar = journal.requireView().findViewById(bar);
                // Each toolbar carries its journal entry as its tag; a non-journal tag or another
                // receipt number is skipped.
                if (toolbar.getTag() instanceof ElectronicJournal && Integer.valueOf(receiptNumber).equals(((ElectronicJournal) toolbar.getTag()).ReceiptNumber)) {
                    // The chosen action must be visible on that entry before it is used, so a
                    // hidden refund action fails the test here.
                    assertEquals(true, toolbar.getMenu().findItem(menuItem).isVisible());
                    toolbar.getMenu().performIdentifierAction(menuItem, 0);
                    MainActivityDriver.run(java.time.Duration.ofSeconds(1));
                    return journal;
                }
            }
            Taps.tap(journal.requireView().findViewById(R.id.btNext));
        }
        throw new AssertionError("no journal entry of receipt " + receiptNumber);
    }

    /** The last sale's receipt number. */
    public static int lastReceipt() throws Exception {
        List<ElectronicJournal> entries = journal();
        Collections.reverse(entries);
        // The newest cash sale with a positive receipt number wins; returns and entries without a
        // number are passed over.
        for (ElectronicJournal e : entries) if (e.TransactionType == TransactionType.CashSale && e.ReceiptNumber != null && e.ReceiptNumber > 0) return e.ReceiptNumber;
        throw new AssertionError("no sale");
    }

    /** In the refund dialog: + on each named line, Refund, Cash. */
    static void refund(MainActivity main, String... names) throws Exception {
        DialogFragment refund = Taps.dialog(main, "REFUND_REQUEST_TAG");
        MainActivityDriver.screenshot(main, "refund-land");
        for (String name : names) {
            // findText returns the view showing the name, which may sit inside the row rather than
            // be the row.
            View line = MainActivityDriver.findText(refund.requireView().findViewById(R.id.rvTransactionItem), name);
            assertNotNull(name, line);
            while (line.findViewById(R.id.ibIncQuent) == null) line = (View) line.getParent();
            // One tap per name marks one unit of that line for refund.
            Taps.tap(line.findViewById(R.id.ibIncQuent));
        }
        Taps.tap(refund.requireView().findViewById(R.id.btRefund));
        // The refund is paid out through the Cash row of the refund tender dialog.
        MainActivityDriver.tapRow(Taps.dialog(main, "TENDER_REFUND_REQUEST_TAG").requireView(), "Cash");
        MainActivityDriver.run(java.time.Duration.ofSeconds(2));
    }

    /** The newest return (ReturnProduct) in the journal. */
    static ElectronicJournal lastReturn() throws Exception {
        List<ElectronicJournal> entries = journal();
        Collections.reverse(entries);
        // The first ReturnProduct after reversing is the one with the highest Id.
        for (ElectronicJournal e : entries) if (e.TransactionType == TransactionType.ReturnProduct) return e;
        throw new AssertionError("no return in the journal");
    }

    @Test
    public void chosenLinesOfAReceiptAreRefundedInCash() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        cashSale(main, "Coffee", "Tea");
        onJournalEntry(main, lastReceipt(), R.id.action_refund);
        refund(main, "Tea");

        ElectronicJournal refund = lastReturn();
        assertEquals(List.of("Tea 1.0"), refunded(refund));
        // Tea costs 3.00, and the cash paid back is recorded as a negative amount, -3.00.
        assertEquals(-3.0f, refund.PaymentMethods.get(0).Amount, 0.001f);
    }

    @Test
    public void aDiscountedLineIsRefundedAtWhatWasPaidForIt() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        MainActivityDriver.tapRow(main.findViewById(R.id.rvDetailKeys), "Tea");
        // A long press on the sale line selects it, so the 10% off function applies to Tea alone.
        MainActivityDriver.longPressRow(main.findViewById(R.id.rvTransaction), "Tea");
        MainActivityDriver.tapRow(main.findViewById(R.id.rvFunctions), "10% off");
        // No keys are passed, because Tea is already on the sale; only Charge and Cash are tapped.
        cashSale(main);
        onJournalEntry(main, lastReceipt(), R.id.action_refund);
        refund(main, "Tea");

        // Tea 3.00 less 10 % was paid 2.70, and 2.70 goes back
        ElectronicJournal refund = lastReturn();
        assertEquals(List.of("Tea 1.0"), refunded(refund));
        assertEquals(-2.7f, refund.PaymentMethods.get(0).Amount, 0.001f);
    }

    @Test
    public void aWholeReceiptIsRefundedInCash() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        cashSale(main, "Coffee", "Tea");
        onJournalEntry(main, lastReceipt(), R.id.action_refund);
        refund(main, "Coffee", "Tea");

        assertEquals(List.of("Coffee 1.0", "Tea 1.0"), refunded(lastReturn()));
    }

    @Test
    public void aTablePaidAfterTwoRoundsIsRefundedFromItsReceiptWithEveryLine() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // Coffee is saved on table 17 in one round, and Tea is added when the table is opened
        // again.
        com.zalvador.pos.ui.tables.TableJobsTest.saveOnTable(main, "17", "Coffee");
        com.zalvador.pos.ui.tables.TableJobsTest.openTable(main, "17");
        cashSale(main, "Tea");
        onJournalEntry(main, lastReceipt(), R.id.action_refund);
        // Both rounds show up on the one receipt, so both lines can be refunded from it.
        refund(main, "Coffee", "Tea");

        assertEquals(List.of("Coffee 1.0", "Tea 1.0"), refunded(lastReturn()));
    }

    @Test
    public void aWeighedQuantityRefundedToATableIsRefundedWhole() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        com.zalvador.pos.ui.tables.TableJobsTest.openTable(main, "16");
        // Typing 2.5 before the Tea key sells 2.5 units of Tea on table 16.
        for (int key : new int[] {R.id.btSideNum2, R.id.btSideNumDecimalPoint, R.id.btSideNum5}) main.findViewById(key).performClick();
        cashSale(main, "Tea");
        onJournalEntry(main, lastReceipt(), R.id.action_refundToTable);
        DialogFragment pad = Taps.dialog(main, "PBPAD_REQUEST_TAG");
        // The pad keys 1, 8 and Done enter table number 18 as the target of the refund.
        for (int key : new int[] {R.id.btOne, R.id.btEight, R.id.btDone}) Taps.tap(pad.requireView().findViewById(key));

        // The refund reaches the table asynchronously, so the test polls the server's lines for
        // table 18, for up to 20.
        MainActivityDriver.waitFor(() -> {
            try {
                return com.zalvador.pos.ui.tables.TableJobsTest.serverLines("18").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20);
        // The whole 2.5 is taken back, not a single unit.
        assertEquals(List.of("Tea 2.5"), refunded(lastReturn()));
    }

    @Test
    public void aTablesReceiptRefundedToATableGoesBackOnThatTable() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        com.zalvador.pos.ui.tables.TableJobsTest.openTable(main, "11");
        cashSale(main, "Tea");
        onJournalEntry(main, lastReceipt(), R.id.action_refundToTable);
        DialogFragment pad = Taps.dialog(main, "PBPAD_REQUEST_TAG");
        // Keys 1 and 2 enter table number 12 on the pad.
        Taps.tap(pad.requireView().findViewById(R.id.btOne));
        Taps.tap(pad.requireView().findViewById(R.id.btTwo));
        Taps.tap(pad.requireView().findViewById(R.id.btDone));

        MainActivityDriver.waitFor(() -> {
            try {
                return com.zalvador.pos.ui.tables.TableJobsTest.serverLines("12").size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 20);
        // The server lists the line on table 12 by its item code, while the journal shows the
        // item's name.
        assertEquals(List.of("PLU-TEA 1.0"), com.zalvador.pos.ui.tables.TableJobsTest.serverLines("12"));
        assertEquals(List.of("Tea 1.0"), refunded(lastReturn()));
    }
}
