/*
 * Reads and generates Z reports for a branch through the back-office service. It covers the report
 * header list, one report's detail chosen by its Z counter, creating a report, and per-tender
 * sales totals. Every operation exists both as a blocking call run on the shared back-office
 * executor and returned as a Future, and as an enqueued Retrofit call reporting to a callback.
 * Both forms of an operation map status codes the same way: HTTP 200 passes the body through, and
 * 404 means an empty list for list results and null for single reports. Anything else, like a
 * transport error, becomes an ErrorHelper error labelled with the action.
 */
package com.zalvador.pos.repository.backoffice.reports;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.models.reports.TenderSale;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.backoffice.models.reports.ZReportHeader;
import com.zalvador.pos.dataservices.backoffice.reports.ZReportService;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZReportRepo {
    private final Application application;
    /**
     * Retrofit proxy for the report endpoints, created once in the constructor from the shared
     * back-office Retrofit instance.
     */
    private final ZReportService service;

    public ZReportRepo(Application application)
    {
        this.application = application;

        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(ZReportService.class);
    }

    public Future<List<ZReportHeader>> GetAll(int branchId) {
        // Runs execute() on the executor thread. get() on the Future returns the headers or throws
        // an ExecutionException wrapping what the lambda throws.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<ZReportHeader>> response = service.getAll(branchId).execute();
                if (response.code() == 200) {
                    return response.body();
                }
                if (response.code() == 404) {
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading Z reports");
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    // Rethrowing runtime exceptions as they are keeps an error already built by
                    // fromResponse from being wrapped a second time. Checked exceptions, such as
                    // an IOException from execute(), are converted by fromThrowable.
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading Z reports");
            }
        });
    }

    public void GetAll(int branchId, CollectionOfDataCallback<ZReportHeader> callback)
    {
        service.getAll(branchId).enqueue(new Callback<List<ZReportHeader>>() {
            @Override
            public void onResponse(Call<List<ZReportHeader>> call, Response<List<ZReportHeader>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading Z reports"));
                }
            }

            @Override
            public void onFailure(Call<List<ZReportHeader>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading Z reports"));
            }
        });
    }

    /**
     * zCounter is passed to the service unchanged to select one report. A 404 resolves the Future
     * to null rather than failing, so callers must test for null before reading the report.
     */
    public Future<ZReport> GetDetail(int branchId, int zCounter) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<ZReport> response = service.getDetail(branchId, zCounter).execute();
                if (response.code() == 200) {
                    return response.body();
                }
                if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "loading Z report detail");
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading Z report detail");
            }
        });
    }

    public void GetDetail(int branchId, int zCounter, SingleItemOfDataCallback<ZReport> callback)
    {
        service.getDetail(branchId, zCounter).enqueue(new Callback<ZReport>() {
            @Override
            public void onResponse(Call<ZReport> call, Response<ZReport> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    // Not-found is a success with a null report, matching the Future form, so the
                    // callback's onSuccess must accept null.
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading Z report detail"));
                }
            }

            @Override
            public void onFailure(Call<ZReport> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading Z report detail"));
            }
        });
    }

    /**
     * The zReport flag is forwarded unchanged to the service. As with GetDetail, a 404 resolves
     * the Future to null instead of throwing.
     */
    public Future<ZReport> CreateReport(int branchId, boolean zReport) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<ZReport> response = service.createReport(branchId, zReport).execute();
                if (response.code() == 200) {
                    return response.body();
                }
                if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "creating Z report");
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "creating Z report");
            }
        });
    }

    public void CreateReport(int branchId, boolean zReport, SingleItemOfDataCallback<ZReport> callback)
    {
        service.createReport(branchId, zReport).enqueue(new Callback<ZReport>() {
            @Override
            public void onResponse(Call<ZReport> call, Response<ZReport> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    // A 404 is reported through onSuccess with null, the same as the Future form,
                    // so the callback sees no error for it.
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating Z report"));
                }
            }

            @Override
            public void onFailure(Call<ZReport> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating Z report"));
            }
        });
    }

    public void GetTenderTotals(int branchId, CollectionOfDataCallback<TenderSale> callback)
    {
        service.getTenderTotals(branchId).enqueue(new Callback<List<TenderSale>>() {
            @Override
            public void onResponse(Call<List<TenderSale>> call, Response<List<TenderSale>> response) {
                if (response.code() == 200) {
                    // A 200 whose body is null is turned into an empty list, so onSuccess never
                    // receives null from this method.
                    callback.onSuccess(response.body() == null ? new ArrayList<>() : response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading tender totals"));
                }
            }

            @Override
            public void onFailure(Call<List<TenderSale>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading tender totals"));
            }
        });
    }

    /**
     * Same mapping as the callback form: the Future resolves to a list that is never null, and
     * empty for a 404 or an empty 200 body.
     */
    public Future<List<TenderSale>> GetTenderTotals(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<TenderSale>> response = service.getTenderTotals(branchId).execute();
                if (response.code() == 200) {
                    return response.body() == null ? new ArrayList<>() : response.body();
                }
                if (response.code() == 404) {
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading tender totals");
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    // Same pass-through as in GetAll, so fromResponse errors reach get() without
                    // being wrapped by fromThrowable.
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading tender totals");
            }
        });
    }
}
