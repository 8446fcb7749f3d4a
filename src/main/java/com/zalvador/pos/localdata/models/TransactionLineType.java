/*
 * Maps the integer codes stored in a transaction line's type field to named line types and back.
 * It also translates each type to the numbering the reporting endpoint expects. Each constant
 * carries a distinct code, so fromInt and getValue are inverses for the listed codes.
 */
package com.zalvador.pos.localdata.models;

public enum TransactionLineType {
    plu(4096),
    Modifier(4108),
    Addon(4121),
    Discount(4104),
    Correction(4105),
    Tender(4100),
    Drawer(4102),
    Pora(4106),
    Tax(4101),
    Tip(4154),
    KPMessage(4129),
    Ingredient(4162),
    Rounding(4163);

    private final int value;

    TransactionLineType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code not listed, so callers must handle an unknown line type.
     */
    public static TransactionLineType fromInt(int x) {
        switch(x) {
            case 4096:
                return plu;
            case 4108:
                return Modifier;
            case 4121:
                return Addon;
            case 4104:
                return Discount;
            case 4105:
                return Correction;
            case 4100:
                return Tender;
            case 4101:
                return Tax;
            case 4102:
                return Drawer;
            case 4106:
                return Pora;
            case 4154:
                return Tip;
            case 4129:
                return KPMessage;
            case 4162:
                return Ingredient;
            case 4163:
                return Rounding;
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns the TransactionItemType value as used in the reporting endpoint.
     * @return Integer value compatible with reporting API.
     */
    public int getValueAsReporting() {
        // Several types collapse to one reporting code: for example Correction (4105) and Addon
        // (4121) both return 4, the same as plu. Drawer and Pora match no branch and fall through
        // to -1, the same result as the types marked unsupported.
        if (value == plu.getValue())
            return 4; // TransactionItemType.plu
        else if (value == Modifier.getValue())
            return 9; // TransactionItemType.Modifier
        else if (value == Addon.getValue())
            return 4; // TransactionItemType.plu
        else if (value == Discount.getValue())
            return 8; // TransactionItemType.Discount
        else if (value == Correction.getValue())
            return 4; // TransactionItemType.plu
        else if (value == Tender.getValue())
            return 0; // TransactionItemType.Tender
        else if (value == Tax.getValue())
            return 2; // TransactionItemType.Tax
        else if (value == Tip.getValue())
            return -1; // Unsupported
        else if (value == KPMessage.getValue())
            return -1; // Unsupported
        else if (value == Ingredient.getValue())
            return -1; // Unsupported
        else if (value == Rounding.getValue())
            return 13;
        else
            return -1; // Unknown value
    }
}
