/*
 * Enum of payment providers, each with a display string from toString and an integer code, which
 * getValue and getByValue convert to and from.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

public enum PaymentProvider {
    SeitaCloud("SeitaCloud", 0),
    Swish("Swish", 1);

    private final String stringValue;
    private final int intValue;

    PaymentProvider(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    /**
     * Unknown codes fall back to SeitaCloud, so getByValue(5) returns SeitaCloud and never null.
     */
    public static PaymentProvider getByValue(int value) {
        switch (value) {
            case 0: return SeitaCloud;
            case 1: return Swish;
            default: return SeitaCloud;
        }
    }

    public int getValue() {
        return intValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
