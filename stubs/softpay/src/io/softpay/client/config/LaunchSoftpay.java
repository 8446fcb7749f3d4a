/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
 */
package io.softpay.client.config;

import java.util.Locale;

import io.softpay.client.ConfigManager;
import io.softpay.client.Failure;

public final class LaunchSoftpay {

    public interface Callback {
        void onResult(Boolean ok, Failure failure);
    }

    /** Brings the Softpay app forward. There is none here: the callback gets a failure at once. */
    public static boolean call(ConfigManager configManager, Locale locale, long requestCode, Callback callback) {
        callback.onResult(false, new Failure(2950, "Softpay app not available (stand-in)"));
        return true;
    }
}
