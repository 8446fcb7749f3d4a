/*
 * Cycles the kiosk through landing, the keys screen on tab 0, a one-item cash sale shown in the
 * checkout dialog, and back to landing, for a set number of iterations. Each step is a delayed
 * post on a main-looper handler, so the whole run is a chain of lambdas that capture the activity,
 * both view models, the PLU repository and the iteration index. Only the PLU read leaves the main
 * thread, and its result comes back through runOnUiThread. Before each step it checks whether the
 * activity is finishing or destroyed and, if so, ends the run through finishRun.
 */
package com.zalvador.pos.ui.kiosk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zalvador.pos.MainKioskActivity;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.viewmodels.MainKioskViewModel;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stress test loop: Landing → Keys (DEPARTMENTS) → first item → checkout → Landing.
 * <p>
 * The public entry points only log that the runner is debug-only and do nothing else.
 */
public final class KioskNavigationStressRunner {

    private static final String TAG = "KioskNavStress";
    /**
     * Count used by the single-argument run overload.
     */
    private static final int DEFAULT_ITERATIONS = 100;
    /** Delay (ms) between navigation steps. */
    private static final long STEP_DELAY_MS = 550;
    /**
     * Run flag that finishRun resets to false.
     */
    private static final AtomicBoolean sRunning = new AtomicBoolean(false);

    /**
     * Bound to the main looper, so every delayed step runs on the UI thread. Pending posts keep
     * the captured activity and view models reachable until they run.
     */
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    /**
     * Holds only static members, so it is never instantiated.
     */
    private KioskNavigationStressRunner() {
    }

    public static void run(MainKioskActivity activity) {
        run(activity, DEFAULT_ITERATIONS);
    }

    public static void run(MainKioskActivity activity, int iterations) {
        Log.w(TAG, "Ignored: stress runner is debug-only.");
    }

    /**
     * iteration is the zero-based index of the cycle about to start, and so also the number of
     * cycles already finished; finishRun reports it that way. Example: with total 100, iteration
     * 100 stops with "completed (completed 100 / 100)".
     */
    private static void runIteration(
            MainKioskActivity activity,
            MainKioskViewModel mainVm,
            TransactionViewModel txVm,
            PluRepository pluRepo,
            int iteration,
            int total) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            finishRun(activity, total, iteration, "activity finishing");
            return;
        }
        if (iteration >= total) {
            finishRun(activity, total, iteration, "completed");
            return;
        }

        final DeliveryType delivery =
                (iteration % 2 == 0) ? DeliveryType.EatIn : DeliveryType.Takeaway;

        // A failed clear is logged and the cycle goes on.
        try {
            txVm.ClearTransactionFormLocalAndCloseItForKiosk();
        } catch (Exception e) {
            Log.e(TAG, "clear at iter start", e);
        }

        // 1) Landing
        activity.replaceFragment(new KioskLandingFragment());
        // Keys open 550ms after landing; the PLU step follows 1100ms later.
        sMain.postDelayed(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                finishRun(activity, total, iteration, "activity finishing (after landing)");
                return;
            }

            // 2) Keys — DEPARTMENT page (tab 0)
            mainVm.selectedDeliveryType = delivery;
            KioskKeysFragment.SELECTED_TAB_INDEX = 0;
            activity.replaceFragment(new KioskKeysFragment());

            // 3) After keys, open + add first PLU + checkout
            sMain.postDelayed(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    finishRun(activity, total, iteration, "activity finishing (after keys)");
                    return;
                }

                // The blocking future get runs on the database executor, keeping the main thread
                // free. A read failure or empty list leaves firstPlu null, and the sale then opens
                // with no item.
                AppDatabase.databaseWriteExecutor.execute(() -> {
                    Plu plu = null;
                    try {
                        List<Plu> list = pluRepo.readAll().get();
                        if (list != null && !list.isEmpty()) {
                            plu = list.get(0);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "read PLUs", e);
                    }
                    // Effectively-final copy so the UI-thread lambda can capture it.
                    final Plu firstPlu = plu;

                    activity.runOnUiThread(() -> {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            finishRun(activity, total, iteration, "activity finishing (plu callback)");
                            return;
                        }

                        try {
                            txVm.OpenTransaction(-1, -1, null, TransactionType.CashSale, delivery);
                            if (firstPlu != null && txVm.currentTransaction != null) {
                                txVm.currentTransaction.addPlu(
                                        firstPlu,
                                        1f,
                                        false,
                                        firstPlu.getDefaultVariationCombinations());
                            }
                            txVm.setTransactionViewer();

                            // Without an open transaction, checkout is skipped and the next cycle
                            // is scheduled instead.
                            if (txVm.currentTransaction == null) {
                                Log.e(TAG, "No current transaction after open at iter " + iteration);
                                scheduleNextIteration(activity, mainVm, txVm, pluRepo, iteration + 1, total);
                                return;
                            }

                            activity.replaceFragment(KioskCheckoutDialog.newInstance("43000"));

                            sMain.postDelayed(() -> {
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    finishRun(activity, total, iteration, "activity finishing (after checkout)");
                                    return;
                                }
                                try {
                                    txVm.ClearTransactionFormLocalAndCloseItForKiosk();
                                } catch (Exception e) {
                                    Log.e(TAG, "clear after checkout", e);
                                }
                                activity.replaceFragment(new KioskLandingFragment());
                                // This 550ms wait plus the 550ms in scheduleNextIteration puts
                                // 1100ms between returning to landing and the next cycle's clear.
                                sMain.postDelayed(
                                        () -> scheduleNextIteration(activity, mainVm, txVm, pluRepo, iteration + 1, total),
                                        STEP_DELAY_MS);
                            }, STEP_DELAY_MS);

                        } catch (Exception e) {
                            // Any exception while opening, filling or showing checkout skips to
                            // the next cycle rather than ending the run.
                            Log.e(TAG, "iter " + iteration, e);
                            scheduleNextIteration(activity, mainVm, txVm, pluRepo, iteration + 1, total);
                        }
                    });
                });
            }, STEP_DELAY_MS * 2);
        }, STEP_DELAY_MS);
    }

    /**
     * Every path to the next cycle goes through here and adds one step delay.
     */
    private static void scheduleNextIteration(
            MainKioskActivity activity,
            MainKioskViewModel mainVm,
            TransactionViewModel txVm,
            PluRepository pluRepo,
            int nextIter,
            int total) {
        sMain.postDelayed(
                () -> runIteration(activity, mainVm, txVm, pluRepo, nextIter, total),
                STEP_DELAY_MS);
    }

    /**
     * Every shown caller runs on the main thread, so runOnUiThread shows the toast immediately.
     * When the activity is already finishing, the run ends with a log line but no toast.
     */
    private static void finishRun(MainKioskActivity activity, int total, int stoppedAt, String reason) {
        sRunning.set(false);
        Log.i(TAG, "Stopped: " + reason + " (completed " + stoppedAt + " / " + total + ")");
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> Toast.makeText(
                    activity,
                    "Kiosk stress test finished (" + stoppedAt + " / " + total + ")",
                    Toast.LENGTH_LONG).show());
        }
    }
}
