/*
 * Pushes transaction snapshots to the configured customer displays, which are either
 * presentation-mode screens or Bluetooth devices, and does nothing on a kiosk. Work from the
 * public entry points runs on one daemon sender thread, so sends, clears and replays happen one at
 * a time in the order they were queued; the scheduler thread only supplies the debounce delay and
 * then hands the flush back to that sender. Ordinary updates are merged over a 150 ms window,
 * while timed or payment-related messages go out at once. The last message and timeout for each
 * display are kept under stateLock, so a display that reconnects can be sent its latest state, and
 * main-looper handlers blank a display once its timeout expires. A separate monitor thread polls
 * every two seconds and reconnects Bluetooth displays, backing off separately for each display.
 */
package com.zalvador.pos.peripherals.cds;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.peripherals.cds.models.CDSMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomerDisplayManager {

    public static final UUID SERVICE_UUID = UUID.fromString("ea00bf89-2247-47c4-8306-97e4cb532691");

    public static final int SHOW_ON_DISPLAY = 1;
    private static Thread connectionMonitorThread;
    /**
     * True while the monitor loop should keep running; compareAndSet on it makes sure only one
     * monitor thread is started.
     */
    private static final AtomicBoolean isMonitoring = new AtomicBoolean(false);

    /**
     * Set before loading, so a failed load is not retried by initCustomerDisplays, though other
     * entry points reload lazily.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Serves as both the monitor's poll interval and the first backoff step.
     */
    private static final int RETRY_DELAY_MS = 2000;
    private static final long DEBOUNCE_MS = 150L;
    /**
     * Caps the backoff sequence 2000, 4000, 8000, 16000 ms, so the next step of 32000 becomes
     * 30000.
     */
    private static final long MAX_BT_RETRY_DELAY_MS = 30000L;

    /**
     * A single thread keeps deliveries in submission order, so an older snapshot can never
     * overtake a newer one; daemon threads do not keep the process alive.
     */
    private static final java.util.concurrent.ExecutorService sendExecutor = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "CdsSender");
        t.setDaemon(true);
        return t;
    });

    /**
     * Used only for the debounce delay; the delayed task re-queues the real delivery on
     * sendExecutor so it stays serialized with every other send.
     */
    private static final java.util.concurrent.ScheduledExecutorService scheduleExecutor = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "CdsScheduler");
        t.setDaemon(true);
        return t;
    });

    /**
     * Latest message for each display id, recorded before each send and replayed by
     * flushPendingFor after a reconnect.
     */
    private static final Map<Long, CDSMessage> pendingSnapshots = new HashMap<>();
    /**
     * Auto-clear timeout for each display's latest message; 0 means the message stays until
     * replaced.
     */
    private static final Map<Long, Integer> timeoutSecondsByDisplay = new HashMap<>();
    /**
     * At most one live clear timer per display; the timer compares its own handler against this
     * map by identity to find out whether it was replaced.
     */
    private static final Map<Long, Handler> clearHandlers = new HashMap<>();

    /**
     * Guards the three maps and the debounce fields, which are reached from the sender, scheduler
     * and main threads.
     */
    private static final Object stateLock = new Object();

    /**
     * Newest pending ordinary update; each new one overwrites it, so only the last update in a
     * burst is shown.
     */
    private static volatile CDSMessage debouncedMessage;
    private static volatile boolean debouncedDisappearByTimeout;
    private static ScheduledFuture<?> debounceFuture;

    /**
     * Last non-empty Swish image delivered, compared against to drop repeats; any clear resets it.
     */
    private static String lastSentSwishPng;

    public static void initCustomerDisplays(Application application) {
        if (PosApplication.isKiosk) {
            logTrace("Skipping CDS init on kiosk");
            return;
        }

        // Repeated or concurrent calls load the instances only once.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }

        try {
            loadCustomerDisplaysInstances();
        } catch (Exception e) {
            Log.e("CustomerDisplayManager", "initCustomerDisplays", e);
        }
    }

    /**
     * Creates an instance for each active configured screen; it is called again from other entry
     * points, including every monitor pass, whenever instances may be missing.
     */
    private static void loadCustomerDisplaysInstances() {
        if (PosApplication.isKiosk) {
            return;
        }

        List<ConfigurationScreen> customerDisplays = ConfigurationManager.getConfig().getCustomerDisplays();
        if (customerDisplays == null || customerDisplays.isEmpty()) {
            return;
        }

        Context context = PosApplication.appContext;
        for (ConfigurationScreen customerDisplay : customerDisplays) {
            // The try sits inside the loop, so one bad configuration does not stop the others from
            // loading.
            try {
                if (customerDisplay.getActive()) {
                    CustomerDisplay.getInstance(customerDisplay, context);
                }
            } catch (Exception e) {
                Log.e("CustomerDisplayManager", "loadCustomerDisplaysInstances", e);
            }
        }
    }

    public static void clearDisplay() {
        if (PosApplication.isKiosk) {
            return;
        }

        // Loads lazily if nothing has been created yet, and returns without queuing work if there
        // is still no display.
        if (CustomerDisplay.getInstances().isEmpty()) {
            loadCustomerDisplaysInstances();
            if (CustomerDisplay.getInstances().isEmpty()) {
                return;
            }
        }

        sendExecutor.execute(() -> {
            try {
                synchronized (stateLock) {
                    // Cancelling the pending debounce stops a stale update from landing after the
                    // blank; if the timer already fired, setting debouncedMessage to null turns
                    // the queued flush into a no-op.
                    if (debounceFuture != null) {
                        debounceFuture.cancel(false);
                        debounceFuture = null;
                    }
                    debouncedMessage = null;

                    // Removing every timer from the map also makes a timer whose task is already
                    // queued see a mismatch and skip its send.
                    for (Handler handler : clearHandlers.values()) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                    clearHandlers.clear();

                    lastSentSwishPng = null;
                }

                // Passing false gives a timeout of 0, so no new clear timer is started.
                deliverToAllDisplays(CDSMessage.GetEmptyMessage(), false);
                logTrace("Forced clearDisplay");
            } catch (Exception e) {
                Log.e("CustomerDisplayManager", "clearDisplay", e);
            }
        });
    }

    public static void ScheduleMessage(Transaction transaction, TransactionViewerDto dto, boolean disappearByTimeout) {
        if (PosApplication.isKiosk) {
            return;
        }

        if (CustomerDisplay.getInstances().isEmpty()) {
            loadCustomerDisplaysInstances();
            if (CustomerDisplay.getInstances().isEmpty()) {
                return;
            }
        }

        sendExecutor.execute(() -> {
            try {
                CDSMessage message = CDSMessage.GetCDSMessage(transaction, dto);

                if (message.isEmpty()) {
                    message = CDSMessage.GetEmptyMessage();
                }

                // The text field is blanked on every snapshot before it is sent.
                message.message = "";

                // Timed and important messages go out immediately; others are debounced
                if (disappearByTimeout || isImportantMessage(message)) {
                    // An immediate send also discards any queued debounced update, so that update
                    // cannot arrive later and overwrite this one.
                    synchronized (stateLock) {
                        if (debounceFuture != null) {
                            debounceFuture.cancel(false);
                            debounceFuture = null;
                        }
                        debouncedMessage = null;
                    }

                    deliverToAllDisplays(message, disappearByTimeout);
                    return;
                }

                applySwishPayloadHygiene(message);

                synchronized (stateLock) {
                    // Always false here, because timed messages never take the debounced path.
                    debouncedMessage = message;
                    debouncedDisappearByTimeout = false;

                    if (debounceFuture != null) {
                        debounceFuture.cancel(false);
                    }

                    // Rescheduling restarts the window: updates at 0, 100 and 200 ms lead to one
                    // send of the third update at about 350 ms.
                    debounceFuture = scheduleExecutor.schedule(() -> sendExecutor.execute(CustomerDisplayManager::flushDebouncedMessage), DEBOUNCE_MS, TimeUnit.MILLISECONDS);
                }
            } catch (Exception e) {
                Log.e("CustomerDisplayManager", "ScheduleMessage", e);
            }
        });
    }

    private static boolean isImportantMessage(CDSMessage message) {
        // The && binds tighter than ||, so a message is important when it has a non-empty receipt
        // URL, a non-empty Swish PNG or any Swish payment data.
        return message != null
                && message.sale != null
                && (message.sale.receiptURL != null && !message.sale.receiptURL.isEmpty()
                || message.sale.pngDataForSwish != null && !message.sale.pngDataForSwish.isEmpty()
                || message.sale.swishPaymentData != null);
    }

    // Drops the Swish QR image if it equals the one last sent
    private static void applySwishPayloadHygiene(CDSMessage message) {
        if (message == null || message.sale == null) {
            return;
        }

        String png = message.sale.pngDataForSwish;
        // Only a non-empty image that exactly matches the last one sent is removed; other fields
        // are left alone.
        if (png != null && !png.isEmpty() && Objects.equals(png, lastSentSwishPng)) {
            message.sale.pngDataForSwish = null;
        }
    }

    private static void flushDebouncedMessage() {
        CDSMessage message;
        boolean disappearByTimeout;

        // Taking and clearing the message under the lock means it is delivered at most once, even
        // when it races a clear or a new schedule.
        synchronized (stateLock) {
            message = debouncedMessage;
            disappearByTimeout = debouncedDisappearByTimeout;
            debouncedMessage = null;
        }

        // Null when a clear or an immediate send cancelled the update after its timer had already
        // fired.
        if (message == null) {
            return;
        }

        deliverToAllDisplays(message, disappearByTimeout);
    }

    private static void deliverToAllDisplays(CDSMessage message, boolean disappearByTimeout) {
        String outgoingPng = message != null && message.sale != null ? message.sale.pngDataForSwish : null;

        // Iterates over a copy, so displays added or removed during the sends do not disturb the
        // loop.
        for (CustomerDisplay display : new HashMap<>(CustomerDisplay.getInstances()).values()) {
            try {
                // Stays 0 unless the message is timed and the display has a setting; with a
                // setting of 10, the display is blanked 10 s after the send.
                int timeoutSeconds = 0;

                long displayId = display.getDisplayId();

                if (disappearByTimeout
                        && display.getCustomerDisplaySettings() != null
                        && display.getCustomerDisplaySettings().TransactionMessageTimeoutInSeconds != null) {
                    timeoutSeconds = display.getCustomerDisplaySettings().TransactionMessageTimeoutInSeconds;
                }

                synchronized (stateLock) {
                    // Recorded before sendData, so a display whose send throws still has the
                    // message ready for a later replay.
                    pendingSnapshots.put(displayId, message);
                    timeoutSecondsByDisplay.put(displayId, timeoutSeconds);
                }

                display.sendData(message);

                if (outgoingPng != null && !outgoingPng.isEmpty()) {
                    // Updated only after a send to this display returned without throwing.
                    lastSentSwishPng = outgoingPng;
                }

                // Always called, so even a timeout of 0 cancels the display's older clear timer
                // and an earlier timed message cannot blank a newer one.
                scheduleClearIfNeeded(displayId, timeoutSeconds);

                logTrace("Sent to " + display.getName());
            } catch (Exception e) {
                Log.e("CustomerDisplayManager", "deliverToAllDisplays", e);
            }
        }
    }

    private static void scheduleClearIfNeeded(long displayId, int timeoutSeconds) {
        synchronized (stateLock) {
            Handler existing = clearHandlers.remove(displayId);
            if (existing != null) {
                existing.removeCallbacksAndMessages(null);
            }

            if (timeoutSeconds <= 0) {
                return;
            }

            // The handler runs on the main looper only to time the delay; the clear itself is
            // queued back on the sender thread.
            Handler handler = new Handler(Looper.getMainLooper());
            clearHandlers.put(displayId, handler);

            handler.postDelayed(() -> sendExecutor.execute(() -> {
                try {
                    CustomerDisplay display = CustomerDisplay.getInstances().get(displayId);
                    if (display == null) {
                        return;
                    }

                    CDSMessage empty = CDSMessage.GetEmptyMessage();

                    synchronized (stateLock) {
                        // A newer message or clear replaced this timer, so there is nothing to do.
                        if (clearHandlers.get(displayId) != handler) {
                            return;
                        }
                        // Storing the blank as the snapshot makes a later reconnect replay an
                        // empty screen instead of the expired message.
                        pendingSnapshots.put(displayId, empty);
                        lastSentSwishPng = null;
                    }

                    display.sendData(empty);
                    logTrace("Clear message sent to " + display.getName());
                } catch (Exception e) {
                    Log.e("CustomerDisplayManager", "scheduleClearIfNeeded", e);
                }
            }), timeoutSeconds * 1000L);
        }
    }

    /**
     * Resends a display's latest snapshot and restarts its clear timer with the full stored
     * timeout; a missing timeout counts as 0.
     */
    public static void flushPendingFor(CustomerDisplay display) {
        if (display == null) {
            return;
        }

        sendExecutor.execute(() -> {
            CDSMessage message;
            Integer timeoutSeconds;

            synchronized (stateLock) {
                message = pendingSnapshots.get(display.getDisplayId());
                timeoutSeconds = timeoutSecondsByDisplay.get(display.getDisplayId());
            }

            if (message == null) {
                return;
            }

            try {
                display.sendData(message);
                scheduleClearIfNeeded(display.getDisplayId(), timeoutSeconds == null ? 0 : timeoutSeconds);
                logTrace("Flushed pending to " + display.getName());
            } catch (Exception e) {
                Log.e("CustomerDisplayManager", "flushPendingFor", e);
            }
        });
    }

    public static void ensureConnected(Context appContext) {
        if (PosApplication.isKiosk) {
            return;
        }

        if (appContext == null) {
            return;
        }

        sendExecutor.execute(() -> {
            // Runs on the sender, so it is queued behind pending sends, and each flushPendingFor
            // it calls queues another task after this one.
            loadCustomerDisplaysInstances();

            Context context = appContext.getApplicationContext();
            for (CustomerDisplay display : CustomerDisplay.getInstances().values()) {
                try {
                    // Presentation screens are bound when unbound and given the replay when
                    // already bound; they never go through the Bluetooth path.
                    if (display.isPresentationMode()) {
                        if (!display.isBound) {
                            display.bindScreenService(context);
                        } else {
                            flushPendingFor(display);
                        }
                        continue;
                    }

                    // The replay is sent only if the connection is up after connect returns.
                    if (display.getBluetoothConnection() == null || !display.getBluetoothConnection().isConnected()) {
                        display.connect(context);
                        if (display.getBluetoothConnection() != null && display.getBluetoothConnection().isConnected()) {
                            flushPendingFor(display);
                        }
                    } else {
                        flushPendingFor(display);
                    }
                } catch (Exception e) {
                    Log.e("CustomerDisplayManager", "ensureConnected", e);
                }
            }
        });
    }

    public static void startConnectionMonitor(Context appContext) {
        if (PosApplication.isKiosk) {
            return;
        }

        // When the monitor is already running, this call only triggers one connection pass.
        if (!isMonitoring.compareAndSet(false, true)) {
            ensureConnected(appContext);
            return;
        }

        loadCustomerDisplaysInstances();

        ensureConnected(appContext);

        Context context = appContext.getApplicationContext();
        connectionMonitorThread = new Thread(() -> {
            // These maps are local to the monitor thread, so they need no lock.
            final Map<Long, Long> nextAttemptAtByDisplay = new HashMap<>();
            final Map<Long, Long> backoffMsByDisplay = new HashMap<>();

            while (isMonitoring.get()) {
                try {
                    loadCustomerDisplaysInstances();
                    CustomerDisplay.getInstances().forEach((deviceId, display) -> {
                        if (display == null || display.getCustomerDisplayConfig() == null) {
                            return;
                        }

                        try {
                            if (display.isPresentationMode()) {
                                if (!display.isBound) {
                                    display.bindScreenService(context);
                                }
                                return;
                            }

                            long displayId = display.getDisplayId();
                            if (display.getBluetoothConnection() != null
                                    && display.getBluetoothConnection().isConnected()) {
                                // A connected display has its backoff reset, so its next
                                // disconnect starts again at 2000 ms.
                                nextAttemptAtByDisplay.remove(displayId);
                                backoffMsByDisplay.remove(displayId);
                                return;
                            }

                            String address = display.getCustomerDisplayConfig().getScreenAddress();
                            if (address == null || address.trim().isEmpty()) {
                                return;
                            }

                            Long nextAttemptAt = nextAttemptAtByDisplay.get(displayId);
                            // elapsedRealtime is monotonic, so changes to the wall clock do not
                            // shift retry times.
                            if (nextAttemptAt != null && android.os.SystemClock.elapsedRealtime() < nextAttemptAt) {
                                return;
                            }

                            if (display.connect(context)) {
                                nextAttemptAtByDisplay.remove(displayId);
                                backoffMsByDisplay.remove(displayId);
                                return;
                            }

                            // Exponential backoff per display, capped
                            Long currentBackoffMs = backoffMsByDisplay.get(displayId);
                            // A display that keeps failing waits 2000, 4000, 8000, 16000 and then
                            // 30000 ms, and because the loop polls every 2 s, retries happen on
                            // the first pass after each deadline.
                            long nextBackoffMs = (currentBackoffMs == null)
                                    ? RETRY_DELAY_MS
                                    : Math.min(currentBackoffMs * 2, MAX_BT_RETRY_DELAY_MS);
                            backoffMsByDisplay.put(displayId, nextBackoffMs);
                            nextAttemptAtByDisplay.put(displayId, android.os.SystemClock.elapsedRealtime() + nextBackoffMs);
                        } catch (Exception e) {
                            Log.e("CustomerDisplayManager", "connectionMonitor", e);
                        }
                    });
                    Thread.sleep(RETRY_DELAY_MS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and leaves the loop when stopConnectionMonitor
                    // interrupts a sleep.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception e) {
                    Log.e("CustomerDisplayManager", "connectionMonitor loop", e);
                }
            }
        }, "CdsConnectionMonitor");

        connectionMonitorThread.setDaemon(true);
        connectionMonitorThread.start();
    }

    public static void stopConnectionMonitor() {
        // The flag is cleared first, so the loop also ends at its next check if the interrupt
        // arrives outside the sleep.
        isMonitoring.set(false);
        try {
            if (connectionMonitorThread != null) {
                connectionMonitorThread.interrupt();
                // Together with the cleared flag, this lets a later startConnectionMonitor create
                // a fresh thread.
                connectionMonitorThread = null;
            }
        } catch (Exception e) {
            Log.e("CustomerDisplayManager", "stopConnectionMonitor", e);
        }
    }

    private static void logTrace(String ignored) {
    }
}
