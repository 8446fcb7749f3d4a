/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client.config;

import java.util.Locale;

import io.softpay.client.ConfigManager;
import io.softpay.client.Failure;

public final class LaunchSoftpay {

    public interface Callback {
        void onResult(Boolean ok, Failure failure);
    }

    /** Brings the Softpay app forward; the callback hears that it came. */
    public static boolean call(ConfigManager configManager, Locale locale, long requestCode, Callback callback) {
        // Launches nothing, unlike the library, and reports success at once.
        callback.onResult(true, null);
        return true;
    }
}
