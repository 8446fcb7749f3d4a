/*
 * Callbacks for Bluetooth adapter status, discovery start, each discovered device, discovery end
 * and pairing end, plus a setter that hands the listener its BluetoothController.
 */
package com.zalvador.pos.peripherals.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDiscoveryDeviceListener {
    void onBluetoothStatusChanged();

    void onBluetoothTurningOn();

    void onDeviceDiscoveryStarted();

    void onDeviceDiscovered(BluetoothDevice bluetoothDevice);

    void onDeviceDiscoveryEnd();

    void onDevicePairingEnded();

    void setBluetoothController(BluetoothController bluetoothController);
}
