/*
 * Fetches one kitchen ticket for the screen web view, addressed by location, count number and
 * ticket number.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.SeldatecWebViewTicket;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Kitchen tickets as the web view of the screens shows them.
 */
public interface ScreenService {
    /**
     * Retrofit URL-encodes the path values, and it drops the key query parameter when key is null.
     */
    @GET("/screens/ticket/{location}/{countNumber}/{ticketNumber}")
    Call<SeldatecWebViewTicket> GetScreenTicketToSeldatecWebView(@Path("location") long location, @Path("countNumber") int countNumber, @Path("ticketNumber") int ticketNumber, @Query("key") String key);
}
