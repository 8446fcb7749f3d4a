/*
 * Cloud record of a printer for a branch and a register.
 */
package com.zalvador.pos.dataservices.onlinepos.models.printer;

/**
 * A printer configured for a register.
 */
public class Printer {
    /**
     * Id is boxed and may be null, unlike the primitive BranchofficeId.
     */
    public Long Id;
    public long BranchofficeId;
    public int RegisterNumber;
    public String Name;
    public PrinterType PrinterType;
    public PrinterModel PrinterModel;
    public PrinterWidth Width;
    public ConnectionType ConnectionType;
    public String Address;
    /**
     * Port is boxed, so it can be null when no port is set.
     */
    public Integer Port;
}
