/*
 * Maps payment gateways to int codes 0 to 3. getValue and getByValue convert in each direction.
 */
package com.zalvador.pos.dataservices.backoffice.models.weborder;

/**
 * Payment gateway of a web shop payment link; travels as its int code.
 */
public enum PaymentGateway {
    None(0), Card(1), Swish(2), Invoice(3);

    private final int intValue;

    PaymentGateway(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static PaymentGateway getByValue(int value) {
        // Code 0 returns None, which is a real constant, whereas an unlisted code such as 4
        // returns null.
        for (PaymentGateway item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
