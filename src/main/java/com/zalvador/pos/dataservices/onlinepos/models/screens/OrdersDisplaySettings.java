/*
 * Order display filters held as boxed Booleans.
 */
package com.zalvador.pos.dataservices.onlinepos.models.screens;

/**
 * Which order types an order display hides.
 */
public class OrdersDisplaySettings {
    /**
     * Each flag can be null as well as true or false.
     */
    public Boolean HideDirectSaleOrder;
    public Boolean HideTableOrder;
    public Boolean HideDeliveryOrder;
    public Boolean HidePickupOrder;
    public Boolean HideEatInOrder;
    public Boolean HideTakeawayOrder;
}
