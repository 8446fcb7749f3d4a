/*
 * Gson-mapped settings record with general switches, then one tax-shift flag and one price level
 * for each of six suffixes: Deliver, DirectSale, Eatin, Pickup, Table and Takeaway.
 */
package com.zalvador.pos.dataservices.backoffice.models;

import com.google.gson.annotations.SerializedName;

public class SeldatecSetting {
    @SerializedName("IsEnabled")
    public boolean IsEnabled;

    @SerializedName("IsKioskEmailCheckout")
    public boolean IsKioskEmailCheckout;

    @SerializedName("IsKioskSmsCheckout")
    public boolean IsKioskSmsCheckout;

    @SerializedName("IsSmsServiceSet")
    public boolean IsSmsServiceSet;

    /**
     * The six IsTaxShift flags pair one to one with the six PriceLevel ints below by their shared
     * suffix.
     */
    @SerializedName("IsTaxShiftDeliver")
    public boolean IsTaxShiftDeliver;

    @SerializedName("IsTaxShiftDirectSale")
    public boolean IsTaxShiftDirectSale;

    @SerializedName("IsTaxShiftEatin")
    public boolean IsTaxShiftEatin;

    @SerializedName("IsTaxShiftPickup")
    public boolean IsTaxShiftPickup;

    @SerializedName("IsTaxShiftTable")
    public boolean IsTaxShiftTable;

    @SerializedName("IsTaxShiftTakeaway")
    public boolean IsTaxShiftTakeaway;

    @SerializedName("IsTestEnvironment")
    public boolean IsTestEnvironment;

    /**
     * Primitive ints, so a missing key leaves 0; nothing here checks the range of these levels.
     */
    @SerializedName("PriceLevelDeliver")
    public int PriceLevelDeliver;

    @SerializedName("PriceLevelDirectSale")
    public int PriceLevelDirectSale;

    @SerializedName("PriceLevelEatin")
    public int PriceLevelEatin;

    @SerializedName("PriceLevelPickup")
    public int PriceLevelPickup;

    @SerializedName("PriceLevelTable")
    public int PriceLevelTable;

    @SerializedName("PriceLevelTakeaway")
    public int PriceLevelTakeaway;
}
