/*
 * Tests the clerk login screen reached as after a logout. setUp signs the device in and runs the
 * authenticated start-up until the licence refusal arrives through onError. It then syncs clerks
 * from the back office into the local clerk table, so codes typed on the pad can match. Only after
 * that does it open StartUpActivity with the logout extra. The tests type digit codes with the
 * main or dialog pads and run the main looper for the asynchronous answers. They then check the
 * current clerk, started activities, toasts, SecurePrefs and the back office.
 */
package com.zalvador.pos.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.ProgramLauncher;
import com.zalvador.pos.R;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.license.LicenseInfo;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.backoffice.ClerkRepo;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;
import com.zalvador.pos.repository.onlinepos.ClerkSettingRepo;
import com.zalvador.pos.startup.StartUpOperationsManager;
import com.zalvador.pos.storage.SecurePrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * The clerk login, begun behind the licence check: start-up saves branch and register and stops at
 * the refusal, the stand-in's clerks are synced, and StartUpActivity opens on the clerk login as
 * a logout brings it there.
 */
@RunWith(RobolectricTestRunner.class)
public class ClerkLoginFragmentTest {
    private Application app;
    private StartUpActivity activity;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        SecurePrefs.getInstance(app).clear();
        // The device is signed in before start-up, because performAuthenticatedStartup works from
        // that stored sign-in.
        BackendStandIn.signIn(app, "STNDPS22");
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);

        // This plain FragmentActivity only hosts StartUpOperationsManager, separate from the
        // StartUpActivity the tests drive.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CountDownLatch refused = new CountDownLatch(1);
        java.util.List<String> errors = new java.util.ArrayList<>();
        new StartUpOperationsManager(host, new StartUpOperationsManager.StartUpCallback() {
            @Override public void onProgressUpdate(int progress, String message) { }
            @Override public void onLicenseCheckRequired(LicenseInfo licenseInfo) { }
            @Override public void onDataSyncProgress(int progress) { }
            @Override public void onSyncError(SyncError syncError) { }
            @Override public void onClerkLoginRequired() { }
            @Override public void onKioskModeReady() { }
            @Override public void onStartUpComplete() { }
            // onError is the only callback that records anything. It counts the latch down, so
            // await returns on the first error.
            @Override public void onError(String error) { errors.add(error); refused.countDown(); }
        }).performAuthenticatedStartup();
        BackendStandIn.await(refused);
        // Exactly one error, the licence refusal, is expected. Any other or extra error means
        // start-up stopped somewhere else.
        assertEquals(java.util.List.of("Unable to fetch license information"), errors);
        // The clerk table is filled from the back office here, because start-up stopped before any
        // sync. Without it no code on the pad would match.
        new SyncLocalDatabase(app, null).SyncToClerkTable(new ClerkRepository(app), new ClerkRepo(app), new ClerkSettingRepo(app));

        Intent logout = new Intent(app, StartUpActivity.class).putExtra("action", "logout");
        // The "logout" extra makes StartUpActivity open on the clerk login. The 300 ms looper run
        // lets that fragment settle before the tests look it up.
        activity = Robolectric.buildActivity(StartUpActivity.class, logout).setup().get();
        ProgramLauncher.runLooper(Duration.ofMillis(300));
    }

    private void type(String code) {
        int[] digits = {R.id.btZero, R.id.btOne, R.id.btTwo, R.id.btThree, R.id.btFour, R.id.btFive,
                R.id.btSix, R.id.btSeven, R.id.btEight, R.id.btNine};
        // c - '0' turns each digit char into its pad index, so '2' taps btTwo. A non-digit gives
        // an index outside 0 to 9 and throws.
        for (char c : code.toCharArray()) view(digits[c - '0']).performClick();
    }

    private View view(int id) {
        // Views are looked up inside whatever fragment holds main_fragment_container. requireView
        // throws if that fragment has no view.
        View found = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).requireView().findViewById(id);
        return found;
    }

    @Test
    public void syncedClerksCodeOpensTheSaleScreen() throws Exception {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof ClerkLoginFragment);
        assertNull(ConfigurationManager.getConfig().getCurrentClerk());

        type("2222");
        view(R.id.btLogin).performClick();
        ProgramLauncher.runLooper(Duration.ofMillis(200));

        // Code 2222 belongs to the clerk whose Random is checked here.
        assertEquals("CLK-BEN", ConfigurationManager.getConfig().getCurrentClerk().Random);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After login the activity starts MainActivity and finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyAndWrongCodesAreRefusedWithTheirMessages() throws Exception {
        // Login with nothing typed gives the "enter your code" message instead of a lookup.
        view(R.id.btLogin).performClick();
        assertEquals(activity.getString(R.string.activity_clerkLogin_message_enterYourSecretCode), ShadowToast.getTextOfLatestToast());

        type("9999");
        // The backspace is tapped between digits, and the code that results still matches no
        // clerk.
        view(R.id.btBackSpace).performClick();
        type("8");
        view(R.id.btLogin).performClick();
        assertEquals(activity.getString(R.string.activity_clerkLogin_message_incorrectSecretCode), ShadowToast.getTextOfLatestToast());
        assertNull(ConfigurationManager.getConfig().getCurrentClerk());
        // No activity is started for a refused code.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void connectionSettingsAskForAManagerCodeThenResetTheSignIn() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_connection_settings);
        ProgramLauncher.runLooper(Duration.ofMillis(200));
        ClerkLoginPadDialog pad = (ClerkLoginPadDialog) activity.getSupportFragmentManager().findFragmentByTag(ClerkLoginPadDialog.REQUEST_TAG);
        // A clerk without manager rights is refused and nothing is reset.
        padType(pad, "2222");
        pad.requireView().findViewById(R.id.btLogin).performClick();
        ProgramLauncher.runLooper(Duration.ofMillis(200));
        assertEquals(activity.getString(R.string.dialog_clerkLoginPad_message_doNotHaveManagerPermissions), ShadowToast.getTextOfLatestToast());
        // The device sign-in stays in place after the refusal.
        assertTrue(SecurePrefs.getInstance(app).isAuthenticated());

        shadowOf(activity).clickMenuItem(R.id.action_connection_settings);
        ProgramLauncher.runLooper(Duration.ofMillis(200));
        pad = (ClerkLoginPadDialog) activity.getSupportFragmentManager().findFragmentByTag(ClerkLoginPadDialog.REQUEST_TAG);
        // Code 1111 has manager rights, so the sign-in is cleared and the screen goes back to
        // cloud sign-in.
        padType(pad, "1111");
        pad.requireView().findViewById(R.id.btLogin).performClick();
        // A full second is run so the reset and the fragment swap to CloudAuthFragment finish
        // before the assertions.
        ProgramLauncher.runLooper(Duration.ofSeconds(1));

        assertFalse(SecurePrefs.getInstance(app).isAuthenticated());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.auth_fragment_container) instanceof CloudAuthFragment);
    }

    @Test
    public void clockInAndOutReachTheBackOffice() throws Exception {
        view(R.id.btClockInOut).performClick();
        ProgramLauncher.runLooper(Duration.ofMillis(200));
        ClerkClockInOutDialog dialog = (ClerkClockInOutDialog) activity.getSupportFragmentManager().findFragmentByTag(ClerkClockInOutDialog.REQUEST_TAG);
        padType(dialog, "2222");
        dialog.requireView().findViewById(R.id.btClockIn).performClick();
        // The tap returns before the cloud answers; the answer closes the dialog later.
        assertTrue(dialog.requireDialog().isShowing());
        ProgramLauncher.runLooper(Duration.ofSeconds(1));
        int branch = ConfigurationManager.getConfig().getBranch().Id;
        // The back office is read directly, so this checks the clock-in reached the cloud, not
        // only the local screen.
        assertTrue(new ClerkRepo(app).GetClerk(branch, "CLK-BEN").get().IsClockedIn);
        // A null lookup by tag shows the dialog was dismissed once the answer arrived.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(ClerkClockInOutDialog.REQUEST_TAG));

        view(R.id.btClockInOut).performClick();
        ProgramLauncher.runLooper(Duration.ofMillis(200));
        dialog = (ClerkClockInOutDialog) activity.getSupportFragmentManager().findFragmentByTag(ClerkClockInOutDialog.REQUEST_TAG);
        padType(dialog, "2222");
        dialog.requireView().findViewById(R.id.btClockIn).performClick();
        ProgramLauncher.runLooper(Duration.ofSeconds(1));
        // A second clock-in for the same clerk is refused with a toast. The dialog stays open, so
        // the same instance's clock-out button is tapped next.
        assertEquals(activity.getString(R.string.dialog_clockinout_message_alreadyClockedIn), ShadowToast.getTextOfLatestToast());
        dialog.requireView().findViewById(R.id.btClockOut).performClick();
        ProgramLauncher.runLooper(Duration.ofSeconds(1));
        assertFalse(new ClerkRepo(app).GetClerk(branch, "CLK-BEN").get().IsClockedIn);
    }

    /**
     * Same digit mapping as type, but taps the pad inside the given dialog's view.
     */
    private static void padType(androidx.fragment.app.DialogFragment dialog, String code) {
        int[] digits = {R.id.btZero, R.id.btOne, R.id.btTwo, R.id.btThree, R.id.btFour, R.id.btFive,
                R.id.btSix, R.id.btSeven, R.id.btEight, R.id.btNine};
        for (char c : code.toCharArray()) dialog.requireView().findViewById(digits[c - '0']).performClick();
    }
}
