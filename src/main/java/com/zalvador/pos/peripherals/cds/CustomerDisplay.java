/*
 * Drives one customer-facing display for each configuration id. It uses either a bound messenger
 * service in another package (presentation mode) or a Bluetooth link that carries CR-LF-terminated
 * JSON. getInstance keeps one instance per id and connects only when it creates one. sendData
 * picks the transport from isPresentationMode. The Bluetooth path reconnects and retries once. The
 * messenger path binds asynchronously and returns without sending until onServiceConnected fires,
 * which then calls CustomerDisplayManager.flushPendingFor. isBound, posMessenger and bindRequested
 * are shared between the bind calls and the ServiceConnection callbacks.
 */
package com.zalvador.pos.peripherals.cds;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.configuration.models.ConfigurationScreen;
import com.zalvador.pos.dataservices.onlinepos.models.screens.CustomerDisplaySettings;
import com.zalvador.pos.peripherals.cds.models.CDSMessage;
import com.zalvador.pos.utilities.EntityHelper;
import com.zalvador.pos.utilities.LocalManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CustomerDisplay {

    private static final String TAG = "CustomerDisplay";

    /**
     * Plain static HashMap keyed by configuration id. getInstances hands out this same map, not a
     * copy.
     */
    private static final Map<Long, CustomerDisplay> Instances = new HashMap<>();

    public static Map<Long, CustomerDisplay> getInstances() { return Instances; }

    private ConfigurationScreen customerDisplayConfig;

    public ConfigurationScreen getCustomerDisplayConfig() {
        return customerDisplayConfig;
    }

    public CustomerDisplaySettings getCustomerDisplaySettings() {
        return this.customerDisplayConfig.getCustomerDisplaySettings();
    }

    private boolean isConnected = false;

    private BluetoothConnection bluetoothConnection;

    Messenger posMessenger = null;
    boolean isBound = false;

    private final AtomicBoolean bindRequested = new AtomicBoolean(false);

    public BluetoothConnection getBluetoothConnection() {
        return this.bluetoothConnection;
    }

    /**
     * The Bluetooth helper is created only if the display is not in presentation mode at
     * construction. connect creates it later if needed.
     */
    private CustomerDisplay(ConfigurationScreen configurationScreen) {
        this.customerDisplayConfig = configurationScreen;
        if (!isPresentationMode()) {
            this.bluetoothConnection = new BluetoothConnection();
        }
    }

    /**
     * Only the first call for an id creates, registers and connects an instance. Later calls just
     * replace the stored config and do not reconnect, so a changed screenAddress takes effect on
     * the next connect.
     */
    public static CustomerDisplay getInstance(ConfigurationScreen config, Context context) {
        CustomerDisplay existing = Instances.get(config.getId());
        if (existing == null) {
            existing = new CustomerDisplay(config);
            Instances.put(config.getId(), existing);
            existing.connect(context);
            return existing;
        }
        // A new config without display settings keeps the settings of the previous config.
        if (config.getCustomerDisplaySettings() == null) {
            ConfigurationScreen prior = existing.customerDisplayConfig;
            if (prior != null && prior.getCustomerDisplaySettings() != null) {
                config.setCustomerDisplaySettings(prior.getCustomerDisplaySettings());
            }
        }
        existing.customerDisplayConfig = config;
        return existing;
    }

    public long getDisplayId() {
        return customerDisplayConfig.getId();
    }

    public String getName() {
        return customerDisplayConfig.getName();
    }

    /**
     * Example: with no settings object and a screenAddress of only spaces, trim makes it empty and
     * the display is treated as presentation mode.
     */
    public boolean isPresentationMode() {
        // Explicit presentation-mode flag wins when present.
        if (customerDisplayConfig.getCustomerDisplaySettings() != null
                && customerDisplayConfig.getCustomerDisplaySettings().IsPresentationMode != null) {
            return customerDisplayConfig.getCustomerDisplaySettings().IsPresentationMode;
        }
        // Otherwise a display without a screenAddress is treated as presentation mode.
        String address = customerDisplayConfig.getScreenAddress();
        return address == null || address.trim().isEmpty();
    }

    /**
     * compareAndSet lets exactly one caller issue bindService until onServiceConnected,
     * onServiceDisconnected or a failed bind resets the flag. Callers that lose the race get true
     * while nothing is bound yet.
     */
    protected boolean bindScreenService(Context context) {
        // Already bound and messenger ready — no-op.
        if (isBound && posMessenger != null) {
            return true;
        }
        // Another thread already has a bind in flight — that's fine.
        if (!bindRequested.compareAndSet(false, true)) {
            return true;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.zalvador.inzziicds","com.zalvador.inzziicds.data.local.messengerservice.MessengerService"));
        boolean ok = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Resetting the flag after a refused bind lets a later call try again instead of
        // short-circuiting forever.
        if (!ok) {
            bindRequested.set(false);
            logTrace("bindService returned false for " + getName());
        }
        return ok;
    }

    /**
     * unbindService is only called when a bind succeeded or is pending, since unbinding an unknown
     * connection throws. The fields are reset either way, so the next bindScreenService starts
     * fresh.
     */
    protected void unbindScreenService() {
        if (isBound || bindRequested.get()) {
            try {
                PosApplication.appContext.unbindService(connection);
            } catch (Exception e) {
                Log.e(TAG, "unbindScreenService", e);
            }
        }
        isBound = false;
        posMessenger = null;
        bindRequested.set(false);
    }

    /**
     * These callbacks run on the main thread. They clear bindRequested so that later binds
     * short-circuit on isBound, or can retry after a disconnect.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            posMessenger = new Messenger(service);
            isBound = true;
            isConnected = true;
            bindRequested.set(false);
            logTrace("Presentation bound for " + getName());
            CustomerDisplayManager.flushPendingFor(CustomerDisplay.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            posMessenger = null;
            isBound = false;
            isConnected = false;
            bindRequested.set(false);
            logTrace("Presentation disconnected for " + getName());
        }
    };

    /**
     * Every exception is turned into a false return with isConnected cleared. In Bluetooth mode, a
     * socket that is already connected returns true without flushing pending data. Only a fresh
     * connect triggers flushPendingFor.
     */
    public boolean connect(Context context) {
        try {
            if (isPresentationMode()) {
                return bindScreenService(context);
            }
            String address = customerDisplayConfig.getScreenAddress();
            if (address == null || address.trim().isEmpty()) {
                logTrace("BT connect skipped for " + getName() + " — empty screenAddress");
                return false;
            }
            if (bluetoothConnection == null) {
                bluetoothConnection = new BluetoothConnection();
            }
            if (bluetoothConnection.isConnected()) {
                isConnected = true;
                return true;
            }
            bluetoothConnection.connectBlueTooth(context, address, CustomerDisplayManager.SERVICE_UUID);
            isConnected = true;
            CustomerDisplayManager.flushPendingFor(this);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "connect failed for " + getName(), e);
            isConnected = false;
            return false;
        }
    }

    /**
     * isConnected is cleared in the finally block, so it reads false even when unbinding or
     * closing the socket failed.
     */
    public void disconnect(Context context) {
        try {
            if (isPresentationMode()) {
                unbindScreenService();
            } else if (bluetoothConnection != null) {
                bluetoothConnection.disconnectBlueTooth(context);
            }
        } catch (Exception e) {
            Log.e(TAG, "disconnect failed for " + getName(), e);
        } finally {
            isConnected = false;
        }
    }

    /**
     * A null or empty message is replaced by the empty message, so the display is cleared rather
     * than skipped. The message field is blanked on the object passed in, not on a copy.
     */
    public void sendData(CDSMessage cdsMessage) throws Exception {
        if (cdsMessage == null || cdsMessage.isEmpty()) {
            cdsMessage = CDSMessage.GetEmptyMessage();
        }
        cdsMessage.message = "";

        if (isPresentationMode()) {
            sendDataAsJson(PosApplication.appContext, cdsMessage);
            return;
        }

        // prepareMessageAsBytes returns null for an empty message unless forced, so empty content
        // reaches the display through the forced second call.
        byte[] data = prepareMessageAsBytes(cdsMessage, false);
        if (data == null || data.length == 0) {
            data = prepareMessageAsBytes(CDSMessage.GetEmptyMessage(), true);
        }
        sendDataAsBytes(PosApplication.appContext, data);
    }

    /**
     * Frames the JSON as bytes in the platform default charset followed by CR LF, so the receiver
     * can split messages on line ends. Example: a 10-byte JSON becomes a 12-byte array ending 0x0D
     * 0x0A.
     */
    private byte[] prepareMessageAsBytes(CDSMessage cdsMessage, boolean force) {
        if (cdsMessage.isEmpty()) {
            if(!force){
                return null;
            }
        }
        cdsMessage.message = "";
        byte[] messageBytes = EntityHelper.toJson(cdsMessage).getBytes();
        byte[] endBytes = new byte[]{0x0D, 0x0A}; // "\r\n"

        byte[] fullBytes = new byte[messageBytes.length + endBytes.length];
        System.arraycopy(messageBytes, 0, fullBytes, 0, messageBytes.length);
        System.arraycopy(endBytes, 0, fullBytes, messageBytes.length, endBytes.length);
        return fullBytes;
    }

    /**
     * The first attempt reconnects only if the link is down, then sends. Any failure, including a
     * failed reconnect, triggers a disconnect, a fresh connect and one more send. A second failure
     * is rethrown with isConnected false.
     */
    private void sendDataAsBytes(Context context, byte[] bytes) throws Exception {
        try {
            if (bluetoothConnection == null || !bluetoothConnection.isConnected()) {
                if (!connect(context)) {
                    throw new Exception("Failed to reconnect to SCD.");
                }
            }
            bluetoothConnection.sendData(bytes);
            isConnected = true;
        } catch (Exception e) {
            isConnected = false;
            try {
                disconnect(context);
            } catch (Exception ignored) {
            }
            try {
                if (!connect(context)) {
                    throw new Exception("Failed to reconnect to SCD.");
                }
                bluetoothConnection.sendData(bytes);
                isConnected = true;
            } catch (Exception ee) {
                isConnected = false;
                throw ee;
            }
        }
    }

    /**
     * A bind started here cannot finish before the check below, so a message sent while unbound
     * returns without being delivered.
     */
    private void sendDataAsJson(Context context, CDSMessage cdsMessage) throws Exception {
        if (!isBound || posMessenger == null) {
            bindScreenService(context);
            // We won't block the POS here — bind is async, onServiceConnected will flush pending.
            if (!isBound || posMessenger == null) {
                return;
            }
        }

        // When a send fails, the connection is unbound and a rebind is requested. The retry runs
        // only if the fields already show a bound messenger; otherwise the message is not resent
        // here.
        try {
            dispatchJson(cdsMessage);
        } catch (Exception e) {
            isBound = false;
            try { unbindScreenService(); } catch (Exception ignored) {}
            bindScreenService(context);
            if (isBound && posMessenger != null) {
                dispatchJson(cdsMessage);
            }
        }
    }

    /**
     * Sends what=1 with the JSON and branch language under the bundle keys "myJson" and
     * "language". The receiving service reads these keys, so they must stay unchanged.
     */
    private void dispatchJson(CDSMessage cdsMessage) throws Exception {
        String json = EntityHelper.toJson(cdsMessage);
        Message msg = Message.obtain(null, 1, 0, 0);
        Bundle bundle = new Bundle();
        bundle.putString("myJson", json);
        bundle.putString("language", LocalManager.getBranchLanguage());
        msg.setData(bundle);
        posMessenger.send(msg);
    }

    // Tracing is disabled.
    private static void logTrace(String message) {
    }
}
