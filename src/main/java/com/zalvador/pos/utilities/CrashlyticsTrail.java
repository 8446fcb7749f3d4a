/*
 * Turns activity and fragment lifecycle events into Crashlytics breadcrumbs through
 * CrashlyticsLog, and keeps the resumed activity and the last resumed dialog as the custom keys
 * screen and dialog. Creating an activity also registers one shared fragment callback object on
 * each FragmentActivity's fragment manager, which is how fragment events reach the trail. The
 * dialog key and lastDialog are set when a DialogFragment resumes and are cleared only when that
 * same dialog instance detaches.
 */
package com.zalvador.pos.utilities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Writes activity and fragment lifecycle events as Crashlytics breadcrumbs, and the
 * current screen and dialog as custom keys.
 */
public final class CrashlyticsTrail implements Application.ActivityLifecycleCallbacks {

    /**
     * Name, with identity hash, of the dialog last written to the dialog key, or null once that
     * dialog has detached; it lets an older dialog detach without clearing the key of a newer one.
     */
    private String lastDialog;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        MemoryTrail.created(activity);

        // A non-null bundle means the activity is being re-created from saved state rather than
        // started fresh.
        CrashlyticsLog.log(name(activity) + " created"
            + (savedInstanceState != null ? " (restored)" : "") + " (" + MemoryTrail.reading() + ")");

        if (activity instanceof FragmentActivity) {
            // The true flag makes the callbacks also cover child fragments nested inside other
            // fragments.
            try {
                ((FragmentActivity) activity).getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(fragments, true);
            } catch (Throwable failure) {
                // A registration failure is recorded as a non-fatal and swallowed, so the activity
                // is still created, only without fragment breadcrumbs.
                CrashlyticsLog.recordNonFatal("CrashlyticsTrail: fragment callbacks not registered", failure);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The key holds only the class name, while the breadcrumbs add the identity hash to tell
        // instances apart.
        CrashlyticsLog.key("screen", activity.getClass().getSimpleName());
        CrashlyticsLog.log(name(activity) + " resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        CrashlyticsLog.log(name(activity) + " paused");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        CrashlyticsLog.log(name(activity) + " state saved");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Finishing means the activity is going away for good; rebuilt means it is destroyed for a
        // configuration change and will be created again.
        CrashlyticsLog.log(name(activity) + " destroyed"
            + (activity.isFinishing() ? " (finishing)" : "")
            + (activity.isChangingConfigurations() ? " (rebuilt)" : ""));
    }

    /**
     * Started and stopped events are not logged.
     */
    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    // Fragment and dialog breadcrumbs, registered on every fragment activity.
    private final FragmentManager.FragmentLifecycleCallbacks fragments =
        new FragmentManager.FragmentLifecycleCallbacks() {

            @Override public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle state) {
                CrashlyticsLog.log(name(f) + " created"
                    + (state != null ? " (restored)" : "") + " (" + MemoryTrail.reading() + ")");
            }

            @Override public void onFragmentResumed(FragmentManager fm, Fragment f) {
                // The dialog on screen is kept as a custom key.
                if (f instanceof DialogFragment) {
                    // The last resumed dialog wins, so with two dialogs open the key names the one
                    // resumed most recently.
                    lastDialog = name(f);
                    CrashlyticsLog.key("dialog", lastDialog);
                }
            }

            @Override public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                CrashlyticsLog.log(name(f) + " view destroyed");
            }

            @Override public void onFragmentDetached(FragmentManager fm, Fragment f) {
                CrashlyticsLog.log(name(f) + " detached");

                // Names carry the identity hash, so the key is cleared only when the detaching
                // instance is the one it names; a matching class alone is not enough.
                if (f instanceof DialogFragment && name(f).equals(lastDialog)) {
                    lastDialog = null;
                    CrashlyticsLog.key("dialog", "none");
                }
            }
        };

    private static String name(Object target) {
        return CrashlyticsLog.name(target);
    }
}
