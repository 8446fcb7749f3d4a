/*
 * Loads and creates tenders for a branch through the back-office REST service. Loading comes in
 * two forms: a blocking call run on the shared back-office executor that returns a Future, and an
 * enqueued Retrofit call that reports to a callback. Both load forms treat HTTP 200 as the list
 * and 404 as an empty list. Any other status or transport error becomes an ErrorHelper error
 * labelled with the action.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.TenderService;
import com.zalvador.pos.dataservices.backoffice.models.Tender;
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

public class TenderRepo implements IBackofficeRepo<Tender> {
    private final Application application;
    /**
     * Retrofit proxy for the tender endpoints, built once per repository from the shared
     * back-office Retrofit instance.
     */
    private final TenderService service;

    public TenderRepo(Application application) {
        this.application = application;

        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(TenderService.class);
    }


    @Override
    public Future<List<Tender>> GetAll(int branchId) {
        // The synchronous execute() runs on the executor thread, not the caller's. A caller
        // reading the Future with get() receives the list, or an ExecutionException wrapping
        // whatever this lambda throws.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<List<Tender>> response = service.getAll(branchId).execute();
                if (response.code() == 200) {
                    return response.body();
                }
                if (response.code() == 404) {
                    return new ArrayList<>();
                }
                throw ErrorHelper.fromResponse(response, "loading tenders");
            } catch (Exception e) {
                // An error built by fromResponse above is thrown inside the try and lands here
                // too. Rethrowing runtime exceptions unchanged keeps it from being wrapped a
                // second time, while checked ones such as an IOException from execute() are
                // converted by fromThrowable.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading tenders");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Tender> callback)
    {
        service.getAll(branchId).enqueue(new Callback<List<Tender>>() {
            @Override
            public void onResponse(Call<List<Tender>> call, Response<List<Tender>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else if (response.code() == 404) {
                    // A 404 is reported as success with a fresh empty list, matching the Future
                    // form, so callers see the same result as for a branch with no tenders.
                    callback.onSuccess(new ArrayList<>());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading tenders"));
                }
            }

            @Override
            public void onFailure(Call<List<Tender>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading tenders"));
            }
        });
    }

    @Override
    public void Post(int branchId, Tender request, SingleItemOfDataCallback<Tender> callback)
    {
        service.post(branchId, request).enqueue(new Callback<Tender>() {
            @Override
            public void onResponse(Call<Tender> call, Response<Tender> response) {
                // Only 200 counts as created; any other status, including other 2xx codes, goes to
                // onFailure.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating tender"));
                }
            }

            @Override
            public void onFailure(Call<Tender> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating tender"));
            }
        });
    }
}
