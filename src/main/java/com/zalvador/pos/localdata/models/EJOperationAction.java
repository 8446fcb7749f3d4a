/*
 * Journal actions, each fixed to an int code; getByValue maps a stored code back to its constant.
 */
package com.zalvador.pos.localdata.models;

/**
 * What was done in an electronic-journal entry. Stored as getValue().
 */
public enum EJOperationAction {
    Add(0), Update(1), Delete(2);

    private final int intValue;

    EJOperationAction(int value) {
        intValue = value;
    }

    /**
     * Scans every constant; an unknown code such as 3 returns null, which callers must handle.
     */
    public static EJOperationAction getByValue(int value) {
        for (EJOperationAction item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
