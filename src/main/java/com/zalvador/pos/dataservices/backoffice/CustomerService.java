/*
 * Declares Retrofit calls that fetch all customers of a branch or post one as JSON, with branchId
 * placed in the path of each request.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Customer;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Back-office customers of a branch.
 */
public interface CustomerService {
    @GET("/v2/{branchId}/customers")
    Call<List<Customer>> getAll(@Path("branchId") int branchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/customers")
    Call<Customer> post(@Path("branchId") int branchId, @Body Customer customer);
}
