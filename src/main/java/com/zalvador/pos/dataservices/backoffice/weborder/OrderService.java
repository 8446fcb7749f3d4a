/*
 * Retrofit interface for the branch order endpoints. Every GET targets either the order-header
 * path or the full-order path under a branch, and the variants differ only in which date and
 * status filters they send. Each method returns an unexecuted Call, so nothing reaches the network
 * until the caller executes or enqueues it.
 */
package com.zalvador.pos.dataservices.backoffice.weborder;

import com.zalvador.pos.dataservices.backoffice.models.weborder.Order;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OrderService {
    /**
     * On the header path the date is a path segment, while the full-order calls below send it as a
     * Date query value; status goes out as ?Status=n.
     */
    @GET("/v2/{branchId}/orderapporderheaders/{Date}")
    Call<List<OrderHeader>> getOrdersHeader(@Path("branchId") int branchId, @Path("Date") String date, @Query("Status") int status);
    @GET("/v2/{branchId}/orderapporders/{orderNumber}")
    Call<Order> getOrder(@Path("branchId") int branchId, @Path("orderNumber")int orderNumber);
    @GET("/v2/{branchId}/orderapporders")
    Call<List<Order>> getAll(@Path("branchId") int branchId, @Query("Date") String date, @Query("Status") int status);
    @GET("/v2/{branchId}/orderapporderheaders/{Date}")
    Call<List<OrderHeader>> getOrdersHeaderDateOnly(@Path("branchId") int branchId, @Path("Date") String date);
    @GET("/v2/{branchId}/orderapporders")
    Call<List<Order>> getAllDateOnly(@Path("branchId") int branchId, @Query("Date") String date);
    /**
     * Java overloads by argument count here: the one-argument form sends no Status and the
     * two-argument form adds it, both on the same path.
     */
    @GET("/v2/{branchId}/orderapporderheaders")
    Call<List<OrderHeader>> getOrdersHeaderWithoutDateFilter(@Path("branchId") int branchId);
    @GET("/v2/{branchId}/orderapporderheaders")
    Call<List<OrderHeader>> getOrdersHeaderWithoutDateFilter(@Path("branchId") int branchId, @Query("Status") int status);
    @GET("/v2/{branchId}/orderapporders")
    Call<List<Order>> getAllWithoutDateFilter(@Path("branchId") int branchId);
    @GET("/v2/{branchId}/orderapporders")
    Call<List<Order>> getAllWithoutDateFilter(@Path("branchId") int branchId, @Query("Status") int status);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/orderapporders")
    public Call<Order> updateOrderInfo(@Path("branchId") int branchId, @Body Order order);
}
