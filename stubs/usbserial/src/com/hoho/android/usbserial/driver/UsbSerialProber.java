/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry reached
 * here serves. Written from the app's callers (com.seldatec.scalelib): only the members they call.
 * It drives CDC-ACM style devices: one interface with a bulk IN and a bulk OUT endpoint carries the
 * data, and the line is set with the USB CDC SET_LINE_CODING request. Chip-specific adapters
 * (FTDI, Prolific, CH34x, CP210x) are not covered.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Finds the attached USB devices that can be driven as serial ports. */
public class UsbSerialProber {

    private static final int SET_LINE_CODING = 0x20;
    private static final int REQUEST_TYPE_CLASS_INTERFACE_OUT = 0x21;

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber();
    }

    /** One driver for each attached device with a bulk IN/OUT interface. */
    public List<UsbSerialDriver> findAllDrivers(UsbManager usbManager) {
        List<UsbSerialDriver> drivers = new ArrayList<>();
        // The library's default prober only takes devices it matches to a known chip or CDC
        // driver, while this stub takes any attached device with an interface holding both bulk
        // endpoints, even one that is no serial adapter.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            UsbInterface data = null;
            UsbInterface control = null;
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_COMM && control == null)
                    control = usbInterface;
                else if (data == null && endpoint(usbInterface, UsbConstants.USB_DIR_IN) != null
                        && endpoint(usbInterface, UsbConstants.USB_DIR_OUT) != null)
                    data = usbInterface;
            }
            if (data != null)
                drivers.add(new Driver(device, new Port(data, control != null ? control : data)));
        }
        return drivers;
    }

    private static UsbEndpoint endpoint(UsbInterface usbInterface, int direction) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction)
                return endpoint;
        }
        return null;
    }

    private static final class Driver implements UsbSerialDriver {
        private final UsbDevice device;
        private final List<UsbSerialPort> ports;

        Driver(UsbDevice device, UsbSerialPort port) {
            this.device = device;
            this.ports = Collections.singletonList(port);
        }

        @Override
        public UsbDevice getDevice() {
            return device;
        }

        @Override
        public List<UsbSerialPort> getPorts() {
            return ports;
        }
    }

    private static final class Port implements UsbSerialPort {
        private final UsbInterface data;
        private final UsbInterface control;
        private UsbDeviceConnection connection;

        Port(UsbInterface data, UsbInterface control) {
            this.data = data;
            this.control = control;
        }

        @Override
        public void open(UsbDeviceConnection connection) throws IOException {
            // Only the data interface is claimed here, and a second open replaces the connection
            // without complaint, whereas the library's CDC port also claims the control interface
            // and refuses a port that is already open.
            if (connection == null || !connection.claimInterface(data, true))
                throw new IOException("Could not open the USB serial port");
            this.connection = connection;
        }

        @Override
        public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
            // Line coding: rate (4 bytes, little-endian), stop bits (0 = one, 2 = two), parity, data bits
            byte[] coding = {(byte) baudRate, (byte) (baudRate >> 8), (byte) (baudRate >> 16), (byte) (baudRate >> 24),
                    (byte) (stopBits == STOPBITS_1 ? 0 : 2), (byte) parity, (byte) dataBits};
            if (openConnection().controlTransfer(REQUEST_TYPE_CLASS_INTERFACE_OUT, SET_LINE_CODING, 0,
                    control.getId(), coding, coding.length, 1000) < 0)
                throw new IOException("Setting the line parameters failed");
        }

        @Override
        public void write(byte[] src, int timeout) throws IOException {
            if (openConnection().bulkTransfer(endpoint(data, UsbConstants.USB_DIR_OUT), src, src.length, timeout) < src.length)
                throw new IOException("Writing to the USB serial port failed");
        }

        @Override
        public int read(byte[] dest, int timeout) throws IOException {
            int len = openConnection().bulkTransfer(endpoint(data, UsbConstants.USB_DIR_IN), dest, dest.length, timeout);
            return Math.max(len, 0);
        }

        @Override
        public void close() {
            // Closing a port that is not open does nothing in this stub, while the library throws
            // an IOException.
            if (connection == null) return;
            connection.releaseInterface(data);
            connection.close();
            connection = null;
        }

        private UsbDeviceConnection openConnection() throws IOException {
            if (connection == null) throw new IOException("The USB serial port is not open");
            return connection;
        }
    }
}
