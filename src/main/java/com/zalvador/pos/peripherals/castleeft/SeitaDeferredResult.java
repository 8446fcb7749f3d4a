/*
 * Process-wide holder for one pending Seita payment result, kept as JSON behind a pluggable Store;
 * get builds the shared instance over a private SharedPreferences file. keep writes a result,
 * setLogId later attaches a transaction log id if the entry saved at the same time is still there,
 * and take reads and clears it in one call. The three instance methods are synchronized, so their
 * read-then-write steps never interleave.
 */
package com.zalvador.pos.peripherals.castleeft;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Holds a single Seita payment result, persisted as JSON, until it is taken. An accepted result is never
 * replaced by a non-accepted one, and a non-accepted result older than the maximum age is discarded on take.
 */
public final class SeitaDeferredResult {

    private static volatile SeitaDeferredResult instance;
    private static final Gson GSON = new Gson();

    private final Store store;
    private final long maxAgeMillis;

    public SeitaDeferredResult(Store store, long maxAgeMillis) {
        this.store = store;
        this.maxAgeMillis = maxAgeMillis;
    }

    public static SeitaDeferredResult get(Context context) {
        SeitaDeferredResult existing = instance;
        // Fast path without the lock; the volatile field makes a published instance visible to
        // other threads.
        if (existing != null) return existing;
        synchronized (SeitaDeferredResult.class) {
            if (instance == null) {
                // The application context keeps the singleton from holding on to an activity.
                final SharedPreferences prefs = context.getApplicationContext()
                        .getSharedPreferences("pos_seita_deferred_result", Context.MODE_PRIVATE);
                // The age limit passed below is 3,600,000 ms, one hour.
                instance = new SeitaDeferredResult(new Store() {
                    @Override
                    public String read() {
                        return prefs.getString("result", null);
                    }

                    @Override
                    public void write(String json) {
                        // commit finishes the disk write before returning, and a null json removes
                        // the key, which is how take clears the entry.
                        prefs.edit().putString("result", json).commit();
                    }
                }, 3_600_000L);
            }
            return instance;
        }
    }

    public synchronized void keep(CastlesInternalTransactionResponse providerResult, Long transactionLogId, long savedAtMillis) {
        if (!"Accepted".equals(providerResult.Outcome)) {
            String existingJson = store.read();
            // Unreadable stored JSON is ignored, and the new result then overwrites it.
            if (existingJson != null && !existingJson.isEmpty()) {
                try {
                    Deferred existing = GSON.fromJson(existingJson, Deferred.class);
                    // Example: a stored "Accepted" result followed by a "Declined" one keeps the
                    // accepted result and drops the new one.
                    if (existing != null && existing.result != null && "Accepted".equals(existing.result.Outcome)) {
                        return;
                    }
                } catch (RuntimeException ignore) {
                }
            }
        }

        Deferred deferred = new Deferred();
        deferred.result = providerResult;
        deferred.logId = transactionLogId;
        deferred.savedAtMillis = savedAtMillis;
        store.write(GSON.toJson(deferred));
    }

    public synchronized Deferred take(long nowMillis) {
        String json = store.read();
        if (json == null || json.isEmpty()) return null;
        // Cleared before parsing, so a corrupt or expired entry is dropped too and a second take
        // returns null.
        store.write(null);
        try {
            Deferred deferred = GSON.fromJson(json, Deferred.class);
            if (deferred == null || deferred.result == null) return null;
            // Example: saved at 1,000 and taken at 3,601,500 gives 3,600,500 > 3,600,000, so a
            // non-accepted result yields null while an accepted one is still returned.
            if (nowMillis - deferred.savedAtMillis > maxAgeMillis
                    && !"Accepted".equals(deferred.result.Outcome)) {
                return null;
            }
            return deferred;
        } catch (RuntimeException ignore) {
            return null;
        }
    }

    /** Attaches the log id to the stored entry. No-op when the entry has already been
     *  consumed by {@link #take}, or was replaced by a different one. */
    public synchronized void setLogId(long expectedSavedAtMillis, long transactionLogId) {
        String json = store.read();
        if (json == null || json.isEmpty()) return;
        try {
            Deferred deferred = GSON.fromJson(json, Deferred.class);
            if (deferred == null) return;
            // Matching on the save time keeps the log id off a newer result that replaced the one
            // it belongs to.
            if (deferred.savedAtMillis != expectedSavedAtMillis) return;
            deferred.logId = transactionLogId;
            store.write(GSON.toJson(deferred));
        } catch (RuntimeException ignore) {
        }
    }

    public static final class Deferred {
        public CastlesInternalTransactionResponse result;
        public Long logId;
        public long savedAtMillis;
    }

    public interface Store {
        String read();

        void write(String json);
    }
}
