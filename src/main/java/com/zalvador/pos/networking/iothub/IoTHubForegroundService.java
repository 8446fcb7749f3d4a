/*
 * Starts in the foreground and reads the branch and register once. It then wires two relays:
 * pushes from MqttService and changes applied by InventorySyncManager both reach the listeners the
 * bound activity set, so the activity sees both sources through one pair of callbacks. Failed
 * starts and lost connections retry after a fixed delay on the main looper, and each successful
 * connect triggers a catch-up sync. A full-resync request, whether pushed or broadcast, reloads
 * the PLU table on a worker thread before the sync cursor is reset to the server's. onDestroy
 * undoes the registrations and drops the listeners.
 */
package com.zalvador.pos.networking.iothub;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.InventoryItemChange;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.networking.mqtt.InventorySyncManager;
import com.zalvador.pos.networking.mqtt.MqttService;
import com.zalvador.pos.repository.localdata.syncer.SyncLocalDatabase;

import java.util.Date;

/**
 * Foreground service that keeps the register's inventory push running while the sale screen is
 * up: it starts {@link MqttService} for this branch and register, hands the pushed inventory and
 * PLU status changes on to the bound activity, and lets an {@link InventorySyncManager} catch up
 * on missed sequences through the inventory-changes endpoint.
 */
public class IoTHubForegroundService extends Service {
    private static final String TAG = "IoTHubForegroundService";
    private static final String CHANNEL_ID = "iothub_service_channel";
    private static final int NOTIFICATION_ID = 1001;
    /**
     * Wait before retrying after a failed start or a lost connection; each new failure restarts
     * the 30-second wait.
     */
    private static final long RECONNECT_DELAY_MS = 30000L;

    private final IBinder binder = new LocalBinder();
    private MqttService mqttService;
    private InventorySyncManager inventorySyncManager;
    /**
     * Volatile because the bound activity sets these while callbacks that need not run on the same
     * thread read them. Each reader copies the field to a local before its null check, so a clear
     * in onDestroy between check and call cannot cause a NullPointerException.
     */
    private volatile MqttService.InventoryChangeListener inventoryChangeListener;
    private volatile MqttService.PluChangeListener pluChangeListener;
    /**
     * Main-looper handler: retries posted here run on the main thread, and onDestroy clears every
     * pending post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks can find and cancel a pending retry.
     */
    private final Runnable reconnect = this::connect;
    /**
     * Set only in onCreate from the configuration; a later branch or register change takes effect
     * only when the service is created again.
     */
    private long branchId;
    private int registerNumber;

    public class LocalBinder extends Binder {
        public IoTHubForegroundService getService() {
            return IoTHubForegroundService.this;
        }
    }

    // A full resync asked for by the inventory-changes endpoint: the PLU table is synced again,
    // then the server's cursor is adopted.
    private final BroadcastReceiver fullResyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resyncPlus("inventory changes");
        }
    };

    /**
     * The system requires startForeground soon after this call, which is why onCreate calls
     * startInForeground first.
     */
    public static void startService(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, IoTHubForegroundService.class));
    }

    public static void stopService(Context context) {
        context.stopService(new Intent(context, IoTHubForegroundService.class));
    }

    public void setInventoryChangeListener(MqttService.InventoryChangeListener listener) {
        this.inventoryChangeListener = listener;
    }

    public void setPluChangeListener(MqttService.PluChangeListener listener) {
        this.pluChangeListener = listener;
    }

    /**
     * False until onCreate has created MqttService, and whenever MqttService reports no
     * connection.
     */
    public boolean isConnected() {
        return mqttService != null && mqttService.isConnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the foreground notification is posted promptly after
        // startForegroundService, even if the setup that follows is slow or throws.
        startInForeground();

        branchId = ConfigurationManager.getConfig().getBranch().Id;
        registerNumber = ConfigurationManager.getConfig().getRegister().Number;

        // Changes the sync manager applies are relayed to the same activity listeners as live
        // pushes, so the activity cannot tell the two sources apart.
        inventorySyncManager = new InventorySyncManager(getApplication(), branchId);
        inventorySyncManager.setAppliedChangesListener(new InventorySyncManager.AppliedChangesListener() {
            @Override
            public void onPluChange(PluStatusChangePayload payload, Date lastUpdatedDate) {
                MqttService.PluChangeListener listener = pluChangeListener;
                if (listener != null) listener.onPluChange(payload, lastUpdatedDate);
            }

            @Override
            public void onInventoryChange(InventoryChangePayload payload, Date lastUpdatedDate) {
                MqttService.InventoryChangeListener listener = inventoryChangeListener;
                if (listener != null) listener.onInventoryChange(payload, lastUpdatedDate);
            }
        });
        // Registered before the first connect, so a resync broadcast raised by the catch-up sync
        // that follows a successful connect has a receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(fullResyncReceiver,
                new IntentFilter(InventorySyncManager.ACTION_FULL_RESYNC_REQUIRED));

        mqttService = new MqttService(this);
        // Inventory pushes go through onInventoryPush, which also advances the sync cursor; PLU
        // pushes are only relayed.
        mqttService.setInventoryChangeListener(this::onInventoryPush);
        mqttService.setPluChangeListener((payload, receivedAt) -> {
            MqttService.PluChangeListener listener = pluChangeListener;
            if (listener != null) listener.onPluChange(payload, receivedAt);
        });
        // A lost connection goes through the same delayed retry as a failed start.
        mqttService.setConnectionLostListener(reason -> scheduleConnect());
        // The first attempt runs at once; every later one comes from scheduleConnect.
        connect();
    }

    /** Registers with the back office for fresh broker details and token, then connects. */
    private void connect() {
        mqttService.initialize(branchId, registerNumber, new MqttService.InitializationListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "MQTT inventory push started");
                // Changes made while the register was offline are fetched once connected.
                inventorySyncManager.syncNow("connected");
            }

            @Override
            public void onFailure(String error) {
                Log.e(TAG, "MQTT inventory push failed to start: " + error);
                // Retries without limit, each one 30 seconds after the failure.
                scheduleConnect();
            }
        });
    }

    private void scheduleConnect() {
        // Removing any pending retry first keeps at most one queued. For example, a loss followed
        // 5 seconds later by a failure yields a single attempt 30 seconds after the failure.
        handler.removeCallbacks(reconnect);
        handler.postDelayed(reconnect, RECONNECT_DELAY_MS);
    }

    private void onInventoryPush(InventoryChangePayload payload, Date receivedAt) {
        MqttService.InventoryChangeListener listener = inventoryChangeListener;
        // The activity is told before any resync or cursor work, so it also sees payloads that
        // trigger a full resync.
        if (listener != null) listener.onInventoryChange(payload, receivedAt);

        // A full resync replaces the cursor with the server's, so the sequences in this payload
        // are not recorded.
        if (payload.FullResyncRequired) {
            resyncPlus("push");
            return;
        }
        // Finds the lowest positive item sequence, ignoring null items and sequences of 0 or
        // below. For example, sequences 7, 0 and 5 with MaxSequence 9 give onPushApplied(5, 9);
        // with no positive sequence, the call becomes onPushApplied(9, 9).
        long minSequence = Long.MAX_VALUE;
        for (InventoryItemChange item : payload.Items) {
            if (item != null && item.Sequence > 0 && item.Sequence < minSequence) minSequence = item.Sequence;
        }
        inventorySyncManager.onPushApplied(minSequence == Long.MAX_VALUE ? payload.MaxSequence : minSequence, payload.MaxSequence);
    }

    private void resyncPlus(String reason) {
        // Runs on its own thread so the PLU reload does not block the caller. The cursor is
        // adopted only after ResyncPluTable returns; if either step throws, the failure is logged
        // and nothing is retried.
        new Thread(() -> {
            try {
                SyncLocalDatabase.ResyncPluTable(getApplication());
                inventorySyncManager.adoptServerCursor(reason);
            } catch (Exception e) {
                Log.e(TAG, "Full PLU resync failed (" + reason + ")", e);
            }
        }, "IoTHubPluResync").start();
    }

    private void startInForeground() {
        // IMPORTANCE_LOW shows the notification without sound; creating a channel with the same id
        // again on a later onCreate does not add a second channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                getString(R.string.iothub_service_channel_name), NotificationManager.IMPORTANCE_LOW);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.iothub_service_notification_title))
                .setContentText(getString(R.string.iothub_service_notification_text))
                .setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(true)
                .build();
        // From Android Q onward, the data-sync foreground type is passed; earlier versions take no
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed; onCreate then sets
        // everything up and connects again, and the intent is not read.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients reach the service through LocalBinder.getService and then set their
        // listeners.
        return binder;
    }

    @Override
    public void onDestroy() {
        // Cancels queued reconnect attempts first, so none of them runs after cleanup.
        handler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fullResyncReceiver);
        if (mqttService != null) mqttService.cleanup();
        // Cleared so callbacks still arriving, for example from a running resync thread, find no
        // listener.
        inventoryChangeListener = null;
        pluChangeListener = null;
        super.onDestroy();
    }
}
