/*
 * Boots the app under Robolectric the way a device launcher would, then lets tests read or picture
 * what is on screen. launch resolves the launcher intent through the package manager, builds and
 * resumes the first matching activity, and hands over to runLooper so work posted from other
 * threads reaches the main thread. screenTexts and screenshot both read the activity's decor view
 * first, then the window of the latest dialog if it is still showing, so they are meant to be
 * called once launch or runLooper has let the screen settle.
 */
package com.zalvador.pos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does under Robolectric: the application first (the test runner
 * creates PosApplication from the manifest), then the activity that answers the launcher intent.
 * Used by the start test and by the README's start command (LaunchProgram).
 */
public final class ProgramLauncher {
    private ProgramLauncher() {
    }

    /** The launcher activity, created and resumed, with its looper run for the given time. */
    public static Activity launch(Duration runFor) throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Every matching activity is returned but only the first is started, so with several
        // launcher activities the package manager's order decides which one runs.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no activity answers the launcher intent");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
        // setup() takes the activity through create, start, resume and visible, so it is already
        // laid out and its getIntent() is the launcher intent.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        runLooper(runFor);
        return activity;
    }

    /**
     * Runs the main looper in steps of 50 ms, letting background threads post their results.
     * Bounded steps, not idling until empty: the system-bar code re-applies insets every frame.
     */
    public static void runLooper(Duration runFor) throws InterruptedException {
        // A wall-clock deadline: three seconds gives roughly sixty rounds, and the do-while runs
        // at least one round even for a zero duration.
        long end = System.currentTimeMillis() + runFor.toMillis();
        do {
            // Advances the paused main looper by 50 ms and runs what fell due, so delayed posts
            // fire; the real sleep after it gives background threads time to finish and post.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    /** The texts of the visible text views of the activity, then of the dialog on top, if any. */
    public static List<String> screenTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // The latest dialog may already be dismissed, so only a showing one with a window adds its
        // texts, after the activity's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window, and the dialog on top if any, into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Before layout the decor view can measure 0, and createBitmap rejects a zero width or
        // height, so both are clamped to 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog has its own window: drawn over the screen, centred.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog: a 1280 by 800 screen with a 400 by 300 dialog gives an offset of
            // (440, 250); save and restore keep the shift off any later drawing.
            canvas.translate((width - dialogRoot.getWidth()) / 2f, (height - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
