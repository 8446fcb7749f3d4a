/*
 * Loads and creates the branch's cash in/out types through the back office Retrofit service.
 * GetAll comes in two forms with the same status mapping: the Future form runs execute() on
 * backofficeExecutor and fails the Future on error, while the callback form enqueues the call and
 * reports exactly once. Post only enqueues and counts status 200 as success; every error is built
 * by ErrorHelper with an action text naming the operation.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.PoraService;
import com.zalvador.pos.dataservices.backoffice.models.Pora;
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

/**
 * Cash in/out type access for a branch. Listing treats 404 as an empty list, so callers never receive null for
 * a missing collection.
 */
public class PoraRepo implements IBackofficeRepo<Pora> {
    private final PoraService service;
    private final Application application;

    public PoraRepo(Application application) {
        this.application = application;
        // The service is created once per repository from the shared Retrofit instance and reused
        // by every call.
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(PoraService.class);
    }

    @Override
    public Future<List<Pora>> GetAll(int branchId) {
        // Future.get() wraps anything thrown in this lambda in an ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<List<Pora>> response = this.service.getAll(branchId).execute();
                if (response.code() == 200) return response.body();
                // A 404 is a normal empty result, not an error. Only other non-200 codes fail the
                // Future.
                if (response.code() == 404) return new ArrayList<>();
                // Codes such as 401 or 500 end here; the thrown error is caught just below and, if
                // it is a RuntimeException, rethrown unchanged.
                throw ErrorHelper.fromResponse(response, "loading cash in/out types");
            } catch (Exception e) {
                // Runtime errors pass through as-is; checked ones such as IOException are
                // converted by ErrorHelper.fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading cash in/out types");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Pora> callback) {
        // A Retrofit Call runs only once, so each GetAll builds a new one.
        Call<List<Pora>> call = this.service.getAll(branchId);
        call.enqueue(new Callback<List<Pora>>() {
            @Override
            public void onResponse(Call<List<Pora>> call, Response<List<Pora>> response) {
                // Callback form with the same mapping: 404 reaches onSuccess with a new empty
                // list.
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading cash in/out types"));
            }
            @Override
            public void onFailure(Call<List<Pora>> call, Throwable t) {
                // Reached on transport or conversion errors, where no HTTP status exists.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading cash in/out types"));
            }
        });
    }

    @Override
    public void Post(int branchId, Pora item, SingleItemOfDataCallback<Pora> callback) {
        // Unlike listing, a 404 here reaches onFailure like every other non-200 status, for
        // example 201 or 500.
        Call<Pora> call = this.service.post(branchId, item);
        call.enqueue(new Callback<Pora>() {
            @Override
            public void onResponse(Call<Pora> call, Response<Pora> response) {
                // onSuccess receives the object parsed from the server's reply, not the item
                // passed in.
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating cash in/out type"));
            }
            @Override
            public void onFailure(Call<Pora> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating cash in/out type"));
            }
        });
    }
}
