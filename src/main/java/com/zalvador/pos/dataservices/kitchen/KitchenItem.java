/*
 * Items nest through LinkedKitchenItems. Quantity is a boxed Float that stays null when absent.
 */
package com.zalvador.pos.dataservices.kitchen;

import java.util.List;

/**
 * One line of a kitchen ticket with its linked lines.
 */
public class KitchenItem {
    public int DataType;
    public String DataName;
    public Float Quantity;
    public List<KitchenItem> LinkedKitchenItems;
}
