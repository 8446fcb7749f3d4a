/*
 * Lists and creates the tags of a branch through TagService as an IBackofficeRepo<Tag>. Lists can
 * be read as a Future executed on the shared backofficeExecutor or through an enqueued call
 * reporting to a CollectionOfDataCallback. A 404 on a list read gives an empty list, and any other
 * code except 200 becomes an ErrorHelper failure labelled with the action.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.TagService;
import com.zalvador.pos.dataservices.backoffice.models.Tag;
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

public class TagRepo implements IBackofficeRepo<Tag> {
    private final TagService service;
    private final Application application;

    public TagRepo(Application application) {
        this.application = application;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(TagService.class);
    }

    @Override
    public Future<List<Tag>> GetAll(int branchId) {
        // Runs the request synchronously on the executor thread, and the caller blocks only in
        // get(). An error thrown inside surfaces there wrapped in an ExecutionException.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<List<Tag>> response = this.service.getAll(branchId).execute();
                if (response.code() == 200) return response.body();
                // Treating 404 as no tags means a branch without tags reads as an empty list
                // rather than a failure.
                if (response.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(response, "loading tags");
            } catch (Exception e) {
                // Checked exceptions, such as the IOException from execute(), are wrapped by
                // fromThrowable, and runtime ones are rethrown unchanged.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading tags");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Tag> callback) {
        Call<List<Tag>> call = this.service.getAll(branchId);
        call.enqueue(new Callback<List<Tag>>() {
            @Override
            public void onResponse(Call<List<Tag>> call, Response<List<Tag>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading tags"));
            }
            @Override
            public void onFailure(Call<List<Tag>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading tags"));
            }
        });
    }

    @Override
    public void Post(int branchId, Tag request, SingleItemOfDataCallback<Tag> callback) {
        Call<Tag> call = this.service.post(branchId, request);
        call.enqueue(new Callback<Tag>() {
            @Override
            public void onResponse(Call<Tag> call, Response<Tag> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating tag"));
            }
            @Override
            public void onFailure(Call<Tag> call, Throwable t) {
                // A transport or conversion failure leaves no HTTP status, so the error is built
                // from the throwable alone.
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating tag"));
            }
        });
    }
}
