package com.zalvador.pos.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalvador.pos.R;

/**
 * A small "close keyboard" button shown while the on-screen keyboard is up and an
 * EditText has focus.
 *
 * The button lives in an overlay window (PopupWindow) placed at the bottom-end corner
 * just above the keyboard, not inside the layout.
 *
 * Attach one per decor view from the UI thread: {@link #watch(Window)} for a whole
 * window, {@link #watchField(View)} for the window a field is (or will be) attached to.
 */
public final class KeyboardCloseButton {

    /**
     * Button side and gap to the keyboard and screen edge, in dp. dp() turns them into pixels each
     * time the button is shown.
     */
    private static final int SIZE_DP = 48;
    private static final int MARGIN_DP = 8;
    // Interval for re-measuring the keyboard while a text field stays focused.
    private static final int POLL_MS = 250;

    private KeyboardCloseButton() {
    }

    /** Watches the decor view of one window. */
    public static void watch(@Nullable Window window) {
        if (window == null) {
            return;
        }
        // Failures are logged as non-fatal, not thrown, so attaching the button can never break
        // the caller's window setup.
        try {
            View decor = window.getDecorView();
            watchRoot(decor);
        } catch (RuntimeException e) {
            CrashlyticsLog.recordNonFatal("KeyboardCloseButton: watch", e);
        }
    }

    /**
     * Watches the window {@code field} is attached to. If the field is not attached to a
     * window yet, defers via an OnAttachStateChangeListener until it is.
     */
    public static void watchField(@Nullable View field) {
        if (field == null) {
            return;
        }
        try {
            if (field.isAttachedToWindow()) {
                watchRoot(field.getRootView());
            } else {
                // The listener removes itself on the first attach, so later re-attaches do not
                // register the field again. watchRoot's tag check also stops a second watcher on
                // the same window.
                field.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(@NonNull View v) {
                        v.removeOnAttachStateChangeListener(this);
                        watchRoot(v.getRootView());
                    }

                    @Override
                    public void onViewDetachedFromWindow(@NonNull View v) {
                    }
                });
            }
        } catch (RuntimeException e) {
            CrashlyticsLog.recordNonFatal("KeyboardCloseButton: watch field", e);
        }
    }

    private static void watchRoot(@Nullable View decor) {
        try {
            // Views and their observers may only be touched on the main thread. Calls from other
            // threads are dropped, not posted.
            if (decor == null || Looper.myLooper() != Looper.getMainLooper()) {
                return;
            }
            // This tag is the one-watcher-per-window marker. stop() clears it, so a window
            // attached again can be watched again.
            if (decor.getTag(R.id.keyboard_close_watcher) != null) {
                return; // this window is already watched
            }
            Watcher watcher = new Watcher(decor);
            decor.setTag(R.id.keyboard_close_watcher, watcher);
            watcher.start();
        } catch (RuntimeException e) {
            CrashlyticsLog.recordNonFatal("KeyboardCloseButton: watch", e);
        }
    }

    private static final class Watcher {

        final View decor;
        PopupWindow popup;
        /**
         * Last position given to the popup. It is only compared while the popup is showing, to
         * skip update() calls that would not move it.
         */
        int shownX = Integer.MIN_VALUE;
        int shownY = Integer.MIN_VALUE;
        /**
         * True while poll is posted, so at most one poll is pending at a time.
         */
        boolean polling;

        final ViewTreeObserver.OnGlobalLayoutListener layout = this::update;
        final ViewTreeObserver.OnGlobalFocusChangeListener focus = (from, to) -> {
            update();
            // The keyboard can change height without any layout pass, so keep
            // re-measuring while a text field is focused.
            if (to instanceof EditText) {
                schedulePoll();
            }
        };
        final ViewTreeObserver.OnWindowFocusChangeListener windowFocus = hasFocus -> {
            update();
            if (hasFocus && editFocus() != null) {
                schedulePoll();
            }
        };
        final Runnable poll = new Runnable() {
            @Override
            public void run() {
                // Cleared before update() so schedulePoll below can post again. Polling ends on
                // its own once the window loses focus or no EditText holds focus.
                polling = false;
                update();
                if (decor.hasWindowFocus() && editFocus() != null) {
                    schedulePoll();
                }
            }
        };
        final View.OnAttachStateChangeListener attach = new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                // When the decor view leaves its window, everything is torn down, including the
                // popup anchored to it.
                stop();
            }
        };

        Watcher(View decor) {
            this.decor = decor;
        }

        void start() {
            ViewTreeObserver observer = decor.getViewTreeObserver();
            // A dead observer cannot take listeners. The attach listener is still added, so stop()
            // runs on detach either way.
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(layout);
                observer.addOnGlobalFocusChangeListener(focus);
                observer.addOnWindowFocusChangeListener(windowFocus);
            }
            decor.addOnAttachStateChangeListener(attach);
            // A field may already have focus before the listeners above were added.
            if (editFocus() != null) {
                schedulePoll();
            }
        }

        void stop() {
            try {
                hide();
                // Removes a pending poll so none runs after the watcher is gone.
                decor.removeCallbacks(poll);
                polling = false;
                ViewTreeObserver observer = decor.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnGlobalLayoutListener(layout);
                    observer.removeOnGlobalFocusChangeListener(focus);
                    observer.removeOnWindowFocusChangeListener(windowFocus);
                }
                decor.removeOnAttachStateChangeListener(attach);
            } catch (RuntimeException e) {
                CrashlyticsLog.recordNonFatal("KeyboardCloseButton: stop", e);
            } finally {
                // In finally so the tag is cleared even when teardown throws. Otherwise watchRoot
                // would refuse this decor view for good.
                decor.setTag(R.id.keyboard_close_watcher, null);
            }
        }

        void schedulePoll() {
            if (polling) {
                return;
            }
            polling = true;
            decor.postDelayed(poll, POLL_MS);
        }

        @Nullable
        EditText editFocus() {
            // Only an EditText counts. Any other focused view, or none, hides the button.
            View focused = decor.findFocus();
            return focused instanceof EditText ? (EditText) focused : null;
        }

        void update() {
            try {
                // The keyboard is only measured when all four conditions hold. Any exception hides
                // the button, so a stale one is not left on screen.
                Integer top = decor.isAttachedToWindow()
                    && decor.getWindowToken() != null
                    && decor.hasWindowFocus()
                    && editFocus() != null
                    ? keyboardTopOnScreen() : null;
                if (top == null) {
                    hide();
                } else {
                    show(top);
                }
            } catch (RuntimeException e) {
                CrashlyticsLog.recordNonFatal("KeyboardCloseButton: update", e);
                hide();
            }
        }

        // --- keyboard geometry (screen coordinates) ---------------------------------------

        /** Y of the top of the keyboard in screen coordinates, or null when it has no measurable height. */
        @Nullable
        Integer keyboardTopOnScreen() {
            Context context = decor.getContext();
            int[] origin = windowOrigin();
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);

            // On Android 11 and later with insets available, this branch always returns. The
            // estimates below serve only older versions or missing insets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && insets != null) {
                // Android 11 and later: the IME inset of our own window decides.
                if (!insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    return null;
                }
                int bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                // An IME inset of 180 px or less is treated as no usable keyboard height, here and
                // below.
                if (bottom > 180) {
                    // Example: window origin y 0, decor height 2000, IME inset 800 gives a
                    // keyboard top at y 1200.
                    return origin[1] + decor.getHeight() - bottom;
                }
                // Our window reports no usable height; fall back to the activity's own decor view.
                View screenRoot = screenRootOf(context);
                WindowInsetsCompat screenInsets = screenRoot != null ? ViewCompat.getRootWindowInsets(screenRoot) : null;
                if (screenInsets == null || screenInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom <= 180) {
                    return null;
                }
                int[] screenOrigin = new int[2];
                // screenRoot is non-null here, because screenInsets is only non-null when it is.
                screenRoot.getLocationOnScreen(screenOrigin);
                return screenOrigin[1] + screenRoot.getHeight() - screenInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            }

            // Only an explicit FALSE stops here. Null falls through to the measurements.
            if (Boolean.FALSE.equals(Misctool.getInputMethodShown(context))) {
                return null;
            }
            // Several candidates for the keyboard top; the highest one on screen wins.
            Integer held = null;
            if (insets != null) {
                int bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                if (bottom > 180) {
                    held = origin[1] + decor.getHeight() - bottom;
                }
            }
            int visible = Misctool.getInputMethodVisibleHeight(context);

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return held;
            }
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            // The visible display frame only reflects the keyboard when the window is laid out within limits.
            ViewGroup.LayoutParams lp = decor.getLayoutParams();
            if (lp instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) == 0) {
                Rect frame = new Rect();
                decor.getWindowVisibleDisplayFrame(frame);
                int underKeyboard = frame.bottom;
                // Either the frame bottom already marks the keyboard top, or the measured keyboard
                // height is subtracted from it.
                if (Misctool.isLikelyImeFromVisibleFrame(metrics.heightPixels, underKeyboard)) {
                    held = higher(held, underKeyboard);
                } else if (visible > 180) {
                    held = higher(held, underKeyboard - visible);
                }
            }
            if (visible > 180) {
                // Example: screen height 2400, navigation bar 120, visible height 900 give a
                // candidate top at 1380.
                return higher(held, metrics.heightPixels - navigationBarHeight(context) - visible);
            }
            return held;
        }

        /** The higher on screen (smaller Y) of the two; {@code candidate} when there is no current value. */
        @Nullable
        static Integer higher(@Nullable Integer current, int candidate) {
            // Math.min, because a smaller Y is higher on screen.
            return current != null ? Math.min(current, candidate) : candidate;
        }

        /** Height of the navigation bar at the bottom of the screen, from insets or the system dimension. */
        int navigationBarHeight(Context context) {
            View root = screenRootOf(context);
            WindowInsetsCompat insets = root != null ? ViewCompat.getRootWindowInsets(root)
                : ViewCompat.getRootWindowInsets(decor);
            int fromInsets = insets != null
                    ? insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars()).bottom
                    : 0;
            try {
                // getIdentifier returns 0 when the dimension does not exist. Otherwise the larger
                // of the two heights is used.
                int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (id != 0) {
                    return Math.max(fromInsets, context.getResources().getDimensionPixelSize(id));
                }
            } catch (RuntimeException e) {
                // fall back to the inset value
            }
            return fromInsets;
        }

        /** The decor view of the activity behind {@code context}, or null when there is none. */
        @Nullable
        View screenRootOf(Context context) {
            // Unwraps the ContextWrapper chain until an Activity is found. A chain with no
            // Activity, or a non-wrapper context, yields null.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    Window window = ((Activity) context).getWindow();
                    return window != null ? window.getDecorView() : null;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            return null;
        }

        /** Where our own window sits on screen, so on-screen coordinates can be made window-relative. */
        int[] windowOrigin() {
            int[] onScreen = new int[2];
            int[] inWindow = new int[2];
            decor.getLocationOnScreen(onScreen);
            decor.getLocationInWindow(inWindow);
            // Example: decor on screen at (0, 80) and in its window at (0, 0) gives a window
            // origin of (0, 80).
            return new int[] { onScreen[0] - inWindow[0], onScreen[1] - inWindow[1] };
        }

        // --- the overlay window ------------------------------------------------------------

        void show(int keyboardTop) {
            int sizePx = dp(SIZE_DP);
            int marginPx = dp(MARGIN_DP);
            int[] origin = windowOrigin();

            WindowManager windowManager = (WindowManager) decor.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                hide();
                return;
            }
            // Bottom-end corner, just above the keyboard and clear of a navigation bar on the right.
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
            int navRight = insets != null
                    ? insets.getInsets(WindowInsetsCompat.Type.navigationBars()).right : 0;
            // Example at density 2.0: width 1080, no right navigation bar, margin 16, size 96 give
            // x = 968, minus the window's x origin.
            int x = metrics.widthPixels - navRight - marginPx - sizePx - origin[0];
            int rawY = keyboardTop - marginPx - sizePx;
            // The same on-screen to window conversion as for x. rawY is still tested on screen
            // coordinates.
            int y = rawY - origin[1];
            if (rawY < 0) {
                // Drawn off the top of the screen - keep it gone, not pinned to row zero.
                hide();
                return;
            }

            // A showing popup is moved, not recreated. The -1 arguments keep its size.
            if (popup != null && popup.isShowing()) {
                if (x != shownX || y != shownY) {
                    popup.update(x, y, -1, -1);
                    shownX = x;
                    shownY = y;
                }
                return;
            }

            // Non-focusable, so the focused field keeps its focus.
            popup = new PopupWindow(button(sizePx), sizePx, sizePx, false);
            popup.setTouchable(true);
            popup.setOutsideTouchable(false);
            popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popup.setClippingEnabled(false);
            popup.showAtLocation(decor, Gravity.TOP | Gravity.LEFT, x, y);
            shownX = x;
            shownY = y;
        }

        void hide() {
            if (popup == null) {
                return;
            }
            try {
                if (popup.isShowing()) {
                    popup.dismiss();
                }
            } catch (RuntimeException e) {
                // the window may already be gone
            }
            // Always null after hide(), so the next show() builds a fresh popup.
            popup = null;
        }

        View button(int size) {
            ImageView view = new ImageView(decor.getContext());
            view.setImageResource(R.drawable.ic_keyboard_close);
            view.setBackgroundResource(R.drawable.bg_keyboard_close);
            // A sixteenth of the size on each side, so the image's word reads. For example, 96 px
            // leaves an 84 px image area.
            int padding = size / 16;
            view.setPadding(padding, padding, padding, padding);
            view.setContentDescription(decor.getContext().getString(R.string.global_closeKeyboard));
            view.setOnClickListener(clicked -> {
                try {
                    EditText field = editFocus();
                    InputMethodManager imm = (InputMethodManager) decor.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // Uses the focused field's token, or the decor view's when focus left the
                        // field before the click.
                        imm.hideSoftInputFromWindow(field != null ? field.getWindowToken()
                                : decor.getWindowToken(), 0);
                    }
                } catch (RuntimeException e) {
                    CrashlyticsLog.recordNonFatal("KeyboardCloseButton: hide keyboard", e);
                }
                // Hidden at once, not on the next layout pass.
                hide();
            });
            return view;
        }

        int dp(int value) {
            // Example: 48 dp at density 2.0 is 96 px. The cast drops any fraction.
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    decor.getResources().getDisplayMetrics());
        }
    }
}
