/*
 * Retrofit interface for branch settings. Payment methods, the restaurant record and loyalty
 * settings are fetched by GET with the branch id in the path, and one JSON POST sends a route
 * request.
 */
package com.zalvador.pos.dataservices.inzziionline;

import com.zalvador.pos.dataservices.inzziionline.models.LoyaltySettings;
import com.zalvador.pos.dataservices.inzziionline.models.PaymentMethod;
import com.zalvador.pos.dataservices.inzziionline.models.Restaurant;
import com.zalvador.pos.dataservices.inzziionline.models.RouteRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RestaurantService {
    @GET("/Restaurant/{branchId}/paymentmethods")
    Call<List<PaymentMethod>> getAll(@Path("branchId") int branchId);

    @GET("/Restaurant/restaurant/{branchId}")
    Call<Restaurant> getRestaurant(@Path("branchId") int branchId);
    @GET("/Restaurant/{branchId}/loyaltysettings")
    Call<LoyaltySettings> getLoyaltySettings(@Path("branchId") int branchId);

    /**
     * With Void as the response type, Retrofit does not parse the reply body, so only the status
     * and headers reach the caller.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Maps/Route")
    Call<Void> getTravelTime(@Body RouteRequest request);
}
