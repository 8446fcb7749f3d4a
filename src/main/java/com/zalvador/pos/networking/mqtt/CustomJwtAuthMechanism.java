/*
 * Supplies a fixed JWT to the HiveMQ MQTT 5 client through enhanced authentication under the
 * method name CUSTOM-JWT. The same token bytes are attached to the first CONNECT and to every
 * client-started re-auth. Server-started re-auth and multi-step challenges are declined, and any
 * success reply is accepted without reading its contents.
 */
package com.zalvador.pos.networking.mqtt;

import androidx.annotation.NonNull;

import com.hivemq.client.mqtt.datatypes.MqttUtf8String;
import com.hivemq.client.mqtt.mqtt5.Mqtt5ClientConfig;
import com.hivemq.client.mqtt.mqtt5.auth.Mqtt5EnhancedAuthMechanism;
import com.hivemq.client.mqtt.mqtt5.message.auth.Mqtt5Auth;
import com.hivemq.client.mqtt.mqtt5.message.auth.Mqtt5AuthBuilder;
import com.hivemq.client.mqtt.mqtt5.message.auth.Mqtt5EnhancedAuthBuilder;
import com.hivemq.client.mqtt.mqtt5.message.connect.Mqtt5Connect;
import com.hivemq.client.mqtt.mqtt5.message.connect.connack.Mqtt5ConnAck;
import com.hivemq.client.mqtt.mqtt5.message.disconnect.Mqtt5Disconnect;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

/**
 * Sends the backend JWT as enhanced auth data in the CONNECT packet (and on
 * re-auth) and accepts the server's success response.
 */
public class CustomJwtAuthMechanism implements Mqtt5EnhancedAuthMechanism {

    /**
     * The broker must recognise this method name for the auth data to be read.
     */
    private static final MqttUtf8String METHOD = MqttUtf8String.of("CUSTOM-JWT");

    private final byte[] tokenBytes;

    public CustomJwtAuthMechanism(final @NonNull String jwt) {
        // The token is encoded once here, so a refreshed JWT needs a new mechanism instance;
        // re-auth keeps sending these same bytes.
        this.tokenBytes = jwt.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public @NonNull MqttUtf8String getMethod() {
        return METHOD;
    }

    @Override
    public @NonNull CompletableFuture<Void> onAuth(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Mqtt5Connect connect,
            final @NonNull Mqtt5EnhancedAuthBuilder enhancedAuthBuilder
    ) {
        // Completes at once, so the CONNECT packet goes out without waiting on any I/O.
        enhancedAuthBuilder.data(tokenBytes);
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public @NonNull CompletableFuture<Void> onReAuth(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Mqtt5AuthBuilder authBuilder
    ) {
        // Re-auth resends the token captured at construction, not a fresh one.
        authBuilder.data(tokenBytes);
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public @NonNull CompletableFuture<Boolean> onServerReAuth(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Mqtt5Auth auth,
            final @NonNull Mqtt5AuthBuilder authBuilder
    ) {
        // Returning false declines a re-auth requested by the server.
        return CompletableFuture.completedFuture(false);
    }

    @Override
    public @NonNull CompletableFuture<Boolean> onContinue(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Mqtt5Auth auth,
            final @NonNull Mqtt5AuthBuilder authBuilder
    ) {
        // False means an AUTH challenge from the server is not answered, so any flow that needs
        // more than one round fails.
        return CompletableFuture.completedFuture(false);
    }

    @Override
    public void onAuthError(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Throwable cause
    ) {
        // no-op
    }

    @Override
    public void onAuthRejected(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Mqtt5ConnAck connAck
    ) {
        // no-op
    }

    @Override
    public @NonNull CompletableFuture<Boolean> onAuthSuccess(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Mqtt5ConnAck connAck
    ) {
        // Accepts the CONNACK without checking its auth data.
        return CompletableFuture.completedFuture(true);
    }

    @Override
    public void onReAuthError(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Throwable cause
    ) {
        // no-op
    }

    @Override
    public void onReAuthRejected(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Mqtt5Disconnect disconnect
    ) {
        // no-op
    }

    @Override
    public @NonNull CompletableFuture<Boolean> onReAuthSuccess(
            final @NonNull Mqtt5ClientConfig clientConfig,
            final @NonNull Mqtt5Auth auth
    ) {
        return CompletableFuture.completedFuture(true);
    }

    @Override
    public int getTimeout() {
        // Timeout, in seconds, that the client waits for the server's auth response.
        return 30;
    }
}
