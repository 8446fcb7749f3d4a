/*
 * Gson-mapped record carrying a name, a Random string, a TenderRandom string, a Drawer string and
 * six boolean flags, among them deposit, debit-card charging, system-defined and deleted markers.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.annotations.SerializedName;

public class Pora {
    @SerializedName("Drawer")
    public String Drawer;

    @SerializedName("IsChargeDebitCard")
    public boolean IsChargeDebitCard;

    @SerializedName("IsDeleted")
    public boolean IsDeleted;

    @SerializedName("IsDeposit")
    public boolean IsDeposit;

    @SerializedName("IsPo")
    public boolean IsPo;

    @SerializedName("IsRa")
    public boolean IsRa;

    @SerializedName("IsSystemDefined")
    public boolean IsSystemDefined;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Random")
    public String Random;

    @SerializedName("TenderRandom")
    public String TenderRandom;
}
