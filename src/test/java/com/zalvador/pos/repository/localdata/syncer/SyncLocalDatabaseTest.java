/*
 * Drives the start-up manager through its licence-check stage and then through two data syncs,
 * recording every callback in order. Start-up saves branch and register and stops at the licence
 * refusal; performDataSync is then called directly and finishes by asking for a clerk login.
 * waitFor drives the main looper until a given number of events has arrived. After each sync,
 * assertCounts compares every local table with the backend's list for the same branch, so the
 * second sync must replace rows rather than add to them.
 */
package com.zalvador.pos.repository.localdata.syncer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.license.LicenseInfo;
import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.DepartmentRepository;
import com.zalvador.pos.repository.localdata.KeyRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.startup.StartUpOperationsManager;
import com.zalvador.pos.storage.SecurePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data sync as start-up runs it after a licence pass, begun behind the check: start-up loads
 * and saves branch and register and stops at the licence refusal; the sync then runs from there.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncLocalDatabaseTest {

    /**
     * Only the events that mark stages are recorded; plain progress messages are ignored, and sync
     * progress goes to its own list.
     */
    static class Recorder implements StartUpOperationsManager.StartUpCallback {
        /**
         * Copy-on-write lists let callbacks add entries while the test thread reads and iterates
         * them.
         */
        final List<String> events = new CopyOnWriteArrayList<>();
        final List<Integer> syncProgress = new CopyOnWriteArrayList<>();
        @Override public void onProgressUpdate(int progress, String message) { }
        @Override public void onLicenseCheckRequired(LicenseInfo licenseInfo) { events.add("licence dialog"); }
        @Override public void onDataSyncProgress(int progress) { syncProgress.add(progress); }
        @Override public void onSyncError(SyncError syncError) { events.add("sync error: " + syncError.getMessage()); }
        @Override public void onClerkLoginRequired() { events.add("clerk login"); }
        @Override public void onKioskModeReady() { events.add("kiosk"); }
        @Override public void onStartUpComplete() { events.add("complete"); }
        @Override public void onError(String error) { events.add(error); }
    }

    @Test
    public void syncFillsTheLocalDatabaseAndASecondSyncReplacesIt() throws Exception {
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // Stored preferences are cleared so nothing from an earlier run changes the start-up path.
        SecurePrefs.getInstance(app).clear();
        BackendStandIn.signIn(app, "STNDPS22");
        // The manager needs a real activity, so one is built and taken through its lifecycle.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Recorder recorder = new Recorder();
        StartUpOperationsManager manager = new StartUpOperationsManager(activity, recorder);

        manager.performAuthenticatedStartup();
        // Start-up ends with a single error event and no licence dialog, yet branch 1 has already
        // been saved to the configuration.
        waitFor(recorder, 1);
        assertEquals(List.of("Unable to fetch license information"), recorder.events);
        assertEquals(1, ConfigurationManager.getConfig().getBranch().Id);

        manager.performDataSync();
        // The clerk login request is the second event and marks the end of the sync.
        waitFor(recorder, 2);
        assertEquals("clerk login", recorder.events.get(1));
        // Progress must arrive more than five times, never go down, and stay at or below 95.
        assertTrue(recorder.syncProgress.size() > 5);
        for (int i = 1; i < recorder.syncProgress.size(); i++) {
            assertTrue(recorder.syncProgress.get(i) >= recorder.syncProgress.get(i - 1));
        }
        assertTrue(recorder.syncProgress.get(recorder.syncProgress.size() - 1) <= 95);

        assertCounts(app);
        Plu cola = new PluRepository(app).FindById("PLU-COLA");
        assertTrue(cola.IsInventory);
        Clerk anna = new ClerkRepository(app).getActiveByCode("1111").get();
        assertEquals("Anna", anna.Name);
        // The register number was set during start-up and must still hold after the sync.
        assertEquals(1, ConfigurationManager.getConfig().getRegister().Number);

        manager.performDataSync();
        // The second sync ends with a third event, and the counts must equal the backend's again,
        // which shows no row was added twice.
        waitFor(recorder, 3);
        assertEquals("clerk login", recorder.events.get(2));
        assertCounts(app);
    }

    /** Every data set of the stand-in is in the local database, once. */
    private static void assertCounts(Application app) throws Exception {
        int branch = ConfigurationManager.getConfig().getBranch().Id;
        // Each line compares the backend list for the current branch with the matching local table
        // read from the database.
        assertEquals(new com.zalvador.pos.repository.backoffice.ClerkRepo(app).GetAll(branch).get().size(), new ClerkRepository(app).readAll().get().size());
        assertEquals(new com.zalvador.pos.repository.backoffice.PluRepo(app).GetAll(branch, true).get().size(), new PluRepository(app).readAll().get().size());
        assertEquals(new com.zalvador.pos.repository.backoffice.DepartmentRepo(app).GetAll(branch).get().size(), new DepartmentRepository(app).readAll().get().size());
        assertEquals(new com.zalvador.pos.repository.backoffice.TaxRepo(app).GetAll(branch).get().size(), new TaxRepository(app).readAll().get().size());
        assertEquals(new com.zalvador.pos.repository.backoffice.TenderRepo(app).GetAll(branch).get().size(), new TenderRepository(app).readAll().get().size());
        // Keys are only checked against a floor of nine, since no backend list is compared for
        // them.
        assertTrue(new KeyRepository(app).readAll().get().size() >= 9);
    }

    /**
     * Polls every 20 ms for up to 60 seconds and idles the main looper each round so that
     * callbacks posted to it run; on timeout the error shows the events recorded so far.
     */
    static void waitFor(Recorder recorder, int events) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (recorder.events.size() < events) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + recorder.events);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
