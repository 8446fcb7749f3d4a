/*
 * Declares one Retrofit read of a branch's Functionality object, with branchId placed in the URL
 * path.
 */
package com.zalvador.pos.dataservices.inzziionline;

import com.zalvador.pos.dataservices.inzziionline.models.Functionality;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Online branch office data.
 */
public interface BranchofficeService {
    @GET("/Branchoffice/{branchId}/functionality")
    Call<Functionality> getFunctionality(@Path("branchId") int branchId);
}
