/*
 * Retrofit interface with one GET that fetches a branch's signage screens, parsed as a list of
 * DigitalSignageScreen.
 */
package com.zalvador.pos.dataservices.inzziionline;

import com.zalvador.pos.dataservices.inzziionline.models.DigitalSignageScreen;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DigitalSignageService {
    @GET("/DigitalSignage/{branchId}/screens")
    Call<List<DigitalSignageScreen>> getDigitalSignageScreens(@Path("branchId") int branchId);
}
