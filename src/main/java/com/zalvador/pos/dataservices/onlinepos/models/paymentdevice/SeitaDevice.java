/*
 * Model of a device entry with a serial number and a display name.
 */
package com.zalvador.pos.dataservices.onlinepos.models.paymentdevice;

/**
 * A cloud payment/print device known to the back end.
 */
public class SeitaDevice {
    public String SerialNumber;
    public String Name;

    /**
     * Returns Name so that anything calling toString shows the device name; a null Name returns
     * null.
     */
    @Override
    public String toString() {
        return Name;
    }
}
