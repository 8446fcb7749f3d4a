/*
 * Gson-mapped set of updatable order fields, keyed by OrderNumber: status, payment status,
 * preparation minutes, estimated, ready and delivered times, and a tender random.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.backoffice.models.weborder.PaymentStatus;
import com.google.gson.annotations.SerializedName;

import java.sql.Date;

public class UpdateableOrderInfo {
    @SerializedName("OrderNumber")
    public int OrderNumber;

    @SerializedName("Status")
    public OrderStatus Status;

    @SerializedName("PaymentStatus")
    public PaymentStatus PaymentStatus;

    /**
     * PreparationMinutes and the date fields are nullable, so each stays null when the JSON omits
     * it, while OrderNumber reads as 0.
     */
    @SerializedName("PreparationMinutes")
    public Integer PreparationMinutes;

    @SerializedName("EstimatedDeliveryDateTime")
    public Date EstimatedDeliveryDateTime;

    @SerializedName("DeliveredDateTime")
    public Date DeliveredDateTime;

    @SerializedName("ReadyForDeliveryDateTime")
    public Date ReadyForDeliveryDateTime;

    @SerializedName("TenderRandom")
    public String TenderRandom;
}
