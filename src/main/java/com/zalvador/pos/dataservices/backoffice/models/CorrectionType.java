/*
 * Maps correction functions to int codes. getValue gives a constant's code, and getByValue turns a
 * code back into a constant.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * What a correction key does; travels as its int code. Min is 0: the local minimum-correction
 * query reads Function = 0.
 */
public enum CorrectionType {
    None(-1), Min(0), Refund(2), Cancel_Transaction(3);

    private final int intValue;

    CorrectionType(int value) {
        this.intValue = value;
    }

    /**
     * Returns None for a code that is not listed.
     */
    public static CorrectionType getByValue(int value) {
        // This is a linear scan over all constants. Code 1 is not listed, so getByValue(1) returns
        // None, and getByValue(-1) also returns None.
        for (CorrectionType item : values()) {
            if (item.intValue == value) return item;
        }
        return None;
    }

    public int getValue() {
        return intValue;
    }
}
