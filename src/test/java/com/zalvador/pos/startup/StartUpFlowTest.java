/*
 * Drives the start screen through Robolectric against BackendStandIn, waiting on the main looper
 * until status text or dialogs show. Each test resets SecurePrefs and grants every manifest
 * permission first. It then sets a device identifier, launches through ProgramLauncher, and taps
 * the sign-in or support buttons. Dialog checks read the text of every TextView in the latest
 * dialog's window. waitFor, latestDialogShows and the 50 ms looper steps are shared with other
 * tests through package access.
 */
package com.zalvador.pos.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvador.pos.ProgramLauncher;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.storage.SecurePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The start from the launcher against the backend stand-in: device sign-in, branch and register
 * load, and the licence check, which refuses because the stand-in's registers carry no licence.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpFlowTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // BackendStandIn is started before any launch, so sign-in calls made during the launch
        // have something to answer them.
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Clearing SecurePrefs keeps a sign-in or device identifier from an earlier test out of
        // this one.
        SecurePrefs.getInstance(app).clear();
        // Every permission the manifest requests is granted, as on a device where the user already
        // allowed them.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
    }

    @Test
    public void signInLoadsBranchAndRegisterThenStopsAtTheLicenceCheck() throws Exception {
        // The identifier must be stored before launch, because the status line is filled during
        // start-up. STNDPS22 leads to Register #1 here.
        SecurePrefs.getInstance(app).setDeviceIdentifier("STNDPS22");
        Activity activity = ProgramLauncher.launch(Duration.ofSeconds(1));
        TextView status = activity.findViewById(R.id.tvStatus);
        waitFor(() -> status.getText().toString().contains("Register #1"));
        assertTrue(((TextView) activity.findViewById(R.id.tvDeviceIdFormatted)).getText().length() > 0);

        activity.findViewById(R.id.btnAuth).performClick();
        // Sign-in, branch load and register load all finish before the licence check refuses. That
        // is why the assertions below see saved config after this dialog.
        waitFor(() -> latestDialogShows("Unable to fetch license information"));

        assertTrue(SecurePrefs.getInstance(app).isAuthenticated());
        assertEquals(1, ConfigurationManager.getConfig().getBranch().Id);
        assertEquals("Stand-in Cafe", ConfigurationManager.getConfig().getBranch().Name);
        assertEquals(1, ConfigurationManager.getConfig().getRegister().Number);
        // The refusal dialog is held so its Retry button can be clicked and the later check can
        // tell a new dialog from this one.
        AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
        Button retry = refusal.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Retry", retry.getText().toString());

        // Retry runs the start again, and it stops at the same place.
        retry.performClick();
        ProgramLauncher.runLooper(Duration.ofMillis(200));
        // The dialog must differ from the first refusal and still show the same text. This proves
        // Retry ran the start again rather than leaving the old dialog up.
        waitFor(() -> ShadowDialog.getLatestDialog() != refusal && latestDialogShows("Unable to fetch license information"));
    }

    @Test
    public void unknownDeviceIsRefusedWithTheServersMessage() throws Exception {
        SecurePrefs.getInstance(app).setDeviceIdentifier("UNKNOWN-DEVICE-9");
        Activity activity = ProgramLauncher.launch(Duration.ofSeconds(1));
        TextView status = activity.findViewById(R.id.tvStatus);
        waitFor(() -> status.getText().toString().contains("Not Registered"));
        // The button is disabled, but performClick still calls its listener. The test uses this to
        // reach the server's refusal message.
        assertFalse(activity.findViewById(R.id.btnAuth).isEnabled());

        activity.findViewById(R.id.btnAuth).performClick();
        waitFor(() -> latestDialogShows("Device Not Registered"));
        assertFalse(SecurePrefs.getInstance(app).isAuthenticated());
    }

    @Test
    public void supportPinSignsInAndAWrongPinIsRefused() throws Exception {
        // STNDPS23 leads to Register #2, which the final assertion checks after the support
        // sign-in.
        SecurePrefs.getInstance(app).setDeviceIdentifier("STNDPS23");
        Activity activity = ProgramLauncher.launch(Duration.ofSeconds(1));
        TextView status = activity.findViewById(R.id.tvStatus);
        waitFor(() -> status.getText().toString().contains("Register #2"));

        enterSupportPin(activity, "0000");
        waitFor(() -> latestDialogShows("Invalid PIN"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).dismiss();
        assertFalse(SecurePrefs.getInstance(app).isAuthenticated());

        enterSupportPin(activity, "4321");
        waitFor(() -> latestDialogShows("Unable to fetch license information"));
        assertTrue(SecurePrefs.getInstance(app).isSupportAuth());
        assertEquals(2, ConfigurationManager.getConfig().getRegister().Number);
    }

    @Test
    public void anAnswerArrivingAfterTheSignInScreenIsGoneIsDropped() throws Exception {
        SecurePrefs.getInstance(app).setDeviceIdentifier("STNDPS22");
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) ProgramLauncher.launch(Duration.ofSeconds(1));
        TextView status = activity.findViewById(R.id.tvStatus);
        waitFor(() -> status.getText().toString().contains("Register #1"));

        activity.findViewById(R.id.btnAuth).performClick();
        androidx.fragment.app.FragmentManager fragments = activity.getSupportFragmentManager();
        // commitNow removes the sign-in fragment at once, before the sign-in answer is delivered.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.auth_fragment_container)).commitNow();
        // The sign-in answer reaches the main looper with the fragment's view gone.
        ProgramLauncher.runLooper(Duration.ofSeconds(1));
    }

    private static void enterSupportPin(Activity activity, String pin) throws Exception {
        activity.findViewById(R.id.btnAuthSupport).performClick();
        // The looper must run for the PIN dialog to be shown and become ShadowDialog's latest
        // dialog.
        ProgramLauncher.runLooper(Duration.ofMillis(100));
        AlertDialog pinDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText found in the dialog window gets the PIN. If none is found, input is
        // null and setText throws.
        EditText input = findEditText(pinDialog.getWindow().getDecorView());
        input.setText(pin);
        pinDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search in child order that returns the first EditText, or null when the subtree
     * has none.
     */
    private static EditText findEditText(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns false when no dialog was shown or the latest one is no longer showing. Otherwise it
     * matches a substring against the text of every TextView in the window, buttons and fields
     * included.
     */
    static boolean latestDialogShows(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return false;
        List<String> texts = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.stream().anyMatch(t -> t.contains(text));
    }

    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /**
     * The condition is checked before each 50 ms looper step, so it returns at once if it already
     * holds. Past 30 s of wall time it fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ProgramLauncher.runLooper(Duration.ofMillis(50));
        }
    }
}
