/*
 * Declares Retrofit calls for a branch's departments: the full list, a single page, and creation.
 * Each returns a Call that sends nothing until it is executed or enqueued.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Department;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Back-office departments of a branch. getPage reads one page (skip/take) of the list.
 */
public interface DepartmentService {
    @GET("/v2/{branchId}/departments")
    Call<List<Department>> getAll(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/departments")
    Call<Department> post(@Path("branchId") int branchId, @Body Department department);

    /**
     * Reuses getAll's path with skip and take added as query values, so skip 0 with take 25 asks
     * for the first 25.
     */
    @GET("/v2/{branchId}/departments")
    Call<List<Department>> getPage(@Path("branchId") int branchId, @Query("skip") int skip, @Query("take") int take);
}
