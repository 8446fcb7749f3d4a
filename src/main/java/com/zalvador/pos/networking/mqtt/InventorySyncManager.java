package com.zalvador.pos.networking.mqtt;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvador.pos.dataservices.onlinepos.models.inventory.InventoryDeltaItem;
import com.zalvador.pos.dataservices.onlinepos.models.inventory.InventoryDeltaResult;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.InventoryItemChange;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.onlinepos.RegisterDeviceRepo;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps the local PLU/inventory data in sync with the server using the
 * inventory-changes endpoint. Two triggers:
 * <ol>
 *   <li><b>Gap detection</b> — {@link #onPushApplied(long, long)} receives the
 *       sequence range of an applied payload; if the lowest incoming sequence
 *       is more than one beyond the stored cursor, updates were missed and a
 *       delta sync is started.</li>
 *   <li><b>Explicit request</b> — {@link #syncNow(String)} fetches everything
 *       since the stored cursor.</li>
 * </ol>
 *
 * Applied delta items are written through {@link PluRepository}, reported to
 * the {@link AppliedChangesListener} and announced with
 * {@link #ACTION_DELTA_APPLIED}.
 *
 * If the server replies {@code FullResyncRequired=true} and a cursor already
 * exists, {@link #ACTION_FULL_RESYNC_REQUIRED} is broadcast.
 */
public class InventorySyncManager {

    private static final String TAG = "InventorySyncManager";

    public static final String ACTION_FULL_RESYNC_REQUIRED =
            "com.zalvador.pos.mqtt.FULL_RESYNC_REQUIRED";
    public static final String ACTION_DELTA_APPLIED =
            "com.zalvador.pos.mqtt.DELTA_APPLIED";

    private final Context context;
    private final RegisterDeviceRepo registerDeviceRepo;
    private final PluRepository pluRepository;
    private final MqttPrefs prefs;
    private final long branchOfficeId;

    /**
     * Keeps at most one delta request in flight. Both callbacks in syncNow clear it.
     */
    private final AtomicBoolean syncInProgress = new AtomicBoolean(false);

    // Optional listener notified of changes applied by a delta sync.
    private AppliedChangesListener appliedChangesListener;

    public InventorySyncManager(final @NonNull Application application,
                                final long branchOfficeId) {
        this.context = application.getApplicationContext();
        this.registerDeviceRepo = new RegisterDeviceRepo(application);
        this.pluRepository = new PluRepository(application);
        this.prefs = new MqttPrefs(application);
        this.branchOfficeId = branchOfficeId;
    }

    public void setAppliedChangesListener(final AppliedChangesListener listener) {
        this.appliedChangesListener = listener;
    }

    /**
     * Called after a pushed changes payload has been applied. If the incoming
     * sequence range has a gap beyond our stored cursor, kick off a catch-up
     * delta sync; the cursor then moves to the payload's highest sequence.
     */
    public void onPushApplied(long minSequenceInPayload, long maxSequenceInPayload) {
        // Payloads without a positive sequence leave the cursor untouched.
        if (maxSequenceInPayload <= 0L) return;

        long lastBranchSeq = prefs.getLastBranchSeq(branchOfficeId);
        // A cursor of 0 means none is stored yet, so no gap can be judged. Example: cursor 10 with
        // incoming minimum 11 is contiguous, while minimum 12 means sequence 11 was missed.
        if (lastBranchSeq > 0L && minSequenceInPayload > lastBranchSeq + 1) {
            Log.w(TAG, "Sequence gap detected (cursor=" + lastBranchSeq
                    + ", incoming=" + minSequenceInPayload
                    + ") - starting delta sync");
            // This has to come before the cursor update below. syncNow reads the cursor right
            // away, so it still requests changes since 10 rather than since the new maximum.
            syncNow("gap");
        }

        // Overwrites the cursor unconditionally, even when a gap sync has just started. That
        // sync's later success moves the cursor to the server's sequence.
        prefs.setLastBranchSeq(branchOfficeId, maxSequenceInPayload);
    }

    /**
     * After a full resync completes, adopt the server's current sequence as
     * the stored cursor.
     */
    public void adoptServerCursor(String reason) {
        // Long.MAX_VALUE is passed as the starting sequence. Only ServerSequence is read from the
        // reply, and any items are ignored. On failure the cursor stays as it was.
        registerDeviceRepo.getInventoryChanges(Long.MAX_VALUE, new SingleItemOfDataCallback<InventoryDeltaResult>() {
            @Override
            public void onSuccess(InventoryDeltaResult result) {
                if (result == null) return;
                prefs.resetCursor(branchOfficeId, result.ServerSequence);
                Log.i(TAG, "Adopted server cursor " + result.ServerSequence + " after full resync (" + reason + ")");
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(TAG, "Failed to adopt server cursor after full resync (" + reason + ")", t);
            }
        });
    }

    /**
     * Request all changes since the stored cursor and apply them locally.
     * Skipped while another delta sync is still running.
     */
    public void syncNow(String reason) {
        // A call made while a sync is running is dropped, not queued.
        if (!syncInProgress.compareAndSet(false, true)) {
            Log.d(TAG, "Delta sync already in progress, skipping (" + reason + ")");
            return;
        }

        final long since = prefs.getLastBranchSeq(branchOfficeId);
        Log.i(TAG, "Delta sync started (" + reason + "), since=" + since);

        registerDeviceRepo.getInventoryChanges(since, new SingleItemOfDataCallback<InventoryDeltaResult>() {
            @Override
            public void onSuccess(InventoryDeltaResult result) {
                try {
                    handleResult(result);
                } finally {
                    syncInProgress.set(false);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(TAG, "Delta sync failed", t);
                syncInProgress.set(false);
            }
        });
    }

    private void handleResult(InventoryDeltaResult result) {
        if (result == null) return;

        if (result.FullResyncRequired) {
            // With no stored cursor, the server's sequence is adopted and no resync broadcast is
            // sent.
            if (prefs.getLastBranchSeq(branchOfficeId) == 0L) {
                Log.i(TAG, "Fresh cursor - adopting server sequence " + result.ServerSequence);
                prefs.resetCursor(branchOfficeId, result.ServerSequence);
                return;
            }
            Log.w(TAG, "Server requires a full PLU resync (cursor predates retention)");
            // The cursor is left unchanged here. adoptServerCursor moves it once the full resync
            // has finished.
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent(ACTION_FULL_RESYNC_REQUIRED));
            return;
        }

        if (result.Items == null || result.Items.isEmpty()) {
            // Still advance the cursor to the server's current sequence.
            prefs.setLastBranchSeq(branchOfficeId, result.ServerSequence);
            Log.d(TAG, "Delta sync: no changes, cursor=" + result.ServerSequence);
            return;
        }

        pluRepository.applyDeltaItems(result.Items, new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                // The cursor only advances once the items are stored. On failure it stays, so the
                // next sync requests the same range again. The Boolean result is not checked.
                prefs.setLastBranchSeq(branchOfficeId, result.ServerSequence);
                Log.i(TAG, "Delta sync applied " + result.Items.size()
                        + " item(s), cursor=" + result.ServerSequence);
                notifyUi(result);
                LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(new Intent(ACTION_DELTA_APPLIED));
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(TAG, "Failed to apply delta items", t);
            }
        });
    }

    private void notifyUi(InventoryDeltaResult result) {
        // Forward the applied delta items to the listener, projected into the
        // IoT inventory change payload shape.
        if (appliedChangesListener == null) return;
        // Every change in this notification shares one timestamp.
        Date now = new Date();

        InventoryChangePayload payload = new InventoryChangePayload();
        for (InventoryDeltaItem item : result.Items) {
            // Null items are skipped. If every item is null, the listener is not called.
            if (item == null) continue;
            InventoryItemChange change = new InventoryItemChange();
            change.PluRandom = item.PluRandom;
            change.CurrentInventoryQuantity = item.CurrentQuantity;
            // The delta item carries only the current quantity, so the previous quantity is set to
            // the same value.
            change.PreviousInventoryQuantity = item.CurrentQuantity;
            change.IsInventory = item.IsInventory;
            change.IsNegativeInventoryAllowed = item.IsNegativeInventoryAllowed;
            change.Sequence = item.Sequence;
            payload.Items.add(change);
        }
        if (!payload.Items.isEmpty()) {
            payload.BranchOfficeId = branchOfficeId;
            // MaxSequence is the server's sequence, which can exceed the highest item sequence.
            payload.MaxSequence = result.ServerSequence;
            appliedChangesListener.onInventoryChange(payload, now);
        }
    }

    /**
     * Receives changes applied by a delta sync.
     */
    public interface AppliedChangesListener {
        void onPluChange(PluStatusChangePayload payload,
                         Date lastUpdatedDate);
        void onInventoryChange(InventoryChangePayload payload,
                               Date lastUpdatedDate);
    }
}
