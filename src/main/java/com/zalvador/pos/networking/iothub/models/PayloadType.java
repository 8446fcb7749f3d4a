/*
 * Enumerates three payload kinds, each pairing a display string with an integer code, and converts
 * a name or a code back to its constant.
 */
package com.zalvador.pos.networking.iothub.models;

public enum PayloadType {
    General("General", 0),
    InventoryChange("InventoryChange", 1),
    PluChange("PluChange", 2);

    private final String stringValue;
    private final int intValue;
    PayloadType(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    public int getValue() {
        return intValue;
    }

    @Override
    public String toString() {
        return stringValue;
    }

    /**
     * Matching ignores case, so "INVENTORYCHANGE" yields InventoryChange; null, empty or any
     * unknown name returns General rather than throwing.
     */
    public static PayloadType getByName(String value) {
        if (value == null) {
            return PayloadType.General;
        }

        switch (value.toLowerCase()) {
            case "general":
                return PayloadType.General;
            case "inventorychange":
                return PayloadType.InventoryChange;
            case "pluchange":
                return PayloadType.PluChange;
        }

        return PayloadType.General;
    }

    /**
     * Maps 0, 1 and 2 to their constants; any other code, such as 7 or -1, returns General, so an
     * unknown code never fails.
     */
    public static PayloadType getByValue(int value) {
        switch (value) {
            case 0:
                return PayloadType.General;
            case 1:
                return PayloadType.InventoryChange;
            case 2:
                return PayloadType.PluChange;
        }

        return PayloadType.General;
    }
}
