/*
 * Static helpers that bring a Robolectric test to a running sale or kiosk screen. prepare (or
 * startMainActivity or startMainKioskActivity) must come first: it resets the static kiosk flag,
 * the screen list and AppCompat's delegate list, signs the device in and drives start-up and the
 * data sync to their expected events. It then registers the service binders. loginAndStart then
 * types a clerk code into the login screen's PIN pad and builds the screen it starts, keeping its
 * controller in SCREENS so closeScreens can destroy it at the end of the test. The remaining
 * methods find text in the view tree, tap rows and function keys, and run the looper.
 */
package com.zalvador.pos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.zalvador.pos.license.LicenseInfo;
import com.zalvador.pos.networking.BackendStandIn;
import com.zalvador.pos.networking.iothub.IoTHubForegroundService;
import com.zalvador.pos.networking.signalr.OrdersSignalRService;
import com.zalvador.pos.repository.error.SyncError;
import com.zalvador.pos.startup.StartUpOperationsManager;
import com.zalvador.pos.storage.SecurePrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Brings a test behind the licence check onto the sale screen as the app joins it: the device
 * signs in to the backend stand-in, start-up loads branch and register and stops at the licence
 * refusal, the data sync runs as start-up runs it after a pass, the app's own bound services get
 * their binders (the host's part under Robolectric), and a clerk logs in on the PIN pad of the
 * clerk login, which starts the next screen.
 */
public final class MainActivityDriver {
    /**
     * The device prepare uses for a POS build, via startMainActivity.
     */
    public static final String DEVICE = "STNDPS22";
    /** The stand-in's kiosk register. */
    public static final String KIOSK_DEVICE = "STNDPS24";
    /** Anna, the stand-in's manager. */
    public static final String MANAGER_CODE = "1111";

    private MainActivityDriver() {
    }

    /**
     * Controllers of the screens loginAndStart built; closeScreens iterates over a snapshot of the
     * list.
     */
    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> SCREENS = new CopyOnWriteArrayList<>();

    /**
     * Destroys the screens loginAndStart started, as Android does when a test's task ends: one
     * left alive would be rebuilt in a later test when the night mode changes (AppCompat rebuilds
     * every live screen), into a host that no longer knows its receivers.
     */
    public static void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> screen : SCREENS) {
            // Screens already destroyed are skipped; the others go through pause, stop and destroy
            // in lifecycle order.
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
        SCREENS.clear();
    }

    /** Stand-in, device sign-in, start-up to the licence refusal, data sync and service binders. */
    public static Application prepare(String deviceId) throws Exception {
        // The kiosk flag is the build's, kept in a static across the tests of one JVM: only the
        // kiosk register's device runs as a kiosk build.
        PosApplication.isKiosk = KIOSK_DEVICE.equals(deviceId);
        // Screens an earlier test of this JVM left open went with its application; AppCompat's
        // static list still holds them, and a night mode change here would rebuild them.
        SCREENS.clear();
        // AppCompat's static list of live delegates, read by reflection. Clearing it means a
        // night-mode change reaches no screen from an earlier test.
        java.util.Collection<?> delegates = org.robolectric.util.ReflectionHelpers.getStaticField(androidx.appcompat.app.AppCompatDelegate.class, "sActivityDelegates");
        synchronized (delegates) {
            delegates.clear();
        }
        BackendStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // Cleared before signIn, so nothing stored by an earlier test is read during this one.
        SecurePrefs.getInstance(app).clear();
        BackendStandIn.signIn(app, deviceId);
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);

        // A resumed FragmentActivity to host StartUpOperationsManager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> events = new CopyOnWriteArrayList<>();
        // The callback records only the events the waits and checks below read: event names, the
        // sync error message and error strings, in arrival order.
        StartUpOperationsManager manager = new StartUpOperationsManager(host, new StartUpOperationsManager.StartUpCallback() {
            @Override public void onProgressUpdate(int progress, String message) { }
            @Override public void onLicenseCheckRequired(LicenseInfo licenseInfo) { events.add("licence"); }
            @Override public void onDataSyncProgress(int progress) { }
            @Override public void onSyncError(SyncError syncError) { events.add("sync error: " + syncError.getMessage()); }
            @Override public void onClerkLoginRequired() { events.add("clerk login"); }
            @Override public void onKioskModeReady() { events.add("kiosk"); }
            @Override public void onStartUpComplete() { events.add("complete"); }
            @Override public void onError(String error) { events.add(error); }
        });
        manager.performAuthenticatedStartup();
        waitFor(() -> !events.isEmpty(), 30);
        // The first event must be the licence error string; anything else fails with the whole
        // event list.
        if (!"Unable to fetch license information".equals(events.get(0))) throw new AssertionError("start-up: " + events);
        manager.performDataSync();
        // Waits up to 60 seconds for the sync's own event, which must be the clerk login or kiosk
        // signal.
        waitFor(() -> events.size() > 1, 60);
        if (!List.of("clerk login", "kiosk").contains(events.get(1))) throw new AssertionError("sync: " + events);
        registerServiceBinders(app);
        return app;
    }

    /** bindService hands the app's own services' binders to the screens, as Android does. */
    public static void registerServiceBinders(Application app) {
        bind(app, Robolectric.buildService(IoTHubForegroundService.class).create().get());
        bind(app, Robolectric.buildService(OrdersSignalRService.class).create().get());
    }

    private static void bind(Application app, Service service) {
        Intent intent = new Intent(app, service.getClass());
        // After this, bindService with an intent for this component gets the binder the service's
        // onBind returned.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    /** The clerk login as a logout opens it; the code typed on its PIN pad; the screen it starts. */
    public static Activity loginAndStart(String clerkCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The extra action=logout opens the start-up screen on its clerk login.
        Intent logout = new Intent(app, StartUpActivity.class).putExtra("action", "logout");
        org.robolectric.android.controller.ActivityController<StartUpActivity> loginController = Robolectric.buildActivity(StartUpActivity.class, logout).setup();
        StartUpActivity login = loginController.get();
        // Lets the login fragment come up before its views are looked up.
        ProgramLauncher.runLooper(Duration.ofMillis(300));
        androidx.fragment.app.Fragment pad = login.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        int[] digits = {R.id.btZero, R.id.btOne, R.id.btTwo, R.id.btThree, R.id.btFour, R.id.btFive,
                R.id.btSix, R.id.btSeven, R.id.btEight, R.id.btNine};
        // Each character indexes the digit buttons by its value, so "1111" taps btOne four times.
        // A non-digit character would index outside the array and throw
        // ArrayIndexOutOfBoundsException.
        for (char c : clerkCode.toCharArray()) com.zalvador.pos.ui.Taps.reachable(pad.requireView().findViewById(digits[c - '0'])).performClick();
        com.zalvador.pos.ui.Taps.reachable(pad.requireView().findViewById(R.id.btLogin)).performClick();
        ProgramLauncher.runLooper(Duration.ofMillis(200));
        // The intent the login started; without one the login failed and the test stops here.
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) throw new AssertionError("the clerk login started no screen");
        // The login finished itself; Android destroys it (a night mode change would rebuild it, logging out).
        if (login.isFinishing()) loginController.pause().stop().destroy();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The controller, not the first instance: applying the clerk's night mode recreates the screen.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, next).setup();
        SCREENS.add(controller);
        ProgramLauncher.runLooper(Duration.ofSeconds(1));
        // get() after running the looper returns the current instance, which is the recreated one
        // if a night-mode change recreated the screen.
        return controller.get();
    }

    /** A POS build: prepare(STNDPS22), then the manager's login onto MainActivity. */
    public static MainActivity startMainActivity() throws Exception {
        PosApplication.isKiosk = false; // this build's flavour; a kiosk test before may have set it
        // prepare sets the kiosk flag again from the device, so this line and DEVICE agree.
        prepare(DEVICE);
        return (MainActivity) loginAndStart(MANAGER_CODE);
    }

    /**
     * A kiosk build (PosApplication.isKiosk set, as its flavour does) on the stand-in's kiosk
     * register: the sync ends in the kiosk auto-login of the register's default clerk, and
     * start-up's next screen, MainKioskActivity, opens on its landing.
     */
    public static org.robolectric.android.controller.ActivityController<MainKioskActivity> startMainKioskActivity() throws Exception {
        PosApplication.isKiosk = true;
        prepare(KIOSK_DEVICE);
        // Built without an intent and not added to SCREENS; the caller owns this controller.
        org.robolectric.android.controller.ActivityController<MainKioskActivity> kiosk = Robolectric.buildActivity(MainKioskActivity.class).setup();
        ProgramLauncher.runLooper(Duration.ofMillis(500));
        return kiosk;
    }

    public static void run(Duration time) throws InterruptedException {
        ProgramLauncher.runLooper(time);
    }

    /** Runs the looper until the condition holds, failing after the given seconds. */
    public static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // seconds * 1000L is computed in long, so large timeouts do not overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // The condition is checked before the looper runs, so a condition already true returns at
        // once. The timeout is checked only while the condition is false, in 50 ms looper steps.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ProgramLauncher.runLooper(Duration.ofMillis(50));
        }
    }

    /** The visible view showing exactly this text, or null. */
    public static android.widget.TextView findText(android.view.View root, String text) {
        // A view that is INVISIBLE or GONE hides its whole subtree. The search is depth-first in
        // child order, and the first exact match wins.
        if (root.getVisibility() != android.view.View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return (android.widget.TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row that shows this text, on the view of the row its adapter listens on. */
    public static void tapRow(android.view.View root, String text) throws InterruptedException {
        com.zalvador.pos.ui.Taps.reachable(rowTarget(root, text, false)).performClick();
        run(Duration.ofMillis(300));
    }

    /** Long-presses the list row that shows this text (a ticket line is selected so). */
    public static void longPressRow(android.view.View root, String text) throws InterruptedException {
        com.zalvador.pos.ui.Taps.reachable(rowTarget(root, text, true)).performLongClick();
        run(Duration.ofMillis(300));
    }

    private static android.view.View rowTarget(android.view.View root, String text, boolean longPress) {
        android.view.View view = findText(root, text);
        if (view == null) throw new AssertionError("no row shows " + text);
        // Climbs from the text toward the root until it reaches a view with the relevant listener
        // or the direct child of a RecyclerView. The text must lie inside one of these; otherwise
        // the climb reaches the root, whose parent is not a View, and the cast throws.
        while (!(longPress ? view.hasOnLongClickListeners() : view.hasOnClickListeners())
                && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (android.view.View) view.getParent();
        return view;
    }

    /**
     * Taps a function key: in portrait they are in the end drawer, opened first (at once: its
     * slide runs on draws, which Robolectric makes none of); the list is scrolled to show the key
     * at its top, as a finger's swipe does.
     */
    public static void tapFunctionKey(Activity main, String text) throws InterruptedException {
        // The drawer is opened without animation only in portrait; in landscape the function-key
        // list is used as it is.
        if (main.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
            ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.END, false);
            run(Duration.ofMillis(300));
        }
        androidx.recyclerview.widget.RecyclerView keys = main.findViewById(R.id.rvFunctions);
        List<com.zalvador.pos.localdata.models.KeyExtended> items = ((com.zalvador.pos.adapters.FunctionKeysAdapter) keys.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++)
            if (text.equals(items.get(i).key.text)) ((androidx.recyclerview.widget.LinearLayoutManager) keys.getLayoutManager()).scrollToPositionWithOffset(i, 0);
        run(Duration.ofMillis(300));
        // Searching from the list itself keeps the tap on a key row rather than on matching text
        // elsewhere on screen.
        tapRow(keys, text);
    }

    /** target/screenshots/NAME.png; the test class needs @GraphicsMode(NATIVE) for a drawn picture. */
    public static File screenshot(Activity activity, String name) throws Exception {
        // The path is relative to the working directory the test runs in.
        return ProgramLauncher.screenshot(activity, new File("target/screenshots/" + name + ".png"));
    }
}
