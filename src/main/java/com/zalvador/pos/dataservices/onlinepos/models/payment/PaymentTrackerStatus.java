/*
 * States of a payment terminal request, with fixed int codes and a lookup from code to constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

/**
 * Last state a payment terminal reported for a request; travels as its int code.
 */
public enum PaymentTrackerStatus {
    Pending(0), TransactionStart(1), TransactionInProgress(2), TransactionComplete(3), EndOfDayComplete(4), PrintComplete(5), AuthorizationError(6), Error(7);

    /**
     * The code is stored separately from the ordinal, so reordering the constants leaves their
     * codes intact.
     */
    private final int intValue;

    PaymentTrackerStatus(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static PaymentTrackerStatus getByValue(int value) {
        // Linear scan over values(): getByValue(6) returns AuthorizationError, and any code below
        // 0 or above 7 returns null.
        for (PaymentTrackerStatus item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
