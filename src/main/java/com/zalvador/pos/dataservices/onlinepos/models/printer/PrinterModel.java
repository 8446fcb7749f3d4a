/*
 * Printer models with fixed int codes and a lookup from code to constant.
 */
package com.zalvador.pos.dataservices.onlinepos.models.printer;

/**
 * Make and link of a printer; travels as its int code. Same names as the configuration's
 * PrinterType, which ConfigurationPrinter converts by name.
 */
public enum PrinterModel {
    /**
     * Codes run from 0 to 15 in declaration order, with Unknown as 0. Because the conversion goes
     * by name, renaming a constant breaks the match with the configuration's PrinterType.
     */
    Unknown(0), EPSON_TM88_IP(1), EPSON_TM88_BT(2), ESC_STANDARD_57mm_IP(3), ESC_STANDARD_57mm_BT(4), ESC_STANDARD_80mm_IP(5), ESC_STANDARD_80mm_BT(6), SUNMI_CloudPrinter_57mm_IP(7), SUNMI_CloudPrinter_57mm_BT(8), SUNMI_CloudPrinter_80mm_IP(9), SUNMI_CloudPrinter_80mm_BT(10), SUNMI_CloudPrinter_80mm_USB(11), IMIN_FALCON1(12), CASTLE(13), CASTLE_INTERNAL(14), SEITA_CLOUD(15);

    /**
     * The code is held apart from the ordinal, so reordering the constants does not change any
     * code.
     */
    private final int intValue;

    PrinterModel(int value) {
        this.intValue = value;
    }

    /**
     * Returns null for a code that is not listed.
     */
    public static PrinterModel getByValue(int value) {
        // Linear scan: getByValue(13) returns CASTLE, and getByValue(16) returns null.
        for (PrinterModel item : values()) {
            if (item.intValue == value) return item;
        }
        return null;
    }

    public int getValue() {
        return intValue;
    }
}
