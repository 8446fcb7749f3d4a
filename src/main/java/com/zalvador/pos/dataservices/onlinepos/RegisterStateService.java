/*
 * Declares Retrofit calls for the shared register state: reading and replacing it, holding and
 * releasing kitchen tickets, and handing push payments between registers. Calls without a register
 * number in the path name no register in the request itself. The two status calls name their
 * target register in the path. Each method only builds a Call that the caller must execute or
 * enqueue.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.PushPaymentStatus;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterState;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Live state of the registers: work in progress, kitchen-ticket hold and push payment.
 */
public interface RegisterStateService {
    /**
     * Sends the whole RegisterState as the body and gets the stored state back.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @PUT("/registerstate")
    Call<RegisterState> PutRegisterState(@Body RegisterState registerState);

    @GET("/registerstate")
    Call<RegisterState> GetRegisterState();

    @GET("/registerstate/pushpayment")
    Call<List<RegisterState>> GetPushPaymentRegisters();

    /**
     * batchId travels as a query parameter, and Retrofit leaves it out of the URL when it is null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/registerstate/holdkitchentickets")
    Call<RegisterState> HoldKitchenTickets(@Query("batchId") String batchId);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/registerstate/releasekitchentickets")
    Call<RegisterState> ReleaseKitchenTickets();

    /**
     * Takes a full RegisterState as its body and returns no body, so only the HTTP status reports
     * the outcome.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/registerstate/pushpayment/backtoowner")
    Call<Void> SendPushPaymentBackToOwner(@Body RegisterState registerState);

    /**
     * status is a query parameter; Retrofit drops it from the URL when it is null.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/registerstate/{registerNumber}/pushpaymentstatus")
    Call<RegisterState> UpdatePushPaymentStatus(@Path("registerNumber") int registerNumber, @Query("status") PushPaymentStatus status);

    /**
     * Sends no status of its own, only the register number in the path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/registerstate/{registerNumber}/broadcastpushpaymentstatus")
    Call<RegisterState> BrodcastPushPaymentStatus(@Path("registerNumber") int registerNumber);
}
