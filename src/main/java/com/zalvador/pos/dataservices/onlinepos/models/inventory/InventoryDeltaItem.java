/*
 * Gson-mapped record of one inventory change: a product key, a quantity, a change kind, two stock
 * flags and a long sequence number.
 */
package com.zalvador.pos.dataservices.onlinepos.models.inventory;

import com.google.gson.annotations.SerializedName;

public class InventoryDeltaItem {
    @SerializedName("PluRandom")
    public String PluRandom;

    @SerializedName("CurrentQuantity")
    public Double CurrentQuantity;

    @SerializedName("ChangeType")
    public int ChangeType;

    @SerializedName("IsInventory")
    public boolean IsInventory;

    @SerializedName("IsNegativeInventoryAllowed")
    public boolean IsNegativeInventoryAllowed;

    @SerializedName("Sequence")
    public long Sequence;
}
