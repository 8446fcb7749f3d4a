/*
 * Declares Retrofit calls for a branch's taxes: getAll reads them as a list and post sends one tax
 * as the JSON body.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Tax;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Back-office taxes of a branch.
 */
public interface TaxService {
    @GET("/v2/{branchId}/taxes")
    Call<List<Tax>> getAll(@Path("branchId") int branchId);

    /**
     * The branch is given only by the URL path, since the Tax body has no branch field.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/taxes")
    Call<Tax> post(@Path("branchId") int branchId, @Body Tax tax);
}
