/*
 * Declares Retrofit calls for the electronic journal. Reads address entries by date, receipt
 * number or transaction number. Send calls e-mail one entry or a whole day and return no body. The
 * two write calls post a ZReport body for both the X and the Z report.
 */
package com.zalvador.pos.dataservices.onlinepos.reports;

import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The electronic journal of the register: entries by day, receipt or transaction, sending
 * them by e-mail, and writing X/Z reports into it. Dates are yyyy-MM-dd.
 */
public interface ElectronicJournalService {
    /**
     * The date goes in the query string, so it must be formatted as yyyy-MM-dd before the call.
     */
    @GET("/electronicjournal")
    Call<List<ElectronicJournal>> getAllByDate(@Query("date") String date);

    /**
     * Both date and email are query parameters, and the request has no body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/electronicjournal/send")
    Call<Void> SendAllByDate(@Query("date") String date, @Query("email") String email);

    /**
     * Addresses one entry by its long id in the path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/electronicjournal/{id}/send")
    Call<Void> SendOneEJById(@Path("id") long id, @Query("email") String email);

    /**
     * Returns a single entry rather than a list.
     */
    @GET("/electronicjournal/receipt/{receiptNumber}")
    Call<ElectronicJournal> GetOneEJByReceipt(@Path("receiptNumber") int receiptNumber);

    @GET("/electronicjournal/transaction/{transactionNumber}")
    Call<ElectronicJournal> GetOneEJByTransaction(@Path("transactionNumber") int transactionNumber);

    /**
     * The X report uses the same ZReport type as the Z report and posts to a different path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/electronicjournal/xreport")
    Call<ElectronicJournal> WriteXReportInElectronicJournal(@Body ZReport xReport);

    /**
     * Returns the journal entry that was written.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/electronicjournal/zreport")
    Call<ElectronicJournal> WriteZReportInElectronicJournal(@Body ZReport zReport);
}
