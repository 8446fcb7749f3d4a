/*
 * Declares Retrofit endpoints for the register's transactions. Posting comes in four forms (plain,
 * voucher, table, and table with only the earlier transactions), and every form returns a
 * PostTransactionResult. Receipt calls address a receipt by its number. canPrintReceiptCopy and
 * updateReceiptPrintCounter have a Void body, so the response status is their whole answer.
 * GetTransactionTracker looks up a posted transaction by its signature.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.PostTableTransactions;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionTracker;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Transactions of the register: posting sales, table saves and vouchers, receipt copies
 * and the tracker of a posted signature. pushPaymentRegister is left out when null.
 */
public interface TransactionDetailService {
    /**
     * Returns the whole list in one response, with no paging parameters.
     */
    @GET("/transactiondetails")
    Call<List<TransactionDetail>> getTransactionDetails();

    @GET("/transactiondetails/{transactionNumber}")
    Call<TransactionDetail> getTransactionDetail(@Path("transactionNumber") int transactionNumber);

    /**
     * pushPaymentRegister is a boxed Integer so that callers can pass null; Retrofit then leaves
     * the parameter out of the URL.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/transactiondetails")
    Call<PostTransactionResult> postTransactionDetail(@Body TransactionDetail transactionDetail, @Query("pushPaymentRegister") Integer pushPaymentRegister);

    /**
     * Same query contract as postTransactionDetail, sent to the voucher path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/transactiondetails/voucher")
    Call<PostTransactionResult> postVoucherTransactionDetail(@Body TransactionDetail transactionDetail, @Query("pushPaymentRegister") Integer pushPaymentRegister);

    /**
     * The body bundles the table, the transaction being closed and the linked earlier ones, so a
     * single request carries the whole table save.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/transactiondetails/table")
    Call<PostTransactionResult> postTableTransactions(@Body PostTableTransactions tableTransactions, @Query("pushPaymentRegister") Integer pushPaymentRegister);

    /**
     * Takes the same PostTableTransactions body as postTableTransactions and posts it to a
     * different path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/transactiondetails/table/oldtransactions")
    Call<PostTransactionResult> postTableTransactionsOnlyOldTransactions(@Body PostTableTransactions tableTransactions, @Query("pushPaymentRegister") Integer pushPaymentRegister);

    /**
     * The body type is Void, so the HTTP status alone gives the answer.
     */
    @GET("/transactiondetails/receipt/{receiptNumber}/canprintcopy")
    Call<Void> canPrintReceiptCopy(@Path("receiptNumber") int receiptNumber);

    /**
     * Sends only the receipt number in the path, with no body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/transactiondetails/receipt/{receiptNumber}/printcounter")
    Call<Void> updateReceiptPrintCounter(@Path("receiptNumber") int receiptNumber);

    /**
     * email goes in the query string rather than the body, and Retrofit URL-encodes it.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/transactiondetails/receipt/{receiptNumber}/email")
    Call<Void> SendReceiptByEmail(@Path("receiptNumber") int receiptNumber, @Query("email") String email);

    /**
     * signature is a path segment, so Retrofit percent-encodes characters such as slashes or
     * spaces inside it.
     */
    @GET("/transactiondetails/tracker/{signature}")
    Call<TransactionTracker> GetTransactionTracker(@Path("signature") String signature);
}
