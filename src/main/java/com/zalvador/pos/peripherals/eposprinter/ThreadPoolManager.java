/*
 * A lazily created, process-wide singleton around one single-thread executor, so print jobs run
 * one after another, in submission order, off the calling thread. shutdown stops new jobs and
 * drops the singleton, so the next getInstance builds a fresh executor.
 */
package com.zalvador.pos.peripherals.eposprinter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs print jobs off the main thread. Printer is one shared instance for every printer, so the
 * jobs run one at a time on a single worker, in the order they were handed in.
 */
public class ThreadPoolManager {
    private static ThreadPoolManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ThreadPoolManager() {
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void executeTask(Runnable task) {
        executor.execute(task);
    }

    /**
     * The tasks run in list order.
     */
    public void executeTasks(List<Runnable> tasks) {
        for (Runnable task : tasks) {
            executor.execute(task);
        }
    }

    /**
     * Queued jobs still finish. A later getInstance starts a new worker.
     */
    public void shutdown() {
        // Locks the same class monitor as getInstance, so no caller can obtain this instance
        // between its shutdown and the reset of the field.
        synchronized (ThreadPoolManager.class) {
            executor.shutdown();
            // Only the current instance clears the field, so shutting down an instance that was
            // already replaced leaves the new one in place.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
