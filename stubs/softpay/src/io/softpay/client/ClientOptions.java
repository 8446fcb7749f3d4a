/*
 * Stand-in for the Softpay client library (io.softpay.client), which no registry serves. Called
 * members only. Softpay is a card-payment app on the same phone: no such app is here, so the
 * stand-in answers every launch and transaction with a "not available" failure.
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
