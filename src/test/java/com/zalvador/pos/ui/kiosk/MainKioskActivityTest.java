/*
 * Drives MainKioskActivity with Robolectric through its flows: the landing, the department and
 * item menu, the item wizard, the cart, loyalty lookup by phone, scanner or camera, the payment
 * tenders, timeouts, the screen saver's web view, and the hidden settings entry. Before each test
 * the kiosk is started through MainActivityDriver and every configured printer is pointed at a
 * PrinterStandIn that writes into a temp file. After each test the activity is destroyed, the
 * printer closed and PosApplication.isKiosk reset. Time comes from step, which advances the shadow
 * clock and runs the main-looper tasks that are due. until repeats step against a real-time
 * deadline. The helpers page, tap, tapText, order and toPayment chain the screens, and
 * assertPaidPrintedAndPosted is the shared success check.
 */
package com.zalvador.pos.ui.kiosk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.seldatec.camerascannerlib.CameraScannerScreenTest;
import com.zalvador.pos.MainActivityDriver;
import com.zalvador.pos.MainKioskActivity;
import com.zalvador.pos.ProgramLauncher;
import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.ui.settings.ConfigActivity;
import com.zalvador.pos.viewmodels.TransactionViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.printer.PrinterStandIn;

/**
 * The kiosk from its landing to a paid, printed and posted order, on the stand-in's kiosk
 * register as a kiosk build starts it behind the licence check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class MainKioskActivityTest {
    /**
     * Kept so tests can pause, resume, recreate and finally destroy the activity.
     */
    private ActivityController<MainKioskActivity> controller;
    private MainKioskActivity kiosk;
    private PrinterStandIn printer;
    /**
     * The temp file the printer writes receipt bytes into. A non-empty file means a receipt
     * printed, and length 0 means none did.
     */
    private Path printed;

    @Before
    public void landing() throws Exception {
        controller = MainActivityDriver.startMainKioskActivity();
        kiosk = controller.get();
        // A new file per test, so each one's receipt check starts from an empty file.
        printed = Files.createTempFile("kiosk-receipt", ".bin");
        printer = new PrinterStandIn(0, printed);
        // Every configured printer gets the printer's port, so a receipt reaches the temp file
        // whichever printer the order uses.
        for (ConfigurationPrinter p : ConfigurationManager.getConfig().getPrinters()) p.setPrinterPort(printer.getPort());
    }

    @After
    public void close() throws Exception {
        // The kiosk's screens observe the database; a later test's sync must not reach them.
        controller.pause().stop().destroy();
        printer.close();
        // A static flag, reset so later tests in the same JVM do not run as a kiosk.
        com.zalvador.pos.PosApplication.isKiosk = false;
    }

    /**
     * The looper in bounded steps of 20 ms, each running at most the tasks due by then: the
     * checkout's bottom-bar helper re-posts itself while a hidden step has no height.
     */
    private static void step(Duration time) throws InterruptedException {
        step(time, 20);
    }

    /** Steps of tick ms of the clock, each also waiting that long for the background threads. */
    private static void step(Duration time, long tick) throws InterruptedException {
        // Only the main looper is stepped by hand; background threads get real time through the
        // sleep below.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The number of ticks is the duration divided by the tick, rounded up. For example, 600 ms
        // at 20 ms is 30 ticks, and 12 s at 100 ms is 120 ticks.
        for (long t = 0; t < time.toMillis(); t += tick) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(tick));
            // Runs only tasks due by the advanced uptime. The cap of 2000 per tick stops a task
            // that keeps re-posting itself for the current time from looping forever.
            for (int i = 0; i < 2000 && looper.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); i++) {
                looper.runOneTask();
            }
            // The real sleep is capped at 20 ms whatever the tick. So step(12 s, 100) advances the
            // clock 12 s but sleeps about 120 × 20 ms = 2.4 s of real time.
            Thread.sleep(Math.min(tick, 20));
        }
    }

    private static void until(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The deadline is in wall-clock time, not shadow time, and seconds * 1000L is computed as
        // long. Each round still moves the shadow clock by 100 ms.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            step(Duration.ofMillis(100));
        }
    }

    private Fragment page() {
        // Navigation replaces the fragment in frameLayout, so helpers look up the current page on
        // every call instead of caching it.
        return kiosk.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    private void tap(int id) throws InterruptedException {
        View view = page().requireView().findViewById(id);
        // A tap fails on a view that is hidden or not laid out, instead of clicking something a
        // customer could not touch.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // Every tap is followed by 600 ms of stepping, so transitions and posted work finish
        // before the next check.
        step(Duration.ofMillis(600));
    }

    private void tapText(View root, String text) throws InterruptedException {
        View view = MainActivityDriver.findText(root, text);
        assertNotNull("nothing shows " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        step(Duration.ofMillis(600));
    }

    private DialogFragment dialog(String tag) {
        return (DialogFragment) kiosk.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private TransactionViewModel sale() {
        // ViewModelProvider on the activity returns the same TransactionViewModel instance the
        // kiosk's screens share, so the test reads the live sale.
        return new ViewModelProvider(kiosk).get(TransactionViewModel.class);
    }

    /** Eat in, the department, the item and Next through its wizard back to the menu. */
    private void order(String department, String item) throws InterruptedException {
        // Eat in is tapped only on the landing. A second order call therefore continues from the
        // menu and adds to the same sale.
        if (page() instanceof KioskLandingFragment) tap(R.id.btEatIn);
        tapText(page().requireView().findViewById(R.id.rvMasterKeys), department);
        tapText(page().requireView().findViewById(R.id.rvDetailKeys), item);
        while (page() instanceof KioskEditPluDialog) tap(R.id.btDone);
    }

    /** Charge on the menu, Charge on the cart, and past the loyalty scan to the payment step. */
    private void toPayment() throws InterruptedException {
        // The first Charge leaves the menu for the cart, and the second leaves the cart for the
        // loyalty step.
        tap(R.id.btCharge);
        tap(R.id.btCharge);
        tap(R.id.btLoyaltyScanSkip);
        assertTrue(page().requireView().findViewById(R.id.rvTenderItems).isShown());
    }

    private void assertPaidPrintedAndPosted() throws Exception {
        // A finished order returns to the landing with the success dialog over it, so both are
        // required.
        until(() -> dialog("KIOSK_TRANS_SUCCESS_REQUEST_TAG") != null && page() instanceof KioskLandingFragment, 30);
        ImageView qr = dialog("KIOSK_TRANS_SUCCESS_REQUEST_TAG").requireView().findViewById(R.id.qrCodeScanner);
        assertNotNull(qr.getDrawable());
        // the order's number, as the back office gave it
        android.widget.TextView number = dialog("KIOSK_TRANS_SUCCESS_REQUEST_TAG").requireView().findViewById(R.id.tvOrderNumber);
        // parseInt fails on a non-number, and the message shows the text that was found.
        assertTrue(number.getText().toString(), Integer.parseInt(number.getText().toString()) > 0);
        // The file name ends in port or land, so runs in both orientations keep separate
        // screenshots.
        MainActivityDriver.screenshot(kiosk, "kiosk-success-" + (kiosk.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT ? "port" : "land"));
        // Printing can finish after the success dialog appears, so it is waited for separately.
        until(() -> printed.toFile().length() > 0, 20);
        // Either the sale was dropped or it is closed. Both count as finished.
        assertTrue(sale().currentTransaction == null || !sale().IsTransactionOpen());
    }

    @Test
    public void menuChangesDepartmentAndAnItemReachesTheCart() throws Exception {
        // Tapped here directly, so the order call below finds the menu already open and skips Eat
        // in.
        tap(R.id.btEatIn);
        RecyclerView departments = page().requireView().findViewById(R.id.rvMasterKeys);
        assertTrue(departments.getWidth() > 0 && departments.getHeight() > 0);
        tapText(departments, "Food");
        assertNotNull(MainActivityDriver.findText(page().requireView().findViewById(R.id.rvDetailKeys), "Burger"));
        order("Hot drinks", "Coffee");
        MainActivityDriver.screenshot(kiosk, "kiosk-menu-land");
        tap(R.id.btCharge);
        RecyclerView cart = page().requireView().findViewById(R.id.rvTransactionItem);
        // One Coffee gives one cart line.
        assertEquals(1, cart.getAdapter().getItemCount());
        assertTrue(cart.getChildAt(0).isShown() && cart.getChildAt(0).getHeight() > 0);
        // 3.50 is one Coffee, the base that later tests multiply.
        assertEquals("3.50", ((android.widget.TextView) page().requireView().findViewById(R.id.tvTransactionTotalAmount)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void seitaCloudCardPaysPrintsAndPostsTheOrder() throws Exception {
        order("Hot drinks", "Coffee");
        MainActivityDriver.screenshot(kiosk, "kiosk-menu-port");
        toPayment();
        MainActivityDriver.screenshot(kiosk, "kiosk-checkout-port");
        // "Card" is the cloud card tender, and "Card terminal" is a separate row in the tender
        // list.
        tapText(page().requireView().findViewById(R.id.rvTenderItems), "Card");
        assertPaidPrintedAndPosted();
    }

    @Test
    public void castlesCardTerminalPaysTheOrder() throws Exception {
        order("Hot drinks", "Coffee");
        toPayment();
        tapText(page().requireView().findViewById(R.id.rvTenderItems), "Card terminal");
        assertPaidPrintedAndPosted();
    }

    /** A finger on the cart line's quantity control, at the given share of its width. */
    private void touchQuantity(float share) throws InterruptedException {
        // ivCheck is the line's quantity control. Where the touch lands across its width decides
        // the action: in the test below, 0.9 raises the count and 0.1 lowers it.
        View quantity = ((RecyclerView) page().requireView().findViewById(R.id.rvTransactionItem)).getChildAt(0).findViewById(R.id.ivCheck);
        long t = SystemClock.uptimeMillis();
        // Down and up are sent at the same instant and 5 px from the top, a plain tap at the
        // chosen x.
        quantity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, quantity.getWidth() * share, 5, 0));
        quantity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, quantity.getWidth() * share, 5, 0));
        step(Duration.ofMillis(300));
    }

    private String cartQuantity() {
        View line = ((RecyclerView) page().requireView().findViewById(R.id.rvTransactionItem)).getChildAt(0);
        return ((android.widget.TextView) line.findViewById(R.id.tvQuantity)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void theCartLinesPlusRaisesAndItsMinusLowersTheCount() throws Exception {
        order("Hot drinks", "Coffee");
        tap(R.id.btCharge);
        touchQuantity(0.9f);
        // Two Coffees make 2 × 3.50 = 7.00.
        assertEquals("2", cartQuantity());
        assertEquals("7.00", ((android.widget.TextView) page().requireView().findViewById(R.id.tvTransactionTotalAmount)).getText().toString());
        touchQuantity(0.1f);
        assertEquals("1", cartQuantity());
        assertEquals("3.50", ((android.widget.TextView) page().requireView().findViewById(R.id.tvTransactionTotalAmount)).getText().toString());
    }

    private KioskTransactionFailedDialog failed() {
        // Searched by type across the activity's fragments, and only those still added, so a
        // dismissed dialog is not returned.
        for (Fragment f : kiosk.getSupportFragmentManager().getFragments()) {
            if (f instanceof KioskTransactionFailedDialog && f.isAdded()) return (KioskTransactionFailedDialog) f;
        }
        return null;
    }

    @Test
    public void aDeclinedCardOffersRetry() throws Exception {
        order("Hot drinks", "Coffee");
        tap(R.id.btCharge);
        // The cart's plus until the order is over the cloud terminal's limit (151 x 3.50).
        for (int i = 0; i < 150; i++) {
            View quantity = ((RecyclerView) page().requireView().findViewById(R.id.rvTransactionItem)).getChildAt(0).findViewById(R.id.ivCheck);
            long t = SystemClock.uptimeMillis();
            // 0.75 of the width falls on the same side as the 0.9 press that raised the count.
            quantity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, quantity.getWidth() * 0.75f, 5, 0));
            quantity.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, quantity.getWidth() * 0.75f, 5, 0));
            // A short step per press keeps 150 presses quick while each is still handled.
            step(Duration.ofMillis(20));
        }
        assertEquals("528.50", ((android.widget.TextView) page().requireView().findViewById(R.id.tvTransactionTotalAmount)).getText().toString());
        tap(R.id.btCharge);
        tap(R.id.btLoyaltyScanSkip);
        tapText(page().requireView().findViewById(R.id.rvTenderItems), "Card");
        until(() -> failed() != null, 30);
        KioskTransactionFailedDialog first = failed();
        first.requireView().findViewById(R.id.btRetry).performClick();
        // Retry must show a new failure dialog, so the first instance does not count.
        until(() -> failed() != null && failed() != first, 30);
        // After a decline the sale stays open and nothing is printed.
        assertTrue(sale().IsTransactionOpen());
        assertEquals(0, printed.toFile().length());
    }

    @Test
    public void swishPaysWithThePhoneNumberTyped() throws Exception {
        order("Hot drinks", "Coffee");
        toPayment();
        MainActivityDriver.screenshot(kiosk, "kiosk-checkout-land");
        tapText(page().requireView().findViewById(R.id.rvTenderItems), "Swish");
        // The phone number pad is found by its request tag.
        DialogFragment pad = dialog("PBPAD_REQUEST_TAG");
        int[] digits = {R.id.btZero, R.id.btOne, R.id.btTwo, R.id.btThree, R.id.btFour, R.id.btFive,
                R.id.btSix, R.id.btSeven, R.id.btEight, R.id.btNine};
        // digits[c - '0'] maps each character to its button, for example '0' to btZero and '7' to
        // btSeven. The string may hold only digits.
        for (char c : "0701234567".toCharArray()) pad.requireView().findViewById(digits[c - '0']).performClick();
        pad.requireView().findViewById(R.id.btDone).performClick();
        assertPaidPrintedAndPosted();
    }

    @Test
    public void giftCardPaysTheOrder() throws Exception {
        order("Hot drinks", "Coffee");
        toPayment();
        tapText(page().requireView().findViewById(R.id.rvTenderItems), "Gift card");
        // The voucher dialog has no tag used here, so it is found by its class.
        DialogFragment voucher = (DialogFragment) kiosk.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalvador.pos.ui.transactions.vouchers.VoucherInputDialog).findFirst().get();
        ((com.google.android.material.textfield.TextInputLayout) voucher.requireView().findViewById(R.id.edCode)).getEditText().setText("5F0E8A1C");
        voucher.requireView().findViewById(R.id.btOK).performClick();
        assertPaidPrintedAndPosted();
    }

    private DialogFragment loyaltyResult() {
        // The lookup result is a child of the current page's fragment manager, not the activity's.
        for (Fragment f : page().getChildFragmentManager().getFragments()) {
            if (f instanceof KioskLoyaltyScanResultDialog) return (DialogFragment) f;
        }
        return null;
    }

    private static String greeting(View result) {
        return ((android.widget.TextView) result.findViewById(R.id.tvLoyaltyResultGreeting)).getText().toString();
    }

    /** The cart's Charge onto the loyalty scan step, the contact typed in its field and submitted. */
    private void lookUp(int field, int submit, String contact) throws InterruptedException {
        // Two Charges lead from the menu through the cart to the loyalty scan step.
        tap(R.id.btCharge);
        tap(R.id.btCharge);
        ((android.widget.TextView) page().requireView().findViewById(field)).setText(contact);
        tap(submit);
        // The lookup is answered asynchronously, so the test waits for the result dialog to
        // appear.
        until(() -> loyaltyResult() != null, 20);
    }

    /** The QR code of the kiosk's seed member (the sale screen's tests take Lars Berg's points): the online user pattern's prefix and her code. */
    private static String memberQr() {
        // The pattern must start with "(?i)" and contain a named group "(?<". The literal text
        // between them is the prefix. For example, a pattern "(?i)ABC(?<id>.+)" gives "ABC".
        // Without "(?<", indexOf returns -1 and substring throws.
        String pattern = com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineUserPattern();
        return pattern.substring("(?i)".length(), pattern.indexOf("(?<")) + "7d3c2b1a-9e8f-4a6b-8c5d-1e2f3a4b5c6d";
    }

    /**
     * The loyalty scan step's camera with CameraX started on a machine without a camera: the frame
     * the test hands the analyzer the preview set is read as the member's QR code (ML Kit's client,
     * native code, replaced as in CameraScannerScreenTest).
     */
    @Test
    @Config(shadows = {CameraScannerScreenTest.ShadowBarcodeScanning.class, CameraScannerScreenTest.ShadowImageAnalysis.class},
            instrumentedPackages = {"com.google.mlkit.vision.barcode", "androidx.camera.core"})
    public void aMemberQrReadByTheLoyaltyCameraReachesTheRedeemStep() throws Exception {
        // Robolectric attaches the activity with a context of no display type, as no real
        // activity has: the camera screen asks it for its display.
        org.robolectric.util.ReflectionHelpers.setField(kiosk.getBaseContext(), "mContextType", 2);
        // the registrars that the merged manifest of an app build would list
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(kiosk.getApplication(), List.of(new com.google.mlkit.common.internal.CommonComponentRegistrar(),
                new com.google.mlkit.vision.common.internal.VisionCommonRegistrar(), new com.google.mlkit.vision.barcode.internal.BarcodeRegistrar()));
        // CameraX is configured before the camera screen asks for its provider.
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig());
        // The replaced barcode client returns memberQr() for whatever frame it is given.
        CameraScannerScreenTest.ShadowBarcodeScanning.client = CameraScannerScreenTest.decodingScanner(new String[]{memberQr()});
        // Cleared, so the wait below sees only the analyzer the camera screen sets.
        CameraScannerScreenTest.ShadowImageAnalysis.analyzer = null;
        // The permission is already granted, so the screen starts the camera without a prompt.
        shadowOf(kiosk.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        try {
            order("Hot drinks", "Coffee");
            tap(R.id.btCharge);
            tap(R.id.btCharge);
            tap(R.id.btLoyaltyScanCamera);
            until(() -> CameraScannerScreenTest.ShadowImageAnalysis.analyzer != null, 20);
            // A single frame is enough: the decoding client turns it into the member's code.
            CameraScannerScreenTest.ShadowImageAnalysis.analyzer.analyze(new CameraScannerScreenTest.FrameProxy());
            until(() -> page().requireView().findViewById(R.id.loyaltyRedeemView).isShown(), 20);
            // After a successful read the camera container is hidden and the redeem view shows
            // instead.
            assertTrue(!page().requireView().findViewById(R.id.loyaltyScanCameraContainer).isShown());
        } finally {
            // The process-wide camera provider is shut down even on failure, waiting up to 10 s,
            // so it does not carry into later tests.
            ProcessCameraProvider.shutdown().get(10, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    @Test
    public void aMemberScannedByQrPaysWithPoints() throws Exception {
        // Burger and Coffee together make 13.00, the order the redeem step below works on. With
        // Coffee at 3.50, the Burger is 9.50.
        order("Food", "Burger");
        order("Hot drinks", "Coffee");
        tap(R.id.btCharge);
        tap(R.id.btCharge);
        // The member's QR code (the online user pattern's prefix and his code) read by the
        // kiosk's HID scanner, key by key, then Enter.
        android.view.InputDevice scanner = org.robolectric.shadows.ShadowInputDevice.makeInputDeviceNamed("HID scanner");
        // The device id 7 matches the deviceId passed to each KeyEvent below, tying every key to
        // the named scanner.
        org.robolectric.util.ReflectionHelpers.setField(scanner, "mId", 7);
        for (char c : (memberQr() + "\n").toCharArray()) {
            // '-' becomes MINUS and '\n' becomes ENTER. Digits map from KEYCODE_0, and any other
            // character is taken as a lower-case letter from KEYCODE_A: for example, 'c' is
            // KEYCODE_A + 2.
            int code = c == '-' ? android.view.KeyEvent.KEYCODE_MINUS : c == '\n' ? android.view.KeyEvent.KEYCODE_ENTER
                    : Character.isDigit(c) ? android.view.KeyEvent.KEYCODE_0 + (c - '0') : android.view.KeyEvent.KEYCODE_A + (c - 'a');
            // Only key-down events are sent, each with deviceId 7, repeat 0 and no meta state.
            android.view.KeyEvent key = new android.view.KeyEvent(0, 0, android.view.KeyEvent.ACTION_DOWN, code, 0, 0, 7, 0);
            shadowOf(key).setDevice(scanner);
            kiosk.dispatchKeyEvent(key);
        }
        try {
            until(() -> page().requireView().findViewById(R.id.loyaltyRedeemView).isShown(), 20);
        } catch (AssertionError e) {
            // On a timeout the error carries the screen's texts, the last toast and the lookup
            // result, to show where the flow stopped.
            throw new AssertionError(ProgramLauncher.screenTexts(kiosk) + " toast " + ShadowToast.getTextOfLatestToast() + " result " + loyaltyResult());
        }
        MainActivityDriver.screenshot(kiosk, "kiosk-loyalty-redeem-land");
        // 100 of her 120 points for 10.00 of the 13.00 order; the card pays the rest.
        ((View) page().requireView().findViewById(R.id.llLoyaltyOptions)).findViewById(R.id.rbOption).performClick();
        tap(R.id.btLoyaltyRedeem);
        // 13.00 less 10.00 of points leaves 3.00 for the card.
        assertEquals("3.00", ((android.widget.TextView) page().requireView().findViewById(R.id.tvRemaining)).getText().toString());
        tapText(page().requireView().findViewById(R.id.rvTenderItems), "Card");
        assertPaidPrintedAndPosted();
    }

    @Test
    public void aMembersPhoneFindsThemAndAnUnknownPhoneIsToldInPlainText() throws Exception {
        order("Hot drinks", "Coffee");
        lookUp(R.id.etLoyaltyScanPhone, R.id.btLoyaltyScanPhoneSubmit, "0709876543");
        assertTrue(greeting(loyaltyResult().requireView()).startsWith("Welcome back, "));
        // Change goes back to the phone field for a new lookup.
        loyaltyResult().requireView().findViewById(R.id.btLoyaltyResultChange).performClick();
        step(Duration.ofMillis(300));
        ((android.widget.TextView) page().requireView().findViewById(R.id.etLoyaltyScanPhone)).setText("0701112233");
        tap(R.id.btLoyaltyScanPhoneSubmit);
        // Waits for the result whose not-found line is visible, not just any result, since a
        // dialog may already be present.
        until(() -> loyaltyResult() != null && loyaltyResult().requireView().findViewById(R.id.tvLoyaltyResultNotFoundLine).getVisibility() == View.VISIBLE, 20);
        View line = loyaltyResult().requireView().findViewById(R.id.tvLoyaltyResultNotFoundLine);
        assertTrue(((android.widget.TextView) line).getText().toString().startsWith("We could not find a member with "));
    }

    @Test
    public void aSaladPickedInTheWizardIsAddedToTheBurger() throws Exception {
        tap(R.id.btEatIn);
        tapText(page().requireView().findViewById(R.id.rvMasterKeys), "Food");
        tapText(page().requireView().findViewById(R.id.rvDetailKeys), "Burger");
        tap(R.id.btDone);
        tapText(page().requireView().findViewById(R.id.rvCondiments), "Salad");
        tap(R.id.btDone);
        assertTrue(page() instanceof KioskKeysFragment);
        List<TransactionItemDto> lines = sale().currentTransaction.getCurrentTransactionDetail().TransactionItems;
        // The Burger is the first line, and the Salad picked in the wizard is linked under it
        // rather than added as a line of its own.
        assertEquals("PLU-BURGER", lines.get(0).DataRandom);
        assertEquals("PLU-SALAD", lines.get(0).LinkedLines.get(0).DataRandom);
    }

    @Test
    public void turningTheKioskInTheWizardAddsTheItemOnce() throws Exception {
        tap(R.id.btEatIn);
        tapText(page().requireView().findViewById(R.id.rvMasterKeys), "Hot drinks");
        tapText(page().requireView().findViewById(R.id.rvDetailKeys), "Coffee");
        // Recreating rebuilds the activity, as turning the device does. kiosk is reassigned
        // because the old instance is destroyed and page() reads through it.
        controller.recreate();
        kiosk = controller.get();
        step(Duration.ofMillis(600));
        while (page() instanceof KioskEditPluDialog) tap(R.id.btDone);
        List<TransactionItemDto> lines = sale().currentTransaction.getCurrentTransactionDetail().TransactionItems;
        // Exactly one line with quantity 1: the wizard's item was not added again when the
        // activity was rebuilt.
        assertEquals(1, lines.size());
        assertEquals(1f, lines.get(0).Quantity, 0f);
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    public void closeOnAPortraitCondimentStepLeavesTheWizardWithoutTheItem() throws Exception {
        tap(R.id.btEatIn);
        tapText(page().requireView().findViewById(R.id.rvMasterKeys), "Hot drinks");
        tapText(page().requireView().findViewById(R.id.rvDetailKeys), "Coffee");
        tap(R.id.btDone);
        // The condiment step is showing when Close is tapped.
        assertTrue(page().requireView().findViewById(R.id.rvCondiments).isShown());
        tap(R.id.ibClose);
        assertTrue(page() instanceof KioskKeysFragment);
        // Closing the wizard adds nothing to the sale.
        assertTrue(sale().currentTransaction.getCurrentTransactionDetail().TransactionItems.isEmpty());
    }

    @Test
    public void startOverWithAnOpenOrderClearsItAfterAsking() throws Exception {
        order("Hot drinks", "Coffee");
        tap(R.id.btStartOver);
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The positive button confirms clearing the open order.
        ask.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        step(Duration.ofMillis(600));
        assertTrue(page() instanceof KioskLandingFragment);
        assertTrue(!sale().IsTransactionOpen());
    }

    @Test
    public void timeoutDialogCancelClearsTheOrderAndShowsTheLanding() throws Exception {
        order("Hot drinks", "Coffee");
        // Steps just past the register's timeout in 500 ms ticks. For example, a 60 s timeout
        // would be 61 s, or 122 ticks.
        step(Duration.ofSeconds(ConfigurationManager.getConfig().getRegister().KioskScreenSaverTimeoutInSeconds + 1), 500);
        android.app.AlertDialog timeout = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(timeout.isShowing());
        // The negative button cancels the order instead of continuing it.
        timeout.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        step(Duration.ofMillis(600));
        assertTrue(page() instanceof KioskLandingFragment);
        assertTrue(!sale().IsTransactionOpen());
    }

    @Test
    public void aTimeoutChangedWhileAwayCountsOnReturn() throws Exception {
        com.zalvador.pos.localdata.models.Register register = ConfigurationManager.getConfig().getRegister();
        int seconds = register.KioskScreenSaverTimeoutInSeconds;
        try {
            // Pause and resume make the activity pick up the shortened timeout. The finally block
            // restores the shared register for other tests.
            register.KioskScreenSaverTimeoutInSeconds = seconds / 3;
            controller.pause().resume();
            order("Hot drinks", "Coffee");
            // Steps only a little past the new, shorter timeout, so the dialog appears only if the
            // changed value is used.
            step(Duration.ofSeconds(seconds / 3 + 1), 500);
            android.app.Dialog timeout = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(timeout != null && timeout.isShowing());
        } finally {
            register.KioskScreenSaverTimeoutInSeconds = seconds;
        }
    }

    /** The screen saver shown over the landing, and its web view. */
    private WebView screenSaver() throws InterruptedException {
        // The screen saver is shown directly instead of waiting out the idle timeout.
        kiosk.showScreenSaver();
        step(Duration.ofMillis(600));
        return page().requireView().findViewById(R.id.webView);
    }

    private static String served(WebView web, String url) throws Exception {
        // Returns the bytes that the web view's client serves for the URL through
        // shouldInterceptRequest.
        return new String(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, url).getData().readAllBytes());
    }

    @Test
    public void aPausedScreenSaverLoadsNoSlideUntilItResumes() throws Exception {
        WebView web = screenSaver();
        // Reports a finished page load, which lets the screen saver go on to its slides.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        controller.pause();
        // 12 s of shadow time pass while paused, and the web view has still loaded nothing beyond
        // about:blank.
        step(Duration.ofSeconds(12), 100);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        controller.resume();
        step(Duration.ofSeconds(1));
        // After resuming, a slide URL containing "/Display/" is loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/Display/"));
    }

    @Test
    public void twoResourcesOfOneNameFromTwoFoldersEachShowTheirOwn() throws Exception {
        WebView web = screenSaver();
        // Same file name, different folders and different contents, so the served bytes must
        // follow the full path, not the name.
        Path a = Files.createTempDirectory("a").resolve("logo.png"), b = Files.createTempDirectory("b").resolve("logo.png");
        Files.writeString(a, "first");
        Files.writeString(b, "second");
        assertEquals("first", served(web, a.toUri().toString()));
        assertEquals("second", served(web, b.toUri().toString()));
    }

    @Test
    public void aDownloadCutOffMidwayIsFetchedWholeNextTime() throws Exception {
        WebView web = screenSaver();
        // Port 0 lets the system pick a free port. The thread answers two connections in turn.
        try (java.net.ServerSocket server = new java.net.ServerSocket(0)) {
            new Thread(() -> {
                // Each body is in chunked encoding: the hex size, then the data. The first body
                // sends "half" without the closing zero-size chunk, so its download is cut off.
                // The second sends "whole" and the closing chunk.
                for (String body : new String[]{"4\r\nhalf\r\n", "5\r\nwhole\r\n0\r\n\r\n"}) {
                    try (java.net.Socket s = server.accept()) {
                        // The request is read once before the reply, so the client's request does
                        // not block.
                        s.getInputStream().read(new byte[4096]);
                        s.getOutputStream().write(("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n" + body).getBytes());
                    } catch (java.io.IOException ignored) {
                    }
                }
            }).start();
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/slide.js";
            // The first fetch gets the cut-off response, and its result is ignored.
            shadowOf(web).getWebViewClient().shouldInterceptRequest(web, url);
            // The second fetch must return the full body, so the cut-off one was not kept as
            // complete.
            assertEquals("whole", served(web, url));
        }
    }

    /** A finger on Takeaway, held ~900 ms and lifted: the long press, and no click after it. */
    @Test
    public void aManagerCodeOnTheTakeawayLongPressOpensTheSettings() throws Exception {
        View takeaway = com.zalvador.pos.ui.Taps.reachable(page().requireView().findViewById(R.id.btTakeaway));
        long down = SystemClock.uptimeMillis();
        // The touch lands in the centre of the button.
        float x = takeaway.getWidth() / 2f, y = takeaway.getHeight() / 2f;
        takeaway.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        step(Duration.ofMillis(900));
        // Up keeps the same down time and uses the current uptime, so the gesture spans the 900 ms
        // stepped above.
        takeaway.dispatchTouchEvent(android.view.MotionEvent.obtain(down, SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        step(Duration.ofMillis(600));
        // The long press opens the code pad but does not also act as a click that leaves the
        // landing.
        assertTrue(page() instanceof KioskLandingFragment);
        DialogFragment pad = dialog("CLERK_LOGIN_PAD_REQUEST_TAG");
        // A wrong code opens nothing; the pad stays for another try.
        for (int i = 0; i < 4; i++) com.zalvador.pos.ui.Taps.tap(pad.requireView().findViewById(R.id.btNine));
        com.zalvador.pos.ui.Taps.tap(pad.requireView().findViewById(R.id.btLogin));
        assertNull(shadowOf(kiosk).getNextStartedActivity());
        // Four backspaces clear the wrong code before the code 1111 is entered.
        for (int i = 0; i < 4; i++) com.zalvador.pos.ui.Taps.tap(pad.requireView().findViewById(R.id.btBackSpace));
        for (int i = 0; i < 4; i++) com.zalvador.pos.ui.Taps.tap(pad.requireView().findViewById(R.id.btOne));
        com.zalvador.pos.ui.Taps.tap(pad.requireView().findViewById(R.id.btLogin));
        step(Duration.ofMillis(600));
        android.content.Intent settings = shadowOf(kiosk).getNextStartedActivity();
        // The accepted code starts ConfigActivity.
        assertEquals(ConfigActivity.class.getName(), settings.getComponent().getClassName());
        // Its Close saves and returns to the kiosk.
        ConfigActivity config = org.robolectric.Robolectric.buildActivity(ConfigActivity.class, settings).setup().get();
        step(Duration.ofMillis(600));
        View close = config.findViewById(R.id.btClose);
        assertTrue(close.isShown() && close.getWidth() > 0);
        close.performClick();
        // Close both starts the kiosk again and finishes the settings screen.
        assertEquals(MainKioskActivity.class.getName(), shadowOf(config).getNextStartedActivity().getComponent().getClassName());
        assertTrue(config.isFinishing());
    }
}
