/*
 * Checks that a receipt link read by the sale screen's camera scanner opens the kitchen ticket
 * status dialog for that receipt. A Robolectric shadow replaces showCameraScannerInView from
 * ComposeUtilsKt and only keeps the scan callback in a static field, so a test can feed a link
 * into it as if a camera had read it. Each test registers a camera, clears the kept callback and
 * starts the main activity. It then makes a cash sale and starts the scan from the toolbar's
 * scanner button or from the Scan receipt key. Both routes must end in the same status dialog,
 * checked by one shared helper.
 */
package com.zalvador.pos.ui.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;

import com.seldatec.camerascannerlib.CameraScannerFacing;
import com.zalvador.pos.MainActivity;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.R;
import com.zalvador.pos.ui.Taps;
import com.zalvador.pos.ui.transactions.refund.RefundTest;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import static org.robolectric.Shadows.shadowOf;

/** The receipt's QR link read by the sale screen's camera scanner shows its kitchen ticket status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land", shadows = KitchenTicketStatusTest.ShadowComposeUtils.class,
        instrumentedPackages = "com.zalvador.pos.utilities")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitchenTicketStatusTest {

    /** The screens a test started end with it (MainActivityDriver keeps them). */
    @After
    public void closeScreens() {
        MainActivityDriver.closeScreens();
    }

    @Implements(className = "com.zalvador.pos.utilities.ComposeUtilsKt")
    public static class ShadowComposeUtils {
        /**
         * Static, so it would carry over between tests; saleScreenWithACamera resets it to null,
         * which means a non-null value proves that the current test's scan opened the scanner.
         */
        static Function1<String, Unit> onScanned;

        @Implementation
        protected static void showCameraScannerInView(ComposeView view, Function1<String, Unit> scanned, Function0<Unit> back, CameraScannerFacing facing) {
            // The back action and the facing are ignored; only the callback for a scanned value is
            // kept.
            onScanned = scanned;
        }
    }

    /** The sale screen on a device with a camera. */
    private static MainActivity saleScreenWithACamera() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // A camera with default characteristics is registered before the activity starts, so the
        // activity runs on a device that reports a camera.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ShadowComposeUtils.onScanned = null;
        return MainActivityDriver.startMainActivity();
    }

    /** The status dialog the scanned receipt link opened shows the receipt's ticket. */
    private static void assertTicketStatusOf(MainActivity main, int receipt, String shot) throws Exception {
        DialogFragment status = Taps.dialog(main, "Kitchen_TICKET_STATUS_REQUEST_TAG");
        View view = status.requireView();
        // The dialog is read only after its progress bar is gone, that is once the ticket lookup
        // has finished.
        MainActivityDriver.waitFor(() -> view.findViewById(R.id.progressBar).getVisibility() == View.GONE, 10);
        MainActivityDriver.screenshot(main, shot);
        assertEquals(View.GONE, view.findViewById(R.id.tvNotFound).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvOrderNumber).getVisibility());
        // Only the end of the order number text is checked, so any prefix before the receipt
        // number is accepted.
        assertEquals(true, ((TextView) view.findViewById(R.id.tvOrderNumber)).getText().toString().endsWith(String.valueOf(receipt)));
        assertEquals("Direct Sell", ((TextView) view.findViewById(R.id.tvDeliveryType)).getText().toString());
    }

    private static String link(int receipt) {
        // The path carries branch 1, register 1 and the receipt number, followed by a fixed
        // receipt marking.
        return "https://online.example/Receipt/1/1/" + receipt + "/0a1b2c3d-0000-4000-8000-000000000001";
    }

    @Test
    public void aReceiptsLinkScannedShowsItsTicketNumberAndStatus() throws Exception {
        MainActivity main = saleScreenWithACamera();
        RefundTest.cashSale(main, "Tea");
        int receipt = RefundTest.lastReceipt();

        main.findViewById(R.id.toolbar).findViewById(R.id.ibScanner).performClick();
        // Lets the click open the scanner, so the shadow has kept its callback before the callback
        // is asserted.
        MainActivityDriver.run(Duration.ofMillis(200));
        assertNotNull(ShadowComposeUtils.onScanned);
        ShadowComposeUtils.onScanned.invoke(link(receipt));
        assertTicketStatusOf(main, receipt, "kitchen-ticket-land");
    }

    @Test
    public void theScanReceiptKeysScannerShowsTheTicketOfTheReceiptRead() throws Exception {
        MainActivity main = saleScreenWithACamera();
        RefundTest.cashSale(main, "Tea");
        int receipt = RefundTest.lastReceipt();

        MainActivityDriver.tapFunctionKey(main, "Scan receipt");
        DialogFragment scanner = Taps.dialog(main, "SCANNER_REQUEST_TAG");
        // the Cancel beside it is the only control; Type code belongs to the scanner that asks for a code
        assertEquals(View.GONE, scanner.requireView().findViewById(R.id.btTypeCode).getVisibility());
        MainActivityDriver.screenshot(main, "scan-receipt-land");
        assertNotNull(ShadowComposeUtils.onScanned);
        ShadowComposeUtils.onScanned.invoke(link(receipt));
        // Gives the Scan receipt dialog time to act on the value it read before the status dialog
        // is looked up.
        MainActivityDriver.run(Duration.ofMillis(300));
        assertTicketStatusOf(main, receipt, "scan-receipt-ticket-land");
    }
}
