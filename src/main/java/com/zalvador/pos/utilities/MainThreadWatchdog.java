package com.zalvador.pos.utilities;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Notices when the main thread stops answering, and logs where it was standing.
 *
 * Every {@link #CHECK_MS} a ping is posted to the main thread; when it is not answered
 * in time, samples of the main thread's stack are logged until it answers again.
 */
public final class MainThreadWatchdog {

    /**
     * Ping interval, and also the grace time before a ping counts as unanswered.
     */
    private static final long CHECK_MS = 2_000;
    private static final int MAX_FRAMES = 15;
    /** Stack samples logged per reported freeze. */
    private static final int MAX_SAMPLES = 3;
    /** At most one freeze is reported per this interval; the others are only counted. */
    private static final long REPORT_EVERY_MS = 10 * 60_000;

    private static Thread thread;
    /**
     * Starting one interval back makes even the first freeze after boot reportable.
     */
    private static long lastReportAt = -REPORT_EVERY_MS;
    private static int notReported;

    private MainThreadWatchdog() {
    }

    /**
     * Synchronized with the null check, so repeated calls start at most one thread.
     */
    public static synchronized void start() {
        if (thread != null) {
            return;
        }
        // One daemon thread for the whole process.
        thread = new Thread(MainThreadWatchdog::watch, "MainThreadWatchdog");
        thread.setDaemon(true);
        thread.start();
    }

    // Written by the main thread when it answers a ping.
    private static volatile long answeredAt;

    private static void watch() {
        Handler main = new Handler(Looper.getMainLooper());
        // Runs on the main thread and uses the same clock as sentAt.
        Runnable ping = () -> answeredAt = SystemClock.uptimeMillis();
        for (; ; ) {
            try {
                long sentAt = SystemClock.uptimeMillis();
                main.post(ping);
                Thread.sleep(CHECK_MS);
                // Answered after the send, so the main thread is responsive.
                if (answeredAt >= sentAt) {
                    continue;
                }
                // Decided once per freeze. A freeze inside the quiet interval only adds to
                // notReported.
                boolean anyCovers = sentAt - lastReportAt >= REPORT_EVERY_MS;
                int samples = 0;
                // Waits until the main thread answers. At most MAX_SAMPLES stacks are logged per
                // freeze, about CHECK_MS apart.
                while (answeredAt < sentAt) {
                    if (anyCovers && samples++ < MAX_SAMPLES) {
                        CrashlyticsLog.log("main thread frozen " + (SystemClock.uptimeMillis() - sentAt)
                                + " ms, at: " + mainStack());
                    }
                    Thread.sleep(CHECK_MS);
                }
                if (!anyCovers) {
                    notReported++;
                    continue;
                }
                // The quiet interval is measured from when the reported freeze began.
                lastReportAt = sentAt;
                CrashlyticsLog.log("main thread free again after " + (answeredAt - sentAt) + " ms"
                        + (notReported > 0 ? " (" + notReported + " freezes not reported since the last one)" : ""));
                notReported = 0;
            } catch (InterruptedException ex) {
                // Interruption is the only way the loop ends.
                return;
            } catch (Throwable ignore) {
                // Watching must never be the thing that crashes.
            }
        }
    }

    private static String mainStack() {
        StackTraceElement[] stack = Looper.getMainLooper().getThread().getStackTrace();
        StringBuilder out = new StringBuilder();
        // At most MAX_FRAMES frames, innermost first.
        for (int i = 0; i < stack.length && i < MAX_FRAMES; i++) {
            StackTraceElement frame = stack[i];
            String cls = frame.getClassName();
            if (out.length() > 0) {
                out.append(" < ");
            }
            // Simple class name only; the package name is left out.
            out.append(cls.substring(cls.lastIndexOf('.') + 1)).append('.')
                    .append(frame.getMethodName()).append(':').append(frame.getLineNumber());
        }
        return out.length() > 0 ? out.toString() : "no stack";
    }
}
