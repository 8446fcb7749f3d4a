/*
 * Declares Retrofit calls that list a branch's PLU notes, fetch one note by a PLU's random string,
 * or post a note as JSON.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.PluNote;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Back-office notes of PLUs, keyed by the PLU's Random.
 */
public interface PluNotesService {
    @GET("/v2/{branchId}/plunotes")
    Call<List<PluNote>> getAll(@Path("branchId") int branchId);

    /**
     * random is a path segment that Retrofit URL-encodes, so characters such as a slash in the
     * value do not split the path.
     */
    @GET("/v2/{branchId}/plunotes/{random}")
    Call<PluNote> getItem(@Path("branchId") int branchId, @Path("random") String random);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/plunotes")
    Call<PluNote> post(@Path("branchId") int branchId, @Body PluNote pluNote);
}
