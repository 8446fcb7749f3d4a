package com.zalvador.pos.dataservices.onlinepos.models.printer;

/**
 * Use of a printer; travels as its int code.
 */
public enum PrinterModel {
    Receipt(0), Kitchen(1);

    private final int intValue;

    PrinterModel(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static PrinterModel getByValue(int value) {
        for (PrinterModel item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
