/*
 * Pairs a DeliveryType with a time in minutes; the static factory builds one in a single call.
 */
package com.zalvador.pos.localdata.models;

import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;

/**
 * Estimated preparation time in minutes for one delivery type.
 */
public class EstimatedTimeConst {
    public DeliveryType DeliveryType;
    public int EstimatedTime;

    /**
     * Copies both arguments without checks, so a null type or a negative time is stored as given.
     */
    public static EstimatedTimeConst getNewEstimatedTimeConst(DeliveryType deliveryType, int estimatedTime) {
        EstimatedTimeConst etc = new EstimatedTimeConst();
        etc.DeliveryType = deliveryType;
        etc.EstimatedTime = estimatedTime;
        return etc;
    }
}
