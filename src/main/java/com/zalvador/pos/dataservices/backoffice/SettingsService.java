/*
 * Declares one Retrofit read of a branch's settings, which returns a single SeldatecSetting
 * object; branchId is inserted into the URL path.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.SeldatecSetting;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Web shop settings of a branch (price levels and tax shift per order type).
 */
public interface SettingsService {
    @GET("/v2/{branchId}/settings")
    Call<SeldatecSetting> getSeldatecSettings(@Path("branchId") int branchId);
}
