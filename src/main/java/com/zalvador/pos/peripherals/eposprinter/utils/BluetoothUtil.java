/*
 * Manages one Bluetooth RFCOMM link to a paired printer, held in a static socket shared by every
 * caller. connectBlueTooth checks the adapter, finds the bonded device by address, picks a service
 * UUID and stores the opened socket. sendData and isPrinterIdle then use that socket until
 * disconnectBlueTooth closes and clears it, so a successful connect must come before sending or
 * polling.
 */
package com.zalvador.pos.peripherals.eposprinter.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.ParcelUuid;

import com.zalvador.pos.utilities.Misctool;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothUtil {

    private static final String Innerprinter_Address = "";
    private static final UUID PRINTER_UUID = UUID.fromString("");
    public static boolean isBlueToothPrinter = false;
    /**
     * The single shared connection; null means disconnected, and sendData and isPrinterIdle throw
     * in that state.
     */
    private static BluetoothSocket bluetoothSocket;

    public static BluetoothAdapter getBTAdapter(Context context) throws Exception {
        try {
            return Misctool.getBluetoothAdapter(context);
        } catch (Exception e) {
            throw new Exception("Error getBTAdapter!\n" + e.getMessage());
        }
    }

    /**
     * Searches only bonded devices, comparing the address with exact String.equals, and returns
     * null when none matches; adapter failures are rethrown with a prefixed message.
     */
    public static BluetoothDevice getDevice(BluetoothAdapter bluetoothAdapter, String address) throws Exception {
        try {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {
                if (device.getAddress().equals(address)) {
                    return device;
                }
            }
        } catch (Exception e) {
            throw new Exception("Error getDevice!\n" + e.getMessage());
        }
        return null;
    }

    /**
     * Same search as the adapter overload, but the adapter comes from the context and its
     * exceptions propagate unwrapped.
     */
    public static BluetoothDevice getDevice(Context context, String address) throws Exception {
        Set<BluetoothDevice> pairedDevices = getBTAdapter(context).getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            if (device.getAddress().equals(address)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Opens an RFCOMM socket for the chosen UUID and blocks in connect; if connect fails, the
     * socket is closed before rethrowing so it is not left open, and only the original message is
     * kept.
     */
    private static BluetoothSocket getSocket(BluetoothDevice device) throws Exception {
        UUID printerUUID = getPrinterUuid(device);

        BluetoothSocket socket;
        try {
            socket = device.createRfcommSocketToServiceRecord(printerUUID);
        } catch (Exception e) {
            throw new Exception("Error getSocket!\n" + e.getMessage());
        }

        try {
            socket.connect();
        } catch (Exception e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            throw new Exception(e.getMessage());
        }

        return socket;
    }

    /**
     * Uses the fixed PRINTER_UUID for addresses matching the prefixes in isSunmiModel, otherwise
     * the first UUID the device advertises, falling back to PRINTER_UUID when the device reports
     * none.
     */
    private static UUID getPrinterUuid(BluetoothDevice device) throws Exception {
        if (isSunmiModel(device.getAddress())) {
            return PRINTER_UUID;
        }

        try {
            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null && uuids.length > 0) {
                return UUID.fromString(uuids[0].toString());
            }
        } catch (Exception e) {
            throw new Exception("Error while getting UUIDs!\n" + e.getMessage());
        }

        return PRINTER_UUID;
    }

    private static boolean isSunmiModel(String address) {
        return address.startsWith("") ||
                address.startsWith("") ||
                address.startsWith("") ||
                address.startsWith("");
    }


    /**
     * Returns true only on success; every failure is an exception: no adapter, Bluetooth switched
     * off, address not among paired devices, or a failed socket connection.
     */
    public static boolean connectBlueTooth(Context context, String address) throws Exception {
        if (getBTAdapter(context) == null) {
            throw new Exception("Bluetooth device is unavailable");
        }

        if (getBTAdapter(context).isEnabled()) {
            BluetoothDevice device = getDevice(getBTAdapter(context), address);
            if (device == null) {
                throw new Exception("Not Found InnerPrinter!");
            }

            try {
                bluetoothSocket = getSocket(device);
                return true;
            } catch (Exception e) {
                throw new Exception(e.getMessage());
            }
        } else {
            throw new Exception("Bluetooth device not detected. Please open Bluetooth!");
        }
    }

    /**
     * Closes the output stream, then the socket; the field is cleared only when both closes
     * succeed, so after a failed close the old socket stays stored. Does nothing when not
     * connected.
     */
    public static void disconnectBlueTooth(Context context) throws Exception {
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.getOutputStream().close();
                bluetoothSocket.close();
                bluetoothSocket = null;
            } catch (IOException e) {
                throw new Exception("Bluetooth disconnect failed!\n" + e.getMessage());
            }
        }
    }

    /**
     * Writes in 512-byte chunks, flushing and pausing 20 ms after each to pace the stream; 1300
     * bytes go out as 512, 512 and 276. An interrupt during a pause restores the thread's
     * interrupt flag before rethrowing.
     */
    public static void sendData(byte[] data) throws Exception {
        if (bluetoothSocket == null) {
            throw new Exception("Bluetooth sending data failed! Device is disconnected.");
        }

        try {
            OutputStream outputStream = bluetoothSocket.getOutputStream();
            int chunkSize = 512;
            for (int i = 0; i < data.length; i += chunkSize) {
                outputStream.write(data, i, Math.min(chunkSize, data.length - i));
                outputStream.flush();
                Thread.sleep(20);
            }
        } catch (IOException e) {
            throw new Exception("Bluetooth sending data failed!\n" + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Exception("Printing was interrupted or cancelled.", e);
        }
    }

    /**
     * Delegates to PrinterUtils.isPrinterIdle with the socket's input and output streams, so a
     * connected socket is required.
     */
    public static PrinterUtils.PrinterIdleStatus isPrinterIdle() throws Exception {
        if (bluetoothSocket == null) {
            throw new Exception("Bluetooth checking printer status failed!, because device is disconnected");
        }

        try {
            return PrinterUtils.isPrinterIdle(bluetoothSocket.getInputStream(), bluetoothSocket.getOutputStream());
        } catch (IOException e) {
            throw new Exception("Bluetooth checking printer status failed!\n" + e.getMessage());
        }
    }

}
