/*
 * Lists order line kinds, each with a numeric code; getByValue maps a code back to its constant
 * and getValue returns it.
 */
package com.zalvador.pos.dataservices.backoffice.models.weborder;

public enum OrderLineType {
    Plu("Plu", 0),
    Tender("Tender", 1),
    Modifier("Modifier", 2),
    ModifierWithPrice("ModifierWithPrice", 3),
    Discount("Discount", 4),
    /**
     * Codes skip 5 and 6, so getByValue returns null for those, as for any other unlisted code.
     */
    Ingredient("Ingredient", 7);

    private final String stringValue;
    private final int intValue;

    private OrderLineType(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    public static OrderLineType getByValue(int code) {
        switch (code) {
            case 0:
                return Plu;
            case 1:
                return Tender;
            case 2:
                return Modifier;
            case 3:
                return ModifierWithPrice;
            case 4:
                return Discount;
            case 7:
                return Ingredient;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.intValue;
    }

    /**
     * Returns the stored label, which here matches each constant's name.
     */
    public String toString() {
        return this.stringValue;
    }
}
