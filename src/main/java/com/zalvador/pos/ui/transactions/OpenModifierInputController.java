/*
 * Shows a one-line text input at the bottom of a window's decor view, keeps it above the soft
 * keyboard, and passes the trimmed text to a callback when the keyboard's Done action fires.
 * show() saves the window's soft input mode, adds the overlay, and installs an insets listener
 * that moves the overlay up by the keyboard height. That listener also closes the overlay once a
 * keyboard that had appeared goes away. dismiss() undoes these steps in order (listener, keyboard,
 * view, saved input mode) and then tells the visibility listener; calling show() while an input is
 * showing dismisses it first.
 */
package com.zalvador.pos.ui.transactions;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalvador.pos.R;
import com.zalvador.pos.utilities.Misctool;

/**
 * Manages the inline open modifier text prompt shown above the keyboard.
 */
public class OpenModifierInputController {

    /**
     * Called only with trimmed, non-empty text; blank input is dropped without a call.
     */
    public interface TextCallback {
        void onTextSubmitted(String value);
    }

    private final Activity activity;
    private View overlay;
    private EditText activeEditText;
    private Window activeWindow;
    private VisibilityListener visibilityListener;
    /**
     * A value of -1 means there is no saved mode to restore.
     */
    private int previousSoftInputMode = -1;
    private View insetListenerTarget;
    /**
     * A zero IME inset before this is set means the keyboard has not opened yet, so it must not be
     * read as the keyboard closing.
     */
    private boolean keyboardShown;
    /**
     * Makes dismiss() run once, even if the insets listener posts another dismiss while one is in
     * progress.
     */
    private boolean dismissing;

    public OpenModifierInputController(Activity activity) {
        this.activity = activity;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public void show(TextCallback callback) {
        show(callback, activity.getWindow());
    }

    public void show(TextCallback callback, Window targetWindow) {
        if (overlay != null) {
            dismiss();
        }

        keyboardShown = false;
        dismissing = false;
        activeWindow = targetWindow;
        // The caller's mode is saved before it is overwritten, so that dismiss() can put it back.
        previousSoftInputMode = targetWindow.getAttributes().softInputMode;
        targetWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ViewGroup root = (ViewGroup) targetWindow.getDecorView();
        View contentRoot = root;
        // The root is passed only so the inflater builds suitable layout params; the view is
        // attached by the addView call below.
        View view = LayoutInflater.from(activity).inflate(R.layout.overlay_open_modifier_input, root, false);
        EditText editText = view.findViewById(R.id.edOpenModifier);
        activeEditText = editText;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        root.addView(view, layoutParams);
        view.bringToFront();

        overlay = view;
        notifyVisibilityChanged(true);

        // Keep the overlay above the keyboard and close it once the keyboard goes away
        insetListenerTarget = targetWindow == activity.getWindow() ? contentRoot : view;
        ViewCompat.setOnApplyWindowInsetsListener(insetListenerTarget, (rootView, insets) -> {
            if (overlay != null) {
                Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
                int bottomInset = imeInsets.bottom;
                if (bottomInset > 0) {
                    keyboardShown = true;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) overlay.getLayoutParams();
                    if (params.bottomMargin != bottomInset) {
                        // For example, a keyboard inset of 800 px gives a bottom margin of 800, so
                        // the overlay's lower edge sits on the keyboard's top edge.
                        params.bottomMargin = bottomInset;
                        overlay.setLayoutParams(params);
                    }
                }
                else if (keyboardShown && !dismissing) {
                    // The dismiss is posted, so the overlay is removed after this insets pass
                    // returns rather than during it.
                    rootView.post(this::dismiss);
                }
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(insetListenerTarget);

        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // A hardware Enter gives Done at key down and again at key up, after dismiss():
                // only the first, while this input is shown, submits.
                if (overlay != view) {
                    return true;
                }
                // The text is read before dismiss(), because dismiss() clears the references to
                // the input.
                String text = editText.getText().toString().trim();
                dismiss();
                if (!text.isEmpty()) {
                    callback.onTextSubmitted(text);
                }
                return true;
            }
            return false;
        });

        // Posted so that focus and the keyboard are requested only after the overlay has been
        // attached.
        editText.post(() -> Misctool.requestFocusAndShowKeyboard(activity, editText));
    }

    public void dismiss() {
        if (overlay == null || dismissing) {
            return;
        }
        dismissing = true;

        Window targetWindow = activeWindow != null ? activeWindow : activity.getWindow();

        if (insetListenerTarget != null) {
            ViewCompat.setOnApplyWindowInsetsListener(insetListenerTarget, null);
        }

        hideKeyboardForActiveInput();

        // The window is forced to hidden first; it keeps that mode if no earlier mode was saved.
        targetWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        ViewGroup parent = (ViewGroup) overlay.getParent();
        if (parent != null) {
            parent.removeView(overlay);
        }
        overlay = null;
        activeEditText = null;
        insetListenerTarget = null;

        // Restores the mode that show() saved, then resets the marker so the mode is not restored
        // a second time.
        if (activeWindow != null && previousSoftInputMode != -1) {
            activeWindow.setSoftInputMode(previousSoftInputMode);
            previousSoftInputMode = -1;
        }
        activeWindow = null;
        keyboardShown = false;
        dismissing = false;
        notifyVisibilityChanged(false);
    }

    /**
     * Returns true when the back press closed the overlay, so the caller should not handle it
     * further.
     */
    public boolean handleBackPress() {
        if (!isShowing()) {
            return false;
        }
        dismiss();
        return true;
    }

    private void hideKeyboardForActiveInput() {
        // If no input is active, the keyboard is hidden for the whole activity instead of for a
        // single view.
        if (activeEditText == null) {
            Misctool.hideKeyboard(activity);
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activeEditText.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(activeEditText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        activeEditText.clearFocus();
    }

    private void notifyVisibilityChanged(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
    }

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
