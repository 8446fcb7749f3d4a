/*
 * Robolectric tests for Z and X reports made from the navigation drawer. report confirms the
 * drawer action's AlertDialog, waits for the viewer's WebView to receive its page, decodes the
 * HTML and closes the viewer; cell pulls a timestamp out of that HTML by its label. The tests
 * check where an X report's period starts after a Z report, the tax, drawer and payment rows after
 * two sales, and that the Z list shows counts newest first. Every assertion matches regular
 * expressions against the report HTML or the list rows.
 */
package com.zalvador.pos.ui.reports.zreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The drawer's Z reports list, after two Z reports made from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZreportListTest {

    /** The screens a test started end with it (MainActivityDriver keeps them). */
    @After
    public void closeScreens() {
        MainActivityDriver.closeScreens();
    }

    private static void zReport(MainActivity main, NavigationView drawer) throws Exception {
        report(main, drawer, R.id.miZReport);
    }

    /** Makes the drawer's Z or X report, closes its viewer and gives the viewer's page. */
    private static String report(MainActivity main, NavigationView drawer, int item) throws Exception {
        drawer.getMenu().performIdentifierAction(item, 0);
        MainActivityDriver.run(java.time.Duration.ofMillis(300));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DialogFragment viewer = Taps.dialog(main, "ZREPORT_VIEWER_REQUEST_TAG");
        android.webkit.WebView content = viewer.requireView().findViewById(R.id.tvContent);
        // the report is made on the server: its page comes once the stand-in answers
        MainActivityDriver.waitFor(() -> shadowOf(content).getLastLoadData() != null, 30);
        // The page is decoded from Base64, where flag 0 is Base64.DEFAULT, into the HTML that the
        // assertions match.
        String page = new String(android.util.Base64.decode(shadowOf(content).getLastLoadData().data, 0));
        Taps.tap(viewer.requireView().findViewById(R.id.btClose));
        return page;
    }

    @Test
    public void anXReportRightAfterAZShowsItsPeriodStart() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        zReport(main, drawer);
        String page = report(main, drawer, R.id.miXReport);
        // the cell after From holds the time the Z closed the day
        assertTrue(page, page.matches("(?s).*>From</p>.*?>\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d</p>.*>To</p>.*"));
    }

    /** The time in the report page's cell after the label. */
    private static String cell(String page, String label) {
        // Finds the first yyyy-MM-dd HH:mm:ss cell after the label; if there is none, the test
        // fails and shows the page.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?s)>" + label + "</p>.*?>(\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d)</p>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    @Test
    public void anXReportAfterAZAndASaleStartsAtTheSale() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The Z's To time ends the closed period. Strings in this fixed-width format sort in time
        // order, so compareTo below can compare them.
        String closed = cell(report(main, drawer, R.id.miZReport), "To");
        // a sale paid on the tender dialog, which hands the sale back with its day and time of day apart
        TransactionViewModel sale = new ViewModelProvider(main).get(TransactionViewModel.class);
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Coffee");
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Tea");
        Taps.tap(main.findViewById(R.id.btCharge));
        // paid with 10.00: the change is a cash line linked to the payment
        android.view.View tender = Taps.dialog(main, "TENDER_REQUEST_TAG").requireDialog().getWindow().getDecorView();
        for (int key : new int[] {R.id.btSideNum, R.id.btSideNum1, R.id.btSideNum0}) Taps.tap(tender.findViewById(key));
        MainActivityDriver.tapRow(tender, "Cash");
        // 10.00 against 6.50 due (Coffee 3.50 + Tea 3.00) opens the over-tender dialog, and its
        // cashback button gives the 3.50 change.
        Taps.tap(Taps.dialog(main, "OVER_TENDER_REQUEST_TAG").requireDialog().getWindow().getDecorView().findViewById(R.id.btCashback));
        // The sale counts as done once the transaction view model reports no open transaction.
        MainActivityDriver.waitFor(() -> !sale.IsTransactionOpen(), 20);
        // then Tea on Card terminal, a tender that leaves the drawer shut
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Tea");
        Taps.tap(main.findViewById(R.id.btCharge));
        MainActivityDriver.tapRow(Taps.dialog(main, "TENDER_REQUEST_TAG").requireDialog().getWindow().getDecorView(), "Card terminal");
        MainActivityDriver.waitFor(() -> !sale.IsTransactionOpen(), 30);
        // the period starts at the sale's date and time of day, not at the start of its day
        String page = report(main, drawer, R.id.miXReport), from = cell(page, "From");
        assertTrue(from + " before " + closed, from.compareTo(closed) >= 0);
        // the 12 % row's Tax and Excl. tax add up to its Incl. tax (Coffee 3.50 + Tea 3.00 + Tea 3.00)
        assertTrue(page, page.matches("(?s).*>12.0%</p>.*?>1.02</p>.*?>8.48</p>.*?>9.50</p>.*"));
        // the Cash sale opened the drawer, the card sale did not
        assertTrue(page, page.matches("(?s).*>Drawer openings</p>.*?>1</p>.*"));
        // one cash payment of 6.50: the change counts no payment
        assertTrue(page, page.matches("(?s).*>Cash</p>(<[^>]*>)*1</p>(<[^>]*>)*6.50</p>.*"));
    }

    @Test
    public void theZReportListShowsTheNewestZFirst() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        zReport(main, drawer);
        zReport(main, drawer);

        drawer.getMenu().performIdentifierAction(R.id.miShowZReports, 0);
        DialogFragment list = Taps.dialog(main, "FIND_ZREPORT_LIST_REQUEST_TAG");
        RecyclerView rows = list.requireView().findViewById(R.id.rvZReportHeader);
        // The list fills after the dialog opens, so this waits until at least two rows are bound.
        MainActivityDriver.waitFor(() -> Taps.rows(rows, R.id.tvZCount).size() >= 2, 10);
        MainActivityDriver.screenshot(main, "zreport-list-land");
        List<Integer> counts = new ArrayList<>();
        for (String count : Taps.rows(rows, R.id.tvZCount)) counts.add(Integer.valueOf(count));
        assertTrue(counts.toString(), counts.get(0) > counts.get(1));
        // Each row's count must be exactly one less than the row above it, for example 7, 6, 5.
        for (int i = 1; i < counts.size(); i++) assertEquals(counts.get(i - 1) - 1, (int) counts.get(i));
    }
}
