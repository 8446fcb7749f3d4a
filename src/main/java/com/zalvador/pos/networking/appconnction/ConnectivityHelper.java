/*
 * Checks whether a server answers by sending a HEAD request on a background executor and
 * delivering the result as a Future.
 */
package com.zalvador.pos.networking.appconnction;

import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;

/**
 * Reachability probe of a server: any HTTP answer from the base URL counts as available.
 */
public class ConnectivityHelper {
    private static final int TIMEOUT_MS = 10000;

    /**
     * Runs on the back-office executor; the Future yields false when the server cannot be
     * reached (no connection, DNS failure, timeout).
     */
    public static Future<Boolean> isServerAvailable(String url) {
        // Future.get blocks until the probe ends, which can take roughly 10 seconds to connect
        // plus 10 to read.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                // Any HTTP status, even 404 or 500, counts as available; getResponseCode gives -1
                // only for a reply that is not valid HTTP.
                return connection.getResponseCode() > 0;
            } catch (Exception e) {
                // Also catches a malformed url, or a non-HTTP scheme whose cast fails, so the
                // Future completes with false instead of an exception.
                return false;
            } finally {
                // Releases the connection whether the probe succeeded or threw.
                if (connection != null) connection.disconnect();
            }
        });
    }
}
