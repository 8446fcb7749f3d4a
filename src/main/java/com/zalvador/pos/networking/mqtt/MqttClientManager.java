/*
 * Wraps one asynchronous MQTT v5 client and turns its events into a simpler pair of callbacks: one
 * for incoming messages and one for connection status. connect() builds a TLS client that
 * authenticates with the access token and sends CONNECT. Only after a successful CONNACK does it
 * subscribe to every requested topic. Failures come from three places: the connect future, the
 * disconnected listener and subscribe acks. All three pass through reportFailure, which uses
 * shared flags to drop duplicates and failures caused by disconnect().
 */
package com.zalvador.pos.networking.mqtt;

import android.util.Log;

import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Small MQTT v5 client built on HiveMQ. Connects over TLS and authenticates
 * with a JWT via enhanced auth (CustomJwtAuthMechanism).
 */
public class MqttClientManager {

    private static final String TAG = "MqttClientManager";

    /**
     * Receives each message on a subscribed topic, with the payload bytes decoded as UTF-8 text.
     */
    public interface MessageListener {
        void onMessage(String topic, String jsonPayload);
    }

    /**
     * In the shown code, at most one onConnected and at most one failure callback fire for each
     * manager instance, because the guarding flags are only ever set.
     */
    public interface ConnectionListener {
        void onConnected();
        void onConnectionLost(String reason);
        void onConnectFailed(String reason);
    }

    private final String host;
    private final int port;
    private final String clientId;
    private final MessageListener messageListener;
    private final ConnectionListener connectionListener;

    /**
     * Replaced on each connect() and null before the first one; publish() and isConnected() check
     * it.
     */
    private volatile Mqtt5AsyncClient client;
    // Suppresses failure callbacks for a client we deliberately closed - HiveMQ still fires
    // the disconnected listener in that case.
    private volatile boolean intentionalDisconnect = false;
    // True once at least one successful CONNECT has happened, so a failure can be told apart
    // as "initial attempt failed" (onConnectFailed) or "was working, then lost" (onConnectionLost).
    private volatile boolean everConnected = false;
    // Both the connect future and the disconnected listener can report the same failure -
    // only ever report one.
    private final AtomicBoolean failureReported = new AtomicBoolean(false);
    // connectionListener.onConnected() is reported at most once per client.
    private final AtomicBoolean connectedReported = new AtomicBoolean(false);

    public MqttClientManager(
        String host,
        int port,
        String clientId,
        MessageListener messageListener,
        ConnectionListener connectionListener
    ) {
        this.host = host;
        this.port = port;
        this.clientId = clientId;
        this.messageListener = messageListener;
        this.connectionListener = connectionListener;
    }

    private void reportFailure(String reason) {
        // Once disconnect() has set the flag, failures from every source are dropped without
        // consuming failureReported.
        if (intentionalDisconnect || connectionListener == null) return;
        if (!failureReported.compareAndSet(false, true)) {
            Log.d(TAG, "Suppressed duplicate MQTT failure callback: " + reason);
            return;
        }
        // everConnected is set only after a successful CONNACK, so a subscribe failure after that
        // counts as a lost connection rather than a failed connect.
        if (everConnected) {
            connectionListener.onConnectionLost(reason);
        } else {
            connectionListener.onConnectFailed(reason);
        }
    }

    public void connect(String accessToken, List<String> subscribeTopics) {
        // Cleared so that failures of this new client are reported even after an earlier
        // disconnect().
        intentionalDisconnect = false;
        client = MqttClient.builder()
            .useMqttVersion5()
            .identifier(clientId)
            .serverHost(host)
            .serverPort(port)
            .sslWithDefaultConfig()
            .enhancedAuth(new CustomJwtAuthMechanism(accessToken))
            .addDisconnectedListener(context -> {
                Throwable cause = context.getCause();
                // String.valueOf turns a null exception message into the text "null" instead of
                // throwing.
                String reason = cause != null ? String.valueOf(cause.getMessage()) : "disconnected";
                reportFailure(reason);
            })
            .buildAsync();

        // cleanStart(true) resumes no stored session, so the subscriptions are sent afresh after
        // every connect; the keep-alive value is in seconds.
        client.connectWith()
            .cleanStart(true)
            .keepAlive(60)
            .send()
            .whenComplete((connAck, throwable) -> {
                if (throwable != null) {
                    Log.e(TAG, "MQTT connect failed", throwable);
                    reportFailure(String.valueOf(throwable.getMessage()));
                    return;
                }
                Log.i(TAG, "MQTT connected: " + connAck.getReasonCode());
                everConnected = true;
                // Subscribing waits for a successful CONNACK, so the subscribe requests never go
                // out on an unconnected client.
                subscribe(subscribeTopics);
            });
    }

    private void subscribe(List<String> subscribeTopics) {
        for (String topic : subscribeTopics) {
            // Each topic gets its own subscribe request at at-least-once QoS, so the same message
            // can reach the listener more than once.
            client.subscribeWith()
                .topicFilter(topic)
                .qos(MqttQos.AT_LEAST_ONCE)
                .callback(publish -> {
                    String payload = new String(publish.getPayloadAsBytes(), StandardCharsets.UTF_8);
                    if (messageListener != null) {
                        messageListener.onMessage(publish.getTopic().toString(), payload);
                    }
                })
                .send()
                .whenComplete((subAck, throwable) -> {
                    if (throwable != null) {
                        Log.e(TAG, "MQTT subscribe failed for topic " + topic, throwable);
                        reportFailure("subscribe failed: " + throwable.getMessage());
                    } else {
                        Log.i(TAG, "MQTT subscribed to " + topic);
                    }
                });
        }

        // Subscriptions have been sent - report the connection once.
        if (connectionListener != null && connectedReported.compareAndSet(false, true)) {
            // This fires once the requests have been sent, not once they are acknowledged; with an
            // empty topic list it fires right after the CONNACK.
            connectionListener.onConnected();
        }
    }

    public void publish(String topic, String jsonPayload) {
        // client is assigned before the CONNACK arrives, so a non-null client does not mean
        // connected; send failures are only logged and never go to reportFailure.
        if (client == null) {
            Log.w(TAG, "MQTT publish skipped - not connected");
            return;
        }
        client.publishWith()
            .topic(topic)
            .payload(jsonPayload.getBytes(StandardCharsets.UTF_8))
            .qos(MqttQos.AT_LEAST_ONCE)
            .send()
            .whenComplete((publishResult, throwable) -> {
                if (throwable != null) {
                    Log.e(TAG, "MQTT publish failed for topic " + topic, throwable);
                }
            });
    }

    public boolean isConnected() {
        return client != null && client.getState().isConnected();
    }

    public void disconnect() {
        // The flag is set before the close so that the disconnected listener fired by this close
        // stays silent; the client is kept, so isConnected() then reads its closed state.
        intentionalDisconnect = true;
        try {
            if (client != null) {
                client.disconnect();
            }
        } catch (Exception ex) {
            Log.w(TAG, "MQTT disconnect error", ex);
        }
    }
}
