/*
 * Plain data holder for one item change; the two quantity snapshots are boxed Double so they can
 * be null, unlike ChangeQuantity.
 */
package com.zalvador.pos.networking.iothub.models;

public class InventoryItemChange {
     public String PluRandom;
     public long Sequence;
     public boolean IsInventory;
     public double ChangeQuantity;
     public Double PreviousInventoryQuantity;
     public Double CurrentInventoryQuantity;
     public boolean IsNegativeInventoryAllowed;
}
