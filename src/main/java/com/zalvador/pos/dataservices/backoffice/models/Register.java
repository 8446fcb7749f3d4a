/*
 * Holds one register of a branch, including its BranchId and a nested licence object, which is
 * null when the JSON omits it.
 */
package com.zalvador.pos.dataservices.backoffice.models;

/**
 * Back-office register. Names match the local Register, which Mapper.copy fills from it; the
 * register settings (RegisterSetting) are merged in afterwards.
 */
public class Register {
    public int Number;
    public String Name;
    public String ProductionNumber;
    public int BranchId;
    public String DefaultClerkNumber;
    public int DefaultLayoutNumber;
    public boolean IsKiosk;
    public SeldatecPosLicense SeldatecPosLicense;
}
