/*
 * Branch business kinds with a fixed integer code; Gson maps each constant to the JSON value "0",
 * "1" or "2".
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.annotations.SerializedName;

public enum BusinessType {
    @SerializedName("0") General(0),
    @SerializedName("1") Restaurant(1),
    @SerializedName("2") Retail(2);

    private final int value;
    private BusinessType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over the constants; any code other than 0, 1 or 2 yields General rather than
     * null or an exception.
     */
    public static BusinessType fromValue(int value)
    {
        for (BusinessType b : BusinessType.values())
        {
            if (b.value == value)
            {
                return b;
            }
        }
        return BusinessType.General;
    }
}
