/*
 * Lists the USB devices the system reports, wrapping each in a not-yet-connected UsbConnection
 * that shares this UsbManager; callers pick one and call connect.
 */
package com.zalvador.pos.peripherals.eposprinter.utils.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Collection;

public class UsbConnections {

    protected UsbManager usbManager = null;

    public UsbConnections(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Get connected printer devices
     */
    public UsbConnection[] getList() {
        // Returns null when the context provides no USB service, unlike the empty array returned
        // when no device is attached.
        if (usbManager == null)
            return null;

        Collection<UsbDevice> usbDevices = usbManager.getDeviceList().values();

        // The array is sized to the device count, so zero devices gives an empty array.
        UsbConnection[] usbConnections = new UsbConnection[usbDevices.size()];

        if (usbDevices.size() > 0) {
            int index = 0;

            for(UsbDevice usbDevice : usbDevices) {
                usbConnections[index] = new UsbConnection(usbManager, usbDevice);
                index++;
            }
        }

        return usbConnections;
    }
}
