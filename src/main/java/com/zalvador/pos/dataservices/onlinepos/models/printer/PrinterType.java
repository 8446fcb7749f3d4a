/*
 * Enum of printer roles: one Receipt printer and eight numbered KP printers, with codes 0 to 8 and
 * display names equal to their identifiers. getByValue maps a code to its constant, getPrinterType
 * maps a display name to its constant, and getTypes lists every name in declaration order. The two
 * lookups handle misses differently, returning null or Receipt.
 */
package com.zalvador.pos.dataservices.onlinepos.models.printer;

import java.util.ArrayList;
import java.util.List;

public enum PrinterType {
    Receipt("Receipt", 0),
    KP1("KP1", 1),
    KP2("KP2", 2),
    KP3("KP3", 3),
    KP4("KP4", 4),
    KP5("KP5", 5),
    KP6("KP6", 6),
    KP7("KP7", 7),
    KP8("KP8", 8);

    private final String name;
    private final int intValue;

    PrinterType(String name, int value) {
        this.name = name;
        this.intValue = value;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public int getValue() {
        return intValue;
    }

    /**
     * Returns a fresh list on each call, so changes made by callers do not affect the enum.
     */
    public static List<String> getTypes() {
        List<String> printerTypes = new ArrayList<>();
        for (PrinterType type : PrinterType.values()) {
            printerTypes.add(type.toString());
        }
        return printerTypes;
    }
    /**
     * Codes outside 0 to 8 return null, so a stored value of 9 gives no printer type.
     */
    public static PrinterType getByValue(int value) {
        switch (value) {
            case 0: return Receipt;
            case 1: return KP1;
            case 2: return KP2;
            case 3: return KP3;
            case 4: return KP4;
            case 5: return KP5;
            case 6: return KP6;
            case 7: return KP7;
            case 8: return KP8;
            default: return null;
        }
    }

    /**
     * Case-sensitive match on display name. An unknown name falls back to Receipt, so "kp1"
     * returns Receipt; a null name throws NullPointerException at the first equals call.
     */
    public static PrinterType getPrinterType(String printerName) {
        if (printerName.equals(Receipt.toString()))
            return Receipt;
        else if (printerName.equals(KP1.toString()))
            return KP1;
        else if(printerName.equals(KP2.toString()))
            return KP2;
        else if(printerName.equals(KP3.toString()))
            return KP3;
        else if(printerName.equals(KP4.toString()))
            return KP4;
        else if(printerName.equals(KP5.toString()))
            return KP5;
        else if(printerName.equals(KP6.toString()))
            return KP6;
        else if(printerName.equals(KP7.toString()))
            return KP7;
        else if(printerName.equals(KP8.toString()))
            return KP8;
        return Receipt;
    }
}
