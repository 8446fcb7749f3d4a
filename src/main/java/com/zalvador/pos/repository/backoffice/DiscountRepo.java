/*
 * Exposes the backoffice discount endpoints both as a blocking fetch submitted to the shared
 * backoffice executor and as callback-based fetch and create calls queued on Retrofit. The fetches
 * accept 200 as data and read a 404 as an empty list. Every other outcome, whether an error status
 * or a transport exception, is converted by ErrorHelper and either thrown or passed to the
 * callback's onFailure.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.DiscountService;
import com.zalvador.pos.dataservices.backoffice.models.Discount;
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

public class DiscountRepo implements IBackofficeRepo<Discount> {
    /**
     * Retrofit proxy for the discount endpoints, created in the constructor and shared by all
     * three operations.
     */
    private final DiscountService service;

    private final Application application;

    public DiscountRepo(Application app)
    {
        this.application = app;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(DiscountService.class);
    }

    @Override
    public Future<List<Discount>> GetAll(int restaurantId) {
        // The call blocks only on the executor thread; a failure surfaces from Future.get() as an
        // ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<Discount>> response = service.getAll(restaurantId).execute();
                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    // A 404 is read as "no discounts" and becomes an empty list instead of an
                    // error.
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading discounts");
            } catch (Exception ex) {
                // Unchecked errors, such as one built by ErrorHelper above, are rethrown as they
                // are. Checked ones from execute() are converted first.
                if (ex instanceof RuntimeException) throw (RuntimeException) ex;
                throw ErrorHelper.fromThrowable(ex, "loading discounts");
            }
        });
    }

    @Override
    public void GetAll(int restaurantId, CollectionOfDataCallback<Discount> callback) {
        // Returns immediately; the result is delivered later through onResponse or onFailure
        // below.
        this.service.getAll(restaurantId).enqueue(new retrofit2.Callback<List<Discount>>() {
            @Override
            public void onResponse(Call<List<Discount>> call, Response<List<Discount>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading discounts"));
                }
            }

            @Override
            public void onFailure(Call<List<Discount>> call, Throwable t) {
                // Reached only when no HTTP response was obtained or it could not be converted.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading discounts"));
            }
        });
    }

    @Override
    public void Post(int restaurantId, Discount item, SingleItemOfDataCallback<Discount> callback) {
        // There is no 404 case for creation, so anything but 200 is a failure.
        this.service.post(restaurantId, item).enqueue(new retrofit2.Callback<Discount>() {
            @Override
            public void onResponse(Call<Discount> call, Response<Discount> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating discount"));
                }
            }

            @Override
            public void onFailure(Call<Discount> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating discount"));
            }
        });
    }
}
