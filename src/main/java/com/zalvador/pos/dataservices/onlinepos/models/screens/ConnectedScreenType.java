/*
 * Screen kinds with fixed int codes and a lookup from code to constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models.screens;

/**
 * Kind of connected display; travels as its int code.
 */
public enum ConnectedScreenType {
    KDS(0), ODS(1), CDS(2);

    /**
     * Kept apart from the ordinal, so reordering the constants keeps their codes.
     */
    private final int intValue;

    ConnectedScreenType(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static ConnectedScreenType getByValue(int value) {
        // Linear scan: getByValue(2) returns CDS, and 3 returns null.
        for (ConnectedScreenType item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
