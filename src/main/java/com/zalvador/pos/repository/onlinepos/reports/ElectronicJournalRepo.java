package com.zalvador.pos.repository.onlinepos.reports;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalvador.pos.dataservices.backoffice.models.reports.ZReport;
import com.zalvador.pos.dataservices.onlinepos.models.reports.ElectronicJournal;
import com.zalvador.pos.dataservices.onlinepos.reports.ElectronicJournalService;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;
import com.zalvador.pos.utilities.DateTimeUtils;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository for electronic journal reports.
 * Provides Future-based APIs (blocking calls on a background executor) and callback-based APIs.
 */
@SuppressWarnings("unused")
public class ElectronicJournalRepo {

    private final ElectronicJournalService service;
    private final Application application;


    /**
     * The service is created once per repo from the OnlinePOS Retrofit instance. The application
     * reference is stored but not read by the methods here.
     */
    public ElectronicJournalRepo(Application application) {
        this.application = application;
        service = RetrofitOnlinePOSClientInstance
                .getRetrofitInstance()
                .create(ElectronicJournalService.class);
    }

    // ============================================
    // FUTURE-BASED METHODS
    // ============================================

    /**
     * Gets all electronic journals for a specific date (blocking call on a background executor).
     * Uses RetrofitMyBackOfficeClientInstance's executor for background execution.
     * 
     * @param date Date to fetch journals for
     * @return Future containing list of journals
     */
    public Future<List<ElectronicJournal>> GetAllByDate(final Date date) {
        // Errors thrown inside this task reach the caller through Future.get() wrapped in an
        // ExecutionException, so callers must read getCause() to see the ErrorHelper result. The
        // request goes through the OnlinePOS Retrofit service; only the thread pool comes from the
        // backoffice client.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<List<ElectronicJournal>> call = service.getAllByDate(DateTimeUtils.getDateAsString(date));
                Response<List<ElectronicJournal>> response = call.execute();
                // Only exactly 200 counts as success; any other 2xx, such as 201 or 204, is
                // reported as an error.
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // 404 means no data found - return empty list instead of throwing
                    return new ArrayList<>();
                } else {
                    // This throw is caught by the catch below before it leaves the task.
                    throw ErrorHelper.fromResponse(response, "loading electronic journals by date");
                }
            } catch (Exception e) {
                // RuntimeExceptions, including the one thrown above for a non-200 response, pass
                // through unchanged so they are not wrapped twice. Checked exceptions, such as an
                // IOException from execute(), are converted by fromThrowable.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading electronic journals by date");
            }
        });
    }

    /**
     * Gets all electronic journals for a specific date (async, with callbacks).
     * Uses Retrofit's internal enqueue() for proper async execution.
     * 
     * @param date Date to fetch journals for
     * @param collectionOfDataCallback Callback to receive data or error
     */
    public void GetAllByDate(final Date date, final CollectionOfDataCallback<ElectronicJournal> collectionOfDataCallback) {
        // The date is formatted by DateTimeUtils before the call is built, so the service receives
        // a string, not a Date.
        Call<List<ElectronicJournal>> call = service.getAllByDate(DateTimeUtils.getDateAsString(date));
        call.enqueue(new Callback<List<ElectronicJournal>>() {
            @Override
            public void onResponse(@NonNull Call<List<ElectronicJournal>> call, @NonNull Response<List<ElectronicJournal>> response) {
                // Same status rules as the Future variant: 200 delivers the body, 404 delivers an
                // empty list, and everything else fails. Keep both variants in step when changing
                // either.
                if (response.code() == 200) {
                    collectionOfDataCallback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    // 404 means no data found - return empty list instead of error
                    collectionOfDataCallback.onSuccess(new ArrayList<>());
                } else {
                    collectionOfDataCallback.onFailure(ErrorHelper.fromResponse(response, "loading electronic journals by date"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ElectronicJournal>> call, @NonNull Throwable t) {
                // Network and conversion failures arrive here rather than in onResponse. They are
                // converted with the same context text.
                collectionOfDataCallback.onFailure(ErrorHelper.fromThrowable(t, "loading electronic journals by date"));
            }
        });
    }

    /**
     * Sends all electronic journals for a specific date via email (blocking call on a background executor).
     * Uses RetrofitMyBackOfficeClientInstance's executor for background execution.
     * 
     * @param date Date to send journals for
     * @param email Recipient email address
     * @return Future containing Void (no data expected)
     */
    public Future<Void> SendAllByDate(final Date date, final String email) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<Void> call = service.SendAllByDate(DateTimeUtils.getDateAsString(date), email);
                Response<Void> response = call.execute();
                // For Void the body is always null, so a 200 and a 404 both complete the Future
                // with null. The caller cannot tell a sent journal from a missing one by the
                // value.
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // 404 means no data - return null
                    return null;
                } else {
                    throw ErrorHelper.fromResponse(response, "sending electronic journals by date");
                }
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "sending electronic journals by date");
            }
        });
    }

    /**
     * Sends one electronic journal by ID via email (blocking call on a background executor).
     * Uses RetrofitMyBackOfficeClientInstance's executor for background execution.
     * 
     * @param id Electronic journal ID to send
     * @param email Recipient email address
     * @return Future containing Void (no data expected)
     */
    public Future<Void> SendOneEJById(final long id, final String email) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<Void> call = service.SendOneEJById(id, email);
                Response<Void> response = call.execute();
                // As with SendAllByDate, success and 404 both yield null here.
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // 404 means no data - return null
                    return null;
                } else {
                    throw ErrorHelper.fromResponse(response, "sending electronic journal by ID");
                }
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "sending electronic journal by ID");
            }
        });
    }

    /**
     * Gets one electronic journal by receipt number (blocking call on a background executor).
     * Uses RetrofitMyBackOfficeClientInstance's executor for background execution.
     * 
     * @param receiptNo Receipt number
     * @return Future containing ElectronicJournal
     */
    public Future<ElectronicJournal> GetOneEJByReceipt(final int receiptNo) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<ElectronicJournal> call = service.GetOneEJByReceipt(receiptNo);
                Response<ElectronicJournal> response = call.execute();
                // Null from get() means no journal exists for this receipt number; any other
                // failure arrives as an exception.
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // 404 means no data found - return null
                    return null;
                } else {
                    throw ErrorHelper.fromResponse(response, "loading electronic journal by receipt");
                }
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading electronic journal by receipt");
            }
        });
    }

    /**
     * Gets one electronic journal by transaction number (blocking call on a background executor).
     * Uses RetrofitMyBackOfficeClientInstance's executor for background execution.
     * 
     * @param transactionNo Transaction number
     * @return Future containing ElectronicJournal
     */
    public Future<ElectronicJournal> GetOneEJByTransaction(final int transactionNo) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<ElectronicJournal> call = service.GetOneEJByTransaction(transactionNo);
                Response<ElectronicJournal> response = call.execute();
                if (response.code() == 200) {
                    // Null means no journal for this transaction number; other failures arrive as
                    // an exception.
                    return response.body();
                } else if (response.code() == 404) {
                    // 404 means no data - return null
                    return null;
                } else {
                    throw ErrorHelper.fromResponse(response, "loading electronic journal by transaction");
                }
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading electronic journal by transaction");
            }
        });
    }

    // ============================================
    // CALLBACK METHODS
    // ============================================

    /**
     * Writes X report to electronic journal (async, with callbacks).
     * Uses Retrofit's internal enqueue() for proper async execution.
     * 
     * @param xReport X report to write
     * @param callback Callback to receive data or error
     */
    public void WriteXReportInElectronicJournal(ZReport xReport, SingleItemOfDataCallback<ElectronicJournal> callback) {
        // The X report is sent as a ZReport object. The only difference from the Z method below is
        // which service method is called.
        Call<ElectronicJournal> call = service.WriteXReportInElectronicJournal(xReport);
        call.enqueue(new Callback<ElectronicJournal>() {
            @Override
            public void onResponse(@NonNull Call<ElectronicJournal> call, @NonNull Response<ElectronicJournal> response) {
                // Unlike the read methods, 404 gets no special case here; any status other than
                // 200 goes to onFailure.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "writing X report to electronic journal"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ElectronicJournal> call, @NonNull Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "writing X report to electronic journal"));
            }
        });
    }

    /**
     * Writes Z report to electronic journal (async, with callbacks).
     * Uses Retrofit's internal enqueue() for proper async execution.
     * 
     * @param zReport Z report to write
     * @param callback Callback to receive data or error
     */
    public void WriteZReportInElectronicJournal(ZReport zReport, SingleItemOfDataCallback<ElectronicJournal> callback) {
        Call<ElectronicJournal> call = service.WriteZReportInElectronicJournal(zReport);
        call.enqueue(new Callback<ElectronicJournal>() {
            @Override
            public void onResponse(@NonNull Call<ElectronicJournal> call, @NonNull Response<ElectronicJournal> response) {
                // Same rule as the X report: only 200 succeeds, and there is no 404 case.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "writing Z report to electronic journal"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ElectronicJournal> call, @NonNull Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "writing Z report to electronic journal"));
            }
        });
    }
}
