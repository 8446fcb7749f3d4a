/*
 * Kinds of terminal request, with fixed int codes and a lookup from code to constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

/**
 * Kind of a tracked terminal request; travels as its int code.
 */
public enum PaymentTrackerType {
    Purchase(0), Refund(1), EndOfDay(2), Abort(3), Print(4);

    /**
     * Kept apart from the ordinal, so reordering the constants leaves their codes unchanged.
     */
    private final int intValue;

    PaymentTrackerType(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static PaymentTrackerType getByValue(int value) {
        // Linear scan: getByValue(4) returns Print, and 5 returns null.
        for (PaymentTrackerType item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
