/*
 * Runs IoTHubForegroundService against the backend server and the MQTT broker. setUp signs the
 * device in, lets the app's start-up save branch and register until it stops at the licence check,
 * and fills the local Plu table. startBound then creates the service, wires its two change
 * listeners to PluRepository and waits for the broker connection. The first test publishes changes
 * as a second client and waits for them to show in the local rows. The second changes stock on the
 * server while the service is down, then waits for the catch-up done on connect.
 */
package com.zalvador.pos.networking.iothub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.zalvador.pos.license.LicenseInfo;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.networking.mqtt.MqttClientManager;
import com.zalvador.pos.networking.mqtt.MqttTestBroker;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;
import com.zalvador.pos.startup.StartUpOperationsManager;
import com.zalvador.pos.storage.SecurePrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The inventory push: the service registers with the stand-in (registerDevice/registerMqtt),
 * connects to mosquitto (TLS, CUSTOM-JWT) and hands the pushed changes on to the bound screen,
 * which writes them as MainViewModel does; on connect it catches up through inventory/changes.
 */
@RunWith(RobolectricTestRunner.class)
public class IoTHubForegroundServiceTest {
    private Application app;
    private PluRepository plus;
    private ServiceController<IoTHubForegroundService> controller;
    private MqttClientManager backOffice;

    /**
     * The broker is started once for the class, before any setUp runs.
     */
    @org.junit.BeforeClass
    public static void startBroker() throws Exception {
        MqttTestBroker.start();
    }

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared so that no token from an earlier test goes along with the sign-in.
        SecurePrefs.getInstance(app).clear();
        BackendStandIn.signIn(app, "STNDPS22");
        // Begun behind the licence check: start-up saves branch and register, then refuses.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only onError counts down; if start-up finished without an error, the wait below would
        // run into its 30 second deadline.
        CountDownLatch refused = new CountDownLatch(1);
        new StartUpOperationsManager(host, new StartUpOperationsManager.StartUpCallback() {
            @Override public void onProgressUpdate(int progress, String message) { }
            @Override public void onLicenseCheckRequired(LicenseInfo licenseInfo) { }
            @Override public void onDataSyncProgress(int progress) { }
            @Override public void onSyncError(SyncError syncError) { }
            @Override public void onClerkLoginRequired() { }
            @Override public void onKioskModeReady() { }
            @Override public void onStartUpComplete() { }
            @Override public void onError(String error) { refused.countDown(); }
        }).performAuthenticatedStartup();
        BackendStandIn.await(refused);
        // Filled after start-up, so the Plu rows the tests read exist locally before any change
        // arrives.
        SyncLocalDatabase.ResyncPluTable(app);
        plus = new PluRepository(app);
    }

    @After
    public void tearDown() {
        // The null checks are needed because the second test never creates backOffice, and a
        // failing setUp leaves both unset.
        if (controller != null) controller.destroy();
        if (backOffice != null) backOffice.disconnect();
    }

    private IoTHubForegroundService startBound() throws Exception {
        // Only onCreate runs here; no start command or binding follows.
        controller = Robolectric.buildService(IoTHubForegroundService.class).create();
        IoTHubForegroundService service = controller.get();
        // What MainActivity does with the changes (MainViewModel.updatePluInDatabase / updatePluStatusInDatabase).
        service.setInventoryChangeListener((payload, at) -> plus.updatePluInfo(payload, null));
        service.setPluChangeListener((payload, at) -> plus.updatePluStatus(payload, null));
        // The listeners are set before this wait, so changes delivered right after connecting are
        // not missed.
        waitFor(service::isConnected);
        return service;
    }

    @Test
    public void inventoryAndStatusPushedToTheBranchTopicsChangeThePlus() throws Exception {
        startBound();
        CountDownLatch connected = new CountDownLatch(1);
        // A second client with its own id and no message listener, which only publishes.
        backOffice = new MqttClientManager(MqttTestBroker.HOST, MqttTestBroker.PORT, "test-backoffice", null,
                new MqttClientManager.ConnectionListener() {
                    @Override public void onConnected() { connected.countDown(); }
                    @Override public void onConnectionLost(String reason) { }
                    @Override public void onConnectFailed(String reason) { }
                });
        // The empty topic list means this client subscribes to nothing.
        backOffice.connect(MqttTestBroker.validJwt(), Collections.emptyList());
        BackendStandIn.await(connected);

        // The single item takes PLU-COLA from 48 to 45 (change -3) at sequence 7; the local row
        // should end at CurrentInventoryQuantity.
        backOffice.publish("branch/1/inventory", "{\"BranchOfficeId\":1,\"FullResyncRequired\":false,\"MaxSequence\":7,"
                + "\"Items\":[{\"PluRandom\":\"PLU-COLA\",\"Sequence\":7,\"IsInventory\":true,\"ChangeQuantity\":-3,"
                + "\"PreviousInventoryQuantity\":48,\"CurrentInventoryQuantity\":45,\"IsNegativeInventoryAllowed\":false}]}");
        // The exact float comparison holds because 45 is exactly representable.
        waitFor(() -> inventory("PLU-COLA") == 45f);

        // The status message on branch 1's plustatus topic disables PLU-TEA.
        backOffice.publish("branch/1/plustatus", "{\"PluRandom\":\"PLU-TEA\",\"IsDisabled\":true}");
        waitFor(() -> find("PLU-TEA").IsDisabled);
    }

    @Test
    public void onConnectTheChangesMissedMeanwhileAreFetched() throws Exception {
        // Read from the rows ResyncPluTable wrote in setUp, before any service exists.
        float before = inventory("PLU-COLA");
        // Another register sells a cola while this one is offline: the stand-in logs the stock change.
        String body = "{\"TransactionType\":0,\"TransactionItems\":[{\"DataType\":4096,\"DataRandom\":\"PLU-COLA\",\"Quantity\":2}]}";
        // The "/" appended to the base URL makes resolve add transactiondetails after the base
        // path; a base ending in /api gives /api/transactiondetails rather than
        // /transactiondetails.
        Request sale = new Request.Builder().url(okhttp3.HttpUrl.get(RetrofitOnlinePOSClientInstance.getBaseUrl() + "/").resolve("transactiondetails"))
                .header("BranchofficeId", "1").header("RegisterNumber", "2")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(sale).execute()) {
            assertEquals(200, response.code());
        }
        // The sale goes only to the server, and with no service running, nothing has reached the
        // local row yet.
        assertEquals(before, inventory("PLU-COLA"), 0.001);

        startBound();
        // Only the fetch made on connect can lower the row by the 2 sold; a row at 48 before would
        // end at 46.
        waitFor(() -> inventory("PLU-COLA") == before - 2);
    }

    private Plu find(String random) {
        // FindById throws a checked exception, and wrapping it lets find and inventory be called
        // inside BooleanSupplier lambdas.
        try {
            return plus.FindById(random);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private float inventory(String random) {
        return find(random).Inventory;
    }

    /**
     * Polls every 20 ms, idling the main looper between checks so posted callbacks run, and fails
     * after 30 seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
