/*
 * Retrofit call that fetches one user profile and takes no parameters.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.UserProfile;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UserService {
    @GET("/v2/UserProfile")
    Call<UserProfile> GetUserProfile();
}
