/*
 * Gson-mapped reply carrying a server sequence, a full-resync flag and the changed
 * InventoryDeltaItem entries.
 */
package com.zalvador.pos.dataservices.onlinepos.models.inventory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InventoryDeltaResult {
    @SerializedName("ServerSequence")
    public long ServerSequence;

    @SerializedName("FullResyncRequired")
    public boolean FullResyncRequired;

    @SerializedName("Items")
    public ArrayList<InventoryDeltaItem> Items = new ArrayList<InventoryDeltaItem>();
}
