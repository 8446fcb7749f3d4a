/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): its debug log, written to
 * Android's log.
 */
package se.quamevan.terminal;

public class Logger {
    public static void log(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
