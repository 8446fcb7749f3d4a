package com.zalvador.pos.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zalvador.pos.R;
import com.zalvador.pos.StartUpActivity;
import com.zalvador.pos.networking.iothub.IoTHubForegroundService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Shared device / window / permission helpers.
 */
public class Misctool {

    /**
     * Minimum IME height in pixels for the IME window height, the pre-Android 11 bottom inset and
     * the visible-frame heuristic to count as an open keyboard.
     */
    static final int IME_VISIBLE_MIN_PIXELS = 180;
    /**
     * Fallback keyboard detection from the visible window frame: the hidden part of the root view
     * must exceed this percentage of its height (and {@link #IME_VISIBLE_MIN_PIXELS}).
     */
    static final int IME_VISIBLE_HEIGHT_PERCENT = 25;
    /**
     * Grace window (ms) for treating an IME as "presumed shown" right after a fresh edit-field
     * focus gain, while the IME's own visibility signals have not caught up yet. Only applies
     * when the input method manager reports the IME as not shown; any positive IME signal
     * confirms it (see {@link #resolveImeVisibility}).
     */
    static final int IME_FOCUS_GRACE_MS = 500;

    private static final int IME_RECHECK_MS = 250;
    private static final WeakHashMap<Window, Boolean> imePresenceConfirmed = new WeakHashMap<>();
    private static final WeakHashMap<Window, Boolean> treatEditFocusAsIme = new WeakHashMap<>();
    /**
     * Timestamp of the most recently gained EditText focus on each window. Used to grant
     * a temporary benefit of the doubt for {@link #IME_FOCUS_GRACE_MS} ms while the IME is still
     * animating up. Cleared when focus moves to a non-EditText.
     */
    private static final WeakHashMap<Window, Long> editFocusUptimeMs = new WeakHashMap<>();

    /**
     * Helper method to close the application programmatically.
     * This method ensures all activities are properly finished and resources
     * are released.
     */
    public static void closeApplication(final Activity activity) {

        // The foreground service is stopped first. The delayed exit runs on a separate thread so
        // the 2-second sleep does not block the UI thread.
        IoTHubForegroundService.stopService(activity) ;
        new Thread(() -> {
                    try {
                        // Add a small delay to allow for proper cleanup
                        Thread.sleep(2000);

                        // Finish all activities and kill the process
                        activity.runOnUiThread(() -> {
                                activity.finishAffinity();
                                System.exit(0);
                                android.os.Process.killProcess(android.os.Process.myPid());
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        ).start();
    }

    /**
     * Helper method to restart the application programmatically.
     * This method exits the current activity but schedules the app to restart
     * after a short delay.
     */
    public static void restartApplication(final Activity activity) {
        // Start a thread with a delay to ensure proper cleanup
        new Thread(() -> {
                try {
                    // Add a delay to ensure app is fully closed before restart
                    Thread.sleep(2000); // 2 second delay

                    // Launch the app after the delay
                    activity.runOnUiThread(() -> {
                        // Create pending intent to restart the app
                        PendingIntent pendingIntentId = PendingIntent.getActivity(activity, 123456,
                                                                                  new Intent(activity, StartUpActivity.class), PendingIntent.FLAG_CANCEL_CURRENT| PendingIntent.FLAG_IMMUTABLE);

                        // Get alarm manager to schedule the restart
                        AlarmManager alarmManager = (AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);
                        // Set the alarm to trigger in 100ms
                        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntentId);

                        // Finish all activities and exit the app
                        activity.finish();
                        System.exit(0);
                    });
                } catch (InterruptedException e) { e.printStackTrace(); }
        }).start();
    }

    /**
     * Uses the logical density (density × 160), not the physical xdpi, and rounds to whole inches.
     * For example, 1920×1200 at density 1.5 gives 240 dpi, 8×5 in and a diagonal of 9.43, returned
     * as 9.0.
     */
    public static double screenSizeInInches(Application application) {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        double dpi = dm.density * 160f;
        double x = Math.pow(dm.widthPixels/dpi,2);
        double y = Math.pow(dm.heightPixels/dpi,2);
        double screenInches = Math.sqrt(x+y);
        screenInches = Math.round(screenInches);
        return screenInches;
    }

    public static String getProcessName(Application application) {
        // API 28+ has a static lookup. Older devices scan the running processes for this pid and
        // fall back to the package name.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
            return Application.getProcessName();

        // Look up the current process among the running app processes on older devices
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) application.getSystemService(Application.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        // Fallback
        return application.getPackageName();
    }

    // ================ SYSTEM UI MANAGEMENT FUNCTIONS ================

    /**
     * Shows system bars for an activity
     */
    public static void showSystemBars(Activity activity) {
        showSystemBars(activity.getWindow());
    }

    /**
     * Hides system bars IME-aware and keeps them hidden via the IME-aware listeners
     */

    public static void hideSystemBars(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // Unlike the other hide overloads, this one also installs the IME-aware listeners on the
        // activity window.
        applySystemUiForCurrentIme(window, true);
        attachImeAwareSystemUi(window, true);
    }

    /**
     * Hides system bars for the DialogFragment's dialog window, or its activity window when no dialog exists yet
     */

    public static void hideSystemBars(DialogFragment dlg) {
        // Before the dialog exists the activity window is used with the status bar stripped. A
        // dialog window keeps its status bar state (fullscreenStrip false). This overload installs
        // no listeners.
        if (dlg.getDialog() == null)
            applySystemUiForCurrentIme(dlg.requireActivity().getWindow(), true);
        else
            applySystemUiForCurrentIme(dlg.requireDialog().getWindow(), false);
    }

    /**
     * Window-level hide: hides bars when IME is not open; shows navigation bar when IME is open.
     */
    public static void hideSystemBars(Window window) {
        applySystemUiForCurrentIme(window, true);
    }

    /**
     * Same as {@link #hideSystemBars(Window)} with optional status/nav stripping when IME is hidden.
     */
    public static void hideSystemBars(Window window, boolean fullscreenStrip) {
        applySystemUiForCurrentIme(window, fullscreenStrip);
    }

    public static void applySystemUiForCurrentIme(Window window) {
        applySystemUiForCurrentIme(window, true);
    }

    /**
     * IME-aware system UI. Call from focus / inset / layout hooks.
     * <ul>
     *   <li>IME open: reveal navigation bar on this window and (if dialog) the host activity so the
     *       keyboard is not stacked on top of a black strip.</li>
     *   <li>IME closed: hide system bars (including the host activity window if a modal dialog is in front);
     *       schedule a recheck if an edit field has focus while the IME is still animating closed.</li>
     * </ul>
     */
    public static void applySystemUiForCurrentIme(Window window, boolean fullscreenStrip) {
        if (window == null) return;

        boolean imeOpen = isImeVisible(window);
        Window hostActivityWindow = activityWindowOf(window);

        // With the keyboard open only the navigation bar is shown; the status bar keeps its state.
        // The recheck keeps polling so the bars are hidden again once the IME closes.
        if (imeOpen) {
            showNavigationBar(window);
            if (hostActivityWindow != null && hostActivityWindow != window) {
                showNavigationBar(hostActivityWindow);
            }
            scheduleImeRecheck(window, fullscreenStrip);
            return;
        }

        hideSystemBarsIgnoringIme(window, fullscreenStrip);

        // The host activity window is re-hidden behind a dialog only when it has no IME of its
        // own, always with the status bar stripped.
        if (hostActivityWindow != null && hostActivityWindow != window && !isImeVisible(hostActivityWindow)) {
            hideSystemBarsIgnoringIme(hostActivityWindow, true);
        }

        // An edit field with focus while the IME reads closed may be a keyboard still animating in
        // or out. Keep polling every IME_RECHECK_MS until focus leaves edit fields.
        if (hasEditableFocus(window)) {
            scheduleImeRecheck(window, fullscreenStrip);
        } else {
            cancelImeRecheck(window);
        }
    }

    /**
     * Hides system bars regardless of the current IME state.
     */
    public static void hideSystemBarsIgnoringIme(Window window, boolean fullscreenStrip) {
        if (window == null) return;
        View decorView = window.getDecorView();
        // Content is drawn edge to edge, so hiding or showing bars does not resize the layout. Set
        // once per window: setting it requests new insets, and the insets listener of
        // attachImeAwareSystemUi calls back here, which would re-layout on every frame.
        if (decorView.getTag(R.id.decor_edge_to_edge) == null) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            decorView.setTag(R.id.decor_edge_to_edge, Boolean.TRUE);
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());

        // Below API 30 the legacy immersive flags are also set now and posted again, so they apply
        // after anything else changes them in the current pass.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            applyStickyImmersiveFlags(decorView, fullscreenStrip);
            decorView.post(() -> applyStickyImmersiveFlags(decorView, fullscreenStrip));
        }
    }

    public static void showNavigationBar(Window window) {
        if (window == null) return;
        View decorView = window.getDecorView();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decorView);
        controller.show(WindowInsetsCompat.Type.navigationBars());
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            // Setting only layout flags clears HIDE_NAVIGATION and FULLSCREEN, so the bars come
            // back without the content moving.
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again. FULLSCREEN
     * (status bar) is added only when stripStatusBar is true.
     */
    public static void applyStickyImmersiveFlags(View decorView, boolean stripStatusBar) {
        if (decorView == null) return;

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (stripStatusBar)
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(flags);
    }

    /**
     * True when the soft keyboard is visible on this window (best-effort).
     * <p>
     * API 30+ uses {@link android.view.WindowInsets#isVisible(int)} on {@link WindowInsetsCompat.Type#ime()},
     * OR'd with the bottom-inset height as a secondary signal. For positive IME-open signals (visibility
     * bit set OR inset &gt;0), the result is trusted immediately; when insets report no IME, it is
     * treated as closed.
     * Otherwise, decides open/closed from InputMethodManager, IME window height, and
     * visible-frame geometry, with rules that prefer "closed" on the edges (no IME window yet, or
     * IME animating out) so the keyboard close button does not flip on/off between adjacent inset
     * dispatches.
     */
    public static boolean isImeVisible(Window window) {
        if (window == null) return false;
        View decorView = window.getDecorView();

        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        boolean insetsSignal = false;
        if (insets != null) {
            int bottomInset = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                boolean reportsVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
                insetsSignal = reportsVisible || bottomInset > 0;
            } else {
                // Older APIs report small non-zero IME insets during edge transitions; require the
                // same minimum height as the other fallbacks.
                insetsSignal = bottomInset > IME_VISIBLE_MIN_PIXELS;
            }
        }
        // On API 30+, insets without an IME signal mean the keyboard is closed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
                && insets != null && !insetsSignal) {
            applyImeDecision(window, new ImeVisibilityDecision(false, false, false));
            return false;
        }

        Boolean mInputShown = getInputMethodShown(decorView.getContext());
        int imWindowVisibleHeight = getInputMethodVisibleHeight(decorView.getContext());
        // A missing focus stamp becomes Long.MAX_VALUE elapsed, so the grace never applies without
        // a recorded EditText focus. Negative differences are clamped to 0.
        long focusUptime = editFocusUptimeMs.get(window) == null
                ? Long.MIN_VALUE : editFocusUptimeMs.get(window);
        long timeSinceFocus = focusUptime == Long.MIN_VALUE
                ? Long.MAX_VALUE
                : Math.max(0L, SystemClock.uptimeMillis() - focusUptime);
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The visible-frame heuristic runs only for a focused window that does not lay out with
        // FLAG_LAYOUT_NO_LIMITS; otherwise the frame signal stays false.
        boolean layoutNoLimits = attrs != null && (attrs.flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0;
        boolean frameSignalVisible = false;
        if (!layoutNoLimits && decorView.hasWindowFocus()) {
            Rect visibleFrame = new Rect();
            decorView.getWindowVisibleDisplayFrame(visibleFrame);
            frameSignalVisible = isLikelyImeFromVisibleFrame(decorView.getRootView().getHeight(), visibleFrame.bottom);
        }

        ImeVisibilityDecision decision = resolveImeVisibility(
                insetsSignal,
                mInputShown,
                imWindowVisibleHeight,
                frameSignalVisible,
                Boolean.TRUE.equals(treatEditFocusAsIme.get(window)),
                hasEditableFocus(window),
                Boolean.TRUE.equals(imePresenceConfirmed.get(window)),
                timeSinceFocus);
        applyImeDecision(window, decision);
        return decision.imeVisible;
    }

    static final class ImeVisibilityDecision {
        final boolean imeVisible;
        final boolean confirmedShown;
        final boolean treatFocusAsIme;

        ImeVisibilityDecision(boolean imeVisible, boolean confirmedShown, boolean treatFocusAsIme) {
            this.imeVisible = imeVisible;
            this.confirmedShown = confirmedShown;
            this.treatFocusAsIme = treatFocusAsIme;
        }
    }

    /**
     * Decides the IME state without the API 30+ inset shortcut. Any inset signal, a true
     * mInputShown, an IME window taller than IME_VISIBLE_MIN_PIXELS or a frame signal counts as
     * open and is marked confirmed. Without any of these, a window that was confirmed open before
     * is reported closed, so a closing keyboard is not kept alive by the focus grace.
     */
    static ImeVisibilityDecision resolveImeVisibility(
            boolean insetsSignal,
            Boolean mInputShown,
            int imWindowVisibleHeight,
            boolean frameSignalVisible,
            boolean treatFocusAsIme,
            boolean anyEditableFocus,
            boolean previouslyConfirmedShown,
            long msSinceFocus) {
        if (insetsSignal) {
            return new ImeVisibilityDecision(true, true, false);
        }
        boolean strongIme = Boolean.TRUE.equals(mInputShown)
                || imWindowVisibleHeight > IME_VISIBLE_MIN_PIXELS
                || frameSignalVisible;
        if (!strongIme) {
            // mInputShown is readable and false. A fresh edit-field focus is presumed to show the
            // IME only for the first IME_FOCUS_GRACE_MS. For example, 300 ms after focus it still
            // counts as open; at 500 ms or later it is closed.
            if (Boolean.FALSE.equals(mInputShown)) {
                if (previouslyConfirmedShown) {
                    return new ImeVisibilityDecision(false, false, false);
                }
                if (treatFocusAsIme && anyEditableFocus && msSinceFocus < IME_FOCUS_GRACE_MS) {
                    return new ImeVisibilityDecision(true, false, true);
                }
                return new ImeVisibilityDecision(false, false, false);
            }
            // mInputShown could not be read (null). The grace has no time limit here, so a focused
            // edit field counts as open until some other signal confirms or denies it.
            if (previouslyConfirmedShown) {
                return new ImeVisibilityDecision(false, false, false);
            }
            if (treatFocusAsIme && anyEditableFocus) {
                return new ImeVisibilityDecision(true, false, true);
            }
            return new ImeVisibilityDecision(false, false, false);
        }
        // A strong signal both reports open and sets confirmedShown. The next call with no signal
        // then falls into the "previously confirmed" branch and reports closed at once.
        return new ImeVisibilityDecision(true, true, false);
    }

    /**
     * Stores the per-window state that the next resolveImeVisibility call reads. The maps are weak
     * on the window, so entries vanish with a collected window.
     */
    private static void applyImeDecision(Window window, ImeVisibilityDecision decision) {
        if (window == null) {
            return;
        }
        imePresenceConfirmed.put(window, decision.confirmedShown);
        treatEditFocusAsIme.put(window, decision.treatFocusAsIme);
    }

    private static boolean hasEditableFocus(Window window) {
        if (window == null) return false;
        View focus = window.getCurrentFocus();
        if (focus instanceof EditText) {
            return true;
        }
        // Falls back to the host activity's focus, so a dialog whose edit field is focused through
        // the activity still counts. Without a host window the same focus is tested again.
        Window hostWindow = activityWindowOf(window);
        View activityFocus = hostWindow != null ? hostWindow.getCurrentFocus() : focus;
        return activityFocus instanceof EditText;
    }

    /**
     * Returns the activity window for a dialog's context, or null.
     */
    private static Window activityWindowOf(Window window) {
        // Unwraps the ContextWrapper chain until an Activity appears. For an activity's own window
        // this returns that same window, which callers exclude with the identity check.
        if (window == null) return null;
        Context context = window.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).getWindow();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static Boolean getInputMethodShown(Context context) {
        if (context == null) return null;
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return null;
            // Reads a non-public field by reflection. null (field missing or inaccessible) means
            // unknown, which resolveImeVisibility treats differently from false.
            Field mInputShown = InputMethodManager.class.getDeclaredField("mInputShown");
            mInputShown.setAccessible(true);
            return mInputShown.getBoolean(imm);
        } catch (Exception ignored) {
            return null;
        }
    }

    static int getInputMethodVisibleHeight(Context context) {
        if (context == null) return 0;
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return 0;
            // Any lookup or invoke failure yields 0, which is below the threshold and so never
            // counts as an IME signal.
            Method getHeight = imm.getClass().getDeclaredMethod("getInputMethodWindowVisibleHeight");
            Object value = getHeight.invoke(imm);
            return value instanceof Integer ? (Integer) value : 0;
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * Open when the part of the root view below the visible frame is larger than both 180 px and
     * 25% of the root height. For example, with root 1920 the threshold is max(180, 480) = 480, so
     * a visible bottom of 1200 hides 720 and counts as open. A root height of 0 or less always
     * returns false.
     */
    static boolean isLikelyImeFromVisibleFrame(int rootHeight, int visibleBottom) {
        if (rootHeight <= 0) return false;
        int hiddenHeight = rootHeight - visibleBottom;
        // Integer division truncates the percentage, e.g. a root of 601 gives 150 rather than
        // 150.25.
        return hiddenHeight > Math.max(IME_VISIBLE_MIN_PIXELS, rootHeight * IME_VISIBLE_HEIGHT_PERCENT / 100);
    }

    /**
     * Keeps system UI hidden until IME closes while navigation bar shows when it opens.
     */
    public static void attachImeAwareSystemUi(Window window) {
        attachImeAwareSystemUi(window, true);
    }

    public static void attachImeAwareSystemUi(Window window, boolean fullscreenStrip) {
        if (window == null) return;
        KeyboardCloseButton.watch(window);
        View decorView = window.getDecorView();
        // The listener tag makes attaching idempotent. A second call only re-applies the system UI
        // for the current IME state.
        if (decorView.getTag(R.id.ime_aware_listeners) != null) {
            applySystemUiForCurrentIme(window, fullscreenStrip);
            return;
        }

        ImeAwareListeners listeners = new ImeAwareListeners();
        listeners.layout = () -> applySystemUiForCurrentIme(window, fullscreenStrip);
        // Gaining focus on an EditText resets any earlier confirmation and starts the focus grace
        // timer. Any other focus ends the grace.
        listeners.focus = (oldFocus, newFocus) -> {
            if (newFocus instanceof EditText) {
                treatEditFocusAsIme.put(window, true);
                imePresenceConfirmed.put(window, false);
                editFocusUptimeMs.put(window, SystemClock.uptimeMillis());
            } else {
                treatEditFocusAsIme.put(window, false);
                editFocusUptimeMs.remove(window);
            }
            applySystemUiForCurrentIme(window, fullscreenStrip);
            if (newFocus instanceof EditText) {
                // Re-checks 300 ms after an EditText gains focus, once the IME has had time to
                // report its state.
                decorView.postDelayed(() -> applySystemUiForCurrentIme(window, fullscreenStrip), 300);
            }
        };

        ViewTreeObserver observer = decorView.getViewTreeObserver();
        // The tag is set only when the listeners were actually added, so a later call on a dead
        // observer tries again.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(listeners.layout);
            observer.addOnGlobalFocusChangeListener(listeners.focus);
            decorView.setTag(R.id.ime_aware_listeners, listeners);
        }

        // Watch external changes to system UI chrome: if the navigation bar comes back
        // (SYSTEM_UI_FLAG_HIDE_NAVIGATION cleared), re-hide the bars unless an IME is open.
        listeners.systemUi = visibility -> {
            boolean hideNavApplied = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
            if (hideNavApplied) return; // bars are already hidden; do nothing
            if (!isImeVisible(window)) {
                hideSystemBarsIgnoringIme(window, fullscreenStrip);
            }
        };
        decorView.setOnSystemUiVisibilityChangeListener(listeners.systemUi);

        // Insets are returned unconsumed, so views below the decor still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            applySystemUiForCurrentIme(window, fullscreenStrip);
            return insets;
        });
        applySystemUiForCurrentIme(window, fullscreenStrip);
    }

    /** Removes all listeners installed by {@link #attachImeAwareSystemUi(android.view.Window)}. */
    public static void detachImeAwareSystemUi(Window window) {
        if (window == null) return;
        View decorView = window.getDecorView();
        // The tag is cleared first so a later attach installs fresh listeners. The per-window IME
        // state is dropped as well.
        ImeAwareListeners listeners = (ImeAwareListeners) decorView.getTag(R.id.ime_aware_listeners);
        decorView.setTag(R.id.ime_aware_listeners, null);
        ViewTreeObserver observer = decorView.getViewTreeObserver();
        if (listeners != null && observer.isAlive()) {
            if (listeners.layout != null) observer.removeOnGlobalLayoutListener(listeners.layout);
            if (listeners.focus != null) observer.removeOnGlobalFocusChangeListener(listeners.focus);
        }
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null);
        decorView.setOnSystemUiVisibilityChangeListener(null);
        cancelImeRecheck(window);
        imePresenceConfirmed.remove(window);
        treatEditFocusAsIme.remove(window);
        editFocusUptimeMs.remove(window);
    }

    private static final class ImeAwareListeners {
        ViewTreeObserver.OnGlobalLayoutListener layout;
        ViewTreeObserver.OnGlobalFocusChangeListener focus;
        View.OnSystemUiVisibilityChangeListener systemUi;
    }

    /**
     * At most one recheck is pending per window. The runnable is kept in a view tag so the
     * previous one can be removed before a new one is posted.
     */
    private static void scheduleImeRecheck(Window window, boolean fullscreenStrip) {
        if (window == null) return;
        View decorView = window.getDecorView();
        cancelImeRecheck(window);
        Runnable recheck = () -> applySystemUiForCurrentIme(window, fullscreenStrip);
        decorView.setTag(R.id.ime_recheck, recheck);
        decorView.postDelayed(recheck, IME_RECHECK_MS);
    }

    private static void cancelImeRecheck(Window window) {
        if (window == null) return;
        View decorView = window.getDecorView();
        Runnable prior = (Runnable) decorView.getTag(R.id.ime_recheck);
        decorView.setTag(R.id.ime_recheck, null);
        if (prior != null) decorView.removeCallbacks(prior);
    }

    /**
     * Prepares a dialog window before it is shown: makes it not focusable and hides system
     * bars. Pair with {@link #finishDialogWindowImmersive(Window, Window)} once the dialog is shown.
     */
    public static void prepareDialogWindowForImmersive(Window dialogWindow) {
        prepareDialogWindowForImmersive(dialogWindow, true);
    }

    public static void prepareDialogWindowForImmersive(Window dialogWindow, boolean fullscreenStrip) {
        if (dialogWindow == null) return;
        // The dialog cannot take input focus until finishDialogWindowImmersive clears this flag,
        // so its fields get no keyboard before then.
        dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        hideSystemBarsIgnoringIme(dialogWindow, fullscreenStrip);
    }

    /**
     * Completes an already-shown dialog window: clears NOT_FOCUSABLE and re-applies IME-aware system UI.
     */
    public static void finishDialogWindowImmersive(Window activityWindow, Window dialogWindow) {
        finishDialogWindowImmersive(activityWindow, dialogWindow, true);
    }

    public static void finishDialogWindowImmersive(Window activityWindow, Window dialogWindow,
                                                   boolean fullscreenStrip) {
        if (dialogWindow == null) return;
        // Below API 30 the dialog copies the activity's current legacy flags before its own are
        // set.
        if (activityWindow != null && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            dialogWindow.getDecorView().setSystemUiVisibility(
                    activityWindow.getDecorView().getSystemUiVisibility());
        }
        // Bars are hidden before the dialog becomes focusable again. The IME-aware pass and
        // listeners then follow.
        hideSystemBarsIgnoringIme(dialogWindow, fullscreenStrip);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        applySystemUiForCurrentIme(dialogWindow, fullscreenStrip);
        attachImeAwareSystemUi(dialogWindow, fullscreenStrip);
    }

    /**
     * After a dialog/popup dismisses, re-asserts activity + any remaining modal-dialog windows.
     * Call from dialog dismiss listeners on the same activity that will be visible after dismiss.
     */
    public static void restoreImmersiveAfterOverlayDismissed(Context anyContext) {
        // Applies now, again after the next frame and, below API 30, once more after 300 ms, while
        // the dismissed window is still going away. A non-Activity context or a finishing activity
        // does nothing.
        Activity activity = activityFrom(anyContext);
        if (activity == null || activity.isFinishing()) return;

        applyImmersiveToActivityAndVisibleDialogs(activity);
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> applyImmersiveToActivityAndVisibleDialogs(activity));
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            decor.postDelayed(() -> applyImmersiveToActivityAndVisibleDialogs(activity), 300);
        }
    }

    private static void applyImmersiveToActivityAndVisibleDialogs(Activity activity) {
        if (activity == null || activity.isFinishing()) return;

        if (activity instanceof FragmentActivity) {
            applyImmersiveToVisibleDialogs(((FragmentActivity) activity).getSupportFragmentManager());
        }

        // Without window focus something else is in front, so the activity bars are hidden without
        // consulting its IME state.
        if (activity.hasWindowFocus()) {
            applySystemUiForCurrentIme(activity.getWindow(), true);
        } else {
            hideSystemBarsIgnoringIme(activity.getWindow(), true);
        }
    }

    private static void applyImmersiveToVisibleDialogs(FragmentManager fragmentManager) {
        if (fragmentManager == null) return;
        // Recurses into child fragment managers of added fragments, so nested dialog fragments are
        // covered too.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isAdded()) {
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                    applySystemUiForCurrentIme(dialog.getWindow(), true);
                }
            }
            if (fragment.isAdded()) {
                applyImmersiveToVisibleDialogs(fragment.getChildFragmentManager());
            }
        }
    }

    private static Activity activityFrom(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Shows system bars for a window.
     */
    public static void showSystemBars(Window window) {
        if (window != null) {
            View decorView = window.getDecorView();
            WindowCompat.setDecorFitsSystemWindows(window, false);
            WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, decorView);
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }

    /**
     * Any existing content is replaced, using the platform default charset. Any exception returns
     * false.
     */
    public static Boolean writeToFile(File file_path, String data) {
        try {
            // Creates the file if it does not exist yet
            file_path.createNewFile();
            // Creates a FileOutputStream to write into the file
            FileOutputStream fileOutputStream = new FileOutputStream(file_path);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            // Writes the data into the file
            outputStreamWriter.append(data);
            outputStreamWriter.close();
            fileOutputStream.close();
            return true;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * A newline follows every line, including the last. A read error returns "", the same as an
     * empty file.
     */
    public static String readFromFile(File file_path) {
        String ret = "";
        try {
            // Creates a FileInputStream to read the data from the file
            FileInputStream fileInputStream = new FileInputStream(file_path);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            String receiveString = "";
            // Reads the data from the file line by line and appends it to a string
            while ((receiveString = bufferedReader.readLine()) != null) {
                ret += receiveString + "\n";
            }
            bufferedReader.close();
            return ret;
        } catch (Exception exception) {
            return "";
        }
    }

    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) return "";
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte is printed without zero padding, so bytes 00 and 1a become "0:1a".
                    // Only the wlan0 interface is used; without it or its hardware address the
                    // result is "".
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }
                if (res1.length() > 0) res1.deleteCharAt(res1.length() - 1);
                return res1.toString();
            }
        } catch (Exception ignore) {}
        return "";
    }

    public static String getMD5(String input) {
        try {
            // Create MessageDigest instance for MD5
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Add input bytes to digest
            md.update(input.getBytes());
            // Get the hash's bytes
            byte[] bytes = md.digest();
            // Convert the digest bytes to a two-digit-per-byte hexadecimal string
            StringBuilder sb = new StringBuilder();
            for (byte aByte : bytes) {
                // Adding 0x100 and dropping the first digit forces two hex digits per byte. For
                // example, 0x0a gives "10a" and then "0a". The input is encoded with the platform
                // default charset.
                sb.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
            }
            // Get complete hash in hex format
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("md5", "" + e.getMessage());
        }
        return "";
    }

    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi / 160 is the scale, e.g. 480 dpi gives 3.0, so 10 dp becomes 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * This method converts device specific pixels to density independent pixels.
     *
     * @param px      A value in px (pixels) unit. Which we need to convert into db
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent dp equivalent to px value
     */
    public static float convertPixelsToDp(float px, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Computes a pixel width for a horizontal list item so that approximately
     * {@code visibleItemCount} columns are visible across the list width, with 5&nbsp;dp margins
     * on each side of every item (10&nbsp;dp total per item) and a minimum width of 72&nbsp;dp.
     *
     * @param parent            list view (passed from {@code onCreateViewHolder})
     * @param visibleItemCount  baseline columns across the list (e.g. 3.5)
     * @param totalItemCount    current adapter size; when less than {@code visibleItemCount} the
     *                          items fill the list exactly
     */
    public static int computeHorizontalListItemWidth(ViewGroup parent, float visibleItemCount, int totalItemCount) {
        // A non-positive count defaults to 3.5 columns. With no more items than the whole columns
        // (e.g. 2 items for 3.5), the items fill the list exactly.
        if (visibleItemCount <= 0f) visibleItemCount = 3.5f;
        if (totalItemCount > 0 && totalItemCount <= (int) Math.floor(visibleItemCount)) {
            visibleItemCount = totalItemCount;
        }
        // Width comes from the laid-out width, then the measured width, then 65% of the screen
        // width before the first layout.
        int listWidthPx = parent.getWidth();
        if (listWidthPx <= 0) listWidthPx = parent.getMeasuredWidth();
        if (listWidthPx <= 0) {
            listWidthPx = (int) (parent.getContext().getResources().getDisplayMetrics().widthPixels * 0.65f);
        }
        final float itemMarginDp = 5f;
        float listWidthDp = Misctool.convertPixelsToDp(listWidthPx, parent.getContext());
        // Each item takes 10 dp of margin. For example, 1080 px at densityDpi 480 is 360 dp, and
        // (360 − 35) / 3.5 ≈ 92.9 dp, returned as 278 px. With 2 items it is (360 − 20) / 2 = 170
        // dp. Results below 72 dp are raised to 72 dp.
        float itemWidthDp = (listWidthDp - (itemMarginDp * 2f) * visibleItemCount) / visibleItemCount;
        final float minItemWidthDp = 72f;
        if (itemWidthDp < minItemWidthDp) itemWidthDp = minItemWidthDp;
        return (int) Misctool.convertDpToPixel(itemWidthDp, parent.getContext());
    }

    /** Sets exact {@link android.view.ViewGroup.LayoutParams} width on a horizontal carousel tile. */
    public static void applyHorizontalListItemWidth(View itemView, ViewGroup parent,
                                                    float visibleItemCount, int totalItemCount) {
        android.view.ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        if (lp == null) return;
        int desiredPx = computeHorizontalListItemWidth(parent, visibleItemCount, totalItemCount);
        // Layout params are reassigned only on a change, to avoid a relayout on every bind.
        if (lp.width != desiredPx) {
            lp.width = desiredPx;
            itemView.setLayoutParams(lp);
        }
    }

    public static Spanned getSpannedHtml(StringBuilder html) {
        return Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING);
    }

    public static boolean isReadStoragePermissionGranted(Context context) {
        // On API 33+ both image and video read permissions must be granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            boolean grant1 = context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
            boolean grant2 = context.checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
            return grant1 && grant2;
        } else {
            return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isCameraPermissionGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isWriteStoragePermissionGranted(Context context) {
        // On API 29+ this reports granted without checking.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return true;
        } else {
            return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isBluetoothConnectPermissionGranted(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            return true;
        } else {
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isBluetoothScanPermissionGranted(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            return true;
        } else {
            return context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean isBluetoothConnectScanPermissionGranted(Context context) {
        return isBluetoothConnectPermissionGranted(context) && isBluetoothScanPermissionGranted(context);
    }

    public static boolean isAccessFineCoarseLocationPermissionGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Hides the keyboard from an Activity context only.
     */
    public static void hideKeyboard(Context context) {
        try {
            ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (((Activity)context).getCurrentFocus() != null && ((Activity)context).getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = context.getSystemService(InputMethodManager.class);
                imm.hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void requestFocusAndShowKeyboard(Context context, View view) {
        view.requestFocus();
        showKeyboard(context, view);
    }

    /**
     * Blocks for up to timeout ms (0 waits without limit), so it must not run on the main thread.
     * Any failure returns false.
     */
    public static boolean isPortOpen(final String ip, final int port, final int timeout) {
        try {
            Socket socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(ip, port);
            socket.connect(socketAddress, timeout);
            socket.close();
            return true;
        } catch (Exception ce) {
            ce.printStackTrace();
            return false;
        }
    }

    public static List<Byte> ArrayToListOfBytes(byte[] allBytes) {
        List<Byte> list = new ArrayList<>();

        if (allBytes != null){
            for (byte b : allBytes) {
                list.add(b);
            }
        }
        return list;
    }

    /**
     * A null list gives null, unlike the other overload, which gives an empty list. A null element
     * throws when it is unboxed.
     */
    public static byte[] ArrayToListOfBytes(List<Byte> allBytes) {
        byte[] bytes = null;
        if (allBytes != null) {
            bytes = new byte[allBytes.size()];
            for (int i=0; i< allBytes.size(); i++) {
                bytes[i] = allBytes.get(i);
            }
        }
        return bytes;
    }

    /**
     * Converts a {@link List List&lt;T&gt;} to an array of primitive type.
     *
     * <p>Example: <pre><code>
     *   List&lt;Integer&gt; primitiveList = Arrays.asList(1, 2);
     *   int[] result = toPrimitiveArray(primitiveList, int[].class);
     * </code></pre>
     *
     * @param <P> The primitive array type, such as <code>int[]</code>
     * @param list The list to be converted.
     * @param arrayType The <code>Class</code> of primitive array type (e.g.
     *     <code>boolean[].class</code>), which may not be null.
     * @return A new array holding the list's elements.
     * @throws IllegalArgumentException if <code>arrayType</code> is not an array of a primitive
     *     class.
     */
    @SuppressWarnings("unchecked")
    public static <P> P toPrimitiveArray(final List<?> list, final Class<P> arrayType) {
        if (!arrayType.isArray()) {
            throw new IllegalArgumentException(arrayType.toString());
        }
        Class<?> type = arrayType.getComponentType();
        if (!type.isPrimitive()) {
            throw new IllegalArgumentException(type.toString());
        }
        // Array.set unboxes and widens each element. A null or mismatched element throws
        // IllegalArgumentException.
        P array = (P) Array.newInstance(type, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    /**
     * Gets the appropriate BluetoothAdapter based on Android version
     * For API 31+ uses BluetoothManager, for older versions uses deprecated getDefaultAdapter()
     *
     * @param context The application context
     * @return BluetoothAdapter instance or null if Bluetooth is not available
     */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // For API 31 (Android 12) and higher, use BluetoothManager
            BluetoothManager bluetoothManager =
                    (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            return bluetoothManager.getAdapter();
        } else {
            // For older Android versions, use the deprecated method
            return BluetoothAdapter.getDefaultAdapter();
        }
    }

    public static File getExternalStorageDirectory(Context context, String folder) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // On API 29+ this is the app-specific directory, which can be null when storage is
            // unavailable. Older versions use a folder under the shared storage root.
            return context.getExternalFilesDir(folder);
        } else {
            return new File(Environment.getExternalStorageDirectory(), folder);
        }
    }

    public static int getColorWrapper(Context context, int colorId) {
        return context.getColor(colorId);
    }

    public static int getAttributeValue(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        // An attribute that does not resolve leaves data at its initial 0.
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    public static int getColorFromAttr(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    public static int ConvertBGRToRGB(int bgr) {
        // Swap the lowest and the third byte (blue and red channels); the upper byte is dropped.
        int blue = bgr & 0xFF;
        int green = (bgr & 0xFF00) >> 8;
        int red = (bgr & 0xFF0000) >> 16;

        // Now repack the color
        return (blue << 16) | (green << 8) | red;
    }
}
