/*
 * Carries one promotion's settings as plain public fields with no behaviour. Wrapper types such as
 * DiscountValue, NewPrice, RequiredQuantity, FreeQuantity, MaxActivationsPerTransaction and
 * MinTransactionTotal can be null, unlike the primitive Number, Priority and Active, which default
 * to zero or false. StartDate and EndDate are java.sql.Date values.
 */
package com.zalvador.pos.localdata.models;

import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionEnums;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionSchedule;
import com.zalvador.pos.dataservices.backoffice.models.promotion.PromotionTarget;

import java.sql.Date;
import java.util.List;

public class Promotion {

    public int Number;
    public String Name;
    public String Description;
    public PromotionEnums.PromotionType PromotionType;
    public PromotionEnums.DiscountType DiscountType;
    public Float DiscountValue;
    public Float NewPrice;
    public Integer RequiredQuantity;
    public Integer FreeQuantity;
    public PromotionEnums.ApplyOnOption ApplyOn;
    public boolean AllowMixWithOtherOffers;
    public Date StartDate;
    public Date EndDate;
    public int Priority;
    public boolean Active;
    public PromotionSchedule Scheduler;
    public boolean LoyalCustomers;
    public Integer MaxActivationsPerTransaction;
    public Float MinTransactionTotal;
    public List<PromotionTarget> PromotionTargets;
}
