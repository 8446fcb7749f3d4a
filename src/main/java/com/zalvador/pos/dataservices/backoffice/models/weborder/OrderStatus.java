/*
 * Maps web order states to int codes 0 to 7. getValue gives a constant's code, and getByValue
 * reverses it.
 */
package com.zalvador.pos.dataservices.backoffice.models.weborder;

/**
 * State of a web order; travels as its int code.
 */
public enum OrderStatus {
    PendingOnPOS(0), PendingAcceptance(1), Accepted(2), ProductionDone(3), Delivered(4), PickedUpByCustomer(5), ProcessedOnTable(6), Declined(7);

    private final int intValue;

    OrderStatus(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static OrderStatus getByValue(int value) {
        // This is a linear scan. getByValue(3) gives ProductionDone, while 8 or -1 gives null,
        // which callers must check.
        for (OrderStatus item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
