/*
 * Bundles an Enabled flag with three PromotionSalesChannel week plans, one each for the Pos, Kiosk
 * and Webshop keys, mapped by Gson.
 */
package com.zalvador.pos.dataservices.backoffice.models.promotion;

public class PromotionSchedule {
    @com.google.gson.annotations.SerializedName("Enabled")
    public boolean Enabled;

    @com.google.gson.annotations.SerializedName("Pos")
    public PromotionSalesChannel Pos;

    @com.google.gson.annotations.SerializedName("Kiosk")
    public PromotionSalesChannel Kiosk;

    @com.google.gson.annotations.SerializedName("Webshop")
    public PromotionSalesChannel Webshop;
}
