package com.zalvador.pos.business.payment;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;

import java.sql.Date;
import java.util.Map;

/**
 * Persists per payment device the time of its last end of day. The time is kept
 * locally first and reported to the server afterwards; a report that is still
 * pending is retried, so a failed server update does not lose it.
 */
public class EndOfDayRecord {

    private static final String PREF_NAME = "pos_end_of_day_prefs";
    private static final String KEY_DONE = "done_";
    private static final String KEY_PENDING = "pending_";
    /**
     * 15 * 60 * 1000 = 900000 ms, so pending reports go to the server at most once every 15
     * minutes.
     */
    static final long SERVER_RETRY_INTERVAL_MS = 15 * 60 * 1000;
    private static final String TAG = "EndOfDayRecord";

    private static EndOfDayRecord instance;

    private final SharedPreferences prefs;
    /**
     * Kept only in memory and starts at 0, so the first retryPendingIfDue after the process starts
     * always sweeps.
     */
    private long lastServerRetryMillis;

    private EndOfDayRecord(Context context) {
        prefs = context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized EndOfDayRecord getInstance(Context context) {
        if (instance == null)
            instance = new EndOfDayRecord(context);
        return instance;
    }

    /**
     * The later of the local and server times wins. An end of day kept here but not yet reported
     * still counts, and so does a newer time from the server. A missing value reads as 0.
     */
    public long lastEndOfDayMillis(ConfigurationPaymentDevice device) {
        long local = prefs.getLong(KEY_DONE + device.getId(), 0);
        long fromServer = device.getLastEndOfDay() != null ? device.getLastEndOfDay().getTime() : 0;
        return Math.max(local, fromServer);
    }

    public void markDone(ConfigurationPaymentDevice device, HardwareRepo repo) {
        long now = System.currentTimeMillis();
        // The done and pending marks share one edit and the same time. The pending mark stays
        // until the server confirms exactly this time.
        prefs.edit()
                .putLong(KEY_DONE + device.getId(), now)
                .putLong(KEY_PENDING + device.getId(), now)
                .apply();
        // The device object shows the new time at once, before the server answers.
        device.setLastEndOfDay(new Date(now));
        report(repo, device.getId(), now);
    }

    public void retryPendingIfDue(HardwareRepo repo) {
        long now = System.currentTimeMillis();
        if (now - lastServerRetryMillis < SERVER_RETRY_INTERVAL_MS)
            return;
        lastServerRetryMillis = now;
        // Every key of the store is scanned. Only pending_ keys holding a Long are reported.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith(KEY_PENDING) || !(entry.getValue() instanceof Long))
                continue;
            long deviceId = 0;
            try {
                deviceId = Long.parseLong(entry.getKey().substring(KEY_PENDING.length()));
            } catch (NumberFormatException e) {
                // A key without a device id can never be reported, drop it.
                prefs.edit().remove(entry.getKey()).apply();
                continue;
            }
            // The stored time is sent unchanged, so onSuccess can compare it with the pending
            // mark.
            report(repo, deviceId, (long) (Long) entry.getValue());
        }
    }

    private void report(HardwareRepo repo, long deviceId, long endOfDayMillis) {
        repo.UpdateLastEndOfDayPaymentDevice(deviceId, new Date(endOfDayMillis),
                new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Only clear the pending mark if no newer end of day replaced it meanwhile.
                        if (prefs.getLong(KEY_PENDING + deviceId, 0) == endOfDayMillis)
                            prefs.edit().remove(KEY_PENDING + deviceId).apply();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.w(TAG, "Server did not accept the end of day of payment device " + deviceId
                                + ", will retry: " + t.getMessage());
                    }
                });
    }

    /**
     * Decides whether the auto end of day must run for a device.
     * Due when the auto end of day time has passed and no end of day was kept
     * after that time.
     */
    public static boolean isAutoEndOfDayDue(long nowMillis, long autoEndOfDayTimeMillis,
                                            long lastEndOfDayMillis) {
        // Both comparisons are strict. Example: auto time 22:00 and last 21:30 gives due at 22:05,
        // but not at exactly 22:00. A last end of day at 22:00 or later means not due.
        return nowMillis > autoEndOfDayTimeMillis && lastEndOfDayMillis < autoEndOfDayTimeMillis;
    }
}
