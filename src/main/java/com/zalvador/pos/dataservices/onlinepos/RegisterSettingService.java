/*
 * Declares Retrofit endpoints that read and replace the settings of one register in one branch
 * office. Each call is addressed by branch id and numeric register number, and the PUT returns the
 * RegisterSetting decoded from the response.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.RegisterSetting;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface RegisterSettingService {
    @GET("/registersettings/{branchId}/{registerNumber}")
    Call<RegisterSetting> get(@Path("branchId") long branchId, @Path("registerNumber") int registerNumber);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/registersettings/{branchId}/{registerNumber}")
    Call<RegisterSetting> put(@Path("branchId") long branchId, @Path("registerNumber") int registerNumber, @Body RegisterSetting registerSetting);
}
