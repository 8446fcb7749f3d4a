/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client.domain;

/** Who the POS is to Softpay: id, merchant, secret, environment and which Softpay backend. */
public class Integrator {
    public final String id;
    public final String merchant;
    public final char[] secret;
    public final IntegratorEnvironment environment;
    public final SoftpayTarget target;

    public Integrator(String id, String merchant, char[] secret, IntegratorEnvironment environment, SoftpayTarget target) {
        this.id = id;
        this.merchant = merchant;
        this.secret = secret;
        this.environment = environment;
        this.target = target;
    }
}
