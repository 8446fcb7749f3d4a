/*
 * An OutputStream over a USB printer. The constructor finds the first printer-class interface with
 * a bulk OUT endpoint, opens the device and claims that interface, so a constructed stream is
 * ready to write. Writes go out as bulk transfers of at most 16384 bytes each. close releases the
 * interface and the connection, and any write after that throws.
 */
package com.zalvador.pos.peripherals.eposprinter.utils.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** Writes to a USB printer's bulk OUT endpoint. */
public class UsbOutputStream extends OutputStream {
    private static final int TIMEOUT_MS = 5000;

    /**
     * Non-null from a successful constructor until close; null means the stream is closed.
     */
    private UsbDeviceConnection connection;
    private final UsbInterface usbInterface;
    private final UsbEndpoint endpoint;

    public UsbOutputStream(UsbManager usbManager, UsbDevice usbDevice) throws IOException {
        UsbInterface foundInterface = null;
        UsbEndpoint foundEndpoint = null;
        // The outer loop stops after the first interface that yields a matching endpoint;
        // interfaces that are not of the printer class are skipped.
        for (int i = 0; i < usbDevice.getInterfaceCount() && foundEndpoint == null; i++) {
            UsbInterface candidate = usbDevice.getInterface(i);
            if (candidate.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) continue;
            for (int e = 0; e < candidate.getEndpointCount(); e++) {
                UsbEndpoint ep = candidate.getEndpoint(e);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    foundInterface = candidate;
                    foundEndpoint = ep;
                    break;
                }
            }
        }
        if (foundEndpoint == null) throw new IOException("No printer bulk OUT endpoint on the USB device");
        usbInterface = foundInterface;
        endpoint = foundEndpoint;
        connection = usbManager.openDevice(usbDevice);
        if (connection == null) throw new IOException("Unable to open the USB device");
        // The interface is claimed with force, which disconnects a kernel driver holding it. If
        // the claim fails, the opened connection is closed before throwing.
        if (!connection.claimInterface(usbInterface, true)) {
            connection.close();
            connection = null;
            throw new IOException("Unable to claim the USB printer interface");
        }
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (connection == null) throw new IOException("USB printer is closed");
        // The requested range is copied out so the transfers can use offsets into it counted from
        // zero.
        byte[] chunk = Arrays.copyOfRange(data, offset, offset + length);
        int sent = 0;
        while (sent < chunk.length) {
            int size = Math.min(16384, chunk.length - sent);
            // Example: 40000 bytes go out as 16384, 16384 and 7232, each waiting up to five
            // seconds. A transfer that sends fewer bytes only advances sent by that many.
            int n = connection.bulkTransfer(endpoint, chunk, sent, size, TIMEOUT_MS);
            // A negative result aborts the write; bytes already sent stay sent.
            if (n < 0) throw new IOException("USB bulk transfer failed");
            sent += n;
        }
    }

    @Override
    public void close() throws IOException {
        // A second close does nothing.
        if (connection != null) {
            connection.releaseInterface(usbInterface);
            connection.close();
            connection = null;
        }
    }
}
