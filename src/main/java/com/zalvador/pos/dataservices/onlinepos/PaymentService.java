/*
 * Declares Retrofit endpoints that drive card and Swish payments through the server. Purchase,
 * refund and end-of-day send a PaymentRequest and return no body. Later calls address a
 * transaction only by a signature string, so callers must keep that signature to abort it, pull
 * the last transaction, track it or print it. Swish purchase and refund instead decode a
 * SwishPaymentResponse, and Swish cancellation has its own endpoint and response type.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentRequest;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PaymentTracker;
import com.zalvador.pos.dataservices.onlinepos.models.payment.PrintPaymentRequest;
import com.zalvador.pos.dataservices.onlinepos.models.payment.SwishCancelPaymentResponse;
import com.zalvador.pos.dataservices.onlinepos.models.payment.SwishPaymentResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PaymentService {
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/Purchase")
    Call<Void> postPurchase(@Body PaymentRequest paymentRequest);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/Refund")
    Call<Void> postRefund(@Body PaymentRequest paymentRequest);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/EndOfDay")
    Call<Void> postEndOfDay(@Body PaymentRequest paymentRequest);
    /**
     * Abort and pull-last send no body; the signature travels only as a URL-encoded path segment.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/AbortTransaction/{signature}")
    Call<Void> postAbortTransaction(@Path("signature") String signature);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/PullLastTransaction/{signature}")
    Call<Void> postPullLastTransaction(@Path("signature") String signature);
    /**
     * Tracking is a GET that returns the PaymentTracker for that signature, so it can be called
     * again to re-read the transaction's state.
     */
    @GET("/Payment/Track/{signature}")
    Call<PaymentTracker> getTracker(@Path("signature") String signature);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/Print")
    Call<Void> postPrint(@Body PrintPaymentRequest printPaymentRequest);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/Swish/Purchase")
    Call<SwishPaymentResponse> postPurchaseSwish(@Body PaymentRequest paymentRequest);
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/Swish/Refund")
    Call<SwishPaymentResponse> postRefundSwish(@Body PaymentRequest paymentRequest);
    /**
     * Cancels a Swish payment by signature and, unlike the card abort, decodes a
     * SwishCancelPaymentResponse body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/Payment/Swish/Cancel/{signature}")
    Call<SwishCancelPaymentResponse> postAbortTransactionSwish(@Path("signature") String signature);
}
