package com.zalvador.pos.networking.mqtt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-branch forward-only cursor: remembers the highest branch sequence
 * a device has applied, per branch.
 */
public class MqttPrefs {
    private static final String PREFS_NAME = "mqtt_prefs";
    private static final String KEY_LAST_BRANCH_SEQ = "last_branch_seq_";

    private final SharedPreferences prefs;

    public MqttPrefs(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public long getLastBranchSeq(long branchOfficeId) {
        // Returns 0 for a branch with no stored value, so the first positive sequence always
        // advances the cursor.
        return prefs.getLong(KEY_LAST_BRANCH_SEQ + branchOfficeId, 0);
    }

    public void setLastBranchSeq(long branchOfficeId, long sequence) {
        long currentValue = getLastBranchSeq(branchOfficeId);
        // Only moves forward. For example, with 42 stored, 40 or 42 is ignored and 43 is saved.
        // apply() writes in the background.
        if (sequence > currentValue) {
            prefs.edit().putLong(KEY_LAST_BRANCH_SEQ + branchOfficeId, sequence).apply();
        }
    }

    /**
     * Overwrites the cursor with the server's sequence, even if it is lower than the stored one.
     */
    public void resetCursor(long branchOfficeId, long serverSequence) {
        // For example, with 42 stored, resetting to 10 stores 10, after which setLastBranchSeq(11)
        // advances again.
        prefs.edit().putLong(KEY_LAST_BRANCH_SEQ + branchOfficeId, serverSequence).apply();
    }
}
