/*
 * Wraps one USB serial port. connect finds the driver matching the device, opens its first port
 * and sets the line parameters. sendData and readData then write and read with a one-second
 * timeout, and disconnect closes and forgets the port. The port field is the only state, so
 * connect must run first; both I/O methods throw while it is null.
 */
package com.seldatec.scalelib.Usb

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber

/**
 * The serial line of one USB scale, opened at the scale's settings: 4800 baud, 8 data bits,
 * 1 stop bit, no parity.
 */
class ScaleUsbConnection(private val usbManager: UsbManager, val device: UsbDevice) {

    /** A non-null port is the only record of being connected. */
    private var port: UsbSerialPort? = null

    /**
     * Opens the device's first serial port; calling it again while connected keeps the open port.
     * @throws Exception when the device offers no serial port or it cannot be opened
     */
    @Throws(Exception::class)
    fun connect(): ScaleUsbConnection {
        if (port != null) return this
        // The device is matched by device name among every driver the default prober finds; no
        // match ends in the exception below.
        val driver = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager)
            .firstOrNull { it.device.deviceName == device.deviceName }
            ?: throw Exception("Unable to connect to USB device.")
        val serialPort = driver.ports[0]
        serialPort.open(usbManager.openDevice(device))
        serialPort.setParameters(4800, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
        port = serialPort
        return this
    }

    fun disconnect(): ScaleUsbConnection {
        port?.close()
        // Clearing the field lets a later connect open the port afresh instead of returning early.
        port = null
        return this
    }

    @Throws(Exception::class)
    fun sendData(data: ByteArray) {
        val open = port ?: throw Exception("USB sending data failed!, because device is disconnected")
        open.write(data, 1000)
    }

    /** Reads what the scale has sent, at most 64 bytes, waiting up to one second. */
    @Throws(Exception::class)
    fun readData(): String {
        val open = port ?: throw Exception("USB reading data failed!, because device is disconnected")
        val buffer = ByteArray(64)
        // read returns how many bytes arrived, so only that many become the string, decoded as
        // UTF-8; for example, 6 bytes received give a 6-byte string and the rest of the buffer is
        // ignored.
        val len = open.read(buffer, 1000)
        return String(buffer, 0, len)
    }
}
