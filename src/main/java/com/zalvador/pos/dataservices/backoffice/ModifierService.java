/*
 * Declares Retrofit calls for a branch's modifiers: the complete list, one page selected by skip
 * and take, and a POST that sends a Modifier as JSON.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Modifier;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Back-office modifiers of a branch. getPage reads one page (skip/take) of the list.
 */
public interface ModifierService {
    @GET("/v2/{branchId}/modifiers")
    Call<List<Modifier>> getAll(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/modifiers")
    Call<Modifier> post(@Path("branchId") int branchId, @Body Modifier modifier);

    /**
     * Shares getAll's path; for example, skip 50 and take 50 request the second block of fifty.
     */
    @GET("/v2/{branchId}/modifiers")
    Call<List<Modifier>> getPage(@Path("branchId") int branchId, @Query("skip") int skip, @Query("take") int take);
}
