/*
 * Manages one RFCOMM Bluetooth socket to a paired device found by its MAC address.
 * connectBlueTooth checks the adapter, finds the bonded device, opens the socket and stores it in
 * the one field that sendData, isConnected and disconnectBlueTooth all share. sendData only works
 * after a successful connect. disconnectBlueTooth clears the field even when closing fails.
 */
package com.zalvador.pos.peripherals.cds;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.zalvador.pos.utilities.Misctool;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothConnection {

    private BluetoothSocket bluetoothSocket;

    public BluetoothAdapter getBTAdapter(Context context) {
        return Misctool.getBluetoothAdapter(context);
    }

    /**
     * Searches only bonded devices, with an exact and case-sensitive string match on the address.
     * Returns null when no paired device matches, including when the paired set is empty.
     */
    public static BluetoothDevice getDevice(BluetoothAdapter blueadapter, String macAddress) throws Exception {
        Set<BluetoothDevice> pairedDevices = blueadapter.getBondedDevices();
        for (BluetoothDevice device : pairedDevices)
            if (device.getAddress().equals(macAddress)) {
                return device;
            }
        return null;
    }

    /**
     * If connect fails, the socket is closed before the IOException is rethrown, so no unconnected
     * socket is left open. Errors from close are ignored so the caller sees the original connect
     * error.
     */
    private BluetoothSocket getSocket(BluetoothDevice bluetoothDevice,UUID deviceUUID) throws Exception {
        BluetoothSocket bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(deviceUUID);
        try {
            bluetoothSocket.connect();
        } catch (IOException e) {
            try {
                bluetoothSocket.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        return bluetoothSocket;
    }

    /**
     * Either returns true or throws, never false. It throws when the adapter is missing or
     * disabled, or when no paired device has the address. A connect IOException is wrapped with
     * its message appended.
     */
    public boolean connectBlueTooth(Context context,String macAddress, UUID deviceUUID) throws Exception {
        if (getBTAdapter(context) == null) {
            throw new Exception("Bluetooth device is unavailable");
        }

        if (!getBTAdapter(context).isEnabled()) {
            throw new Exception("Bluetooth device not detected. Please open Bluetooth!");
        }

        BluetoothDevice printer = getDevice(getBTAdapter(context), macAddress);
        if (printer == null) {
            throw new Exception("Not Found InnerPrinter!");
        } else {
            try {
                bluetoothSocket = getSocket(printer, deviceUUID);
                return true;
            } catch (IOException e) {
                throw new Exception("Bluetooth connect failed!\n" + e.getMessage());
            }
        }
    }

    /**
     * Does nothing when no socket is held. The output stream is closed first and its errors are
     * ignored. The field is set to null on both paths of socket.close, so isConnected reports
     * false afterwards even if close threw.
     */
    public void disconnectBlueTooth(Context context) throws Exception {
        if (bluetoothSocket != null) {
            try {
                OutputStream outputStream = bluetoothSocket.getOutputStream();
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
            try {
                bluetoothSocket.close();
                bluetoothSocket = null;
            } catch (IOException e) {
                bluetoothSocket = null;
                throw new Exception("Bluetooth disconnect failed!\n" + e.getMessage());
            }
        }
    }

    /**
     * Writes the whole array and flushes, so bytes are not left buffered. It fails fast with an
     * exception when no socket is held or the socket reports itself disconnected.
     */
    public void sendData(byte[] bytes) throws Exception {
        if (bluetoothSocket == null || !bluetoothSocket.isConnected()) {
            throw new Exception("Bluetooth sending data failed!, because device is disconnected");
        } else {
            try {
                OutputStream outputStream = bluetoothSocket.getOutputStream();
                outputStream.write(bytes, 0, bytes.length);
                outputStream.flush();
            } catch (IOException e) {
                throw new Exception("Bluetooth sending data failed!\n" + e.getMessage());
            }
        }
    }

    public boolean isConnected() {
        return bluetoothSocket != null && bluetoothSocket.isConnected();
    }

}
