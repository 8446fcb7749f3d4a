/*
 * Reads and creates clerks and clocks them in and out against the back-office REST API, with every
 * request scoped by a branch id. Most operations exist twice. A Future form runs a blocking
 * execute() on the shared backofficeExecutor, and a callback form enqueues the call and returns at
 * once. List reads treat 404 as an empty list and the single read treats it as null. Creates and
 * clock actions accept only 200 and treat every other status as failure. Errors are built by
 * ErrorHelper from the response or the throwable and tagged with a short context text.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.ClerkService;
import com.zalvador.pos.dataservices.backoffice.models.Clerk;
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

public class ClerkRepo implements IBackofficeRepo<Clerk> {
    private final ClerkService service;
    private final Application application;

    public ClerkRepo(Application application) {
        this.application = application;
        // The proxy is created once per repo from the shared Retrofit instance and reused by every
        // method below.
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(ClerkService.class);
    }


    /**
     * Unlike the branch list, the body is returned as received, with no filtering.
     */
    @Override
    public Future<List<Clerk>> GetAll(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<Clerk>> response = service.getAll(branchId).execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return new ArrayList<>();
                } else {
                    throw ErrorHelper.fromResponse(response, "loading clerks");
                }
            } catch (Exception ex) {
                // Unchecked exceptions are rethrown as they are; checked ones, such as an
                // IOException from execute(), go through ErrorHelper.fromThrowable.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading clerks");
            }
        });
    }

    /**
     * Non-blocking twin of the Future form with the same status rules: 200 passes the body, 404
     * passes an empty list, anything else fails.
     */
    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Clerk> callback) {
        service.getAll(branchId).enqueue(new Callback<List<Clerk>>() {
            @Override
            public void onResponse(Call<List<Clerk>> call, Response<List<Clerk>> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading clerks"));
                }
            }

            @Override
            public void onFailure(Call<List<Clerk>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading clerks"));
            }
        });
    }

    /**
     * Only status 200 counts as created; any other status, including another 2xx code such as 201,
     * goes to onFailure.
     */
    @Override
    public void Post(int branchId, Clerk clerk, SingleItemOfDataCallback<Clerk> callback) {
        service.post(branchId, clerk).enqueue(new Callback<Clerk>() {
            @Override
            public void onResponse(Call<Clerk> call, Response<Clerk> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating clerk"));
                }
            }

            @Override
            public void onFailure(Call<Clerk> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating clerk"));
            }
        });
    }

    /**
     * Looks up one clerk in the branch by the clerkRandom value. A 404 yields null rather than an
     * exception, so callers must check the result for null.
     */
    public Future<Clerk> GetClerk(int branchId, String clerkRandom) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Clerk> response = service.getClerk(branchId, clerkRandom).execute();
                if (response.code() == 200) return response.body();
                if (response.code() == 404) return null;
                throw ErrorHelper.fromResponse(response, "loading clerk");
            } catch (Exception ex) {
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading clerk");
            }
        });
    }

    /**
     * The Void body is ignored. Success is reported as true on 200 only, and every other status,
     * including 404, goes to onFailure.
     */
    public void ClockIn(int branchId, String random, SingleItemOfDataCallback<Boolean> callback) {
        service.clockIn(branchId, random).enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "clocking in clerk"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "clocking in clerk"));
            }
        });
    }

    /**
     * The Future never yields false. It yields true on 200, and every other outcome makes
     * Future.get() throw an ExecutionException that wraps the ErrorHelper error.
     */
    public Future<Boolean> ClockIn(int branchId, String random) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Void> response = service.clockIn(branchId, random).execute();
                if (response.code() != 200) throw ErrorHelper.fromResponse(response, "clocking in clerk");
                return true;
            } catch (Exception ex) {
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "clocking in clerk");
            }
        });
    }

    /**
     * Mirrors the callback ClockIn, calling clockOut and tagging errors with the clock-out context
     * text.
     */
    public void ClockOut(int branchId, String random, SingleItemOfDataCallback<Boolean> callback) {
        service.clockOut(branchId, random).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "clocking out clerk"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "clocking out clerk"));
            }
        });
    }

    /**
     * Mirrors the Future ClockIn: it yields true on 200 and otherwise throws.
     */
    public Future<Boolean> ClockOut(int branchId, String random) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Void> response = service.clockOut(branchId, random).execute();
                if (response.code() != 200) throw ErrorHelper.fromResponse(response, "clocking out clerk");
                return true;
            } catch (Exception ex) {
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "clocking out clerk");
            }
        });
    }
}
