/*
 * Declares Retrofit calls on a branch's clerk endpoints, where a single clerk is addressed by its
 * clerkRandom string. Each method returns an unexecuted Call, so nothing is sent until the caller
 * runs execute or enqueue.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Clerk;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Back-office clerks of a branch.
 */
public interface ClerkService {
    @GET("/v2/{branchId}/clerks")
    Call<List<Clerk>> getAll(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/clerks")
    Call<Clerk> post(@Path("branchId") int branchId, @Body Clerk clerk);

    @GET("/v2/{branchId}/clerks/{clerkRandom}")
    Call<Clerk> getClerk(@Path("branchId") int branchId, @Path("clerkRandom") String clerkRandom);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/clerks/{clerkRandom}/clockin")
    Call<Void> clockIn(@Path("branchId") int branchId, @Path("clerkRandom") String clerkRandom);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/clerks/{clerkRandom}/clockout")
    Call<Void> clockOut(@Path("branchId") int branchId, @Path("clerkRandom") String clerkRandom);
}
