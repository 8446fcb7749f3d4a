/*
 * Drives ScaleLib's connect, readScale, readScaleListener and disconnect against USB devices
 * registered in Robolectric's UsbManager. The shadowed UsbSerialProber returns whatever drivers
 * attach() has added. attach() registers a device with or without permission and a driver whose
 * single port is a FakeScalePort. That port answers the "W\r" command with its reply only when the
 * line is set to 4800 8N1. Its read hands out the queued answer once. The tests assert the
 * results, listener events, toast texts and the permission-broadcast path.
 */
package com.seldatec.scalelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * ScaleLib against a USB scale played by a fake serial port: the prober (the usb-serial
 * stand-in) is shadowed to report the fake scale's driver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ScaleLibTest.ShadowUsbSerialProber.class,
        instrumentedPackages = "com.hoho.android.usbserial")
public class ScaleLibTest {

    @Implements(UsbSerialProber.class)
    public static class ShadowUsbSerialProber {
        /**
         * Static and shared by every test, so setUp clears it.
         */
        static final List<UsbSerialDriver> drivers = new ArrayList<>();

        @Implementation
        protected List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
            // Returns a copy, so ScaleLib's list and later attach calls do not affect each other.
            return new ArrayList<>(drivers);
        }
    }

    /** A scale on a serial line: answers each "W\r" with its reply, if the line is 4800 8N1. */
    static class FakeScalePort implements UsbSerialPort {
        /**
         * Every byte ScaleLib wrote, in order; tests compare it with "W\r".
         */
        final ByteArrayOutputStream received = new ByteArrayOutputStream();
        /**
         * Stays null until setParameters is called; until then write never queues a reply.
         */
        int[] parameters;
        UsbDeviceConnection connection;
        String reply;
        /**
         * The answer waiting for the next read; empty means read returns 0.
         */
        private byte[] pending = new byte[0];

        FakeScalePort(String reply) {
            this.reply = reply;
        }

        @Override public void open(UsbDeviceConnection connection) { this.connection = connection; }

        @Override public void setParameters(int baudRate, int dataBits, int stopBits, int parity) {
            parameters = new int[]{baudRate, dataBits, stopBits, parity};
        }

        @Override public void write(byte[] src, int timeout) {
            received.write(src, 0, src.length);
            // For example, setParameters(9600, 8, STOPBITS_1, PARITY_NONE) makes lineOk false, so
            // the command is recorded but never answered.
            boolean lineOk = parameters != null && parameters[0] == 4800 && parameters[1] == 8
                    && parameters[2] == STOPBITS_1 && parameters[3] == PARITY_NONE;
            // Only the exact two-byte command queues the reply, and a repeated command replaces
            // the queued answer. reply is read at write time, so a test can change it between
            // reads.
            if (lineOk && "W\r".equals(new String(src, StandardCharsets.US_ASCII)))
                pending = reply.getBytes(StandardCharsets.US_ASCII);
        }

        /**
         * Copies at most dest.length bytes and then drops whatever is left. The 13-byte "w   1.25
         * kg\r\n" read into an 8-byte buffer delivers "w   1.25" and loses the rest.
         */
        @Override public int read(byte[] dest, int timeout) {
            int len = Math.min(dest.length, pending.length);
            System.arraycopy(pending, 0, dest, 0, len);
            pending = new byte[0];
            return len;
        }

        /**
         * Clearing connection lets a test see that disconnect closed the port.
         */
        @Override public void close() { connection = null; }
    }

    static class Listener implements ScaleConnectionListener {
        /**
         * Data and error messages go into one list, so tests can check their order.
         */
        final List<Object> events = new ArrayList<>();
        @Override public void onDataReceived(WeightData data) { events.add(data); }
        @Override public void onError(String error) { events.add(error); }
    }

    private Context context;
    private UsbManager usbManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        ShadowUsbSerialProber.drivers.clear();
    }

    private FakeScalePort attach(String productName, boolean permission, String reply) {
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        // Gives each attached device its own name from the current driver count: the first attach
        // gets "/dev/bus/usb/001/002", the second "/dev/bus/usb/001/003".
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/00" + (ShadowUsbSerialProber.drivers.size() + 2));
        ReflectionHelpers.setField(device, "mProductName", productName);
        // Records whether the app holds permission for this device, which ScaleLib's connect then
        // sees.
        shadowOf(usbManager).addOrUpdateUsbDevice(device, permission);
        FakeScalePort port = new FakeScalePort(reply);
        ShadowUsbSerialProber.drivers.add(new UsbSerialDriver() {
            @Override public UsbDevice getDevice() { return device; }
            @Override public List<UsbSerialPort> getPorts() { return List.of(port); }
        });
        return port;
    }

    @Test
    public void readsTheWeightFromTheScale() {
        // The reply has the layout the scale sends: "w", spaces, the weight and the unit, ending
        // in CR LF.
        FakeScalePort port = attach("USB-RS232 Cable", true, "w   1.25 kg\r\n");
        ScaleLib scale = new ScaleLib(context);
        scale.connect();

        assertTrue(port.connection != null);
        assertArrayEquals(new int[]{4800, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE}, port.parameters);
        assertEquals(new WeightData("1.25", "kg"), scale.readScale());
        // Exactly one command was sent across connect and readScale.
        assertEquals("W\r", port.received.toString());

        Listener listener = new Listener();
        scale.setListener(listener);
        // The port reads reply on each command, so the next read gets 0.40 without reconnecting.
        port.reply = "w   0.40 kg\r\n";
        scale.readScaleListener();
        assertEquals(List.of(new WeightData("0.40", "kg")), listener.events);

        scale.disconnect();
        assertNull(port.connection);
    }

    @Test
    public void badAnswersGiveNullOrTheListenerError() {
        FakeScalePort port = attach("USB-RS232 Cable", true, "?\r\n");
        ScaleLib scale = new ScaleLib(context);
        scale.connect();
        Listener listener = new Listener();
        scale.setListener(listener);

        // readScale gives null for the "?" answer, and readScaleListener reports the same answer
        // to the listener as events[0].
        assertNull(scale.readScale());
        scale.readScaleListener();

        // a reply with the weight marker but not the scale's layout
        port.reply = "w1.25kg";
        // The same malformed reply throws out of readScale, while readScaleListener reports it to
        // the listener as events[1].
        assertThrows(IndexOutOfBoundsException.class, scale::readScale);
        scale.readScaleListener();

        assertEquals("No response from scale", listener.events.get(0));
        assertTrue(listener.events.get(1).toString(), listener.events.get(1).toString().startsWith("error reading from scale"));
        assertEquals(2, listener.events.size());
    }

    @Test
    public void noScaleGivesTheCodesErrors() {
        ScaleLib scale = new ScaleLib(context);
        scale.connect();
        assertEquals("No USB scale found!", ShadowToast.getTextOfLatestToast());
        assertNull(scale.readScale());

        // With no listener set, readScaleListener throws instead of returning.
        Exception noListener = assertThrows(Exception.class, scale::readScaleListener);
        assertEquals("listener is null. please use setListener to set a listener", noListener.getMessage());
        Listener listener = new Listener();
        scale.setListener(listener);
        scale.readScaleListener();
        assertEquals(List.of("usbSerialPort is null"), listener.events);

        // a USB-serial device that is not the scale's cable
        attach("CP2102 USB to UART", true, "");
        scale.connect();
        assertEquals("scale is not connected!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scaleWithoutPermissionAsksForItAndConnectsOnceGranted() {
        FakeScalePort port = attach("USB-RS232 Cable", false, "w   2.00 kg\r\n");
        ScaleLib scale = new ScaleLib(context);
        scale.connect();
        assertEquals("Could not connect to USB device! no permission", ShadowToast.getTextOfLatestToast());
        assertNull(port.connection);

        // the user grants it: the permission broadcast connects
        shadowOf(usbManager).addOrUpdateUsbDevice(ShadowUsbSerialProber.drivers.get(0).getDevice(), true);
        // The action is the package name followed by ScaleLib.ACTION_USB_PERMISSION, sent only to
        // this package.
        context.sendBroadcast(new Intent(context.getPackageName() + ScaleLib.ACTION_USB_PERMISSION)
                .setPackage(context.getPackageName())
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        // Delivers the broadcast to ScaleLib's receiver on the main looper before reading.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new WeightData("2.00", "kg"), scale.readScale());
    }
}
