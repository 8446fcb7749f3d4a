/*
 * Declares Retrofit calls to read or post the AppVersionSetting. Neither call takes a branch.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.AppVersionSetting;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The minimum app version (read before sign-in, so the interceptor sends no token).
 */
public interface AppVersionSettingService {
    @GET("/AppVersionSetting")
    Call<AppVersionSetting> Get();

    /**
     * Posts the setting as a JSON body and decodes the reply into a new AppVersionSetting.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/AppVersionSetting")
    Call<AppVersionSetting> Post(@Body AppVersionSetting appVersionSetting);
}
