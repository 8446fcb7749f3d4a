package com.zalvador.pos.business.payment;

import com.zalvador.pos.utilities.CrashlyticsLog;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Correlation for payment logging.
 *
 * Every payment gets a short id that travels with its Crashlytics lines, so filtering
 * the log by one id lifts a single payment out of the interleaved lines.
 */
public final class PaymentTrail {

    /**
     * Shared by all payments of the process. Numbering restarts at pay#1 after a restart, so ids
     * are only unique within one run.
     */
    private static final AtomicInteger next = new AtomicInteger();

    private PaymentTrail() {
    }

    /**
     * Opens a payment's trail: one line naming the terminal, the amount and the call
     * site that started the payment. Following lines of the payment log with the
     * returned id.
     *
     * @param context extra detail for the start line, or null.
     */
    public static String start(String terminal, float amount, String context) {
        // incrementAndGet makes the first id pay#1 and gives concurrent starts distinct ids.
        String id = "pay#" + next.incrementAndGet();
        // The amount uses the default float text, so 12.5 prints as "12.5", not "12.50".
        log(id, terminal + " start " + amount + (context != null ? " " + context : "")
                + " from " + CrashlyticsLog.caller());
        return id;
    }

    /** One step of a payment's trail. */
    public static void log(String id, String what) {
        CrashlyticsLog.log(id + " " + what);
    }

    /** A line that is not part of one payment. */
    public static void log(String what) {
        // The "pay " prefix has no number, so these lines never match one payment's id.
        CrashlyticsLog.log("pay " + what);
    }

    /** What a payment ended with, safe to print into the log. */
    public static String reason(Throwable t) {
        if (t == null)
            return "no reason";
        // A null message leaves only the class name, such as "IOException".
        return t.getClass().getSimpleName() + (t.getMessage() != null ? ": " + t.getMessage() : "");
    }

    /** Delegates to CrashlyticsLog. */
    public static String name(Object o) {
        return CrashlyticsLog.name(o);
    }
}
