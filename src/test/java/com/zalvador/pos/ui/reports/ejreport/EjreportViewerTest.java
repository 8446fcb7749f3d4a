/*
 * Robolectric tests for the electronic journal dialog opened from the navigation drawer.
 * journalOfTwoSales rings up two cash sales so the journal has entries, then opens it;
 * pickDayBefore changes the journal's date through the Material date picker; mailTo answers the
 * address question that the send actions raise. Sent mail is checked through BackendStandIn.kept,
 * polled with waitFor because sending completes later. One test switches to a zone west of UTC and
 * restores the default in finally, because TimeZone.setDefault changes the whole JVM.
 */
package com.zalvador.pos.ui.reports.ejreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.ui.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

/** The drawer's electronic journal: paging, the date picker, and an entry or the day by email. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EjreportViewerTest {

    /** The screens a test started end with it (MainActivityDriver keeps them). */
    @After
    public void closeScreens() {
        MainActivityDriver.closeScreens();
    }

    /** Two cash sales, then the drawer's Electronic journal. */
    private static DialogFragment journalOfTwoSales(MainActivity main) throws Exception {
        // Tea is sold first and then Coffee, so the Coffee sale is the later of the two journal
        // entries.
        for (String key : new String[] {"Tea", "Coffee"}) {
            // in portrait a first Charge shows the lines in place of the keys, a second one the tender
            // dialog, and the action bar's Switch brings the keys back
            View keys = main.findViewById(R.id.mainFragmentContainerView);
            // After a Charge in portrait the keys container is hidden, so the toolbar's switch
            // button shows it again before the next key; in landscape it stays visible and the
            // step is skipped.
            if (keys.getVisibility() != View.VISIBLE) Taps.tap(main.findViewById(R.id.toolbar).findViewById(R.id.ibSwitchTransaction));
            MainActivityDriver.tapRow(keys, key);
            Taps.tap(main.findViewById(R.id.btCharge));
            // If the first Charge hid the keys, a second Charge is needed to reach the tender
            // dialog.
            if (keys.getVisibility() != View.VISIBLE) Taps.tap(main.findViewById(R.id.btCharge));
            MainActivityDriver.tapRow(Taps.dialog(main, "TENDER_REQUEST_TAG").requireView(), "Cash");
            // Two seconds let each sale finish before the next sale or the journal starts.
            MainActivityDriver.run(Duration.ofSeconds(2));
        }
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer item's handler directly, without opening the
        // drawer.
        drawer.getMenu().performIdentifierAction(R.id.miElectronicJournal, 0);
        DialogFragment journal = Taps.dialog(main, "EJREPORT_VIEWER_REQUEST_TAG");
        MainActivityDriver.run(Duration.ofSeconds(1));
        return journal;
    }

    /** Types the address into the question's field and presses its positive button. */
    private static void mailTo(MainActivity main, String address) throws Exception {
        MainActivityDriver.run(Duration.ofMillis(300));
        // The question is a plain AlertDialog rather than a fragment, so after 300 ms of looper
        // time it is taken as Robolectric's latest dialog.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        // Its field is found as the first EditText in the dialog window's view tree, using edit.
        edit(question.getWindow().getDecorView()).setText(address);
        MainActivityDriver.screenshot(main, "journal-mail-" + address);
        Taps.tap(question.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The date field's picker: the day before today (after, on the 1st) is picked and confirmed. */
    private static LocalDate pickDayBefore(MainActivity main, DialogFragment journal) throws Exception {
        LocalDate today = LocalDate.now();
        // The picked day stays in the current month: on the 1st the 2nd is picked, and on the 15th
        // the 14th.
        LocalDate picked = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.minusDays(1);
        // a finger's touch on the date field, which a focusable field would take as focus for the keyboard
        View date = Taps.reachable(((com.google.android.material.textfield.TextInputLayout) journal.requireView().findViewById(R.id.edDate)).getEditText());
        long now = android.os.SystemClock.uptimeMillis();
        // The down and up events share the same down time, now, and the up comes 50 ms later at
        // the same point, (10, 10) in the field.
        date.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        date.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        DialogFragment picker = Taps.dialog(main, "Tag");
        MainActivityDriver.screenshot(main, "journal-date-picker-land");
        View day = MainActivityDriver.findText(picker.requireView(), String.valueOf(picked.getDayOfMonth()));
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) day.getParent();
        // The click position adds getFirstVisiblePosition because indexOfChild counts only the
        // grid's attached children.
        grid.performItemClick(day, grid.indexOfChild(day) + grid.getFirstVisiblePosition(), 0);
        // The selection reaches the field only on confirm, and the run after it gives the journal
        // time to reload for the new day.
        Taps.tap(picker.requireView().findViewById(com.google.android.material.R.id.confirm_button));
        MainActivityDriver.run(Duration.ofSeconds(1));
        return picked;
    }

    /** Whether the stand-in keeps a mail with this text. */
    private static boolean sent(String text) {
        try {
            // A failure to read what BackendStandIn keeps becomes an AssertionError, so callers,
            // including the waitFor conditions, need not handle a checked exception.
            return BackendStandIn.kept(1, "mail").contains(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none.
     */
    private static EditText edit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = edit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void anEntryAndThenAPickedDayAreSentByEmail() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        DialogFragment journal = journalOfTwoSales(main);
        MainActivityDriver.screenshot(main, "journal-viewer-land");
        // In landscape tbContent1 is the newest entry's toolbar, and its tag holds the
        // ElectronicJournal it shows.
        MaterialToolbar newest = journal.requireView().findViewById(R.id.tbContent1);
        ElectronicJournal entry = (ElectronicJournal) newest.getTag();
        newest.getMenu().performIdentifierAction(R.id.action_send_email, 0);
        mailTo(main, "entry@example.com");
        // The kept mail must contain the address with Subject directly after it, and the subject
        // must name the entry's Id, matched as a JSON fragment.
        MainActivityDriver.waitFor(() -> sent("\"To\":\"entry@example.com\",\"Subject\":\"journal entry " + entry.Id + "\""), 10);

        // the date field opens the picker; the day before is picked, and its journal is empty
        LocalDate picked = pickDayBefore(main, journal);
        // LocalDate.toString gives yyyy-MM-dd, the form the date field must show.
        assertEquals(picked.toString(), ((com.google.android.material.textfield.TextInputLayout) journal.requireView().findViewById(R.id.edDate)).getEditText().getText().toString());
        // No sales fall on the picked day, so the entry toolbar is hidden and Next is disabled.
        assertEquals(View.INVISIBLE, newest.getVisibility());
        assertFalse(journal.requireView().findViewById(R.id.btNext).isEnabled());

        // btSend mails the whole picked day, and the subject carries that day's ISO date.
        Taps.tap(journal.requireView().findViewById(R.id.btSend));
        mailTo(main, "day@example.com");
        MainActivityDriver.waitFor(() -> sent("\"To\":\"day@example.com\",\"Subject\":\"journal " + picked + "\""), 10);
    }

    @Test
    public void westOfUtcThePickedDayIsTheDayShownAndSent() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // MaterialDatePicker gives its selection as UTC midnight, which in a zone behind UTC falls
        // on the previous local evening. Both the field and the mailed subject must still carry
        // the picked date.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            MainActivity main = MainActivityDriver.startMainActivity();
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.miElectronicJournal, 0);
            DialogFragment journal = Taps.dialog(main, "EJREPORT_VIEWER_REQUEST_TAG");
            LocalDate picked = pickDayBefore(main, journal);
            assertEquals(picked.toString(), ((com.google.android.material.textfield.TextInputLayout) journal.requireView().findViewById(R.id.edDate)).getEditText().getText().toString());
            Taps.tap(journal.requireView().findViewById(R.id.btSend));
            mailTo(main, "west@example.com");
            MainActivityDriver.waitFor(() -> sent("\"To\":\"west@example.com\",\"Subject\":\"journal " + picked + "\""), 10);
        } finally {
            // Restores the JVM-wide default so later tests run in the zone they started with.
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void inPortraitNextShowsTheOlderEntryAndPreviousTheNewerAgain() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        DialogFragment journal = journalOfTwoSales(main);
        MainActivityDriver.screenshot(main, "journal-viewer-port");
        // Portrait shows one entry at a time in tbContent, and paging replaces its tag.
        MaterialToolbar page = journal.requireView().findViewById(R.id.tbContent);
        ElectronicJournal newest = (ElectronicJournal) page.getTag();
        // On the newest entry Previous is disabled; Next must move to an entry with a smaller Id,
        // and Previous must return to the first Id.
        assertFalse(journal.requireView().findViewById(R.id.btPrevious).isEnabled());
        Taps.tap(journal.requireView().findViewById(R.id.btNext));
        ElectronicJournal older = (ElectronicJournal) page.getTag();
        assertTrue(older.Id < newest.Id);
        Taps.tap(journal.requireView().findViewById(R.id.btPrevious));
        assertEquals(newest.Id, ((ElectronicJournal) page.getTag()).Id);
    }
}
