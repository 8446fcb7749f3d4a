/*
 * Declares Retrofit calls for a branch's PLUs: listing, fetching one by random, posting plain or
 * full records, uploading images as multipart, and applying condiment groups. A PLU is addressed
 * by its random string in the path. Every method returns an unexecuted Call, so requests go out
 * only on execute or enqueue.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.Plu;
import com.zalvador.pos.dataservices.backoffice.models.PluImageResponse;
import java.util.List;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Back-office PLUs of a branch. complete=true also sends prices, EANs, variations and
 * condiment groups.
 */
public interface PluService {
    /**
     * complete is always sent, written as true or false in the query string.
     */
    @GET("/v2/{branchId}/plus")
    Call<List<Plu>> getAll(@Path("branchId") int branchId, @Query("complete") boolean complete);

    @GET("/v2/{branchId}/plus/{random}")
    Call<Plu> getFullItem(@Path("branchId") int branchId, @Path("random") String random);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/plus")
    Call<Plu> post(@Path("branchId") int branchId, @Body Plu plu);

    /**
     * Unlike post, the response body is discarded through Call<Void>, so only the status shows the
     * outcome.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/plus/full")
    Call<Void> postFull(@Path("branchId") int branchId, @Body Plu plu);

    /**
     * The single part is sent as given, including its form field name and file name, so the caller
     * must set those when building it.
     */
    @Multipart
    @POST("/v2/{branchId}/plus/images")
    Call<List<PluImageResponse>> postImage(@Path("branchId") int branchId, @Part MultipartBody.Part file);

    /**
     * The PLU named by random goes in the path, while the body carries the list of PLUs serialized
     * as a JSON array.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/v2/{branchId}/plus/{random}/condimentgroups/apply")
    Call<Void> applyCondimentGroups(@Path("branchId") int branchId, @Path("random") String random, @Body List<Plu> plus);
}
