/*
 * Enumerates the payment terminal kinds, each carrying a string equal to its constant name;
 * toString returns that string, getTypes lists all of them in declaration order with None first,
 * and getPaymentDeviceType maps a string back.
 */
package com.zalvador.pos.configuration.models;

import java.util.ArrayList;
import java.util.List;

public enum PaymentDeviceType {
    None("None"),
    Castles("Castles"),
    CastlesInternal("CastlesInternal"),
    SeitatechCloud("SeitatechCloud"),
    SoftPay("SoftPay"),
    PushPayment("PushPayment"),
    Swish("Swish"),
    SwishQr("SwishQr");

    private final String name;

    PaymentDeviceType(String s) {
        name = s;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static List<String> getTypes() {
        List<String> types = new ArrayList<>();
        for (PaymentDeviceType r : PaymentDeviceType.values()) {
            types.add(r.toString());
        }
        return types;
    }

    // Unknown names map to None
    public static PaymentDeviceType getPaymentDeviceType(String type)
    {
        // Matching is exact and case-sensitive, so "castles" gives None; "None" also gives None by
        // falling through; a null argument throws because equals is called on it.
        if (type.equals(Castles.name))
            return Castles;
        if (type.equals(CastlesInternal.name))
            return CastlesInternal;
        if (type.equals(SeitatechCloud.name))
            return SeitatechCloud;
        if (type.equals(SoftPay.name))
            return SoftPay;
        if (type.equals(PushPayment.name))
            return PushPayment;
        if (type.equals(Swish.name))
            return Swish;
        if (type.equals(SwishQr.name))
            return SwishQr;
        return None;
    }
}
