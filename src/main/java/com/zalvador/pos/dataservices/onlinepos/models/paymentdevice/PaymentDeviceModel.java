/*
 * Enum of payment device models, each holding a display name and an integer code from 0 to 7.
 * getValue and getByValue convert between constants and codes, getPrinterType maps a display name
 * back to its constant, and getTypes lists every display name in declaration order. The display
 * names equal the constant identifiers, so toString and name() give the same text.
 */
package com.zalvador.pos.dataservices.onlinepos.models.paymentdevice;

import java.util.ArrayList;
import java.util.List;

public enum PaymentDeviceModel {
    None("None", 0),
    Castles("Castles",1),
    CastlesInternal("CastlesInternal",2),
    SeitatechCloud("SeitatechCloud",3),
    SoftPay("SoftPay",4),
    PushPayment("PushPayment",5),
    Swish("Swish", 6),
    SwishQr("SwishQr",7);

    /**
     * This field only shadows Enum.name() as a field; name() still returns the identifier, and
     * toString returns this value.
     */
    private final String name;
    private final int intValue;

    PaymentDeviceModel(String name, int value) {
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
     * Builds a new list on each call, so a caller can change it without affecting the enum.
     */
    public static List<String> getTypes() {
        List<String> paymentDeviceTypes = new ArrayList<>();
        for (PaymentDeviceModel type : PaymentDeviceModel.values()) {
            paymentDeviceTypes.add(type.toString());
        }
        return paymentDeviceTypes;
    }
    /**
     * Codes outside 0 to 7 return null, unlike PaymentProvider.getByValue, which falls back to a
     * default; callers must check for null.
     */
    public static PaymentDeviceModel getByValue(int value) {
        switch (value) {
            case 0: return None;
            case 1: return Castles;
            case 2: return CastlesInternal;
            case 3: return SeitatechCloud;
            case 4: return SoftPay;
            case 5: return PushPayment;
            case 6: return Swish;
            case 7: return SwishQr;
            default: return null;
        }
    }

    /**
     * Matches each constant's display name with equals, so matching is case-sensitive; "swish" and
     * any unknown name fall through to None. equals is called on the argument, so a null name
     * throws NullPointerException.
     */
    public static PaymentDeviceModel getPrinterType(String paymntDeviceName) {
        if (paymntDeviceName.equals(Castles.toString()))
            return Castles;
        else if (paymntDeviceName.equals(CastlesInternal.toString()))
            return CastlesInternal;
        else if (paymntDeviceName.equals(SeitatechCloud.toString()))
            return SeitatechCloud;
        else if (paymntDeviceName.equals(SoftPay.toString()))
            return SoftPay;
        else if (paymntDeviceName.equals(PushPayment.toString()))
            return PushPayment;
        else if (paymntDeviceName.equals(Swish.toString()))
            return Swish;
        else if (paymntDeviceName.equals(SwishQr.toString()))
            return SwishQr;
        return None;
    }
}
