/*
 * Makes sure a mosquitto broker from stubs/mosquitto is listening before MQTT tests connect, and
 * builds the tokens they present. start runs the start script only when nothing answers on the
 * port. It then points the JVM's trust store properties at the script's output directory and
 * clears Conscrypt's cached trust manager, so TLS handshakes use that store. jwt builds a token
 * with a chosen expiry, and validJwt builds one that is good for an hour.
 */
package com.zalvador.pos.networking.mqtt;

import android.util.Base64;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.Security;

/**
 * The mosquitto stand-in of stubs/mosquitto for tests: started unless something already listens
 * on 127.0.0.1:8883, its certificate trusted by this JVM, and tokens its CUSTOM-JWT plugin takes.
 */
public final class MqttTestBroker {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8883;

    private MqttTestBroker() {
    }

    public static void start() throws Exception {
        try (Socket ignored = new Socket(HOST, PORT)) {
            // already listening
        } catch (IOException notListening) {
            // inheritIO shows the script's output in the test log, and a nonzero exit stops the
            // tests here.
            Process start = new ProcessBuilder("sh", "stubs/mosquitto/start.sh").inheritIO().start();
            if (start.waitFor() != 0) throw new IllegalStateException("stubs/mosquitto/start.sh failed");
        }
        // POS_MOSQUITTO_DIR overrides the directory where the script left truststore.p12.
        String dir = System.getenv().getOrDefault("POS_MOSQUITTO_DIR", "/tmp/pos-mosquitto");
        System.setProperty("javax.net.ssl.trustStore", dir + "/truststore.p12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        // Robolectric's Conscrypt keeps the first default trust manager it made (perhaps before these
        // properties were set, by an earlier test in this JVM): let it make a new one.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            // Loaded through the provider's own class loader, so the static field cleared is the
            // one that provider's classes read.
            Field cached = conscrypt.getClass().getClassLoader().loadClass("org.conscrypt.SSLParametersImpl")
                    .getDeclaredField("defaultX509TrustManager");
            cached.setAccessible(true);
            cached.set(null, null);
        }
    }

    public static String jwt(long expiresAtSeconds) {
        // URL-safe, unpadded, single-line Base64 is how JWT segments are written.
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        String header = Base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags);
        // exp is in seconds since the epoch.
        String body = Base64.encodeToString(("{\"sub\":\"test\",\"exp\":" + expiresAtSeconds + "}").getBytes(StandardCharsets.UTF_8), flags);
        // The third segment is a fixed string, not computed from the header and body.
        return header + "." + body + ".c2lnbmF0dXJl";
    }

    public static String validJwt() {
        // 3600 seconds puts the expiry one hour ahead.
        return jwt(System.currentTimeMillis() / 1000 + 3600);
    }
}
