/*
 * Parses the terminal's end-of-day verdict from JSON with Gson into one enum field.
 */
package com.zalvador.pos.peripherals.seitacloud;

import com.google.gson.Gson;

/**
 * The Seita terminal's answer to an end of day (reconciliation), as the server's payment tracker
 * hands it on in TerminalResponse.
 */
public class SeitaEndOfDayResponse {
    public enum Result { Approved, Declined, Failed }

    /**
     * Stays null when the JSON lacks it or holds a text that matches no constant name.
     */
    public Result result;

    /** Null for null or empty text; malformed JSON throws. */
    public static SeitaEndOfDayResponse toObject(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        return new Gson().fromJson(json, SeitaEndOfDayResponse.class);
    }
}
