/*
 * Declares Retrofit calls that fetch every branch office or a single one by its id.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Branch;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BranchService {
    @GET("/v2/branchoffices")
    Call<List<Branch>> getAll();

    /**
     * The integer id fills the path segment.
     */
    @GET("/v2/branchoffices/{branchId}")
    Call<Branch> getBranch(@Path("branchId") int branchId);
}
