package com.zalvador.pos.peripherals.eposprinter.utils.usb;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.io.OutputStream;

public class UsbConnection {

    private UsbManager usbManager = null;
    private UsbDevice usbDevice = null;

    /**
     * A non-null stream is the only record of being connected.
     */
    protected OutputStream outputStream = null;

    public UsbConnection(UsbManager usbManager, UsbDevice usbDevice) {
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
    }

    /**
     * Get UsbDevice
     */
    public UsbDevice getDevice() {
        return usbDevice;
    }

    /**
     * Connect to printer device
     * @throws Exception when the USB output stream cannot be opened
     */
    public UsbConnection connect() throws Exception {
        // Calling this again while connected reuses the open stream rather than opening a second
        // one.
        if (isConnected())
            return this;

        try {
            outputStream = new UsbOutputStream(usbManager, usbDevice);

            return this;
        }
        catch (IOException e) {
            e.printStackTrace();

            // Kept null so isConnected stays false after a failed open.
            outputStream = null;

            throw new Exception("Unable to connect to USB device.");
        }
    }

    /**
     * Disconnect from printer device
     */
    public UsbConnection disconnect() {
        if (isConnected()) {
            try {
                outputStream.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            // Cleared even if close failed, so the next connect opens a fresh stream.
            outputStream = null;
        }

        return this;
    }

    /**
     * Printer device is connected
     */
    public boolean isConnected() {
        return outputStream != null;
    }

    /**
     * Send data to printer device
     * @param data bytes to write to the printer
     * @throws Exception when disconnected or the write fails
     */
    public void sendData(byte[] data) throws Exception {

        // Unlike WifiUtil, sending while disconnected or a failed write throws to the caller.
        if (outputStream == null)
            throw new Exception("USB sending data failed!, because device is disconnected");

        try {
            outputStream.write(data, 0, data.length);
        }
        catch (IOException e) {
            throw new Exception("USB sending data failed!\n" + e.getMessage());
        }
    }


}
