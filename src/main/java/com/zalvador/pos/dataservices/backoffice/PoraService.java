/*
 * Declares Retrofit calls that list a branch's poras or post a Pora as JSON; branchId is
 * substituted into each path.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Pora;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Back-office poras of a branch.
 */
public interface PoraService {
    @GET("/v2/{branchId}/poras")
    Call<List<Pora>> getAll(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/poras")
    Call<Pora> post(@Path("branchId") int branchId, @Body Pora pora);
}
