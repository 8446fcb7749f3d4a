/*
 * Configuration record of a payment terminal, tied to a branch and a register number.
 */
package com.zalvador.pos.dataservices.onlinepos.models.paymentdevice;

import java.sql.Date;
import java.sql.Time;

/**
 * A payment terminal configured for a register.
 */
public class PaymentDevice {
    /**
     * Id is boxed and may be null, unlike the primitive BranchofficeId.
     */
    public Long Id;
    public long BranchofficeId;
    public int RegisterNumber;
    public PaymentDeviceModel PaymentDeviceModel;
    public String Address;
    /**
     * Port is an Integer, so it can be null when no port is set.
     */
    public Integer Port;
    public String Description;
    public String TenderRandom;
    public Time AutoEndOfDayTime;
    public Date LastEndOfDay;
}
