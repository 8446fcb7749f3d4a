/*
 * Local record of a payment terminal tied to a tender, with two static methods that convert it to
 * and from the cloud PaymentDevice model. ConvertToCloud reads the branch and register from
 * ConfigurationManager.getConfig(), so both must be set before it is called. Both switches map
 * constants of the same name one to one, and anything unmatched becomes None on the other side.
 * Setters turn null strings into "" and a null type into None, but the constructor and converters
 * assign fields directly, so those fields can still hold null.
 */
package com.zalvador.pos.configuration.models;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDevice;
import com.zalvador.pos.dataservices.onlinepos.models.paymentdevice.PaymentDeviceModel;

import java.sql.Date;
import java.sql.Time;

public class ConfigurationPaymentDevice {

    private long id;
    private String tenderId;
    private String tenderName;
    private String terminalAddress;
    private Integer terminalPort;
    private PaymentDeviceType terminalType;
    private Date lastEndOfDay;
    private Time autoEndOfDayTime;

    /**
     * The id stays 0, and the port and end-of-day values stay null until set or filled in by
     * ConvertToLocal.
     */
    public ConfigurationPaymentDevice(String tenderId, String tenderName, String terminalAddress, PaymentDeviceType terminalType) {
        this.tenderId = tenderId;
        this.terminalAddress = terminalAddress;
        this.terminalType = terminalType;
        this.tenderName = tenderName;
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public String getTenderId() {
        return tenderId;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId == null ? "" : tenderId;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName == null ? "" : tenderName;
    }

    public String getTerminalAddress() {
        return terminalAddress;
    }

    public void setTerminalAddress(String terminalAddress) {
        this.terminalAddress = terminalAddress == null ? "" : terminalAddress;
    }

    public Integer getTerminalPort() {
        return terminalPort;
    }

    public void setTerminalPort(Integer port) {
        this.terminalPort = port;
    }

    public PaymentDeviceType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(PaymentDeviceType terminalType) {
        this.terminalType = terminalType == null ? PaymentDeviceType.None : terminalType;
    }

    public Time getAutoEndOfDayTime() { return autoEndOfDayTime; }

    public void setAutoEndOfDayTime(Time autoEndOfDayTime) { this.autoEndOfDayTime = autoEndOfDayTime; }

    public Date getLastEndOfDay() { return lastEndOfDay; }

    public void setLastEndOfDay(Date lastEndOfDay) {
        this.lastEndOfDay = lastEndOfDay;
    }

    public static PaymentDevice ConvertToCloud(ConfigurationPaymentDevice paymentDevice)
    {
        PaymentDevice convertedPaymentDevice = new PaymentDevice();

        // An id of 0 means the device has not been stored in the cloud yet
        if( paymentDevice.id == 0 )
            convertedPaymentDevice.Id = null;
        else
            convertedPaymentDevice.Id = paymentDevice.id;

        // Dereferencing getBranch() and getRegister() throws NullPointerException when either one
        // is unset.
        convertedPaymentDevice.BranchofficeId = ConfigurationManager.getConfig().getBranch().Id;
        convertedPaymentDevice.RegisterNumber = ConfigurationManager.getConfig().getRegister().Number;

        // A switch on a null enum throws NullPointerException, and the constructor does not swap a
        // null type for None as setTerminalType does, so terminalType must be non-null here.
        switch(paymentDevice.terminalType) {
            case Castles: convertedPaymentDevice.PaymentDeviceModel = PaymentDeviceModel.Castles; break;
            case CastlesInternal: convertedPaymentDevice.PaymentDeviceModel = PaymentDeviceModel.CastlesInternal; break;
            case SeitatechCloud: convertedPaymentDevice.PaymentDeviceModel = PaymentDeviceModel.SeitatechCloud; break;
            case SoftPay: convertedPaymentDevice.PaymentDeviceModel = PaymentDeviceModel.SoftPay; break;
            case PushPayment: convertedPaymentDevice.PaymentDeviceModel = PaymentDeviceModel.PushPayment; break;
            case Swish: convertedPaymentDevice.PaymentDeviceModel = PaymentDeviceModel.Swish; break;
            case SwishQr: convertedPaymentDevice.PaymentDeviceModel = PaymentDeviceModel.SwishQr; break;
            default: convertedPaymentDevice.PaymentDeviceModel = PaymentDeviceModel.None; break;
        }

        convertedPaymentDevice.Address = paymentDevice.terminalAddress;
        convertedPaymentDevice.Port = paymentDevice.terminalPort;
        // The tender name goes to Description and the tender id to TenderRandom; ConvertToLocal
        // maps them back the same way.
        convertedPaymentDevice.Description = paymentDevice.tenderName;
        convertedPaymentDevice.TenderRandom = paymentDevice.tenderId;
        convertedPaymentDevice.AutoEndOfDayTime = paymentDevice.autoEndOfDayTime;
        convertedPaymentDevice.LastEndOfDay = paymentDevice.lastEndOfDay;

        return convertedPaymentDevice;
    }

    public static ConfigurationPaymentDevice ConvertToLocal(PaymentDevice paymentDevice)
    {

        PaymentDeviceType paymentDeviceType;

        // Same null rule as in ConvertToCloud: a null PaymentDeviceModel throws before reaching
        // the default branch.
        switch(paymentDevice.PaymentDeviceModel) {
            case Castles: paymentDeviceType = PaymentDeviceType.Castles; break;
            case CastlesInternal: paymentDeviceType = PaymentDeviceType.CastlesInternal; break;
            case SeitatechCloud: paymentDeviceType = PaymentDeviceType.SeitatechCloud; break;
            case SoftPay: paymentDeviceType = PaymentDeviceType.SoftPay; break;
            case PushPayment: paymentDeviceType = PaymentDeviceType.PushPayment; break;
            case Swish: paymentDeviceType = PaymentDeviceType.Swish; break;
            case SwishQr: paymentDeviceType = PaymentDeviceType.SwishQr; break;
            default: paymentDeviceType = PaymentDeviceType.None; break;
        }

        ConfigurationPaymentDevice convertedPaymentDevice = new ConfigurationPaymentDevice(
            paymentDevice.TenderRandom,
            paymentDevice.Description,
            paymentDevice.Address,
            paymentDeviceType
        );

        // Id is unboxed into the primitive id, so a null Id throws NullPointerException instead of
        // mapping back to 0.
        convertedPaymentDevice.id = paymentDevice.Id;
        convertedPaymentDevice.terminalPort = paymentDevice.Port;
        convertedPaymentDevice.autoEndOfDayTime = paymentDevice.AutoEndOfDayTime;
        convertedPaymentDevice.lastEndOfDay = paymentDevice.LastEndOfDay;

        return convertedPaymentDevice;
    }
}
