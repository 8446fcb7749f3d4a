/*
 * Lists, creates and deletes the links between tenders and payment gateways, and asks the back end
 * to check tenders against those links. postSeldatecPaymentLink returns the stored link, and that
 * link carries the Id that deleteSeldatecPaymentLink later needs.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.SeldatecPaymentGatewayLink;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Links between tenders and web payment gateways.
 */
public interface SeldatecSettingService {
    @GET("/seldatecsettings/paymentlinks")
    Call<List<SeldatecPaymentGatewayLink>> getSeldatecPaymentLinks();

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/seldatecsettings/paymentlinks")
    Call<SeldatecPaymentGatewayLink> postSeldatecPaymentLink(@Body SeldatecPaymentGatewayLink link);

    /**
     * linkId is a long to match the Long Id of SeldatecPaymentGatewayLink; a link that has not
     * been posted has no Id to pass.
     */
    @DELETE("/seldatecsettings/paymentlinks/{linkId}")
    Call<Void> deleteSeldatecPaymentLink(@Path("linkId") long linkId);

    /**
     * Sends no body and receives none, so the HTTP status alone carries the result.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/seldatecsettings/paymentlinks/verifytenders")
    Call<Void> verifyTendersWithLink();
}
