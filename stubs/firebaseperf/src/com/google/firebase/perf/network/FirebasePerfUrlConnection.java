/*
 * Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (firebase-perf is not
 * served on Maven Central). It opens the URL's stream as the traced version does, without recording
 * a network trace.
 */
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Lacks the real class's getContent and instrument methods.
 */
public class FirebasePerfUrlConnection {
    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
