package com.zalvador.pos.startup;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.Configuration;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;

import java.util.List;

/**
 * Manages launching the CDS (Customer Display System / SeldatecCDS) application
 * and confirming POS↔CDS connectivity when CDS acknowledges that it is ready.
 */
public class CdsLaunchManager {

    private static final String TAG = "CDS_TRACING";

    private static final String CDS_PACKAGE_NAME = "com.zalvador.inzziicds";
    private static final String CDS_ACTIVITY_NAME = "com.zalvador.inzziicds.presentation.MainActivity";
    private static final String CDS_LAUNCH_ACTION_NAME = "com.zalvador.inzziicds.ACTION_LAUNCHED_FROM_POS";

    // Authority exposed by CDS ContentProvider for status queries (uiAlive).
    private static final String CDS_STATUS_AUTHORITY = "com.zalvador.inzziicds.status";

    /**
     * Holds only the application context, so the static instance keeps no Activity alive. Contexts
     * passed to later getInstance calls are ignored.
     */
    private static CdsLaunchManager instance;
    private final Context applicationContext;

    private CdsLaunchManager(@NonNull Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /**
     * Gets the singleton instance with context initialization.
     *
     * @param context Application or Activity context used to construct the manager.
     * @return The CdsLaunchManager singleton.
     */
    public static synchronized CdsLaunchManager getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new CdsLaunchManager(context);
        }
        return instance;
    }

    /**
     * Handles the CDS ready acknowledgement by starting the connection monitor
     * and ensuring the POS↔CDS connection.
     */
    public void onCdsReadyReceived() {
        Log.i(TAG, "CDS_READY acknowledged — ensuring POS↔CDS connection");
        // The monitor is started before the connect attempt.
        CustomerDisplayManager.startConnectionMonitor(applicationContext);
        CustomerDisplayManager.ensureConnected(applicationContext);
    }

    /**
     * Launches the CDS application from an Activity context.
     *
     * @param activity The POS Activity performing the launch.
     * @return {@code true} if launch was dispatched, {@code false} otherwise.
     */
    public boolean launchCds(@NonNull Activity activity) {
        // The local flag and config checks run before the package and ContentProvider lookups.
        if (PosApplication.isKiosk) {
            Log.i(TAG, "Skipping CDS launch - running in kiosk mode");
            return false;
        }

        if (!hasActiveCustomerDisplay()) {
            Log.i(TAG, "Skipping CDS launch - no active customer display in config");
            return false;
        }

        if (!isCdsInstalled()) {
            Log.e(TAG, "CDS package not installed: " + CDS_PACKAGE_NAME);
            return false;
        }

        // A relaunch is skipped only when both hold: a launch already happened in this session,
        // and CDS reports its UI alive. If the status query fails it counts as not alive, so CDS
        // is launched again.
        if (PosApplication.cdsLaunchedThisSession && isCdsUiAlive()) {
            Log.i(TAG, "CDS screen already alive this session - skipping launch");
            return false;
        }

        try {
            Log.i(TAG, "Launching CDS from Activity - CDS will callback when ready");
            activity.startActivity(createCdsIntent());
            // Set only after startActivity returns without throwing, so a failed dispatch leaves
            // later calls free to retry.
            PosApplication.cdsLaunchedThisSession = true;
            Log.i(TAG, "CDS launched successfully - waiting for callback");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Failed to launch CDS", e);
            return false;
        }
    }

    /**
     * Returns true if the POS configuration declares at least one active customer display.
     */
    public static boolean hasActiveCustomerDisplay() {
        Configuration config = ConfigurationManager.getConfig();
        if (config == null) return false;

        List<ConfigurationScreen> displays = config.getCustomerDisplays();
        if (displays == null || displays.isEmpty()) return false;

        for (ConfigurationScreen screen : displays) {
            // Null entries are skipped, and one active display is enough.
            if (screen != null && screen.getActive()) return true;
        }
        return false;
    }

    /**
     * Asks CDS over the status ContentProvider whether its UI is alive.
     * Used to suppress a re-launch when CDS is already running.
     */
    private boolean isCdsUiAlive() {
        try {
            Bundle result = applicationContext.getContentResolver().call(
                    CDS_STATUS_AUTHORITY,
                    "uiAlive",
                    null,
                    null
            );
            // A missing provider, a null result or a missing "alive" key all read as not alive.
            return result != null && result.getBoolean("alive", false);
        } catch (Exception e) {
            Log.e(TAG, "CDS screen check failed", e);
            return false;
        }
    }

    private boolean isCdsInstalled() {
        try {
            applicationContext.getPackageManager().getPackageInfo(CDS_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @NonNull
    private Intent createCdsIntent() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(CDS_PACKAGE_NAME, CDS_ACTIVITY_NAME));
        // NEW_TASK lets CDS start in its own task; the explicit component means only that activity
        // receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(CDS_LAUNCH_ACTION_NAME);
        return intent;
    }
}
