package com.zalvador.pos.networking.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The broker link against Debian's mosquitto started by stubs/mosquitto/start.sh (TLS on
 * 127.0.0.1:8883, CUSTOM-JWT enhanced auth).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MqttClientManagerTest {
    static final String HOST = "127.0.0.1";
    static final int PORT = 8883;

    private MqttClientManager subscriber;
    private MqttClientManager publisher;

    /** Starts the broker unless it already listens; the JVM trusts the certificate start.sh made for it. */
    @BeforeClass
    public static void startTestBroker() throws Exception {
        try (java.net.Socket ignored = new java.net.Socket(HOST, PORT)) {
            // already listening
        } catch (java.io.IOException notListening) {
            Process start = new ProcessBuilder("sh", "stubs/mosquitto/start.sh").inheritIO().start();
            assertEquals(0, start.waitFor());
        }
        System.setProperty("javax.net.ssl.trustStore", "target/mosquitto/truststore.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    static String jwt(long expiresAtSeconds) {
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        String header = Base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags);
        String body = Base64.encodeToString(("{\"sub\":\"reg-1\",\"exp\":" + expiresAtSeconds + "}").getBytes(StandardCharsets.UTF_8), flags);
        return header + "." + body + ".c2lnbmF0dXJl";
    }

    static String validJwt() {
        return jwt(System.currentTimeMillis() / 1000 + 3600);
    }

    static class Events implements MqttClientManager.ConnectionListener {
        final BlockingQueue<String> queue = new ArrayBlockingQueue<>(10);
        @Override public void onConnected() { queue.add("connected"); }
        @Override public void onConnectionLost(String reason) { queue.add("lost"); }
        @Override public void onConnectFailed(String reason) { queue.add("failed"); }
    }

    @After
    public void tearDown() {
        if (subscriber != null) subscriber.disconnect();
        if (publisher != null) publisher.disconnect();
    }

    @Test
    public void messagePublishedToSubscribedTopicReachesListener() throws Exception {
        BlockingQueue<String> messages = new ArrayBlockingQueue<>(10);
        Events subEvents = new Events();
        subscriber = new MqttClientManager(HOST, PORT, "test-sub", (topic, payload) -> messages.add(topic + "|" + payload), subEvents);
        subscriber.connect(validJwt(), Collections.singletonList("branch/1/inventory"));
        assertEquals("connected", subEvents.queue.poll(20, TimeUnit.SECONDS));
        Thread.sleep(500); // SUBACK

        Events pubEvents = new Events();
        publisher = new MqttClientManager(HOST, PORT, "test-pub", null, pubEvents);
        publisher.connect(validJwt(), Collections.emptyList());
        assertEquals("connected", pubEvents.queue.poll(20, TimeUnit.SECONDS));
        assertTrue(publisher.isConnected());
        publisher.publish("branch/1/inventory", "{\"MaxSequence\":5}");

        assertEquals("branch/1/inventory|{\"MaxSequence\":5}", messages.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void expiredTokenIsRefusedAsAFailedFirstConnect() throws Exception {
        Events events = new Events();
        subscriber = new MqttClientManager(HOST, PORT, "test-expired", null, events);
        subscriber.connect(jwt(System.currentTimeMillis() / 1000 - 60), Collections.singletonList("branch/1/inventory"));
        assertEquals("failed", events.queue.poll(20, TimeUnit.SECONDS));
        // The disconnected listener reports the same refusal again: only one callback reaches the listener.
        assertEquals(null, events.queue.poll(2, TimeUnit.SECONDS));
        assertTrue(!subscriber.isConnected());
    }
}
