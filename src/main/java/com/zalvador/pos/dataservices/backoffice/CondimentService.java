/*
 * Declares Retrofit calls that read a branch's condiments as a whole list, as one page or as one
 * condiment group's members, and that post a new condiment. Every call is returned unexecuted.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Condiment;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Back-office condiments of a branch. getPage reads one page (skip/take) of the list.
 */
public interface CondimentService {
    @GET("/v2/{branchId}/condiments")
    Call<List<Condiment>> getAll(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/condiments")
    Call<Condiment> post(@Path("branchId") int branchId, @Body Condiment condiment);

    @GET("/v2/{branchId}/condiments")
    Call<List<Condiment>> getPage(@Path("branchId") int branchId, @Query("skip") int skip, @Query("take") int take);

    /**
     * Both ids go into the path, so branch 3 and group 7 request
     * /v2/3/condimentgroups/7/condiments.
     */
    @GET("/v2/{branchId}/condimentgroups/{groupNumber}/condiments")
    Call<List<Condiment>> getByGroup(@Path("branchId") int branchId, @Path("groupNumber") int groupNumber);
}
