/*
 * Lists and creates corrections for a branch through the back-office REST API. The list read comes
 * either as a Future that runs a blocking execute() on the shared backofficeExecutor or as a
 * callback from an enqueued call. Both forms return the body as received for 200 and an empty list
 * for 404. Create accepts only 200. Failures become ErrorHelper exceptions tagged with a short
 * context text.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.CorrectionService;
import com.zalvador.pos.dataservices.backoffice.models.Correction;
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

public class CorrectionRepo implements IBackofficeRepo<Correction>{
    private final CorrectionService service;
    private final Application application;

    public CorrectionRepo(Application application) {
        this.application = application;
        // The proxy is built from the shared Retrofit instance, so requests use that instance's
        // base URL and HTTP client.
        this.service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(CorrectionService.class);
    }

    /**
     * The task runs on the shared executor; an exception thrown inside it reaches the caller as an
     * ExecutionException from Future.get().
     */
    @Override
    public Future<List<Correction>> GetAll(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<Correction>> response = service.getAll(branchId).execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // A 404 is treated as a branch with no corrections rather than as an error.
                    return new ArrayList<>();
                } else {
                    throw ErrorHelper.fromResponse(response, "loading corrections");
                }
            } catch (Exception ex) {
                // Unchecked exceptions are rethrown unchanged; checked ones, such as an
                // IOException from execute(), are wrapped by ErrorHelper.fromThrowable.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading corrections");
            }
        });
    }

    /**
     * Non-blocking twin of the Future form: it returns at once, and the callback later receives
     * the body, an empty list on 404, or an error.
     */
    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Correction> callback) {
        service.getAll(branchId).enqueue(new Callback<List<Correction>>() {
            @Override
            public void onResponse(Call<List<Correction>> call, Response<List<Correction>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading corrections"));
                }
            }

            @Override
            public void onFailure(Call<List<Correction>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading corrections"));
            }
        });
    }

    /**
     * Only status 200 counts as created; any other status, including 201, goes to onFailure.
     */
    @Override
    public void Post(int branchId, Correction correction, SingleItemOfDataCallback<Correction> callback) {
        service.post(branchId, correction).enqueue(new Callback<Correction>() {
            @Override
            public void onResponse(Call<Correction> call, Response<Correction> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating correction"));
                }
            }

            @Override
            public void onFailure(Call<Correction> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating correction"));
            }
        });
    }
}
