/*
 * Stand-in for usb-serial-for-android (com.hoho.android.usbserial), which no registry reached
 * here serves. Written from the app's callers (com.seldatec.scalelib): only the members they call.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

/** A USB device that offers serial ports. */
public interface UsbSerialDriver {

    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
