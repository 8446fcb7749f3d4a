/*
 * Declares Retrofit calls that start seeding on the server and request the complete data set. None
 * of them returns a body, so success shows only in the response status.
 */
package com.zalvador.pos.dataservices.onlinepos;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Seeds the POS data of a branch (defaults the back end creates) and prepares the complete data set.
 */
public interface SeedsService {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/seeds")
    Call<Void> post();

    /**
     * Overload of post that names the branch in the path instead of sending no branch.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/seeds/{branchId}")
    Call<Void> post(@Path("branchId") int branchId);

    @GET("/seeds/completedata")
    Call<Void> getCompleteData();
}
