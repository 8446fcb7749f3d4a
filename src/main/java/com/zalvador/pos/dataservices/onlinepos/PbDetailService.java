/*
 * Declares Retrofit endpoints for pb details, each addressed by a pb level and pb number pair. The
 * calls read one detail or the header list, post a whole PbDetail, set its register, split it,
 * transfer or combine it, print a proforma, and force an unlock. Transfer and combine take a
 * second level and number pair as the destination. Only split and proforma printing decode a
 * response body. The other POSTs return Call<Void> and report only through the HTTP status.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.PbDetail;
import com.zalvador.pos.dataservices.onlinepos.models.SplitTableRequest;
import com.zalvador.pos.dataservices.onlinepos.models.SplitTableResult;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PbDetailService {
    /**
     * Returns a list even for one level and number, so callers must handle zero or several
     * entries.
     */
    @GET("/pbdetails/{pbLevel}/{pbNumber}")
    Call<List<PbDetail>> getPbDetail(@Path("pbLevel") int pbLevel, @Path("pbNumber") String pbNumber);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/pbdetails/{pbLevel}/{pbNumber}")
    Call<Void> updateRegister(@Path("pbLevel") int pbLevel, @Path("pbNumber") String pbNumber, @Query("register") int register);
    /**
     * This call uses the same URL as the overload above and adds a lastOrderDateTime query
     * parameter. The string is sent as given, so its format must match what the server parses.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/pbdetails/{pbLevel}/{pbNumber}")
    Call<Void> updateRegister(@Path("pbLevel") int pbLevel, @Path("pbNumber") String pbNumber, @Query("register") int register, @Query("lastOrderDateTime") String lastOrderDateTime);
    /**
     * onlyActive is sent as the literal query value true or false.
     */
    @GET("/pbdetails")
    Call<List<PbDetail>> getPbDetailsHeader(@Query("onlyactive") boolean onlyActive);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/pbdetails")
    Call<Void> postPbDetail(@Body PbDetail pbDetail);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/pbdetails/{pbLevel}/{pbNumber}/split")
    Call<SplitTableResult> splitPbDetail(@Path("pbLevel") int pbLevel, @Path("pbNumber") String pbNumber, @Body SplitTableRequest splitTableRequest);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/pbdetails/printProforma/{pbLevel}/{pbNumber}")
    Call<Receipt> printProforma(@Path("pbLevel") int pbLevel, @Path("pbNumber") String pbNumber);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/pbdetails/{pbLevel}/{pbNumber}/transfer/{destPbLevel}/{destPbNumber}")
    Call<Void> transferPbDetail(@Path("pbLevel") int pbLevel, @Path("pbNumber") String pbNumber, @Path("destPbLevel") int destPbLevel, @Path("destPbNumber") String destPbNumber);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/pbdetails/{pbLevel}/{pbNumber}/combine/{destPbLevel}/{destPbNumber}")
    Call<Void> combinePbDetail(@Path("pbLevel") int pbLevel, @Path("pbNumber") String pbNumber, @Path("destPbLevel") int destPbLevel, @Path("destPbNumber") String destPbNumber);
    /**
     * managerClerkCode goes in the query string, not the body, and Retrofit omits the parameter
     * when it is null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/pbdetails/{pbLevel}/{pbNumber}/forceUnlock")
    Call<Void> forceUnlockTable(@Path("pbLevel") int pbLevel, @Path("pbNumber") String pbNumber, @Query("managerClerkCode") String managerClerkCode);
}
