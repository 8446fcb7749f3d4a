/*
 * Retrofit lookup of one branch user by query values. Retrofit omits any String query passed as
 * null, so callers send only the keys they have.
 */
package com.zalvador.pos.dataservices.inzziionline;

import com.zalvador.pos.dataservices.inzziionline.models.SeldatecUser;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SeldatecUserService {

    @GET("/User/{branchId}/GetUser")
    Call<SeldatecUser> getUser(@Path("branchId") int branchId, @Query("withoutBranchCheck") boolean withoutBranchCheck, @Query("qrcode")String qrcode, @Query("email")String email, @Query("phone")String phone, @Query("userid")String userid);
}
