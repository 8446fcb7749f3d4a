/*
 * Two transaction states with explicit codes; Temp is -1, so a test of status > -1 keeps Open and
 * drops Temp.
 */
package com.zalvador.pos.localdata.models;

/**
 * Status of a local transaction. Temp rows are not synced (getAllBySynced reads status > -1). Stored as getValue().
 */
public enum TransactionStatus {
    Temp(-1), Open(0);

    private final int intValue;

    TransactionStatus(int value) {
        intValue = value;
    }

    public int getValue() {
        return intValue;
    }
}
