/*
 * Lists the order delivery types, each with a numeric code and a fixed label, and maps codes back
 * to constants. getByValue turns a stored code into a constant and getValue returns that code.
 * toString gives the fixed label, while getDisplayName gives the localized name from the app's
 * string resources.
 */
package com.zalvador.pos.dataservices.backoffice.models.weborder;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.R;

public enum DeliveryType {
    Deliver("Deliver", 0),
    Pickup("Pickup", 1),
    Table("Table", 2),
    EatIn("Eat in", 3),
    Takeaway("Takeaway", 4),
    DirectSell("Direct Sell", 100);

    private final String stringValue;
    private final int intValue;

    DeliveryType(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    /**
     * Returns null for any code without a constant, such as 5, so callers must check the result
     * before use.
     */
    public static DeliveryType getByValue(int code) {
        switch (code) {
            case 0:
                return Deliver;
            case 1:
                return Pickup;
            case 2:
                return Table;
            case 3:
                return EatIn;
            case 4:
                return Takeaway;
            case 100:
                return DirectSell;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.intValue;
    }

    /**
     * Returns the label, not the constant name, so EatIn prints as Eat in and DirectSell as Direct
     * Sell.
     */
    public String toString() {
        return this.stringValue;
    }

    /**
     * Dereferences the static application context, so it throws if that context is still null; the
     * last return only serves constants that have no case here.
     */
    public String getDisplayName() {
        switch(this)
        {
            case Deliver:
                return PosApplication.appContext.getString(R.string.OrderTypeNames_Deliver);
            case Pickup:
                return PosApplication.appContext.getString(R.string.OrderTypeNames_Pickup);
            case Table:
                return PosApplication.appContext.getString(R.string.OrderTypeNames_Table);
            case EatIn:
                return PosApplication.appContext.getString(R.string.OrderTypeNames_EatIn);
            case Takeaway:
                return PosApplication.appContext.getString(R.string.OrderTypeNames_Takeaway);
            case DirectSell:
                return PosApplication.appContext.getString(R.string.OrderTypeNames_DirectSell);
        }
        return stringValue;
    }

    /**
     * Builds a new two-element array on each call, with EatIn then Takeaway.
     */
    public static DeliveryType[] getDeliveryTypesValuesForDefault() {
        return new DeliveryType[] {
                EatIn,
                Takeaway,
        };
    }
}
