/*
 * Reads and writes the item list of one transaction, identified by register number and transaction
 * id in the path. Both calls use the same URL and differ only in the HTTP method.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.TransactionItem;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Items of one transaction of a register.
 */
public interface TransactionItemService {
    @GET("/transactionitems/{register}/{transactionId}")
    Call<List<TransactionItem>> getTransactionItems(@Path("register") int register, @Path("transactionId") int transactionId);

    /**
     * Sends the whole list as one JSON body; the response has no body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/transactionitems/{register}/{transactionId}")
    Call<Void> postTransactionItems(@Path("register") int register, @Path("transactionId") int transactionId, @Body List<TransactionItem> transactionItems);
}
