/*
 * Enumerates printer roles, the cash printer plus KP1 to KP8, each carrying a string equal to its
 * constant name; getKinds lists all nine in declaration order, and getPrinterKind maps a string
 * back.
 */
package com.zalvador.pos.configuration.models;

import java.util.ArrayList;
import java.util.List;

public enum PrinterKind {
    Cash("Cash"),
    KP1("KP1"),
    KP2("KP2"),
    KP3("KP3"),
    KP4("KP4"),
    KP5("KP5"),
    KP6("KP6"),
    KP7("KP7"),
    KP8("KP8");
    private final String name;

    PrinterKind(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static List<String> getKinds() {
        List<String> printerKinds = new ArrayList<>();
        for (PrinterKind r : PrinterKind.values()) {
            printerKinds.add(r.toString());
        }
        return printerKinds;
    }

    // Unknown names map to Cash
    public static PrinterKind getPrinterKind(String printerKind)
    {
        // Matching is exact and case-sensitive, so "kp1" or any unknown text gives Cash, the same
        // as "Cash" itself; a null argument throws because equals is called on it.
        if (printerKind.equals(Cash.name))
            return Cash;
        if (printerKind.equals(KP1.name))
            return KP1;
        if (printerKind.equals(KP2.name))
            return KP2;
        if (printerKind.equals(KP3.name))
            return KP3;
        if (printerKind.equals(KP4.name))
            return KP4;
        if (printerKind.equals(KP5.name))
            return KP5;
        if (printerKind.equals(KP6.name))
            return KP6;
        if (printerKind.equals(KP7.name))
            return KP7;
        if (printerKind.equals(KP8.name))
            return KP8;

        return Cash;
    }
}
