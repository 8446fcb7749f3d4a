/*
 * Describes one promotion as a Gson-mapped JSON object. Its discount, promotion type and apply-on
 * choices use the PromotionEnums types, the items it covers come as a PromotionTarget list, and
 * its weekly timing hangs off a PromotionSchedule. Primitive fields fall back to 0 or false when a
 * key is absent, while the boxed Float and Integer fields stay null, so only for those can a
 * missing value be told apart from zero.
 */
package com.zalvador.pos.dataservices.backoffice.models.promotion;

import java.sql.Date;
import java.util.List;

public class Promotion {
    @com.google.gson.annotations.SerializedName("Description")
    public String Description;

    @com.google.gson.annotations.SerializedName("Active")
    public boolean Active;

    @com.google.gson.annotations.SerializedName("Name")
    public String Name;

    @com.google.gson.annotations.SerializedName("Number")
    public int Number;

    @com.google.gson.annotations.SerializedName("StartDate")
    public Date StartDate;

    @com.google.gson.annotations.SerializedName("EndDate")
    public Date EndDate;

    @com.google.gson.annotations.SerializedName("DiscountType")
    public PromotionEnums.DiscountType DiscountType;

    @com.google.gson.annotations.SerializedName("DiscountValue")
    public Float DiscountValue;

    @com.google.gson.annotations.SerializedName("Priority")
    public int Priority;

    @com.google.gson.annotations.SerializedName("AllowMixWithOtherOffers")
    public boolean AllowMixWithOtherOffers;

    @com.google.gson.annotations.SerializedName("LoyalCustomers")
    public boolean LoyalCustomers;

    @com.google.gson.annotations.SerializedName("MinTransactionTotal")
    public Float MinTransactionTotal;

    @com.google.gson.annotations.SerializedName("MaxActivationsPerTransaction")
    public Integer MaxActivationsPerTransaction;

    /**
     * Each PromotionEnums type also maps to an integer through getValue and back through
     * getByValue; for example, BuyXGetY is 1, and getByValue returns null for any number it does
     * not list.
     */
    @com.google.gson.annotations.SerializedName("PromotionType")
    public PromotionEnums.PromotionType PromotionType;

    @com.google.gson.annotations.SerializedName("RequiredQuantity")
    public Integer RequiredQuantity;

    @com.google.gson.annotations.SerializedName("FreeQuantity")
    public Integer FreeQuantity;

    @com.google.gson.annotations.SerializedName("ApplyOn")
    public PromotionEnums.ApplyOnOption ApplyOn;

    @com.google.gson.annotations.SerializedName("NewPrice")
    public Float NewPrice;

    @com.google.gson.annotations.SerializedName("PromotionTargets")
    public List<PromotionTarget> PromotionTargets;

    @com.google.gson.annotations.SerializedName("Scheduler")
    public PromotionSchedule Scheduler;
}
