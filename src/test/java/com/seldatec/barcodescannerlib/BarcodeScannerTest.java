/*
 * Drives BarcodeScanner under Robolectric with synthetic key events from two shadow input devices,
 * collecting every reported code in scanned. The newScanner helper builds the scanner and wires
 * its callback, key builds an event tied to a device, and type feeds key-down events from the
 * scanner device. idle advances the main looper's clock so timeouts posted there run. Tests check
 * which events are consumed, how Enter, Delete and the idle timeout end or edit a scan, and the
 * format of the scanner's log lines.
 */
package com.seldatec.barcodescannerlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInputDevice;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Uses the plain Application class, so the app's own application class is not started for these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeScannerTest {

    private Context context;
    /**
     * Two devices with distinct ids. The custom matcher test tells them apart by object identity.
     */
    private final InputDevice scannerDevice = device("HID scanner", 7);
    private final InputDevice keyboard = device("Keyboard", 1);
    private BarcodeScanner scanner;
    /**
     * JUnit builds a new test instance for each method, so this list starts empty in every test.
     */
    private final List<String> scanned = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static InputDevice device(String name, int id) {
        InputDevice device = ShadowInputDevice.makeInputDeviceNamed(name);
        // The device id is written into the shadow device by reflection, so getId returns 7 or 1
        // and the events built in key carry it.
        ReflectionHelpers.setField(device, "mId", id);
        return device;
    }

    @After
    public void tearDown() {
        // Only tests that built a scanner release one.
        if (scanner != null) scanner.dispose();
    }

    private BarcodeScanner newScanner(BarcodeScannerConfig config) {
        scanner = new BarcodeScanner(config, context);
        scanner.setOnBarcodeScanned(code -> {
            scanned.add(code);
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        return scanner;
    }

    private static KeyEvent key(int action, int keyCode, InputDevice device) {
        // Arguments are down time, event time, action, key code, repeat, meta state, device id and
        // scan code. A null device gives id 0.
        KeyEvent event = new KeyEvent(0, 0, action, keyCode, 0, 0, device == null ? 0 : device.getId(), 0);
        // getDevice then returns this exact object, which the scanner and the matcher inspect.
        shadowOf(event).setDevice(device);
        return event;
    }

    /** Feeds key-down events from the scanner device; returns what each call answered. */
    private List<Boolean> type(int... keyCodes) {
        List<Boolean> results = new ArrayList<>();
        for (int keyCode : keyCodes) results.add(scanner.handleKeyEvent(key(KeyEvent.ACTION_DOWN, keyCode, scannerDevice)));
        return results;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void scanEndedByEnterGivesOneBarcodeAndLogsIt() {
        newScanner(new BarcodeScannerConfig());
        List<Boolean> consumed = type(KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER);

        // Enter ends the scan at once and is consumed like the digits.
        assertEquals(List.of("731"), scanned);
        assertEquals(List.of(true, true, true, true), consumed);
        // The idle timeout after Enter finds the buffer empty and reports nothing more.
        idle(1000);
        assertEquals(List.of("731"), scanned);

        List<String> log = scanner.getMyLogger().readLog();
        // A log line is a bracketed date and time followed by the method name and the key code's
        // name.
        assertTrue(log.toString(), log.stream().anyMatch(line ->
                line.matches("\\[\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d] handleKeyEvent: KEYCODE_ENTER")));
    }

    @Test
    public void keysThatAreNotScannerKeyDownsPassThrough() {
        newScanner(new BarcodeScannerConfig(device -> device == scannerDevice, true, 200));

        // Key-up events are not buffered. Only "1" reaches the barcode, so the 5 never counts.
        assertFalse(scanner.handleKeyEvent(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_5, scannerDevice)));
        // a device that the matcher rejects
        assertFalse(scanner.handleKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_6, keyboard)));
        // an event with no input device behind it
        assertFalse(scanner.handleKeyEvent(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8, null)));
        type(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ENTER);

        assertEquals(List.of("1"), scanned);
    }

    @Test
    public void consumeEventsOffLetsKeysThroughButStillScans() {
        newScanner(new BarcodeScannerConfig());
        scanner.setConsumeEvents(false);

        // With consumption off, every key returns false, yet the scan is still assembled and
        // reported.
        assertEquals(List.of(false, false, false), type(KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_ENTER));
        assertEquals(List.of("42"), scanned);
    }

    @Test
    public void idleTimeoutEndsScanWithoutEnterAndDeleteDropsLastChar() {
        newScanner(new BarcodeScannerConfig());
        // Delete removes the "2", so the buffer holds "13".
        type(KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_3);
        // After 150 ms no timeout has fired yet, so the default idle timeout is longer than 150
        // ms.
        idle(150);
        assertTrue(scanned.isEmpty());

        idle(100);
        // By 250 ms after the last key the timeout has fired and reported the edited code without
        // an Enter.
        assertEquals(List.of("13"), scanned);
    }
}
