/*
 * Drives the master menu opened from the toolbar's Menu text, and the navigation drawer: cash in
 * and out, logging out, a data update, feedback and help. Each test starts its own MainActivity.
 * masterMenu taps Menu and returns the menu dialog's window, found by fragment tag, and cash in
 * and out amounts are typed on the pad of the POAR_REQUEST_TAG dialog. Results are read from
 * toasts, started intents, the X report's WebView data and the amount the pad shows as available.
 */
package com.zalvador.pos.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.ui.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The master menu that MENU at the top right opens (cash in / out, log out, update data; its force
 * unlock is in TableJobsTest) and the drawer's Feedback and Help.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaleMasterMenuTest {
    /**
     * Runs after every test, whether it passed or failed, through MainActivityDriver.closeScreens.
     */
    @After
    public void closeScreens() {
        MainActivityDriver.closeScreens();
    }

    /** Taps MENU in the toolbar and gives the master menu's window. */
    private static View masterMenu(MainActivity main) throws Exception {
        Taps.tap(MainActivityDriver.findText(main.findViewById(R.id.toolbar), "Menu"));
        return Taps.dialog(main, "MASTER_MENU_REQUEST_TAG").requireDialog().getWindow().getDecorView();
    }

    private static View dialog(MainActivity main, String tag) throws Exception {
        return Taps.dialog(main, tag).requireDialog().getWindow().getDecorView();
    }

    @Test
    public void cashInFromTheMasterMenuIsPostedAndTheXReportCountsIt() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        MainActivityDriver.tapRow(masterMenu(main), "Cash in / out");
        View pora = dialog(main, "POAR_REQUEST_TAG");
        MainActivityDriver.tapRow(pora, "Received on account");
        // Keys 2, 5 and OK post 25.00 as received on account; the dialog closing within 20 s marks
        // the post as done.
        for (int key : new int[] {R.id.btTwo, R.id.btFive, R.id.btOK}) Taps.tap(pora.findViewById(key));
        MainActivityDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("POAR_REQUEST_TAG") == null, 20);
        assertEquals("Cash in / out done: Received on account", ShadowToast.getTextOfLatestToast());

        // the drawer's X report counts what the stand-in kept
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // The X report opens from its drawer menu item and is confirmed on an AlertDialog before
        // its viewer fragment shows.
        drawer.getMenu().performIdentifierAction(R.id.miXReport, 0);
        MainActivityDriver.run(Duration.ofMillis(300));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DialogFragment viewer = Taps.dialog(main, "ZREPORT_VIEWER_REQUEST_TAG");
        // The viewer's WebView was given the page as Base64 data; flag 0 is Base64.DEFAULT.
        String page = new String(android.util.Base64.decode(shadowOf((android.webkit.WebView) viewer.requireView().findViewById(R.id.tvContent)).getLastLoadData().data, 0));
        // Matches lazily from the Received on account cell to the nearest 25.00 cell, with or
        // without a minus sign.
        assertTrue(page, page.matches("(?s).*Paid in / out.*>Received on account<.*?>-?25\\.00<.*"));
    }

    @Test
    public void logOutFromTheMasterMenuAndAClerkWithoutCashInOutDoesNotSeeIt() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        MainActivityDriver.tapRow(masterMenu(main), "Log out");
        // Logging out starts StartUpActivity with action "logout" and finishes this activity.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StartUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("logout", next.getStringExtra("action"));
        assertTrue(main.isFinishing());

        // Ben may not cash in or out: his master menu has no Cash in / out
        MainActivity ben = (MainActivity) MainActivityDriver.loginAndStart("2222");
        View menu = masterMenu(ben);
        assertNull(MainActivityDriver.findText(menu, "Cash in / out"));
        assertNotNull(MainActivityDriver.findText(menu, "Update data"));
    }

    @Test
    public void updateDataSyncsFromTheServerAndTheKeysStay() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        MainActivityDriver.tapRow(masterMenu(main), "Update data");
        Dialog progress = ShadowDialog.getLatestDialog();
        // Allows up to 60 s for the progress dialog to read Data updated, then up to 10 s for it
        // to close; Coffee still ringing up at 3.50 afterwards shows the keys stayed.
        MainActivityDriver.waitFor(() -> MainActivityDriver.findText(progress.getWindow().getDecorView(), "Data updated") != null, 60);
        MainActivityDriver.waitFor(() -> !progress.isShowing(), 10);
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Coffee");
        assertEquals("3.50", SaleScreenTest.text(main, R.id.tvTransactionTotalAmount));
    }

    @Test
    public void theDrawersFeedbackTakesTheClerksTextAndHelpOpensTheHelpPage() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.miFeedback, 0);
        MainActivityDriver.run(Duration.ofMillis(300));
        AlertDialog feedback = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("FEEDBACK_REQUEST_TAG")).requireDialog();
        // The text field is the first child of the AlertDialog's custom container; the positive
        // button removes the feedback fragment.
        EditText text = (EditText) ((android.view.ViewGroup) feedback.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        Taps.reachable(text);
        text.setText("The receipt printer is slow");
        Taps.tap(feedback.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("FEEDBACK_REQUEST_TAG"));

        drawer.getMenu().performIdentifierAction(R.id.miHelp, 0);
        // Help starts an ACTION_VIEW intent whose data is the help page.
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://pos-help.example/help/", help.getDataString());
    }

    /** Cash in / out, Paid out: the cash the stand-in counts in the drawer, as the pad shows it. */
    private static float paidOutAvailable(MainActivity main, View pora) throws Exception {
        MainActivityDriver.tapRow(pora, "Paid out");
        TextView available = pora.findViewById(R.id.tvAvailable);
        MainActivityDriver.waitFor(available::isShown, 10);
        // The label reads "Available: " followed by the amount; it is waited for because it shows
        // only after Paid out is picked.
        return Float.parseFloat(available.getText().toString().replace("Available: ", ""));
    }

    @Test
    public void aPayOutOverTheCashInTheDrawerIsRefusedAndOneWithinItLowersIt() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        MainActivityDriver.tapRow(main.findViewById(R.id.mainFragmentContainerView), "Coffee");
        // A 3.50 Coffee is paid in cash first, so the drawer holds at least 3.50 to pay out.
        MainActivityDriver.tapRow(main.findViewById(R.id.rvFunctions), "Cash");
        Taps.tap(Taps.dialog(main, "TRANS_RECEIPT_REQUEST_TAG").requireView().findViewById(R.id.btClose));
        MainActivityDriver.tapRow(masterMenu(main), "Cash in / out");
        View pora = dialog(main, "POAR_REQUEST_TAG");
        float before = paidOutAvailable(main, pora);
        assertTrue(before >= 3.5f);
        // 9999 is more than the drawer holds and brings the refusal toast; four backspaces clear
        // it, and 2 is then paid out.
        for (int key : new int[] {R.id.btNine, R.id.btNine, R.id.btNine, R.id.btNine, R.id.btOK}) Taps.tap(pora.findViewById(key));
        MainActivityDriver.waitFor(() -> "Not enough in this tender".equals(ShadowToast.getTextOfLatestToast()), 10);
        for (int key : new int[] {R.id.btBackSpace, R.id.btBackSpace, R.id.btBackSpace, R.id.btBackSpace, R.id.btTwo, R.id.btOK}) Taps.tap(pora.findViewById(key));
        MainActivityDriver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("POAR_REQUEST_TAG") == null, 20);
        assertEquals("Cash in / out done: Paid out", ShadowToast.getTextOfLatestToast());

        MainActivityDriver.tapRow(masterMenu(main), "Cash in / out");
        // The available amount drops by exactly the 2.00 paid out, within 0.001.
        assertEquals(before - 2f, paidOutAvailable(main, dialog(main, "POAR_REQUEST_TAG")), 0.001f);
    }
}
