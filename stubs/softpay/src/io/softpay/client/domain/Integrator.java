/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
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
