/*
 * Wraps one BluetoothAdapter for a device-finding screen. The constructor registers a broadcast
 * receiver on the activity and lists the already-paired devices at once; after that, each adapter
 * broadcast becomes a call on the single listener. The flag discoveryWhenOn links
 * turnOnBluetoothAndScheduleDiscovery to the later STATE_ON broadcast. The field boundingDevice
 * links pair to the bond-state broadcast that ends the pairing. close must be called to unregister
 * the receiver from the activity.
 */
package com.zalvador.pos.peripherals.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Finds and pairs Bluetooth devices (printers, customer displays) for the settings screens. The
 * adapter's broadcasts are handed to the listener: Bluetooth turning on or off, discovery start,
 * each device found, discovery end and the end of a pairing.
 */
@SuppressLint("MissingPermission")
public class BluetoothController {
    private final Activity context;
    private final BluetoothAdapter bluetooth;
    private final BluetoothDiscoveryDeviceListener listener;
    /**
     * Set by turnOnBluetoothAndScheduleDiscovery and cleared by the first STATE_ON broadcast that
     * follows, which then starts one discovery.
     */
    private boolean discoveryWhenOn;
    /**
     * The device that pair started bonding; null when no pairing is pending. It is cleared by the
     * first bond-state broadcast for its address that is no longer BONDING (BONDED or NONE), or
     * when createBond does not start.
     */
    private BluetoothDevice boundingDevice;
    private final BroadcastReceiver receiver;

    public BluetoothController(Activity context, BluetoothAdapter adapter, BluetoothDiscoveryDeviceListener listener) {
        this.context = context;
        this.bluetooth = adapter;
        this.listener = listener;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (action == null) return;
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // Every state other than TURNING_ON counts as a status change, including
                        // TURNING_OFF, OFF and the ERROR default.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                        if (state == BluetoothAdapter.STATE_TURNING_ON) {
                            listener.onBluetoothTurningOn();
                        } else {
                            listener.onBluetoothStatusChanged();
                            // The flag is cleared before startDiscovery, so a repeated STATE_ON
                            // broadcast cannot start a second discovery.
                            if (state == BluetoothAdapter.STATE_ON && discoveryWhenOn) {
                                discoveryWhenOn = false;
                                startDiscovery();
                            }
                        }
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                        listener.onDeviceDiscoveryStarted();
                        // The paired devices are listed again because the listener clears its list
                        // when discovery starts.
                        listPairedDevices();
                        break;
                    case BluetoothDevice.ACTION_FOUND:
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null) listener.onDeviceDiscovered(device);
                        break;
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        listener.onDeviceDiscoveryEnd();
                        break;
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                        BluetoothDevice bonded = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                        // Devices are compared by address, because the broadcast carries its own
                        // BluetoothDevice object. Bond broadcasts for other devices and the
                        // intermediate BONDING state are ignored.
                        if (bonded != null && boundingDevice != null && bonded.getAddress().equals(boundingDevice.getAddress())
                                && bondState != BluetoothDevice.BOND_BONDING) {
                            listener.onDevicePairingEnded();
                            boundingDevice = null;
                        }
                        break;
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        // The controller is handed over before the paired devices are listed, so the listener
        // already has it when the first onDeviceDiscovered arrives.
        listener.setBluetoothController(this);
        listPairedDevices();
    }

    /** The paired devices are listed at once (picking one needs no pairing); discovery adds those in range. */
    private void listPairedDevices() {
        // getBondedDevices is read only while the adapter is on; with Bluetooth off or no adapter,
        // nothing is listed.
        if (!isBluetoothEnabled()) return;
        for (BluetoothDevice device : bluetooth.getBondedDevices()) listener.onDeviceDiscovered(device);
    }

    public boolean isBluetoothEnabled() {
        return bluetooth != null && bluetooth.isEnabled();
    }

    /** Asks the user to turn Bluetooth on; the discovery starts once it is on. */
    public void turnOnBluetoothAndScheduleDiscovery() {
        // The flag is set before the request activity starts, so the STATE_ON broadcast that
        // follows the user's consent starts the discovery.
        discoveryWhenOn = true;
        context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    public void startDiscovery() {
        if (bluetooth == null) return;
        // A running discovery is cancelled first so the new one starts over. Its DISCOVERY_STARTED
        // broadcast then makes the listener clear its list and list the paired devices again.
        if (bluetooth.isDiscovering()) bluetooth.cancelDiscovery();
        bluetooth.startDiscovery();
    }

    public void cancelDiscovery() {
        if (bluetooth != null) bluetooth.cancelDiscovery();
        // The listener is told directly that the search ended, so it hears it even when there is
        // no adapter to send DISCOVERY_FINISHED.
        listener.onDeviceDiscoveryEnd();
    }

    /** Stops listening for Bluetooth broadcasts; the finder that made this controller is closing. */
    public void close() {
        context.unregisterReceiver(receiver);
    }

    public boolean isDiscovering() {
        return bluetooth != null && bluetooth.isDiscovering();
    }

    public boolean isAlreadyPaired(BluetoothDevice device) {
        return bluetooth != null && bluetooth.getBondedDevices().contains(device);
    }

    /** Starts pairing; false when it could not start. */
    public boolean pair(BluetoothDevice device) {
        // A running discovery is cancelled before bonding starts.
        if (bluetooth != null && bluetooth.isDiscovering()) bluetooth.cancelDiscovery();
        // Set before createBond so a bond-state broadcast for this device already finds it. If
        // bonding does not start, the field is cleared again and false is returned.
        boundingDevice = device;
        boolean started = device.createBond();
        if (!started) boundingDevice = null;
        return started;
    }

    /** The device being paired, or null. */
    public BluetoothDevice getBoundingDevice() {
        return boundingDevice;
    }

    public static String getDeviceName(BluetoothDevice device) {
        String name = device.getName();
        // Falls back to the address when the device reports no name or an empty one, so a list row
        // is never blank.
        return name == null || name.isEmpty() ? device.getAddress() : name;
    }

    public static String deviceToString(BluetoothDevice device) {
        // Unlike getDeviceName, a null name is printed as the text null.
        return "[Address: " + device.getAddress() + ", Name: " + device.getName() + "]";
    }
}
