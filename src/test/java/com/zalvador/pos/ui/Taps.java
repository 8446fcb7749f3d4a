/*
 * Test helpers that act like a finger on the screen. tap refuses a disabled or unreachable view
 * and lets the looper run after clicking; reachable is also used on its own before typing into a
 * field; rows reads texts from a list; and dialog waits until a tagged dialog fragment has a view.
 */
package com.zalvador.pos.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvador.pos.MainActivityDriver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a clerk's finger does on the screens: rows of lists, shown dialogs. */
public final class Taps {
    private Taps() {
    }

    /** The texts of the given id in the rows a list shows. */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Only the rows the RecyclerView has currently laid out are its children, so rows scrolled
        // out of view are not listed, and a row without the id is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Taps a view, then lets the screen answer. */
    public static void tap(View view) throws InterruptedException {
        if (!view.isEnabled()) throw new AssertionError("disabled: " + view);
        reachable(view).performClick();
        // The 300 ms run lets whatever the click posted take effect before the caller checks the
        // screen.
        MainActivityDriver.run(Duration.ofMillis(300));
    }

    /**
     * The view, if a finger could touch it: shown, with width and height, and its centre inside
     * the part of its window that its parents leave visible.
     */
    public static View reachable(View view) {
        android.graphics.Rect visible = new android.graphics.Rect();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(visible)) throw new AssertionError("no room to tap: " + view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The test point is the centre: a view 100 wide at x 40 has its centre at 90, which must
        // lie inside the visible rectangle, so a view mostly clipped or pushed off its window
        // fails even though it is shown.
        if (!visible.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2))
            throw new AssertionError("off its window: " + view + " at " + at[0] + "," + at[1]);
        return view;
    }

    /** The dialog shown under the tag, once it is there. */
    public static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        // Both conditions are needed, because the fragment can be registered under the tag before
        // its view is created, and callers reach into that view.
        MainActivityDriver.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) instanceof DialogFragment
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null, 20);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
