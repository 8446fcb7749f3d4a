/*
 * Maps kitchen ticket states to fixed int codes and supports lookup in both directions.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

/**
 * Production state of a kitchen ticket; travels as its int code.
 */
public enum KitchenTicketStatus {
    Pending(0), InProduction(1), Ready(2), Delivered(3);

    /**
     * The code is kept apart from the ordinal, so reordering the constants leaves every code
     * unchanged.
     */
    private final int intValue;

    KitchenTicketStatus(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static KitchenTicketStatus getByValue(int value) {
        // Scans values() in order: getByValue(2) returns Ready, while getByValue(9) matches
        // nothing and falls through to null.
        for (KitchenTicketStatus item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
