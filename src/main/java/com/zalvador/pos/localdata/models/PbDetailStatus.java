/*
 * Table states with fixed int codes; unlike the journal enums, it offers no lookup from a code
 * back to a constant.
 */
package com.zalvador.pos.localdata.models;

/**
 * Status of a table (PbDetail). Stored as getValue().
 */
public enum PbDetailStatus {
    Free(0), Busy(1), Suspended(2);

    private final int intValue;

    PbDetailStatus(int value) {
        intValue = value;
    }

    public int getValue() {
        return intValue;
    }
}
