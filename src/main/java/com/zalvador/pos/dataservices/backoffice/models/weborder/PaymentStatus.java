/*
 * Maps a web order's payment state to code 0 or 1.
 */
package com.zalvador.pos.dataservices.backoffice.models.weborder;

/**
 * Whether a web order is paid; travels as its int code.
 */
public enum PaymentStatus {
    NotPaid(0), Paid(1);

    private final int intValue;

    PaymentStatus(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static PaymentStatus getByValue(int value) {
        // getByValue(1) returns Paid. Any code other than 0 or 1, such as 2, returns null.
        for (PaymentStatus item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
