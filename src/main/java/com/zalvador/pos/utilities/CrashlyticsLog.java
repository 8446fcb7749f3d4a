package com.zalvador.pos.utilities;

import android.util.Log;

import com.zalvador.pos.localdata.models.Clerk;
import com.zalvador.pos.localdata.models.Register;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Breadcrumbs and custom keys for Firebase Crashlytics, mirrored to Logcat.
 */
public final class CrashlyticsLog {

    private static final String TAG = "CrashLog";

    private CrashlyticsLog() {
    }

    /** Records a breadcrumb. Never fails, also under unit tests, where the SDK is absent. */
    public static void log(String message) {
        // Each sink has its own try, so a failure in Logcat still lets the Crashlytics breadcrumb
        // through.
        try { Log.i(TAG, message); } catch (Throwable ignore) { /* JVM test runs */ }
        try { FirebaseCrashlytics.getInstance().log(message); } catch (Throwable ignore) { /* JVM test runs */ }
    }

    /**
     * Records a failure the app survives, as a breadcrumb and a non-fatal. A null throwable
     * is recorded as an IllegalStateException carrying the message.
     */
    public static void recordNonFatal(String message, Throwable throwable) {
        try { Log.w(TAG, message, throwable); } catch (Throwable ignore) { /* JVM test runs */ }
        try {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(message);
            // Crashlytics always gets a throwable, so a call without a cause still shows up as a
            // non-fatal.
            crashlytics.recordException(throwable != null ? throwable : new IllegalStateException(message));
        } catch (Throwable ignore) { /* JVM test runs */ }
    }

    /**
     * A readable identity for an object: its simple class name and its identity hash code.
     */
    public static String name(Object object) {
        if (object == null) return "null";
        // Uses the identity hash, not hashCode, so two instances of one class stay apart even with
        // an overridden hashCode.
        return object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    /**
     * Where a call came from, read out of the stack: up to four of the app's own frames
     * below the class that asked, as "Class.method:line" joined by " < ".
     */
    public static String caller() {
        try {
            // frames[0] is this method and frames[1] the method that asked, so the walk starts at
            // 2 and also skips every other frame of the asking class.
            StackTraceElement[] frames = new Throwable().getStackTrace();
            StringBuilder chain = new StringBuilder();
            String owner = frames.length > 1 ? frames[1].getClassName() : "";
            for (int i = 2, added = 0; i < frames.length && added < 4; i++) {
                StackTraceElement frame = frames[i];
                String cls = frame.getClassName();
                // Frames from outside com.zalvador are skipped, so library and framework code never
                // counts toward the four.
                if (!cls.startsWith("com.zalvador.") || cls.equals(owner)) continue;

                // Frames without a line number are skipped when they are R8 or lambda shims.
                boolean synthetic = frame.getLineNumber() <= 0
                    && (frame.getMethodName().startsWith("$r8$")
                    || cls.contains("$$ExternalSynthetic"));
                if (synthetic) continue;

                if (chain.length() > 0) chain.append(" < ");
                // Example chain: "OrderActivity.onPay:120 < PayDialog.confirm:48".
                chain.append(cls.substring(cls.lastIndexOf('.') + 1)).append('.')
                     .append(frame.getMethodName()).append(':').append(frame.getLineNumber());
                added++;
            }
            // When no app frame qualifies, this fixed text is returned, never an empty string.
            String result = chain.length() > 0 ? chain.toString() : "Android (no app code)";
            return result;
        } catch (Throwable ignore) {
            // Must never throw.
            return "unknown";
        }
    }

    /**
     * Writes a custom key. A null value is written as an empty string.
     */
    public static void key(String name, String value) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey(name, value == null ? "" : value);
        } catch (Throwable ignore) { /* JVM test runs */ }
    }

    /**
     * Writes the register number and its mode as custom keys.
     */
    public static void register(Register register, boolean running) {
        // A null register writes only "none" and leaves any earlier register_mode key as it was.
        if (register == null) { key("register", "none"); return; }
        key("register", "R" + register.Number);

        // For a running register with push payment in portrait this writes "kiosk,push,portrait";
        // otherwise the list starts with "pos".
        StringBuilder traits = new StringBuilder(running ? "kiosk" : "pos");
        if (register.IsPushPayment) traits.append(",push");
        if (register.IsFastfood) traits.append(",fastfood");
        traits.append(register.PortraitOrientation ? ",portrait" : ",landscape");
        key("register_mode", traits.toString());
    }

    /** Records which clerk is signed in, or that nobody is. */
    public static void clerk(Clerk loggedIn) {
        // Logs the Random field as the clerk; a null clerk writes "none" and logs a sign-out.
        String login = loggedIn != null ? loggedIn.Random : null;
        key("clerk", login != null ? login : "none");
        log(loggedIn != null ? "clerk signed in: " + login : "clerk signed out");
    }
}
