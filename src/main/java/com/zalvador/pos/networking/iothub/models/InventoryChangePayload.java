/*
 * Plain data holder grouping a branch id, a resync flag, a sequence value and a list of item
 * changes that starts empty.
 */
package com.zalvador.pos.networking.iothub.models;

import java.util.ArrayList;

public class InventoryChangePayload {
    public long BranchOfficeId;
    public boolean FullResyncRequired;
    public long MaxSequence;
    public ArrayList<InventoryItemChange> Items = new ArrayList<InventoryItemChange>();
}
