/*
 * Printer link kinds with fixed int codes and a lookup from code to constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models.printer;

/**
 * How a printer is reached; travels as its int code. Same names as the configuration's
 * ConnectionType.
 */
public enum ConnectionType {
    None(0), Wifi(1), Bluetooth(2), USB(3);

    /**
     * The code is stored apart from the ordinal, so the constants can be reordered safely for
     * codes.
     */
    private final int intValue;

    ConnectionType(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static ConnectionType getByValue(int value) {
        // Linear scan: getByValue(3) returns USB, and 4 returns null.
        for (ConnectionType item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
