/*
 * Gives access to backoffice KP messages for a restaurant. One fetch runs as a blocking Retrofit
 * call on the shared backoffice executor and returns a Future, while a second fetch and the create
 * call are queued with Retrofit and report back through callbacks. All three accept only status
 * 200 as success; the fetches additionally treat 404 as an empty list. Every other result is
 * wrapped by ErrorHelper with a label describing the action.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.KpMessageService;
import com.zalvador.pos.dataservices.backoffice.models.KpMessage;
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

public class KpMessageRepo implements IBackofficeRepo<KpMessage> {
    /**
     * Retrofit proxy for the KP message endpoints, created once in the constructor.
     */
    private final KpMessageService service;

    private final Application application;

    public KpMessageRepo(Application app)
    {
        this.application = app;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(KpMessageService.class);
    }

    @Override
    public Future<List<KpMessage>> GetAll(int restaurantId) {
        // The request runs inside the executor task; get() on the returned Future blocks until it
        // finishes and rethrows failures inside an ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<KpMessage>> response = service.getAll(restaurantId).execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // No KP messages for the restaurant is reported by the server as a 404 and
                    // mapped to an empty list.
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading KP messages");
            } catch (Exception ex) {
                // Keeps unchecked exceptions as they are and converts checked ones, such as an
                // IOException from execute(), with ErrorHelper.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading KP messages");
            }
        });
    }

    @Override
    public void GetAll(int restaurantId, CollectionOfDataCallback<KpMessage> callback) {
        // Non-blocking variant; the outcome reaches the callback from one of the overrides below.
        this.service.getAll(restaurantId).enqueue(new retrofit2.Callback<List<KpMessage>>() {
            @Override
            public void onResponse(Call<List<KpMessage>> call, Response<List<KpMessage>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading KP messages"));
                }
            }

            @Override
            public void onFailure(Call<List<KpMessage>> call, Throwable t) {
                // Runs when the request could not complete at the network or conversion level.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading KP messages"));
            }
        });
    }

    @Override
    public void Post(int restaurantId, KpMessage item, SingleItemOfDataCallback<KpMessage> callback) {
        // A create with any status other than 200, 404 included, is sent to onFailure.
        this.service.post(restaurantId, item).enqueue(new retrofit2.Callback<KpMessage>() {
            @Override
            public void onResponse(Call<KpMessage> call, Response<KpMessage> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating KP message"));
                }
            }

            @Override
            public void onFailure(Call<KpMessage> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating KP message"));
            }
        });
    }
}
