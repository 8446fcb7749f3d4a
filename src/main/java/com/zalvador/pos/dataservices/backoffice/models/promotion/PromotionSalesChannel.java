/*
 * Gives one sales channel its own PromotionWeekday rule for each of the seven days, so
 * PromotionSchedule can keep separate weekly timing for its Pos, Kiosk and Webshop channels.
 */
package com.zalvador.pos.dataservices.backoffice.models.promotion;

public class PromotionSalesChannel {
    /**
     * A day whose key is missing in the JSON stays null.
     */
    @com.google.gson.annotations.SerializedName("Monday")
    public PromotionWeekday Monday;

    @com.google.gson.annotations.SerializedName("Tuesday")
    public PromotionWeekday Tuesday;

    @com.google.gson.annotations.SerializedName("Wednesday")
    public PromotionWeekday Wednesday;

    @com.google.gson.annotations.SerializedName("Thursday")
    public PromotionWeekday Thursday;

    @com.google.gson.annotations.SerializedName("Friday")
    public PromotionWeekday Friday;

    @com.google.gson.annotations.SerializedName("Saturday")
    public PromotionWeekday Saturday;

    @com.google.gson.annotations.SerializedName("Sunday")
    public PromotionWeekday Sunday;
}
