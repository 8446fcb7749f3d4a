/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client;

public class Failure {
    private final Integer code;
    private final String message;
    private final Object subject;

    public Failure(Integer code, String message) {
        this(code, message, null);
    }

    Failure(Integer code, String message, Object subject) {
        this.code = code;
        this.message = message;
        this.subject = subject;
    }

    public Integer getCode() { return code; }

    public String getMessage() { return message; }

    public String getFailureMessage() { return message; }

    public Exception asFailureException() { return new Exception(code + ": " + message); }

    /** What the failure carries of the given type (the declined transaction), or null. */
    public <T> T get(Class<T> type) { return type.isInstance(subject) ? type.cast(subject) : null; }
}
