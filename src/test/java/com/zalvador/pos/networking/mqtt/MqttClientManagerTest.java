/*
 * Drives two MqttClientManager instances against the local mosquitto broker. One test connects a
 * subscriber and waits for its connect event, then connects a publisher. It expects the published
 * text to reach the subscriber's message listener as topic and payload. The other test connects
 * with an expired token and expects exactly one failure event. Events turns the connection
 * callbacks into a queue the tests poll with timeouts, and tearDown disconnects whatever a test
 * created.
 */
package com.zalvador.pos.networking.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    private MqttClientManager subscriber;
    private MqttClientManager publisher;

    @BeforeClass
    public static void startBroker() throws Exception {
        MqttTestBroker.start();
    }

    static class Events implements MqttClientManager.ConnectionListener {
        /**
         * Bounded at 10 entries, and add throws if a burst of callbacks ever filled it.
         */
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
        // The listener joins topic and payload with "|", so one string comparison checks both.
        subscriber = new MqttClientManager(MqttTestBroker.HOST, MqttTestBroker.PORT, "test-sub", (topic, payload) -> messages.add(topic + "|" + payload), subEvents);
        subscriber.connect(MqttTestBroker.validJwt(), Collections.singletonList("branch/1/inventory"));
        assertEquals("connected", subEvents.queue.poll(20, TimeUnit.SECONDS));
        // Gives the broker time to take the subscription; a message published before that would
        // not be delivered to this client.
        Thread.sleep(500); // SUBACK

        Events pubEvents = new Events();
        // A null message listener, since the publisher subscribes to nothing.
        publisher = new MqttClientManager(MqttTestBroker.HOST, MqttTestBroker.PORT, "test-pub", null, pubEvents);
        publisher.connect(MqttTestBroker.validJwt(), Collections.emptyList());
        assertEquals("connected", pubEvents.queue.poll(20, TimeUnit.SECONDS));
        assertTrue(publisher.isConnected());
        publisher.publish("branch/1/inventory", "{\"MaxSequence\":5}");

        // poll returns null after 20 seconds without a message, which fails the comparison.
        assertEquals("branch/1/inventory|{\"MaxSequence\":5}", messages.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void expiredTokenIsRefusedAsAFailedFirstConnect() throws Exception {
        Events events = new Events();
        subscriber = new MqttClientManager(MqttTestBroker.HOST, MqttTestBroker.PORT, "test-expired", null, events);
        // The exp value lies 60 seconds in the past, in seconds as jwt expects.
        subscriber.connect(MqttTestBroker.jwt(System.currentTimeMillis() / 1000 - 60), Collections.singletonList("branch/1/inventory"));
        assertEquals("failed", events.queue.poll(20, TimeUnit.SECONDS));
        // The disconnected listener reports the same refusal again: only one callback reaches the listener.
        assertEquals(null, events.queue.poll(2, TimeUnit.SECONDS));
        assertTrue(!subscriber.isConnected());
    }
}
