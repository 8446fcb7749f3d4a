/*
 * Lists and creates the taxes of a branch through TaxService as an IBackofficeRepo<Tax>. The list
 * read comes as a Future executed on the shared backofficeExecutor or through an enqueued call
 * that reports to a CollectionOfDataCallback. On reads a 404 is turned into an empty list, while
 * every code except 200 on any call is converted by ErrorHelper into a failure carrying the action
 * label.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.TaxService;
import com.zalvador.pos.dataservices.backoffice.models.Tax;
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

public class TaxRepo implements IBackofficeRepo<Tax> {
    private final TaxService service;
    private final Application application;

    public TaxRepo(Application application) {
        this.application = application;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(TaxService.class);
    }

    @Override
    public Future<List<Tax>> GetAll(int branchId) {
        // Runs execute() on an executor thread; get() on the returned future rethrows any failure
        // below as the cause of an ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<List<Tax>> response = this.service.getAll(branchId).execute();
                if (response.code() == 200) return response.body();
                // A 404 is read as a branch with no taxes, so the caller receives an empty list
                // rather than an error.
                if (response.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(response, "loading taxes");
            } catch (Exception e) {
                // Runtime exceptions, possibly including the fromResponse error above, pass
                // through as they are; checked ones are wrapped by fromThrowable with the "loading
                // taxes" label.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading taxes");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Tax> callback) {
        Call<List<Tax>> call = this.service.getAll(branchId);
        call.enqueue(new Callback<List<Tax>>() {
            @Override
            public void onResponse(Call<List<Tax>> call, Response<List<Tax>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading taxes"));
            }
            @Override
            public void onFailure(Call<List<Tax>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading taxes"));
            }
        });
    }

    @Override
    public void Post(int branchId, Tax tax, SingleItemOfDataCallback<Tax> callback) {
        Call<Tax> call = this.service.post(branchId, tax);
        call.enqueue(new Callback<Tax>() {
            @Override
            public void onResponse(Call<Tax> call, Response<Tax> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating tax"));
            }
            @Override
            public void onFailure(Call<Tax> call, Throwable t) {
                // Retrofit calls this when no HTTP response could be obtained or converted, so the
                // error is built from the throwable alone.
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating tax"));
            }
        });
    }
}
