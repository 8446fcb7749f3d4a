/*
 * Maps table shapes to int codes: Square is 0 and Round is 1.
 */
package com.zalvador.pos.dataservices.inzziionline.models.floorplan;

/**
 * Shape of a table; travels as its int code (the local table stores the name).
 */
public enum TableType {
    Square(0), Round(1);

    private final int intValue;

    TableType(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static TableType getByValue(int value) {
        // getByValue(1) returns Round, and an unknown code such as 2 returns null.
        for (TableType item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
