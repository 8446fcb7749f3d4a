/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone; the stand-in plays it: it comes
 * forward on launch and approves a payment or refund of up to TransactionManager.LIMIT_MINOR
 * (500.00) and declines above it, with the transaction fields and receipt the app reads.
 */
package io.softpay.client;

import android.app.Application;
import android.content.ComponentName;

import io.softpay.client.domain.Integrator;

public class ClientOptions {
    public final Application application;
    public final Integrator integrator;
    public final ComponentName component;

    public ClientOptions(Application application, Integrator integrator, ComponentName component) {
        this.application = application;
        this.integrator = integrator;
        this.component = component;
    }
}
