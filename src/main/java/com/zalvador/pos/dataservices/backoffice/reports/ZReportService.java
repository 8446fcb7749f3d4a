/*
 * Retrofit interface for the branch Z-report endpoints. Each method builds a GET request with the
 * branch id put into the path and returns an unexecuted Call that the caller must execute or
 * enqueue.
 */
package com.zalvador.pos.dataservices.backoffice.reports;

import com.zalvador.pos.dataservices.backoffice.models.reports.TenderSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReportHeader;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ZReportService {
    @GET("/v2/{branchId}/reports/zreports")
    Call<List<ZReportHeader>> getAll(@Path("branchId") int branchId);

    @GET("/v2/{branchId}/reports/zreports/{zcounter}")
    Call<ZReport> getDetail(@Path("branchId") int branchId, @Path("zcounter") int zreportId);

    /**
     * The zreport flag is sent as a query value (?zreport=true or false) on the createreport path,
     * and the reply is parsed as a single ZReport.
     */
    @GET("/v2/{branchId}/reports/createreport")
    Call<ZReport> createReport(@Path("branchId") int branchId, @Query("zreport")boolean zreport);

    @GET("/v2/{branchId}/reports/tendertotals")
    Call<List<TenderSale>> getTenderTotals(@Path("branchId") int branchId);
}
