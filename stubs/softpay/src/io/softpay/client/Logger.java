/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
 */
package io.softpay.client;

public class Logger {
    public void log(String format, Object... args) {
        android.util.Log.i("Softpay", String.format(format, args));
    }

    public void err(Throwable t, String format, Object... args) {
        android.util.Log.e("Softpay", String.format(format, args), t);
    }
}
