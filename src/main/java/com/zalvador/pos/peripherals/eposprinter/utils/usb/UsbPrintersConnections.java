/*
 * Narrows the USB connections listed by UsbConnections to devices that have at least one
 * printer-class interface; selectFirstConnected takes the first of them.
 */
package com.zalvador.pos.peripherals.eposprinter.utils.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;

import java.util.ArrayList;
import java.util.List;

/** The attached USB devices that offer a printer interface. */
public class UsbPrintersConnections extends UsbConnections {

    public UsbPrintersConnections(Context context) {
        super(context);
    }

    /** The first attached printer, or null when there is none. */
    public static UsbConnection selectFirstConnected(Context context) {
        UsbConnection[] printers = new UsbPrintersConnections(context).getList();
        // Both a null list and an empty list give null.
        return printers == null || printers.length == 0 ? null : printers[0];
    }

    @Override
    public UsbConnection[] getList() {
        UsbConnection[] all = super.getList();
        // A null list from the base class stays null; otherwise the result is an array, possibly
        // empty, in the base class's order.
        if (all == null) return null;
        List<UsbConnection> printers = new ArrayList<>();
        for (UsbConnection connection : all) {
            if (isPrinter(connection.getDevice())) printers.add(connection);
        }
        return printers.toArray(new UsbConnection[0]);
    }

    /**
     * A device counts as a printer if any of its interfaces has the printer class, even when its
     * other interfaces do not.
     */
    static boolean isPrinter(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) return true;
        }
        return false;
    }
}
