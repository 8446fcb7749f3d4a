/*
 * Retrofit endpoints that list a branch's promotions and create a new one, both scoped by the
 * branch id in the URL path.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.promotion.Promotion;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PromotionService {
    /**
     * The fixed query string asks the server to leave deleted promotions out.
     */
    @GET("/v2/{branchId}/promotions?includeDeleted=false")
    Call<List<Promotion>> getAll(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/promotions")
    Call<Promotion> post(@Path("branchId") int branchId, @Body Promotion promotion);
}
