/*
 * Declares Retrofit endpoints that read and replace the settings of one clerk in one branch
 * office. Both calls use the same branch-id and clerk-number path, and the PUT returns the
 * ClerkSetting decoded from the response body.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.ClerkSetting;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ClerkSettingService {
    @GET("/clerksettings/{branchId}/{clerkNumber}")
    Call<ClerkSetting> get(@Path("branchId") long branchId, @Path("clerkNumber") String clerkNumber);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/clerksettings/{branchId}/{clerkNumber}")
    Call<ClerkSetting> put(@Path("branchId") long branchId, @Path("clerkNumber") String clerkNumber, @Body ClerkSetting clerkSetting);
}
