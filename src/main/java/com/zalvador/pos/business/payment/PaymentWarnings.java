package com.zalvador.pos.business.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.zalvador.pos.MainActivity;
import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.Misctool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Persistent payment warnings that reach the clerk instead of only a crash report.
 *
 * A warning is stored in shared preferences and only leaves the store when the clerk
 * confirms it on a blocking dialog, or when it is removed because nothing was charged.
 * Warnings are never stored or shown in the kiosk.
 */
public final class PaymentWarnings {

    private static final String PREFS = "pos_payment_warnings";
    private static final String KEY = "warnings";
    private static final Gson GSON = new Gson();

    /**
     * These fields are used on the main looper. Weak references keep a closed activity from being
     * held. shown, shownWarning and shownOn are always set and cleared together.
     */
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static AlertDialog shown;
    private static Warning shownWarning;
    private static WeakReference<Activity> shownOn = new WeakReference<>(null);

    private PaymentWarnings() {
    }

    public enum Kind {
        RUNNING,
        APPROVED,
        UNKNOWN,
        NOT_SAVED
    }

    public static final class Warning {
        public String id;
        public Kind kind;
        /** True if the sale itself is paid and only the saving failed. */
        public boolean paid;
        /** True when the warning is about a refund, not a payment. */
        public boolean refund;
        public String amount;
        public String tender;
        /** The table of the sale, may be blank. */
        public String table;
        /** The local time of the payment, shown when there is no table. */
        public String saleTime;
        public String reference;
        public String saleNumber;
        public String error;
        public long createdAtMillis;
    }

    /** Stores the warning and makes sure the clerk sees it soon. */
    public static void put(Context context, Warning warning) {
        // This overwrites any earlier value. Together with id it marks this version of the
        // warning, so removeChecked leaves a newer warning stored under the same id.
        warning.createdAtMillis = System.currentTimeMillis();
        // Device time zone with Locale.ROOT, for example "14:05".
        if (warning.saleTime == null)
            warning.saleTime = new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(warning.createdAtMillis));
        // Reported before the kiosk check, so the kiosk still records it.
        CrashlyticsLog.recordNonFatal("PaymentWarnings: " + describe(warning), new IllegalStateException("payment warning " + warning.kind + (warning.refund ? " (refund)" : "") + " " + warning.amount + " " + warning.tender));
        if (PosApplication.isKiosk)
            return;
        Context app = context.getApplicationContext();
        // Load, change and save run under the class lock. The static synchronized removeChecked
        // uses the same lock.
        synchronized (PaymentWarnings.class) {
            List<Warning> warnings = load(app);
            // A warning with the same id is replaced. The new one goes to the end, so older
            // warnings are shown first.
            warnings.removeIf(w -> warning.id.equals(w.id));
            warnings.add(warning);
            save(app, warnings);
        }
        // The dialog work is posted to the main looper, so put can be called from any thread.
        showSoon();
    }

    /**
     * Drops a warning whose payment ended with nothing charged.
     */
    public static void remove(Context context, String id) {
        if (id == null || PosApplication.isKiosk)
            return;
        Context app = context.getApplicationContext();
        boolean removed;
        synchronized (PaymentWarnings.class) {
            List<Warning> warnings = load(app);
            removed = warnings.removeIf(w -> id.equals(w.id));
            if (removed)
                save(app, warnings);
        }
        if (removed) {
            CrashlyticsLog.log("PaymentWarnings: " + id + " ended with nothing charged, removed");
            // If the removed warning is the one on screen, take the dialog down and show the next one.
            new Handler(Looper.getMainLooper()).post(() -> {
                // onPaused clears resumed, so it is set back before the next warning is shown.
                Activity activity = shownOn.get();
                if (activity != null && shownWarning != null && id.equals(shownWarning.id)) {
                    onPaused(activity);
                    resumed = new WeakReference<>(activity);
                    showPending(activity);
                }
            });
        }
    }

    /** The clerk is looking at this activity - put a pending warning in front of them. */
    public static void onResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
        showPending(activity);
    }

    /** Closes the dialog shown on this activity without removing its warning. */
    public static void onPaused(Activity activity) {
        // A late pause of an older activity must not undo a newer resume.
        if (resumed.get() == activity)
            resumed = new WeakReference<>(null);
        if (shownOn.get() == activity && shown != null) {
            AlertDialog dialog = shown;
            shown = null;
            shownWarning = null;
            shownOn = new WeakReference<>(null);
            try {
                // Without the listener the dismiss does not show the next warning right away.
                dialog.setOnDismissListener(null);
                // Dismissing on a window that is already gone can throw. The fields are already
                // cleared, so it is ignored.
                dialog.dismiss();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private static void showSoon() {
        new Handler(Looper.getMainLooper()).post(() -> {
            Activity activity = resumed.get();
            if (activity != null) {
                // showPending returns while a dialog is up, so the current one is closed first and
                // the list is shown again from its oldest entry.
                if (shown != null && shownOn.get() == activity)
                    onPaused(activity);
                resumed = new WeakReference<>(activity);
                showPending(activity);
            }
        });
    }

    private static void showPending(Activity activity) {
        // Only MainActivity shows warnings, and only one dialog at a time.
        if (PosApplication.isKiosk || shown != null || activity.isFinishing() || activity.isDestroyed()
                || !(activity instanceof MainActivity))
            return;
        Warning warning;
        synchronized (PaymentWarnings.class) {
            List<Warning> warnings = load(activity.getApplicationContext());
            if (warnings.isEmpty())
                return;
            // The oldest stored warning is shown first.
            warning = warnings.get(0);
        }
        try {
            // Not cancelable: the dialog ends only by the checked button, by a pause or by remove.
            shown = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.paymentWarning_title))
                    .setMessage(message(activity, warning))
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.paymentWarning_checked), (d, w) -> {
                        // The warning is only removed if its created time still matches. A warning
                        // that put replaced while it was on screen stays and is shown next.
                        removeChecked(activity.getApplicationContext(), warning.id, warning.createdAtMillis);
                        CrashlyticsLog.log("PaymentWarnings: checked by the clerk: " + describe(warning));
                    })
                    .setOnDismissListener(d -> {
                        // After the clerk confirms, the next stored warning follows at once.
                        shown = null;
                        shownWarning = null;
                        shownOn = new WeakReference<>(null);
                        if (!activity.isFinishing() && !activity.isDestroyed())
                            showPending(activity);
                    })
                    .create();
            // Set only after create. If show throws, the catch clears them again.
            shownOn = new WeakReference<>(activity);
            shownWarning = warning;
            if (shown.getWindow() != null)
                Misctool.prepareDialogWindowForImmersive(shown.getWindow(), true);
            shown.show();
        } catch (RuntimeException e) {
            // The warning stays in the store and is shown again next time.
            shown = null;
            shownWarning = null;
            shownOn = new WeakReference<>(null);
            CrashlyticsLog.recordNonFatal("PaymentWarnings: not shown", e);
        }
    }

    static String message(Context context, Warning warning) {
        String place;
        // A blank table falls back to the sale time, then to the unknown text.
        if (warning.table != null && !warning.table.trim().isEmpty())
            place = context.getString(R.string.paymentWarning_saleTable, warning.table.trim());
        else if (warning.saleTime != null && !warning.saleTime.isEmpty())
            place = context.getString(R.string.paymentWarning_saleTime, warning.saleTime);
        else
            place = context.getString(R.string.paymentWarning_saleUnknown);
        String tender = warning.tender != null ? warning.tender : "";
        int resource;
        // NOT_SAVED ignores refund and chooses by paid. UNKNOWN uses the default branch.
        switch (warning.kind) {
            case RUNNING:
                resource = warning.refund ? R.string.paymentWarning_refundRunning : R.string.paymentWarning_running;
                break;
            case APPROVED:
                resource = warning.refund ? R.string.paymentWarning_refundApproved : R.string.paymentWarning_approved;
                break;
            case NOT_SAVED:
                resource = warning.paid ? R.string.paymentWarning_paidNotSaved : R.string.paymentWarning_notSaved;
                break;
            default:
                resource = warning.refund ? R.string.paymentWarning_refundUnknown : R.string.paymentWarning_unknown;
                break;
        }
        // Every resource is formatted with amount, tender and place in this order.
        String text = context.getString(resource, warning.amount, tender, place);
        if (warning.kind != Kind.NOT_SAVED && warning.reference != null && !warning.reference.trim().isEmpty())
            text += "\n\n" + context.getString(R.string.paymentWarning_reference, warning.reference.trim());
        return text;
    }

    private static String describe(Warning warning) {
        return warning.kind + (warning.refund ? " refund " : " ") + warning.amount + " " + warning.tender
                + " table=" + warning.table + " sale=" + warning.saleNumber
                + (warning.error != null ? " error=" + warning.error : "");
    }

    private static synchronized void removeChecked(Context app, String id, long createdAtMillis) {
        List<Warning> warnings = load(app);
        if (warnings.removeIf(w -> id.equals(w.id) && w.createdAtMillis == createdAtMillis))
            save(app, warnings);
    }

    private static List<Warning> load(Context app) {
        String json = prefs(app).getString(KEY, null);
        // A missing or blank store reads as no warnings.
        if (json == null || json.trim().isEmpty())
            return new ArrayList<>();
        try {
            List<Warning> warnings = GSON.fromJson(json, new TypeToken<List<Warning>>() {}.getType());
            // Only entries with an id and a kind are real warnings - without an id there is
            // nothing to remove them by.
            List<Warning> valid = new ArrayList<>();
            if (warnings != null)
                for (Warning w : warnings)
                    if (w != null && w.id != null && w.kind != null)
                        valid.add(w);
            return valid;
        } catch (RuntimeException e) {
            // An unreadable store must not stop the POS from working, but it is reported.
            CrashlyticsLog.recordNonFatal("PaymentWarnings: unreadable store: " + json, e);
            return new ArrayList<>();
        }
    }

    private static void save(Context app, List<Warning> warnings) {
        // commit waits for the disk write, so a stored warning outlives a process that dies right
        // after.
        prefs(app).edit().putString(KEY, GSON.toJson(warnings)).commit();
    }

    private static SharedPreferences prefs(Context app) {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
