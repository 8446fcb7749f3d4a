/*
 * Loads and creates the branch's promotions through the back office Retrofit service, built once
 * in the constructor. The two GetAll forms share one status mapping, one blocking on
 * backofficeExecutor and one enqueued with a callback; Post is callback-only and treats any status
 * but 200 as failure. Errors carry an action text such as "loading promotions" given to
 * ErrorHelper.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.PromotionService;
import com.zalvador.pos.dataservices.backoffice.models.promotion.Promotion;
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
 * Promotion access for a branch. Listing treats 404 as an empty list, so callers never receive null for
 * a missing collection.
 */
public class PromotionRepo implements IBackofficeRepo<Promotion> {
    private final PromotionService service;
    private final Application application;

    public PromotionRepo(Application application) {
        this.application = application;
        // Retrofit creates the PromotionService implementation from the shared instance; all
        // methods use this one field.
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(PromotionService.class);
    }

    @Override
    public Future<List<Promotion>> GetAll(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                // execute() blocks this executor thread, not the caller, until the reply arrives;
                // the caller waits only if it calls get().
                retrofit2.Response<List<Promotion>> response = this.service.getAll(branchId).execute();
                if (response.code() == 200) return response.body();
                // A 404 is a normal empty result, not an error. Only other non-200 codes fail the
                // Future.
                if (response.code() == 404) return new ArrayList<>();
                // Reached for any status other than 200 and 404, for example 500; the catch below
                // sees this error too.
                throw ErrorHelper.fromResponse(response, "loading promotions");
            } catch (Exception e) {
                // Runtime errors pass through as-is; checked ones such as IOException are
                // converted by ErrorHelper.fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading promotions");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Promotion> callback) {
        // A fresh Call per invocation, since a Retrofit Call runs only once.
        Call<List<Promotion>> call = this.service.getAll(branchId);
        call.enqueue(new Callback<List<Promotion>>() {
            @Override
            public void onResponse(Call<List<Promotion>> call, Response<List<Promotion>> response) {
                // Callback form with the same mapping: 404 reaches onSuccess with a new empty
                // list.
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading promotions"));
            }
            @Override
            public void onFailure(Call<List<Promotion>> call, Throwable t) {
                // No HTTP reply exists here, only the transport or conversion error t.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading promotions"));
            }
        });
    }

    @Override
    public void Post(int branchId, Promotion item, SingleItemOfDataCallback<Promotion> callback) {
        // A 404 gets no special case here; only a 200 passes the server's saved promotion to
        // onSuccess.
        Call<Promotion> call = this.service.post(branchId, item);
        call.enqueue(new Callback<Promotion>() {
            @Override
            public void onResponse(Call<Promotion> call, Response<Promotion> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating promotion"));
            }
            @Override
            public void onFailure(Call<Promotion> call, Throwable t) {
                // Same action text as the onResponse failure, so both paths report "creating
                // promotion".
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating promotion"));
            }
        });
    }
}
