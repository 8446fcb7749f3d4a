/*
 * Drives the General settings page of the configuration screen under Robolectric at a landscape
 * tablet size, and checks what the page stores on the backend and in the local repositories. The
 * first test reads the register setting for register 1 and the clerk setting for the fixed clerk
 * id before it changes anything. tearDown writes those two records back and waits on a latch, so
 * later tests see the backend as it was. The second test holds back server replies by submitting
 * thirty blocking tasks to the back-office executor, so the page has to open before any reply
 * arrives.
 */
package com.zalvador.pos.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.dataservices.onlinepos.models.ClerkSetting;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterSetting;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.ClerkRepository;
import com.zalvador.pos.repository.localdata.RegisterRepository;
import com.zalvador.pos.repository.onlinepos.ClerkSettingRepo;
import com.zalvador.pos.repository.onlinepos.RegisterSettingRepo;
import com.zalvador.pos.ui.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Settings (from the drawer), General settings: a register setting (push payment and its symbol)
 * and a clerk setting (auto logout and its period), saved as the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class SettingsGeneralFragmentTest {
    /**
     * Holds the settings read from the server before the test changes them. It stays null when a
     * test never reads them, and tearDown then skips the restore for that record.
     */
    private RegisterSetting registerBefore;
    private ClerkSetting clerkBefore;

    /**
     * Screens close first, then both restores are posted. The latch starts at two, and each branch
     * counts it down exactly once, either through the callback or directly when nothing was
     * recorded. The countDown callback also counts down on failure, so a failed restore cannot
     * leave await waiting.
     */
    @After
    public void tearDown() throws Exception {
        ConfigActivityTest.closeScreens();
        // the stand-in's settings back for later tests
        Application app = RuntimeEnvironment.getApplication();
        CountDownLatch done = new CountDownLatch(2);
        if (registerBefore != null) new RegisterSettingRepo(app).UpdateRegisterSetting(1, 1, registerBefore, countDown(done));
        else done.countDown();
        if (clerkBefore != null) new ClerkSettingRepo(app).UpdateClerkSetting(1, "CLK-ANNA", clerkBefore, countDown(done));
        else done.countDown();
        BackendStandIn.await(done);
    }

    @Test
    public void pushPaymentAndAutoLogoutAreSavedOnTheServerAndLocallyWhenThePageCloses() throws Exception {
        // Only the manager code opens Settings from the drawer, and the General page is the one
        // shown first, as the assertion below checks.
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        Application app = config.getApplication();
        // These values are read before any tap, so tearDown puts back exactly what the server
        // held.
        registerBefore = new RegisterSettingRepo(app).GetRegisterSetting(1, 1).get();
        clerkBefore = new ClerkSettingRepo(app).GetClerkSetting(1, "CLK-ANNA").get();
        assertTrue(ConfigActivityTest.page(config) instanceof SettingsGeneralFragment);
        android.view.View page = ConfigActivityTest.page(config).requireView();

        Taps.tap(page.findViewById(R.id.swIsPushPayment));
        EditText symbol = (EditText) Taps.reachable(page.findViewById(R.id.edPushPaymentSymbol));
        symbol.setText("B1");
        Taps.tap(page.findViewById(R.id.swAutoLogout));
        EditText period = (EditText) Taps.reachable(page.findViewById(R.id.edAutoLogoutPeriod));
        // An over-long period is typed first and then replaced. Only the final 15 is expected on
        // the server and locally below, so whatever the field makes of the long number must not
        // reach the save.
        period.setText("99999999999");
        period.setText("15");
        // another page: the general page saves as it closes
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Themes"));
        // One second of main-loop time lets the save, started by leaving the page, finish before
        // the stores are read.
        MainActivityDriver.run(java.time.Duration.ofSeconds(1));

        RegisterSetting register = new RegisterSettingRepo(app).GetRegisterSetting(1, 1).get();
        assertTrue(register.IsPushPayment);
        assertEquals("B1", register.PushPaymentSymbol);
        ClerkSetting clerk = new ClerkSettingRepo(app).GetClerkSetting(1, "CLK-ANNA").get();
        assertTrue(clerk.IsAutoLogout);
        assertEquals(15, clerk.AutoLogoutTimeoutInMinutes);
        // The local register row and the active clerk row must agree with what the server now
        // holds.
        assertTrue(new RegisterRepository(app).getRegisterById(1).get().IsPushPayment);
        assertEquals(15, new ClerkRepository(app).getActiveClerkById("CLK-ANNA").get().AutoLogoutTimeoutInMinutes);
    }

    @Test
    public void thePageOpensWhileTheServerIsSlowAndIsFilledWhenTheSettingsArrive() throws Exception {
        ConfigActivity config = ConfigActivityTest.openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "Themes"));
        // a slow server: every back-office thread stays busy until the answer comes, 5 s later
        CountDownLatch answer = new CountDownLatch(1);
        // Each submitted task blocks on the same latch for up to ten seconds, so work queued to
        // the executor behind these tasks has to wait until the latch opens.
        for (int i = 0; i < 30; i++) RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> answer.await(10, TimeUnit.SECONDS));
        CompletableFuture.delayedExecutor(5, TimeUnit.SECONDS).execute(answer::countDown);

        ConfigActivityTest.clickRow(config, ConfigActivityTest.rowOf(config, "General settings"));
        // A count still at one shows that the page appeared while the blocking tasks had not yet
        // been released.
        assertEquals("the page shows before the server answers", 1, answer.getCount());
        Taps.tap(ConfigActivityTest.page(config).requireView().findViewById(R.id.swIsPushPayment)); // no crash meanwhile
        // The blocking tasks are released here instead of after the full five seconds. The delayed
        // countDown later finds the count at zero and changes nothing.
        answer.countDown();
        // The expected value is the period the server keeps, turned into text because the field
        // holds a string. The field is then polled until it shows that value once the settings
        // arrive.
        String period = String.valueOf(new ClerkSettingRepo(config.getApplication()).GetClerkSetting(1, "CLK-ANNA").get().AutoLogoutTimeoutInMinutes);
        EditText shown = ConfigActivityTest.page(config).requireView().findViewById(R.id.edAutoLogoutPeriod);
        MainActivityDriver.waitFor(() -> period.equals(shown.getText().toString()), 10);
    }

    /**
     * Returns a callback that ignores the item and counts the latch down on success and on failure
     * alike. Either outcome of a restore therefore lets tearDown continue.
     */
    private static <T> SingleItemOfDataCallback<T> countDown(CountDownLatch done) {
        return new SingleItemOfDataCallback<T>() {
            @Override
            public void onSuccess(T item) {
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        };
    }
}
