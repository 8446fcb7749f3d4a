/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
 */
package io.softpay.client;

public class Failure {
    private final Integer code;
    private final String message;

    public Failure(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    static Failure notAvailable() {
        return new Failure(2950, "Softpay app not available (stand-in)");
    }

    public Integer getCode() { return code; }

    public String getMessage() { return message; }

    public String getFailureMessage() { return message; }

    public Exception asFailureException() { return new Exception(code + ": " + message); }

    /** What the failure carries of the given type: nothing here. */
    public <T> T get(Class<T> type) { return null; }
}
