/*
 * Wraps the backoffice customer endpoints in two styles. One is a blocking fetch that runs on the
 * shared backoffice executor and is returned as a Future. The others are callback-based fetch and
 * create calls that Retrofit runs asynchronously. Every path treats exactly HTTP 200 as success,
 * and the list fetches also turn a 404 into an empty list. Any other status or transport error
 * becomes an error built by ErrorHelper, labelled with the action being performed.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.CustomerService;
import com.zalvador.pos.dataservices.backoffice.models.Customer;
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

public class CustomerRepo implements IBackofficeRepo<Customer> {
    /**
     * Retrofit proxy created once per repo from the shared backoffice Retrofit instance; every
     * request in this class goes through it.
     */
    private final CustomerService service;

    private final Application application;

    public CustomerRepo(Application app) {
        this.application = app;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(CustomerService.class);
    }

    @Override
    public Future<List<Customer>> GetAll(int restaurantId) {
        // The request runs with execute() on the executor thread, so a caller blocks only when it
        // calls get() on the Future. Anything thrown inside comes out of get() wrapped in an
        // ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<Customer>> response = service.getAll(restaurantId).execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // A 404 means the restaurant has no customers, so it is returned as an empty
                    // list rather than an error.
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading customers");
            } catch (Exception ex) {
                // Unchecked exceptions pass through unchanged, including the one thrown just above
                // when ErrorHelper returns an unchecked type. Checked ones, such as the
                // IOException that execute() can raise, are converted by ErrorHelper.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading customers");
            }
        });
    }

    @Override
    public void GetAll(int restaurantId, CollectionOfDataCallback<Customer> callback) {
        this.service.getAll(restaurantId).enqueue(new retrofit2.Callback<List<Customer>>() {
            @Override
            public void onResponse(Call<List<Customer>> call, Response<List<Customer>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading customers"));
                }
            }

            @Override
            public void onFailure(Call<List<Customer>> call, Throwable t) {
                // Retrofit calls this only for network or conversion failures; HTTP error statuses
                // arrive in onResponse instead.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading customers"));
            }
        });
    }

    @Override
    public void Post(int restaurantId, Customer item, SingleItemOfDataCallback<Customer> callback) {
        // Creation has no 404 fallback, so any status other than 200, 404 included, goes to
        // onFailure.
        this.service.post(restaurantId, item).enqueue(new retrofit2.Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating customer"));
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating customer"));
            }
        });
    }
}
