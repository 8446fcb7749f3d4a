/*
 * Drives the table pad's Scan QR button through to an opened table under Robolectric. The shadow
 * below replaces the Compose camera scanner. Instead of starting a camera, it only records the
 * scan callback that the scanner screen registers, and the test then invokes that callback with a
 * table number as if a code had been read. The scanner activity's result is handed back to the
 * main activity by hand, through shadowOf(main).receiveResult.
 */
package com.zalvador.pos.ui.tables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;

import com.seldatec.camerascannerlib.CameraScannerFacing;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.ScannedBarcodeActivity;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.ui.Taps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The table pad's Scan QR: the scanner screen's camera (left out: the machine has none) reads a
 * table's code, which opens that table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = TablePadScanTest.ShadowComposeUtils.class,
        instrumentedPackages = "com.zalvador.pos.utilities")
public class TablePadScanTest {

    /** The screens a test started end with it (MainActivityDriver keeps them). */
    @After
    public void closeScreens() {
        MainActivityDriver.closeScreens();
    }

    /**
     * Replaces static methods of the Kotlin file facade ComposeUtilsKt; the instrumentedPackages
     * entry in the test's Config is what lets Robolectric swap this shadow in for that package.
     */
    @Implements(className = "com.zalvador.pos.utilities.ComposeUtilsKt")
    public static class ShadowComposeUtils {
        /**
         * Static, so the test can reach the callback the activity handed in; it is reset to null
         * before the scanner starts, so a value left from an earlier run cannot pass the not-null
         * check.
         */
        static Function1<String, Unit> onScanned;

        @Implementation
        protected static void showCameraScannerInView(ComposeView view, Function1<String, Unit> scanned, Function0<Unit> back, CameraScannerFacing facing) {
            // Only keeps the callback: no view content or camera is set up, and back and facing
            // are ignored.
            onScanned = scanned;
        }
    }

    @Test
    public void aTablesQrCodeScannedOnTheTablePadOpensThatTable() throws Exception {
        MainActivity main = MainActivityDriver.startMainActivity();
        // Set after start-up with the floor plan off, so the Tables tap is expected to show the
        // list dialog under TABLES_REQUEST_TAG, with its New table button.
        ConfigurationManager.getConfig().getRegister().ShowFloorplan = false;
        Taps.tap(main.findViewById(R.id.btTables));
        DialogFragment tables = Taps.dialog(main, "TABLES_REQUEST_TAG");
        Taps.tap(tables.requireView().findViewById(R.id.btNewTable));
        DialogFragment pad = Taps.dialog(main, "PBPAD_REQUEST_TAG");
        MainActivityDriver.screenshot(main, "pbpad-land");
        Taps.tap(pad.requireView().findViewById(R.id.btScanQR));

        // the scanner screen the pad started reads the code, answers and closes
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Checks that the pad asked for the scanner screen with a result expected, and not for
        // some other activity.
        assertEquals(ScannedBarcodeActivity.class.getName(), request.intent.getComponent().getClassName());
        ShadowComposeUtils.onScanned = null;
        // Built from the exact intent the pad sent, so any extras it carries reach the activity;
        // setup() runs it to resumed, where it is expected to call the shadowed scanner method.
        Activity scanner = Robolectric.buildActivity(ScannedBarcodeActivity.class, request.intent).setup().get();
        assertNotNull(ShadowComposeUtils.onScanned);
        // The scanned text "3" is what the final wait expects to open as "Table 3".
        ShadowComposeUtils.onScanned.invoke("3");
        assertEquals(true, scanner.isFinishing());
        // Returns the scanner's result code and data to the main activity for the original
        // request; without this the pad never hears of the scan.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        // Polls with the limit 20, as waitFor takes it, because the table may open after the
        // result has been delivered.
        MainActivityDriver.waitFor(() -> "Table 3".contentEquals(((TextView) main.findViewById(R.id.tvTransactionTitle)).getText()), 20);
    }
}
