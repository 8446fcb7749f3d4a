/*
 * Tests LicenseManager and LicenseDialogHelper: a full licence check against BackendStandIn after
 * sign-in with a branch and register configured, the day bands of shouldShowDialog and
 * LicenseInfo, and the warning and expired dialogs. The asynchronous check answers through a
 * TaskCallback while the test waits on a latch; the dialog tests read the latest shadowed
 * AlertDialog and record each callback call as a string.
 */
package com.zalvador.pos.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.storage.SecurePrefs;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The licence rules: more than 10 days, 1 to 10, 0 or less. */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    /** No licence data (the stand-in's registers carry none): the check refuses, whoever asks. */
    @Test
    public void noLicenceDataRefusesTheCheck() throws Exception {
        BackendStandIn.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Clearing SecurePrefs drops anything an earlier test stored before this one signs in.
        SecurePrefs.getInstance(app).clear();
        BackendStandIn.signIn(app, "STNDPS22");
        // The shared configuration gets branch 1 and register 1 before the check runs; every other
        // field keeps its default.
        com.zalvador.pos.localdata.models.Branch branch = new com.zalvador.pos.localdata.models.Branch();
        branch.Id = 1;
        ConfigurationManager.getConfig().setBranch(branch);
        com.zalvador.pos.localdata.models.Register register = new com.zalvador.pos.localdata.models.Register();
        register.Number = 1;
        ConfigurationManager.getConfig().setRegister(register);
        // A plain Activity is enough to host any dialog the check might open.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A thread-safe list, since the callback may run on another thread than the one that
        // asserts.
        List<String> results = new java.util.concurrent.CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // Success and failure each count the latch down once, so the wait ends at the first
        // answer.
        new LicenseManager(app).checkLicense(activity, new TaskCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean canContinue) {
                results.add("success:" + canContinue);
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                results.add(t.getMessage());
                done.countDown();
            }
        });
        BackendStandIn.await(done);

        assertEquals(List.of("Unable to fetch license information"), results);
        // The refusal arrives only through onFailure; no dialog was created at all.
        assertEquals(null, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void dialogRulesByRemainingDays() {
        LicenseManager manager = new LicenseManager(RuntimeEnvironment.getApplication());
        // More than 10 days: never a dialog.
        assertFalse(manager.shouldShowDialog(11, true));
        assertFalse(manager.shouldShowDialog(11, false));
        // 1 to 10: a warning, at start-up only.
        assertTrue(manager.shouldShowDialog(10, true));
        assertTrue(manager.shouldShowDialog(1, true));
        assertFalse(manager.shouldShowDialog(10, false));
        assertFalse(manager.shouldShowDialog(1, false));
        // 0 or less: always.
        assertTrue(manager.shouldShowDialog(0, false));
        assertTrue(manager.shouldShowDialog(-4, true));

        // LicenseInfo uses the same bands: 10 days is the first that needs a warning and 0 the
        // first that counts as expired.
        assertFalse(new LicenseInfo(11, new Date()).needsWarning);
        assertTrue(new LicenseInfo(10, new Date()).needsWarning);
        assertFalse(new LicenseInfo(1, new Date()).isExpired);
        assertTrue(new LicenseInfo(0, new Date()).isExpired);
    }

    @Test
    public void warningNamesTheDaysAndCloseLetsStartUpContinue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        new LicenseDialogHelper(activity).showLicenseDialog(new LicenseInfo(5, new Date()), callback(calls));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the day count is checked in the message, not its wording.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("5"));
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // AlertDialog delivers button clicks through a handler message, so the looper is idled
        // before the calls are read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Closing a warning lets start-up go on, reported as canContinue true.
        assertEquals(List.of("dismissed:true"), calls);
    }

    @Test
    public void expiredLicenceOffersOnlyRenewOrExit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        new LicenseDialogHelper(activity).showLicenseDialog(new LicenseInfo(0, new Date()), callback(calls));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.zalvador.pos.R.string.licenseCheck_Dialog_message_expired),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Renew", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Not cancelable: back does not close it, so start-up cannot go on past an expired licence.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Neither renew nor dismissed was reported by the back press.
        assertTrue(calls.isEmpty());
    }

    /**
     * Each call is recorded as name:flag so order and arguments compare as one list.
     */
    private static LicenseDialogHelper.LicenseDialogCallback callback(List<String> calls) {
        return new LicenseDialogHelper.LicenseDialogCallback() {
            @Override
            public void onRenewClicked(boolean isExpired) {
                calls.add("renew:" + isExpired);
            }

            @Override
            public void onDismissed(boolean canContinue) {
                calls.add("dismissed:" + canContinue);
            }
        };
    }
}
