/*
 * Supplies the Softpay integrator identity and labels. Each getter checks
 * PosApplication.isProduction and returns either the production or the sandbox value, so callers
 * get a matching set for one environment. getSecret builds a fresh char array on every call.
 */
package com.zalvador.pos.peripherals.softpay;

import com.zalvador.pos.PosApplication;

public class SoftPayConfig {
    public static String appId = "<SOFTPAY_APP_ID>";

    public static String getId() {
        if(PosApplication.isProduction) return "<PROD_INTEGRATOR_ID>";
        return "<SANDBOX_INTEGRATOR_ID>";
    }
    public static String getMerchant() { if(PosApplication.isProduction) return "ProdExamplePos"; return "TestExamplePos"; }
    public static String getDescription() {
        if(PosApplication.isProduction) return "Prod softpay by examplepos";
        return "Test softpay by examplepos";
    }
    public static char[] getSecret() {
        if(PosApplication.isProduction)
        return "<PROD_INTEGRATOR_SECRET>".toCharArray();
        else
        return "<SANDBOX_INTEGRATOR_SECRET>".toCharArray();
    }
}
