/*
 * Provides backoffice groups through a blocking fetch, run on the shared backoffice executor and
 * exposed as a Future, and through callback-based fetch and create calls queued by Retrofit. A 200
 * delivers the response body and, for the list fetches, a 404 delivers an empty list. Other
 * statuses and network failures are turned into errors by ErrorHelper.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.GroupService;
import com.zalvador.pos.dataservices.backoffice.models.Group;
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

public class GroupRepo implements IBackofficeRepo<Group> {
    /**
     * Retrofit proxy built from the shared backoffice client when the repo is constructed.
     */
    private final GroupService service;

    private final Application application;

    public GroupRepo(Application app)
    {
        this.application = app;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(GroupService.class);
    }

    @Override
    public Future<List<Group>> GetAll(int restaurantId) {
        // Runs the request synchronously on the executor; the caller sees the outcome only through
        // Future.get(), where errors arrive wrapped in an ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<Group>> response = service.getAll(restaurantId).execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // Treats a 404 as no groups rather than as a failure.
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading groups");
            } catch (Exception ex) {
                // An unchecked exception, including one built by ErrorHelper above, is rethrown
                // unchanged. Only checked exceptions are wrapped.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading groups");
            }
        });
    }

    @Override
    public void GetAll(int restaurantId, CollectionOfDataCallback<Group> callback) {
        // The async list fetch applies the same 200 and 404 rules as the Future variant.
        this. service.getAll(restaurantId).enqueue(new Callback<List<Group>>() {
            @Override
            public void onResponse(Call<List<Group>> call, Response<List<Group>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading groups"));
                }
            }

            @Override
            public void onFailure(Call<List<Group>> call, Throwable t) {
                // Called for transport or conversion problems; HTTP error codes are handled in
                // onResponse.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading groups"));
            }
        });
    }

    @Override
    public void Post(int restaurantId, Group item, SingleItemOfDataCallback<Group> callback) {
        // Only a 200 counts as a created group.
        this.service.post(restaurantId, item).enqueue(new Callback<Group>() {
            @Override
            public void onResponse(Call<Group> call, Response<Group> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating group"));
                }
            }

            @Override
            public void onFailure(Call<Group> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating group"));
            }
        });
    }
}
