/*
 * Lists and creates variation types for a branch through the back-office service. Listing comes in
 * a blocking form run on the shared back-office executor and returned as a Future, and an enqueued
 * form that reports to a callback. Both listing forms map HTTP 200 to the body and 404 to an empty
 * list. Posting succeeds only on 200, and all other statuses and transport errors become
 * ErrorHelper errors naming the action.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.VariationService;
import com.zalvador.pos.dataservices.backoffice.models.VariationType;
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

public class VariationRepo implements IBackofficeRepo<VariationType> {
    private final Application application;
    /**
     * Retrofit proxy for the variation endpoints, created once from the shared back-office
     * Retrofit instance in the constructor.
     */
    private final VariationService service;

    public VariationRepo(Application application)
    {
        this.application = application;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(VariationService.class);
    }

    @Override
    public Future<List<VariationType>> GetAll(int branchId) {
        // execute() blocks the executor thread rather than the caller. get() on the returned
        // Future yields the list or throws an ExecutionException wrapping what this lambda throws.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<VariationType>> response = service.getAll(branchId).execute();
                if (response.code() == 200) {
                    return response.body();
                }
                if (response.code() == 404) {
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading variations");
            } catch (Exception e) {
                // Runtime exceptions, including one thrown by fromResponse inside the try, pass
                // through unchanged so they are not wrapped twice. Checked exceptions, such as an
                // IOException from execute(), go through fromThrowable.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading variations");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<VariationType> callback) {
        Call<List<VariationType>> modifiersResponseCall = service.getAll(branchId);

        modifiersResponseCall.enqueue(new Callback<List<VariationType>>() {
            @Override
            public void onResponse(Call<List<VariationType>> call, Response<List<VariationType>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    // A 404 is reported as success with an empty list, so callers see the same
                    // result as for a branch with no variations.
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading variations"));
                }
            }

            @Override
            public void onFailure(Call<List<VariationType>> call, Throwable t) {
                // Transport errors with no HTTP response, such as a failed connection, arrive here
                // instead of onResponse.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading variations"));
            }
        });
    }


    @Override
    public void Post(int branchId, VariationType request, SingleItemOfDataCallback<VariationType> callback) {
        Call<VariationType> modifiersResponseCall = service.post(branchId, request);

        modifiersResponseCall.enqueue(new Callback<VariationType>() {
            @Override
            public void onResponse(Call<VariationType> call, Response<VariationType> response) {
                // Only 200 counts as created; other 2xx statuses are reported as failures.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating variation"));
                }
            }

            @Override
            public void onFailure(Call<VariationType> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating variation"));
            }
        });
    }
}
