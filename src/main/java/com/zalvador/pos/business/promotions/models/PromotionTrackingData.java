/*
 * Records one promotion application as JSON for storage on a transaction item, and
 * PromotionManager's summary reads the name and discount back from it. The enum type is kept as a
 * string, and the timestamp is taken when the object is constructed.
 */
package com.zalvador.pos.business.promotions.models;

import com.google.gson.Gson;

public class PromotionTrackingData {

    public int promotionNumber;
    public String promotionName;
    /**
     * Holds the enum constant's name, such as "DISCOUNT_APPLIED", since the enum shown does not
     * override toString.
     */
    public String applicationType;
    public float discountAmount;
    public int freeQuantityAdded;
    public float originalPrice;
    public long applicationTimestamp;
    public boolean inPlaceFreeItem;

    public PromotionTrackingData() {
        // Gson uses this no-arg constructor when deserializing, so any timestamp present in the
        // JSON replaces the one set here.
        this.applicationTimestamp = System.currentTimeMillis();
    }

    public PromotionTrackingData(int promotionNumber, String promotionName,
                                 PromotionApplication.PromotionApplicationType applicationType,
                                 float discountAmount, int freeQuantityAdded, float originalPrice) {
        // Defaults inPlaceFreeItem to false.
        this(promotionNumber, promotionName, applicationType, discountAmount, freeQuantityAdded, originalPrice, false);
    }

    public PromotionTrackingData(int promotionNumber, String promotionName,
                                 PromotionApplication.PromotionApplicationType applicationType,
                                 float discountAmount, int freeQuantityAdded, float originalPrice, boolean inPlaceFreeItem) {
        this.promotionNumber = promotionNumber;
        this.promotionName = promotionName;
        // A null applicationType throws NullPointerException here.
        this.applicationType = applicationType.toString();
        this.discountAmount = discountAmount;
        this.freeQuantityAdded = freeQuantityAdded;
        this.originalPrice = originalPrice;
        this.inPlaceFreeItem = inPlaceFreeItem;
        this.applicationTimestamp = System.currentTimeMillis();
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public static PromotionTrackingData fromJson(String jsonData) {
        if (jsonData == null || jsonData.trim().isEmpty()) {
            // Blank input and parse errors both return null, so callers must check the result for
            // null.
            return null;
        }
        try {
            return new Gson().fromJson(jsonData, PromotionTrackingData.class);
        } catch (Exception e) {
            System.err.println("Error parsing promotion tracking data: " + e.getMessage());
            return null;
        }
    }
}
