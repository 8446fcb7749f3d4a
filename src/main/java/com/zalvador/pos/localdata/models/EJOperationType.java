/*
 * Journal subjects, each fixed to an int code; getByValue maps a stored code back to its constant.
 */
package com.zalvador.pos.localdata.models;

/**
 * What an electronic-journal entry is about. Stored as getValue().
 */
public enum EJOperationType {
    Transaction(0), Line(1), Payment(2);

    private final int intValue;

    EJOperationType(int value) {
        intValue = value;
    }

    /**
     * Scans every constant; an unknown code such as 3 returns null, which callers must handle.
     */
    public static EJOperationType getByValue(int value) {
        for (EJOperationType item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
