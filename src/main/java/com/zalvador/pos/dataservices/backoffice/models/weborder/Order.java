/*
 * Models a web order as exchanged in JSON, with customer, address, timing, status and payment
 * fields plus its order lines. toJson and toObject each build a Gson with the same settings, so
 * text written by one reads back in the other. getFullAddress and getTotalAmount derive display
 * values from the fields, and neither reads nor writes TotalAmount.
 */
package com.zalvador.pos.dataservices.backoffice.models.weborder;

import com.zalvador.pos.dataservices.backoffice.models.Location;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.sql.Date;
import java.text.DateFormat;
import java.util.List;

public class Order {
    @SerializedName("DeliveryType")
    public DeliveryType DeliveryType_2;
    @SerializedName("FirstName")
    public String FirstName;
    @SerializedName("LastName")
    public String LastName;
    @SerializedName("Email")
    public String Email;
    @SerializedName("Phone")
    public String Phone;
    @SerializedName("Street")
    public String Street;
    @SerializedName("BuildingNumber")
    public String BuildingNumber;
    @SerializedName("PostCode")
    public String PostCode;
    @SerializedName("City")
    public String City;
    @SerializedName("Country")
    public String Country;
    @SerializedName("ShippingDescription")
    public String ShippingDescription;
    @SerializedName("ShippingAmount")
    public float ShippingAmount;
    @SerializedName("ServiceFeeAmount")
    public float ServiceFeeAmount;
    @SerializedName("Comment")
    public String Comment;
    @SerializedName("OrderDateTime")
    public Date OrderDateTime;
    @SerializedName("OrderNumber")
    public int OrderNumber;
    @SerializedName("ShippingTrackingUrl")
    public String ShippingTrackingUrl;
    @SerializedName("Status")
    public OrderStatus Status;
    @SerializedName("PaymentStatus")
    public PaymentStatus PaymentStatus;
    @SerializedName("DeliveryDateTime")
    public Date DeliveryDateTime;
    @SerializedName("EstimatedDeliveryDateTime")
    public Date EstimatedDeliveryDateTime;
    @SerializedName("DeliveredDateTime")
    public Date DeliveredDateTime;
    @SerializedName("OrderLines")
    public List<OrderLine> OrderLines;
    @SerializedName("ReadyForDeliveryDateTime")
    public Date ReadyForDeliveryDateTime;
    @SerializedName("Location")
    public Location Location;
    /**
     * Plain stored value carried in JSON; getTotalAmount below recomputes a total from the lines
     * and does not use this field.
     */
    @SerializedName("TotalAmount")
    public float TotalAmount;
    @SerializedName("PaymentGateway")
    public PaymentGateway PaymentGateway;
    @SerializedName("TableNumber")
    public String TableNumber;

    /**
     * Joins the non-empty parts with spaces and puts the country after a comma. Any part that is
     * null, blank or contains the text null is dropped; with Street Main St, City Springfield and
     * the rest null, it returns Main St Springfield.
     */
    public String getFullAddress() {
        String address = "";
        if (Street != null && !Street.trim().equals("") && !Street.trim().contains("null"))
            address += " " + Street;
        if (BuildingNumber != null && !BuildingNumber.trim().equals("") && !BuildingNumber.trim().contains("null"))
            address += " " + BuildingNumber;
        if (PostCode != null && !PostCode.trim().equals("") && !PostCode.trim().contains("null"))
            address += " " + PostCode;
        if (City != null && !City.trim().equals("") && !City.trim().contains("null"))
            address += " " + City;
        if (Country != null && !Country.trim().equals("") && !Country.trim().contains("null"))
            address += ", " + Country;

        return address.trim();
    }

    /**
     * For each line, adds Quantity times Price minus AppliedDiscount, then adds its linked lines
     * at Quantity times Price with no discount and only one level deep. It then adds shipping for
     * Deliver orders and any service fee. For example, a line of 2 at 3.5 with discount 1 gives 6,
     * a linked line of 1 at 0.5 makes 6.5, and shipping of 2 on a Deliver order gives 8.5.
     */
    public float getTotalAmount() {
        float result = 0;
        if (OrderLines == null || OrderLines.size() == 0)
            return result;
        for (OrderLine orderLine : OrderLines) {
            result += orderLine.Quantity * orderLine.Price - orderLine.AppliedDiscount;
            if (orderLine.LinkedOrderLines != null && orderLine.LinkedOrderLines.size() != 0)
                for (OrderLine linkedLine : orderLine.LinkedOrderLines) {
                    result += (linkedLine.Quantity * linkedLine.Price);
                }
        }
        if (DeliveryType_2 == DeliveryType.Deliver)
            result += ShippingAmount;
        if (ServiceFeeAmount != 0) {
            result += ServiceFeeAmount;
        }
        return result;
    }

    /**
     * serializeNulls writes null fields as JSON null instead of leaving them out, and the FULL
     * date style sets how the Date fields are formatted.
     */
    public static String toJson(Order item) {
        Gson gson = new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .setDateFormat(DateFormat.FULL, DateFormat.FULL)
                .create();

        return gson.toJson(item);
    }


    /**
     * Returns null for null, empty or whitespace-only input without calling Gson; malformed JSON
     * makes fromJson throw JsonSyntaxException.
     */
    public static Order toObject(String json) {
        Order result = null;
        if (json == null || json.trim().equals(""))
            return result;

        Gson gson = new GsonBuilder()
                .disableInnerClassSerialization()
                .serializeNulls()
                .setDateFormat(DateFormat.FULL, DateFormat.FULL)
                .create();
        result = gson.fromJson(json, Order.class);
        return result;
    }
}
