/*
 * Connects to the first attached USB printer and forwards print data to it through a UsbConnection
 * held per instance. connect uses the device at once when permission is already granted; otherwise
 * it registers a non-exported receiver and asks the USB manager for permission, and the receiver
 * builds and connects the connection when the grant broadcast arrives. disconnect unregisters that
 * receiver and closes the connection, while sendData does nothing until a connection exists.
 */
package com.zalvador.pos.peripherals.eposprinter.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zalvador.pos.peripherals.eposprinter.utils.usb.UsbConnection;
import com.zalvador.pos.peripherals.eposprinter.utils.usb.UsbPrintersConnections;
import com.zalvador.pos.utilities.MessagesUtils;

public class UsbUtil {
    public final static String ACTION_USB_PERMISSION = "";
    private final Context context;
    private final BroadcastReceiver usbReceiver;
    private UsbConnection connection;
    /**
     * Lets disconnect unregister only a receiver that connect actually registered, since
     * unregistering one that was never registered throws IllegalArgumentException.
     */
    private boolean isReceiverRegistered = false;

    public UsbUtil(Context context) {
        this.context = context;
        this.usbReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                UsbDevice usbDevice;
                String action = intent.getAction();
                if (ACTION_USB_PERMISSION.equals(action)) {
                    // Locks on the anonymous receiver object, not on the enclosing UsbUtil.
                    synchronized (this) {
                        UsbManager usbManager = (UsbManager) context.getSystemService("usb");
                        usbDevice = intent.getParcelableExtra("device");
                        // A connection is built only when permission was granted and both the
                        // manager and the device are present; a denial leaves the connection field
                        // unchanged.
                        if (intent.getBooleanExtra("permission", false) && usbManager != null && usbDevice != null) {
                            connection = new UsbConnection(usbManager, usbDevice);
                            try {
                                connection.connect();
                            } catch (Exception e) {
                                MessagesUtils.ShowToast("No USB printer found!" + e.getMessage(), Toast.LENGTH_LONG);
                            }
                        }
                    }
                }
            }
        };
    }

    public void disconnect() {
        try {
            if (isReceiverRegistered) {
                context.unregisterReceiver(usbReceiver);
                isReceiverRegistered = false;
            }
            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }
        } catch (Exception ce) {
        } finally {
            // Errors while unregistering or disconnecting are ignored, and both fields are reset
            // regardless, so the instance can connect again.
            this.isReceiverRegistered = false;
            this.connection = null;
        }
    }

    public void connect() {
        UsbConnection usbConnection = UsbPrintersConnections.selectFirstConnected(this.context);
        UsbManager usbManager = (UsbManager) this.context.getSystemService("usb");
        final int UsbFlag;

        if (usbConnection == null || usbManager == null) {
            MessagesUtils.ShowToast("No USB printer found!", Toast.LENGTH_LONG);
            return;
        }

        UsbDevice usbDevice = usbConnection.getDevice();
        // With permission already held, the connection is opened directly, with no broadcast round
        // trip.
        if (usbManager.hasPermission(usbDevice)) {
            this.connection = new UsbConnection(usbManager, usbDevice);
            try {
                this.connection.connect();
            } catch (Exception e) {
                MessagesUtils.ShowToast("No USB printer found!" + e.getMessage(), Toast.LENGTH_LONG);
            }
            return;
        }

        // Mutable for the extras the USB manager adds; explicit so only this app receives it.
        UsbFlag = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), UsbFlag);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        ContextCompat.registerReceiver(context, usbReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        isReceiverRegistered = true;
        // requestPermission returns immediately; the user's answer arrives later through
        // usbReceiver.
        usbManager.requestPermission(usbDevice, mPermissionIntent);
        try {
            // Blocks the calling thread for three seconds, then calls connect on whatever the
            // connection field holds; any exception here is discarded without a message.
            Thread.sleep(3000);
            this.connection.connect();
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing while unconnected; send failures are shown as a toast rather than thrown to the
     * caller.
     */
    public void sendData(byte[] bytesSend) {
        if (this.connection == null) return;
        try {
            this.connection.sendData(bytesSend);
        } catch (Exception e) {
            MessagesUtils.ShowToast("Failed to send data to USB printer: " + e.getMessage(), Toast.LENGTH_LONG);
        }
    }
}
