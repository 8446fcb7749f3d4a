/*
 * Keeps a weak registry of activities and, once start() has run, samples memory on one daemon
 * thread: logFull builds a line from reading(), the thread count and screens(), and sends it to
 * CrashlyticsLog both as a log entry and as the "memory" key. Activities appear in the counts only
 * if created() was called for them, and they drop out on their own once garbage collected.
 */
package com.zalvador.pos.utilities;

import android.app.Activity;
import android.os.Debug;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Writes a memory reading to the Crashlytics log every 30 minutes, together
 * with the thread count and the screens that are alive at that moment.
 */
public final class MemoryTrail {

    private static final long PERIOD_MINUTES = 30;
    private static final long MB = 1024 * 1024;

    /** Live activities; weak so the map never keeps a closed screen in memory. */
    private static final Map<Activity, Boolean> alive = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Set once by start() under the class lock; a non-null value marks the sampler as already
     * running, so repeated start() calls keep a single timer.
     */
    private static ScheduledExecutorService timer;

    private MemoryTrail() {
    }

    public static synchronized void start() {
        if (timer != null) {
            return;
        }

        // A daemon thread does not keep the process alive on its own account.
        timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "MemoryTrail");
            thread.setDaemon(true);
            return thread;
        });

        // An initial delay of 0 gives a reading right away; each later run starts 30 minutes after
        // the previous one ends.
        timer.scheduleWithFixedDelay(MemoryTrail::logFull, 0, PERIOD_MINUTES, TimeUnit.MINUTES);
    }

    /** Registers a created activity so it shows up in the screen counts. */
    static void created(Activity activity) {
        alive.put(activity, true);
    }

    /** The current memory reading: Java heap used/max and native heap, in MB. */
    public static String reading() {
        try {
            Runtime runtime = Runtime.getRuntime();
            // Used heap is allocated minus free, with integer division by MB, e.g. 200 MB total
            // and 50 MB free give "java 150/…".
            long java = (runtime.totalMemory() - runtime.freeMemory()) / MB;
            return "java " + java + "/" + runtime.maxMemory() / MB
                    + " MB, native " + Debug.getNativeHeapAllocatedSize() / MB + " MB";
        } catch (Throwable ignored) {
            return "memory unknown";
        }
    }

    /**
     * Everything is caught because a task that throws out of a scheduled executor has its later
     * runs suppressed, which would end the trail.
     */
    private static void logFull() {
        try {
            String line = "memory: " + reading()
                    + ", threads " + Thread.activeCount()
                    + ", screens " + screens();

            CrashlyticsLog.log(line);

            // Also as a custom key, so the latest reading is attached to a crash report.
            CrashlyticsLog.key("memory", line);
        } catch (Throwable ignored) {
            // logging errors are ignored
        }
    }

    /**
     * The screens alive at the time, counted by class name. Destroyed activities
     * that have not been garbage collected yet are listed separately.
     */
    private static String screens() {
        Map<String, Integer> open = new TreeMap<>();
        Map<String, Integer> orphaned = new TreeMap<>();

        // Iterating a synchronized map's key set needs the map's own lock, or created() could
        // change it mid-loop.
        synchronized (alive) {
            // Each activity adds 1 under its simple class name, in the orphaned bucket if
            // isDestroyed(); two live MainActivity instances give "MainActivity x2".
            for (Activity activity : alive.keySet()) {
                if (activity == null) {
                    continue;
                }

                (activity.isDestroyed() ? orphaned : open).merge(activity.getClass().getSimpleName(), 1, Integer::sum);
            }
        }

        // TreeMap keys give alphabetical order; the closed-not-freed part is added only when a
        // destroyed activity is still reachable.
        return counts(open)
                + (orphaned.isEmpty() ? "" : ", closed not freed: " + counts(orphaned));
    }

    private static String counts(Map<String, Integer> screens) {
        // An empty bucket reads "none", so a line with no registered screens still ends in
        // "screens none".
        if (screens.isEmpty()) {
            return "none";
        }

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Integer> entry : screens.entrySet()) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(entry.getKey()).append(" x").append(entry.getValue());
        }
        return builder.toString();
    }
}
