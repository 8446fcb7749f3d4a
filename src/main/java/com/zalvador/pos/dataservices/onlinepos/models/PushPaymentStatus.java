/*
 * Push-payment register states with fixed int codes and a lookup from code to constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

/**
 * State of a register as push-payment target; travels as its int code.
 */
public enum PushPaymentStatus {
    Free(0), Busy(1), Failed(2);

    /**
     * The code is kept apart from the ordinal, so the constants can be reordered without changing
     * codes.
     */
    private final int intValue;

    PushPaymentStatus(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static PushPaymentStatus getByValue(int value) {
        // Linear scan: getByValue(1) returns Busy, and any code outside 0 to 2 returns null.
        for (PushPaymentStatus item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
