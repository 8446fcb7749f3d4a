/*
 * Declares Retrofit calls that read and replace a branch office's settings. Here branchId is a
 * long, unlike the int ids used by the other services.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.BranchOfficeSetting;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * POS settings of a branch office.
 */
public interface BranchOfficeSettingService {
    @GET("/branchofficesettings/{branchId}")
    Call<BranchOfficeSetting> get(@Path("branchId") long branchId);

    /**
     * PUT sends the whole BranchOfficeSetting object as the body and returns the decoded reply.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/branchofficesettings/{branchId}")
    Call<BranchOfficeSetting> put(@Path("branchId") long branchId, @Body BranchOfficeSetting branchOfficeSetting);
}
