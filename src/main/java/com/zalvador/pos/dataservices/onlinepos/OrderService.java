/*
 * Declares Retrofit endpoints for online orders. Two calls post data for a register and clerk: the
 * editable order fields and the shipping tracking. A third fetches an order's receipt by order
 * number. Both POSTs return Call<Void>, so callers learn the outcome only from the HTTP status.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.ShippingTrackingUpdate;
import com.zalvador.pos.dataservices.onlinepos.models.UpdateableOrderInfo;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface OrderService {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/orders/{register}/{clerkNumber}")
    Call<Void> updateOrderInfo(@Path("register") int register, @Path("clerkNumber") String clerkNumber, @Body UpdateableOrderInfo orderInfo);
    @GET("/orders/receipt/{orderNumber}")
    Call<Receipt> getOrderReceipt(@Path("orderNumber") int orderNumber);
    /**
     * The order is identified by register, clerk number and order number together, each in its own
     * path segment, with the tracking data in the JSON body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/orders/{register}/{clerkNumber}/{orderNumber}/shippingtracking")
    Call<Void> updateShippingTracking(@Path("register") int register, @Path("clerkNumber") String clerkNumber, @Path("orderNumber") int orderNumber, @Body ShippingTrackingUpdate shippingTrackingUpdate);
}
