/*
 * Declares Retrofit calls that list a branch's corrections or post a new one as JSON. Each Call
 * runs only when the caller executes or enqueues it.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Correction;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Back-office corrections of a branch.
 */
public interface CorrectionService {
    @GET("/v2/{branchId}/corrections")
    Call<List<Correction>> getAll(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/corrections")
    Call<Correction> post(@Path("branchId") int branchId, @Body Correction correction);
}
