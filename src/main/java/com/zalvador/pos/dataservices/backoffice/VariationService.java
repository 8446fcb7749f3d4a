/*
 * Retrofit endpoints that list the variation types of a branch and post a new one, with the branch
 * id filling the path.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.VariationType;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VariationService {
    @GET("/v2/{branchId}/variations")
    Call<List<VariationType>> getAll(@Path("branchId") int branchId);

    /**
     * The body is sent as UTF-8 JSON.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/variations")
    Call<VariationType> post(@Path("branchId") int branchId, @Body VariationType variationType);
}
