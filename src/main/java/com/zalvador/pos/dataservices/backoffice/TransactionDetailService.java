/*
 * Declares two Retrofit reads of posted transactions: a paged query over a from/to range, and a
 * look-up by receipt number on one register.
 */
package com.zalvador.pos.dataservices.backoffice;

import com.zalvador.pos.dataservices.backoffice.models.TransactionDetail;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Posted transactions as the back office reports them.
 */
public interface TransactionDetailService {
    /**
     * The int and boolean parameters are always sent. A null from or to leaves that parameter out
     * of the URL.
     */
    @GET("/v2/{branchId}/transactions")
    Call<List<TransactionDetail>> getPage(@Path("branchId") int branchId, @Query("type") int type, @Query("skip") int skip, @Query("take") int take, @Query("from") String from, @Query("to") String to, @Query("lines") boolean lines);

    /**
     * The result is a list even when one receipt number is asked for.
     */
    @GET("/v2/{branchId}/transactions/receipt/{receiptNumber}")
    Call<List<TransactionDetail>> getReceiptTransactions(@Path("branchId") int branchId, @Path("receiptNumber") int receiptNumber, @Query("register") int register, @Query("lines") boolean lines);
}
