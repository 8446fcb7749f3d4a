/*
 * Asks the default USB-serial prober for every attached device it has a driver for, and wraps the
 * first one in a ScaleUsbConnection. The connection is not opened here, so the caller must still
 * call connect.
 */
package com.seldatec.scalelib.Usb

import android.content.Context
import android.hardware.usb.UsbManager
import com.hoho.android.usbserial.driver.UsbSerialProber

/**
 * Finds attached USB scales: the USB devices that offer a serial port.
 */
object UsbScaleConnections {

    /** The first attached USB-serial device, or null when there is none. */
    @JvmStatic
    fun selectFirstConnected(context: Context): ScaleUsbConnection? {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        val driver = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager).firstOrNull() ?: return null
        return ScaleUsbConnection(usbManager, driver.device)
    }
}
