/*
 * Paper widths with fixed int codes and a lookup from code to constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models.printer;

/**
 * Paper width; travels as its int code.
 */
public enum PrinterWidth {
    W57MM(0), W80MM(1);

    /**
     * The code is stored separately from the ordinal.
     */
    private final int intValue;

    PrinterWidth(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static PrinterWidth getByValue(int value) {
        // Linear scan: getByValue(1) returns W80MM, and any other code except 0 returns null.
        for (PrinterWidth item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
