/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry reached
 * here serves. Written from the app's callers (com.seldatec.scalelib): only the members they call.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDeviceConnection;

import java.io.IOException;

/** One serial port of a USB-serial device. */
public interface UsbSerialPort {

    int STOPBITS_1 = 1;
    int PARITY_NONE = 0;

    /** Claims the port's interface on an opened connection. */
    void open(UsbDeviceConnection connection) throws IOException;

    /** Sets the line: baud rate, data bits (5-8), stop bits and parity. */
    void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException;

    /** Writes all of src, waiting up to timeout ms. */
    void write(byte[] src, int timeout) throws IOException;

    /** Reads what the device sends into dest, waiting up to timeout ms; 0 when nothing came. */
    int read(byte[] dest, int timeout) throws IOException;

    /** Releases the interface and closes the connection. */
    void close() throws IOException;
}
