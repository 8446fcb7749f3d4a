/*
 * Drives ConfigActivity under Robolectric the way a clerk reaches it: openFromDrawer logs in on
 * MainActivity through MainActivityDriver, fires a drawer item, and builds ConfigActivity by hand
 * from the intent the sale screen started. The public static helpers are shared with
 * PrinterFormDialogTest, so the only state they keep is the static OPENED list. Every controller a
 * test opens goes into OPENED. closeScreens runs after each test: it destroys those controllers,
 * closes the driver's own screens, and writes the clerk's theme and night mode back on the
 * backend. That lets the tests run in any order.
 */
package com.zalvador.pos.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.ConnectedScreenType;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.dataservices.onlinepos.models.ClerkSetting;
import com.zalvador.pos.repository.onlinepos.ClerkSettingRepo;
import com.zalvador.pos.repository.onlinepos.HardwareRepo;
import com.zalvador.pos.ui.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * ConfigActivity as MainActivity's drawer opens it (Products, Users, Settings): the page tree
 * beside the open page, and the pages its rows open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigActivityTest {

    /**
     * Controllers built by openFromDrawer. The list is static so that closeScreens, which other
     * test classes call from their own tear-down, can reach it. It is cleared after each close so
     * no controller is driven through its lifecycle twice.
     */
    private static final List<ActivityController<ConfigActivity>> OPENED = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        // Runs even when the test failed, so a half-open screen or a changed theme never reaches
        // the next test.
        closeScreens();
    }

    /** Closes the screens the test opened (a night mode change would rebuild them in a later test). */
    public static void closeScreens() throws Exception {
        // Lets pending requests and their callbacks finish first, so no screen is destroyed while
        // it is still receiving data it asked for.
        MainActivityDriver.run(Duration.ofMillis(500));
        for (ActivityController<ConfigActivity> config : OPENED) {
            // A theme switch finishes and recreates the activity on its own, so a controller may
            // already hold a destroyed activity. Driving that one through pause, stop and destroy
            // again is what the check avoids.
            if (!config.get().isDestroyed()) config.pause().stop().destroy();
        }
        OPENED.clear();
        // The driver's sale screens close after the settings ones. The run that follows lets their
        // saves reach the backend before restoreLook reads the clerk setting.
        MainActivityDriver.closeScreens();
        MainActivityDriver.run(Duration.ofSeconds(1));
        restoreLook();
    }

    /** The stand-in keeps the clerk's look (saved again when the settings page closes): back to Standard by day. */
    private static void restoreLook() throws Exception {
        // Reads the clerk setting for register 1 straight from the repository; get() waits for the
        // value.
        ClerkSettingRepo clerkSettings = new ClerkSettingRepo(RuntimeEnvironment.getApplication());
        ClerkSetting kept = clerkSettings.GetClerkSetting(1, "CLK-ANNA").get();
        // Theme 0 with day mode is the wanted state, so nothing is written and most tear-downs
        // skip a backend round trip.
        if (kept.SelectedTheme == 0 && !kept.IsNightMode) return;
        kept.SelectedTheme = 0;
        kept.IsNightMode = false;
        // Both callbacks count down, so a failed update still releases the wait instead of hanging
        // the tear-down.
        CountDownLatch restored = new CountDownLatch(1);
        clerkSettings.UpdateClerkSetting(1, "CLK-ANNA", kept, new SingleItemOfDataCallback<ClerkSetting>() {
            @Override
            public void onSuccess(ClerkSetting item) {
                restored.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                restored.countDown();
            }
        });
        com.zalvador.pos.networking.BackendStandIn.await(restored);
    }

    /** The clerk logs in on the sale screen and picks the drawer item; the screen it starts. */
    public static ConfigActivity openFromDrawer(String clerkCode, int menuItem) throws Exception {
        com.zalvador.pos.PosApplication.isKiosk = false; // the POS build; a kiosk test before may have set it
        MainActivityDriver.prepare(MainActivityDriver.DEVICE);
        MainActivity main = (MainActivity) MainActivityDriver.loginAndStart(clerkCode);
        NavigationView drawer = main.findViewById(R.id.nav_view);
        // performIdentifierAction returns false when the menu has no item with that id, so this
        // assertion fails for a missing drawer entry.
        assertTrue(drawer.getMenu().performIdentifierAction(menuItem, 0));
        // Robolectric records a started activity instead of launching it. The intent is taken from
        // the shadow and checked to target ConfigActivity before the test builds it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the layout is measured
        // and the page tree has rows by the time this returns.
        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class, next).setup();
        OPENED.add(controller);
        ConfigActivity config = controller.get();
        // Gives the first page time to load its data before the caller looks at it.
        MainActivityDriver.run(Duration.ofSeconds(1));
        return config;
    }

    /** Clicks the tree's row at the flat position, as a tap on it does. */
    public static void clickRow(ConfigActivity config, int flatPosition) throws Exception {
        ExpandableListView tree = config.findViewById(R.id.lvSettingsPages);
        // getChildAt indexes only the attached children, so the flat position is shifted by the
        // first visible position. The row must therefore be on screen.
        View row = tree.getChildAt(flatPosition - tree.getFirstVisiblePosition());
        // performItemClick goes through the same group and child click handling a tap does: it
        // expands a group row or opens a child row's page.
        tree.performItemClick(row, flatPosition, tree.getItemIdAtPosition(flatPosition));
        MainActivityDriver.run(Duration.ofMillis(500));
    }

    /** The row of the tree with this title, its children shown once it is expanded. */
    public static int rowOf(ConfigActivity config, String title) {
        ExpandableListView tree = config.findViewById(R.id.lvSettingsPages);
        // getCount counts only the rows currently shown, so children of a collapsed group are not
        // found. The parent row, such as Peripherals, must be clicked first, as the tests do
        // before Printers.
        for (int i = 0; i < tree.getCount(); i++) {
            // Turns each flat index into a packed group/child position, so the adapter's
            // SettingListItem can be fetched for either kind of row.
            long packed = tree.getExpandableListPosition(i);
            int group = ExpandableListView.getPackedPositionGroup(packed);
            SettingListItem item = ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_CHILD
                    ? (SettingListItem) tree.getExpandableListAdapter().getChild(group, ExpandableListView.getPackedPositionChild(packed))
                    : (SettingListItem) tree.getExpandableListAdapter().getGroup(group);
            if (title.equals(item.Title)) return i;
        }
        // Failing here, rather than returning a sentinel, keeps clickRow from clicking some other
        // row.
        throw new AssertionError("no row " + title);
    }

    /**
     * The fragment in the content frame, or null while no page is open, as the Users test checks.
     */
    public static Fragment page(ConfigActivity config) {
        return config.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** The rows the list shows once laid out on screen. */
    public static int shownRows(RecyclerView list) {
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children with zero height are attached but not yet laid out, so they are not
            // counted. Callers poll this with waitFor until it matches the repository's count.
            if (list.getChildAt(i).getHeight() > 0) shown++;
        }
        return shown;
    }

    /**
     * Posts an active connected screen of the given type through HardwareRepo and waits for the
     * reply. It returns the saved screen, or null when the post failed, since posted[0] is set
     * only in onSuccess.
     */
    private static ConnectedScreen postScreen(String name, ConnectedScreenType type) throws Exception {
        ConnectedScreen screen = new ConnectedScreen();
        screen.Name = name;
        screen.Active = true;
        screen.ConnectedScreenType = type;
        screen.ScreenAddress = "127.0.0.1";
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the anonymous callback hand its result back to the enclosing
        // method.
        ConnectedScreen[] posted = new ConnectedScreen[1];
        new HardwareRepo(RuntimeEnvironment.getApplication()).PostDisplay(screen, new SingleItemOfDataCallback<ConnectedScreen>() {
            @Override
            public void onSuccess(ConnectedScreen item) {
                posted[0] = item;
                done.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                done.countDown();
            }
        });
        com.zalvador.pos.networking.BackendStandIn.await(done);
        return posted[0];
    }

    @Test
    public void settingsShowTheTreeBesideThePageAndThePeripheralPagesListTheirRows() throws Exception {
        ConfigActivity config = openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        assertTrue(page(config) instanceof SettingsGeneralFragment);
        View tree = config.findViewById(R.id.lvSettingsPages);
        View frame = config.findViewById(R.id.frameLayout);
        // At 1280dp landscape the tree and the page must both get real height, and the page most
        // of the width. A layout that collapses either one fails here.
        assertTrue(tree.getHeight() > 400 && frame.getHeight() > 400 && frame.getWidth() > 800);
        MainActivityDriver.screenshot(config, "config-settings-land");

        // Branch info shows the branch's fields
        clickRow(config, rowOf(config, "Branch info"));
        TextView branchName = page(config).requireView().findViewById(R.id.tvBranchName);
        // The branch page shows the name from the loaded configuration, so the two must match.
        assertEquals(ConfigurationManager.getConfig().getBranch().Name, branchName.getText().toString());
        assertTrue(branchName.isShown() && branchName.getHeight() > 0);
        // and Company info the company's, each field with room
        clickRow(config, rowOf(config, "Company info"));
        TextView companyName = page(config).requireView().findViewById(R.id.tvCompanyName);
        // The company fields fill in after a fetch, so the name is waited on until it has text
        // before its size is checked.
        MainActivityDriver.waitFor(() -> companyName.length() > 0, 10);
        assertTrue(companyName.isShown() && companyName.getHeight() > 0 && page(config).requireView().findViewById(R.id.tvCocNumber).getHeight() > 0);

        // The kitchen screen is posted first so the kitchen list has at least one row. The
        // customer display count is read before the page opens, to compare against below.
        ConnectedScreen kitchenScreen = postScreen("Kitchen screen", ConnectedScreenType.KDS);
        int customerScreens = new HardwareRepo(config.getApplication()).GetCustomerDisplays().get().size();
        clickRow(config, rowOf(config, "Peripherals"));
        // Printers appears in the tree only once Peripherals is expanded by the click before.
        clickRow(config, rowOf(config, "Printers"));
        RecyclerView printers = page(config).requireView().findViewById(R.id.rvPrinters);
        int printersOfRegister = new HardwareRepo(config.getApplication()).GetPrinters().get().size();
        // The wait ends only when the shown rows equal the printers the repository returns.
        MainActivityDriver.waitFor(() -> shownRows(printers) == printersOfRegister, 10);
        MainActivityDriver.screenshot(config, "config-printers-land");

        clickRow(config, rowOf(config, "Kitchen displays"));
        RecyclerView kitchen = page(config).requireView().findViewById(R.id.rvScreens);
        int kitchenScreens = new HardwareRepo(config.getApplication()).GetKitchenDisplays().get().size();
        // The kitchenScreens > 0 condition keeps the wait from passing on an empty list that
        // merely matches an empty server.
        MainActivityDriver.waitFor(() -> shownRows(kitchen) == kitchenScreens && kitchenScreens > 0, 10);

        clickRow(config, rowOf(config, "Customer displays"));
        assertTrue(page(config) instanceof com.zalvador.pos.ui.settings.screens.SettingsCustomerDisplaysFragment);
        RecyclerView customer = page(config).requireView().findViewById(R.id.rvScreens);
        MainActivityDriver.waitFor(() -> shownRows(customer) == customerScreens && customerScreens > 0, 10);

        // no kitchen screen left on the stand-in for later tests
        CountDownLatch deleted = new CountDownLatch(1);
        // Both outcomes release the latch, so the test ends whether or not the delete succeeds.
        new HardwareRepo(config.getApplication()).DeleteDisplay(kitchenScreen.Id, new SingleItemOfDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean item) {
                deleted.countDown();
            }

            @Override
            public void onFailure(Throwable t) {
                deleted.countDown();
            }
        });
        com.zalvador.pos.networking.BackendStandIn.await(deleted);
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void productsInPortraitShowTheTreeAndTheArticles() throws Exception {
        ConfigActivity config = openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miProducts);
        RecyclerView articles = page(config).requireView().findViewById(R.id.rvItems);
        // Articles load asynchronously. More than three shown rows proves the list has been laid
        // out.
        MainActivityDriver.waitFor(() -> shownRows(articles) > 3, 10);
        View tree = config.findViewById(R.id.lvSettingsPages);
        View frame = config.findViewById(R.id.frameLayout);
        // In 800dp portrait the tree and page get more height than in landscape and the page gets
        // less width, hence the different bounds.
        assertTrue(tree.getHeight() > 800 && frame.getHeight() > 800 && frame.getWidth() > 500);
        assertNotNull(config.findViewById(R.id.btClose));
        MainActivityDriver.screenshot(config, "config-products-port");
    }

    @Test
    public void blackAndWhiteRebuildsTheScreenInThatTheme() throws Exception {
        ConfigActivity config = openFromDrawer(MainActivityDriver.MANAGER_CODE, R.id.miSettings);
        List<Activity> created = new ArrayList<>();
        // Records every activity created from here on, so the recreated ConfigActivity and
        // MainActivity can be picked out later. It is registered on the application so it outlives
        // the recreated activity.
        config.getApplication().registerActivityLifecycleCallbacks(new ActivityCreatedCallback(created));
        clickRow(config, rowOf(config, "Themes"));
        radio(page(config).requireView(), "Black and white").performClick();
        // Two seconds lets the theme be saved and the recreation run before the checks.
        MainActivityDriver.run(Duration.ofSeconds(2));

        // Picking Black and white stores SelectedTheme 1 on the current clerk.
        assertEquals(1, ConfigurationManager.getConfig().getCurrentClerk().SelectedTheme);
        // The newest created activity is taken as the rebuilt settings screen; the instance the
        // test opened must be gone.
        ConfigActivity rebuilt = (ConfigActivity) created.get(created.size() - 1);
        assertTrue(config.isDestroyed());
        assertFalse(rebuilt.isDestroyed());
        // In the black and white day theme, posPrimaryDarkColor resolves to opaque black.
        assertEquals(0xFF000000, colour(rebuilt, R.attr.posPrimaryDarkColor));
        MainActivityDriver.screenshot(rebuilt, "config-themes-bw-land");

        // the rebuilt screen opens its first page again
        clickRow(rebuilt, rowOf(rebuilt, "Themes"));
        // The night mode is process-wide, so it is saved here for the finally block to restore.
        // Otherwise it would carry into later tests.
        int nightModeBefore = AppCompatDelegate.getDefaultNightMode();
        SwitchCompat nightSwitch = switchOf(page(rebuilt).requireView(), "Night mode");
        // Flips whatever state the switch starts in, so the test holds whether the saved setting
        // was day or night.
        boolean night = !nightSwitch.isChecked();
        nightSwitch.performClick();
        MainActivityDriver.run(Duration.ofSeconds(2));
        try {
            // Read back from the backend: the theme must still be 1 and night mode the new value.
            ClerkSetting onServer = new ClerkSettingRepo(config.getApplication()).GetClerkSetting(1, "CLK-ANNA").get();
            assertEquals(1, onServer.SelectedTheme);
            assertEquals(night, onServer.IsNightMode);
            assertEquals(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
            // the sale screen is rebuilt in the new mode, in the clerk's theme
            MainActivity sale = (MainActivity) created.stream().filter(a -> a instanceof MainActivity)
                    .reduce((first, second) -> second).orElseThrow(AssertionError::new);
            // The reduce calls keep the last match, the most recently created MainActivity or
            // ConfigActivity. In night mode the black and white theme's dark primary is opaque
            // white; by day it is opaque black.
            int blackAndWhite = night ? 0xFFFFFFFF : 0xFF000000;
            assertEquals(blackAndWhite, colour(sale, R.attr.posPrimaryDarkColor));
            Activity settings = created.stream().filter(a -> a instanceof ConfigActivity)
                    .reduce((first, second) -> second).orElseThrow(AssertionError::new);
            assertEquals(blackAndWhite, colour(settings, R.attr.posPrimaryDarkColor));
        } finally {
            AppCompatDelegate.setDefaultNightMode(nightModeBefore);
        }
    }

    /** Taps the code on the manager pad ConfigActivity shows ('<' is Back space), and Login. */
    public static void typeManagerCode(ConfigActivity config, String code) throws Exception {
        // The pad is a DialogFragment shown under this tag. Null means the activity did not ask
        // for a manager code.
        DialogFragment pad = (DialogFragment) config.getSupportFragmentManager().findFragmentByTag("CLERK_LOGIN_PAD_REQUEST_TAG");
        assertNotNull("the manager pad is shown", pad);
        // The array is indexed by digit value, so c - '0' picks the button. The code must hold
        // only digits and '<'.
        int[] digits = {R.id.btZero, R.id.btOne, R.id.btTwo, R.id.btThree, R.id.btFour, R.id.btFive,
                R.id.btSix, R.id.btSeven, R.id.btEight, R.id.btNine};
        for (char c : code.toCharArray()) Taps.tap(pad.requireView().findViewById(c == '<' ? R.id.btBackSpace : digits[c - '0']));
        Taps.tap(pad.requireView().findViewById(R.id.btLogin));
        MainActivityDriver.run(Duration.ofMillis(500));
    }

    @Test
    public void aManagerCodeLetsAClerkWhoIsNoManagerIntoTheClerkList() throws Exception {
        // The clerk with code 2222 is not a manager, as the next assertion checks, so Users opens
        // no page.
        ConfigActivity config = openFromDrawer("2222", R.id.miUsers);
        assertFalse(ConfigurationManager.getConfig().getCurrentClerk().IsManager);
        assertEquals(null, page(config));

        // Ben's own code is no manager's: the pad closes and the page stays shut
        typeManagerCode(config, "2222");
        assertEquals(null, page(config));

        clickRow(config, rowOf(config, "Clerks"));
        // a code no clerk has is refused and the pad stays; Back space clears it for the manager's
        typeManagerCode(config, "3020");
        // The refusal shows as a toast with the incorrect-code message, read through ShadowToast.
        assertEquals(config.getString(R.string.dialog_clerkLoginPad_message_incorrectCode), ShadowToast.getTextOfLatestToast());
        assertEquals(null, page(config));
        // The four back spaces clear the four digits typed before, so the pad holds only the
        // manager code.
        typeManagerCode(config, "<<<<" + MainActivityDriver.MANAGER_CODE);
        // The clerk list opens only after a manager's code.
        assertTrue(page(config) instanceof com.zalvador.pos.ui.backoffice.clerk.ClerkListFragment);
        RecyclerView clerks = page(config).requireView().findViewById(R.id.rvItems);
        MainActivityDriver.waitFor(() -> shownRows(clerks) >= 2, 10);
    }

    /** The colour the screen's theme gives the attribute. */
    static int colour(Activity screen, int attr) {
        // With resolveRefs true, references are followed to the final value, and data then holds
        // the colour. An attribute the theme lacks leaves data at its initial 0.
        TypedValue value = new TypedValue();
        screen.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static RadioButton radio(View view, String text) {
        // Returns null when no radio button below view shows that text.
        return (RadioButton) find(view, RadioButton.class, text);
    }

    public static SwitchCompat switchOf(View view, String text) {
        return (SwitchCompat) find(view, SwitchCompat.class, text);
    }

    /** The view of that class showing that text. */
    public static View find(View view, Class<?> type, String text) {
        // isInstance is checked before the cast, so the cast to TextView only happens for the
        // requested class. RadioButton and SwitchCompat both extend TextView. The search is
        // depth-first, and the first match in child order wins.
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only onActivityCreated records anything. The list keeps creation order, which the theme test
     * relies on to take the newest instance.
     */
    private static class ActivityCreatedCallback implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> created;

        ActivityCreatedCallback(List<Activity> created) {
            this.created = created;
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) { created.add(activity); }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
