/*
 * Holds the summary of one web order. The enum fields are null when the JSON omits them, and the
 * dates are java.sql.Date.
 */
package com.zalvador.pos.dataservices.backoffice.models.weborder;

import java.sql.Date;

/**
 * Short form of a web order for the order lists.
 */
public class OrderHeader {
    public int OrderNumber;
    public DeliveryType DeliveryType;
    public String TableNumber;
    public String FirstName;
    public String LastName;
    public Date OrderDateTime;
    public Date DeliveryDateTime;
    public Date EstimatedDeliveryDateTime;
    public float TotalAmount;
    public OrderStatus Status;
    public PaymentStatus PaymentStatus;
}
