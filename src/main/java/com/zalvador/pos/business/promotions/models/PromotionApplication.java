/*
 * Describes one effect of a promotion on one transaction item: which promotion applied, what kind
 * of effect it had, and the amount or quantity involved. The constructor leaves discountAmount and
 * freeQuantityAdded at zero, so the caller sets whichever one fits the applicationType afterwards.
 */
package com.zalvador.pos.business.promotions.models;

import com.zalvador.pos.business.transaction.models.TransactionItemDto;

public class PromotionApplication {

    public enum PromotionApplicationType {
        DISCOUNT_APPLIED,
        FREE_QUANTITY_ADDED,
        BUNDLE_PRICE_APPLIED
    }

    public int promotionNumber; //Promotion Number
    public String promotionName; //Promotion Name
    public PromotionApplicationType applicationType; //Application type
    public TransactionItemDto affectedItem; //Affected item
    public float discountAmount; //Discount amount
    public int freeQuantityAdded; //Free quantity added

    public PromotionApplication(int promotionNumber, String promotionName,
                                PromotionApplicationType applicationType, TransactionItemDto affectedItem) {
        this.promotionNumber = promotionNumber;
        this.promotionName = promotionName;
        this.applicationType = applicationType;
        this.affectedItem = affectedItem;
        this.discountAmount = 0.0f;
        this.freeQuantityAdded = 0;
    }
}
