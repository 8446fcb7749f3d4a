/*
 * Lazily created singleton over a private SharedPreferences file that holds one value: the time in
 * milliseconds of the last cleanup.
 */
package com.zalvador.pos.peripherals.castleeft;

import android.content.Context;
import android.content.SharedPreferences;

public class SeitaPaymentLogPrefs {

    private static final String PREF_NAME = "pos_seita_payment_log_prefs";
    private static final String KEY_LAST_CLEANUP_MILLIS = "last_cleanup_millis";

    private static SeitaPaymentLogPrefs instance;

    private final SharedPreferences prefs;

    private SeitaPaymentLogPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SeitaPaymentLogPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SeitaPaymentLogPrefs(context);
        }
        return instance;
    }

    public long getLastCleanupMillis() {
        // Returns 0 until a time has been stored.
        return prefs.getLong(KEY_LAST_CLEANUP_MILLIS, 0L);
    }

    public void setLastCleanupMillis(long millis) {
        // apply updates memory at once and writes to disk asynchronously.
        prefs.edit().putLong(KEY_LAST_CLEANUP_MILLIS, millis).apply();
    }

}
