/*
 * Drives the register's MQTT link from start to finish. initialize() asks the backend for broker
 * credentials through RegisterDeviceRepo, and a valid answer reaches connect(). connect() replaces
 * any previous MqttClientManager and subscribes it to the inventory and PLU status topics.
 * Incoming messages are routed by exact topic match to the matching listener, and connection
 * events become InitializationListener or ConnectionLostListener calls. The stored credentials are
 * shared by message routing and by the heartbeat topic in sendTelemetry. cleanup() sets a flag so
 * that a registration answer arriving afterwards is ignored.
 */
package com.zalvador.pos.networking.mqtt;

import android.content.Context;
import android.util.Log;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.dataservices.onlinepos.models.register.MqttRegisterResponse;
import com.zalvador.pos.dataservices.onlinepos.models.register.RegisterDeviceRequest;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.PluStatusChangePayload;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.onlinepos.RegisterDeviceRepo;
import com.zalvador.pos.utilities.EntityHelper;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the MQTT consumer on the POS register: registers the device, connects to the broker,
 * subscribes to the inventory and PLU status topics, dispatches incoming change events to
 * their listeners and publishes heartbeat telemetry.
 */
public class MqttService {
    private static final String TAG = "MqttService";

    /**
     * onSuccess follows the subscribe requests being sent. onFailure covers an invalid
     * registration response, a network error and a failed first connect.
     */
    public interface InitializationListener {
        void onSuccess();
        void onFailure(String error);
    }

    public interface InventoryChangeListener {
        void onInventoryChange(InventoryChangePayload payload, Date notificationReceivedAtUtc);
    }

    public interface PluChangeListener {
        void onPluChange(PluStatusChangePayload payload, Date notificationReceivedAtUtc);
    }

    /**
     * Receives only failures that happen after a successful connect, including a later subscribe
     * failure.
     */
    public interface ConnectionLostListener {
        void onConnectionLost(String reason);
    }

    private final Context context;
    private final RegisterDeviceRepo registerDeviceRepo;

    /**
     * Replaced on each accepted registration and set to null by closeClient().
     */
    private MqttClientManager clientManager;
    private InventoryChangeListener inventoryChangeListener;
    private PluChangeListener pluChangeListener;
    private ConnectionLostListener connectionLostListener;
    /**
     * Kept from the last registration and used both to route incoming topics and to build the
     * heartbeat topic.
     */
    private MqttRegisterResponse credentials;

    // Set by cleanup(); a registration call still in flight at that point has its result discarded.
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    public MqttService(Context context) {
        this.context = context.getApplicationContext();
        this.registerDeviceRepo = new RegisterDeviceRepo(PosApplication.appInstance);
    }

    public void setInventoryChangeListener(InventoryChangeListener listener) {
        this.inventoryChangeListener = listener;
    }

    public void setPluChangeListener(PluChangeListener listener) {
        this.pluChangeListener = listener;
    }

    public void setConnectionLostListener(ConnectionLostListener listener) {
        this.connectionLostListener = listener;
    }

    /**
     * Registers the device for MQTT and, on a valid response, connects to the broker.
     */
    public void initialize(long branchOfficeId, int registerNumber, InitializationListener listener) {
        RegisterDeviceRequest request = new RegisterDeviceRequest(branchOfficeId, registerNumber);
        registerDeviceRepo.registerMqttDevice(request, new SingleItemOfDataCallback<MqttRegisterResponse>() {
            @Override
            public void onSuccess(MqttRegisterResponse response) {
                // Ignore a response that arrived after the service was already cleaned
                // up (cleanup() doesn't cancel the in-flight network call itself).
                if (cancelled.get()) {
                    Log.i(TAG, "Dropping MQTT registration response - service was cleaned up");
                    return;
                }
                // Only host and token are checked; a null topic or ClientId passes through to
                // connect() unchanged.
                if (response == null || response.BrokerHost == null || response.Token == null) {
                    Log.e(TAG, "Invalid MQTT registration response");
                    if (listener != null) listener.onFailure("Invalid MQTT registration response");
                    return;
                }

                connect(response, listener);
            }

            @Override
            public void onFailure(Throwable t) {
                if (cancelled.get()) {
                    Log.i(TAG, "Dropping MQTT registration error - service was cleaned up");
                    return;
                }
                Log.e(TAG, "MQTT registration error", t);
                if (listener != null) listener.onFailure("Network error: " + t.getMessage());
            }
        });
    }

    private void connect(MqttRegisterResponse response, InitializationListener listener) {
        // Closing first puts the old manager into intentional-disconnect mode, so its late
        // callbacks cannot reach any listener.
        closeClient();
        this.credentials = response;

        // A port of zero or less falls back to 8883, the standard MQTT-over-TLS port; for example,
        // BrokerPort 0 gives 8883 while 1884 stays 1884.
        clientManager = new MqttClientManager(
            response.BrokerHost,
            response.BrokerPort > 0 ? response.BrokerPort : 8883,
            response.ClientId,
            this::handleIncomingMessage,
            new MqttClientManager.ConnectionListener() {
                @Override
                public void onConnected() {
                    Log.i(TAG, "MQTT broker connected and subscribed");
                    if (listener != null) listener.onSuccess();
                }

                @Override
                public void onConnectionLost(String reason) {
                    Log.w(TAG, "MQTT connection lost: " + reason);
                    if (connectionLostListener != null) connectionLostListener.onConnectionLost(reason);
                }

                @Override
                public void onConnectFailed(String reason) {
                    Log.e(TAG, "MQTT connect failed: " + reason);
                    // A failure before any successful connect goes to the initialization listener,
                    // not to connectionLostListener.
                    if (listener != null) listener.onFailure(reason);
                }
            }
        );

        // The inventory topic comes first, then PLU status; each becomes its own subscription.
        clientManager.connect(response.Token, Arrays.asList(response.InventoryTopic, response.PluStatusTopic));
    }

    private void handleIncomingMessage(String topic, String jsonPayload) {
        Log.d(TAG, "MQTT message on " + topic + ": " + jsonPayload);
        // The timestamp is taken before parsing, so it marks when the message arrived rather than
        // when a listener runs.
        Date receivedAt = new Date();

        // Route by exact topic match - each topic carries only its own event type.
        if (credentials != null && topic.equals(credentials.InventoryTopic)) {
            InventoryChangePayload payload = EntityHelper.toObject(InventoryChangePayload.class, jsonPayload);
            // An inventory event that fails to parse, or has a null or empty Items list, is
            // dropped without calling the listener.
            if (payload != null && payload.Items != null && !payload.Items.isEmpty() && inventoryChangeListener != null) {
                inventoryChangeListener.onInventoryChange(payload, receivedAt);
            }
            return;
        }

        // A topic that matches neither stored topic falls through and is ignored.
        if (credentials != null && topic.equals(credentials.PluStatusTopic)) {
            PluStatusChangePayload payload = EntityHelper.toObject(PluStatusChangePayload.class, jsonPayload);
            if (payload != null && payload.PluRandom != null && pluChangeListener != null) {
                pluChangeListener.onPluChange(payload, receivedAt);
            }
        }
    }

    public void sendTelemetry(Map<String, Object> telemetryData) {
        // All three conditions must hold. For example, after disconnect() the manager still exists
        // but isConnected() is false, so telemetry is skipped.
        if (clientManager == null || !clientManager.isConnected() || credentials == null) {
            Log.w(TAG, "Cannot send telemetry - not connected");
            return;
        }

        // With a ClientId of "reg-7", the topic is devices/reg-7/heartbeat.
        String topic = "devices/" + credentials.ClientId + "/heartbeat";
        // Gson writes the map as a JSON object whose fields are the map entries.
        String payload = new Gson().toJson(telemetryData);
        clientManager.publish(topic, payload);
    }

    public boolean isConnected() {
        return clientManager != null && clientManager.isConnected();
    }

    public void disconnect() {
        // Unlike closeClient(), this keeps clientManager, so later isConnected() and
        // sendTelemetry() calls see a closed client rather than null.
        if (clientManager != null) {
            clientManager.disconnect();
        }
    }

    /** Closes and forgets the current broker client (if any) - used before replacing it on re-init. */
    private void closeClient() {
        if (clientManager != null) {
            // disconnect() already suppresses the resulting disconnect callback (see
            // MqttClientManager.intentionalDisconnect).
            clientManager.disconnect();
            clientManager = null;
        }
    }

    /** Full teardown - closes the client and discards any pending registration result. */
    public void cleanup() {
        // The flag is set before closing, so a registration answer that lands during or after
        // teardown is dropped instead of opening a new client.
        cancelled.set(true);
        closeClient();
    }
}
