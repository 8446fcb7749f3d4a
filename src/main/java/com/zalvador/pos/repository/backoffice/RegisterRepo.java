/*
 * Loads and creates the registers of a branch through RegisterService as an
 * IBackofficeRepo<Register>. Reads come either as a Future run synchronously on the shared
 * backofficeExecutor or as an enqueued call reporting to a CollectionOfDataCallback, while
 * creation uses a callback only. On list reads a 404 means an empty list rather than an error;
 * everywhere else, 200 is the only success code.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.RegisterService;
import com.zalvador.pos.dataservices.backoffice.models.Register;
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

public class RegisterRepo implements IBackofficeRepo<Register> {
    private final RegisterService service;
    private final Application application;

    public RegisterRepo(Application application) {
        this.application = application;
        this.service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(RegisterService.class);
    }

    @Override
    public Future<List<Register>> GetAll(int branchId) {
        // Calls execute() on an executor thread; failures surface from Future.get() as an
        // ExecutionException whose cause is the exception thrown below.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<List<Register>> response = this.service.getAll(branchId).execute();
                if (response.code() == 200) return response.body();
                // A new empty list is returned on 404, so callers can iterate without a null check
                // in that case; a 200 body is passed through as parsed.
                if (response.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(response, "loading registers");
            } catch (Exception e) {
                // Checked exceptions such as the IOException from execute() are wrapped by
                // fromThrowable. Runtime ones propagate unchanged, including whatever fromResponse
                // produced if it is unchecked.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading registers");
            }
        });
    }

    @Override
    public void GetAll(int branchId, CollectionOfDataCallback<Register> callback) {
        Call<List<Register>> call = this.service.getAll(branchId);
        call.enqueue(new Callback<List<Register>>() {
            @Override
            public void onResponse(Call<List<Register>> call, Response<List<Register>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading registers"));
            }
            @Override
            public void onFailure(Call<List<Register>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading registers"));
            }
        });
    }

    @Override
    public void Post(int branchId, Register register, SingleItemOfDataCallback<Register> callback) {
        Call<Register> call = this.service.post(branchId, register);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "creating register"));
            }
            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating register"));
            }
        });
    }

    public Future<List<Register>> getAll(int branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<List<Register>> response = this.service.getAll(branchId).execute();
                if (response.code() == 200) return response.body();
                if (response.code() == 404) return new ArrayList<>();
                throw ErrorHelper.fromResponse(response, "loading registers");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading registers");
            }
        });
    }

    /**
     * Lower-case callback form matching GetAll: 200 gives the body, 404 gives an empty list, and
     * other codes fail.
     */
    public void getAll(int branchId, CollectionOfDataCallback<Register> callback) {
        Call<List<Register>> call = this.service.getAll(branchId);
        call.enqueue(new Callback<List<Register>>() {
            @Override
            public void onResponse(Call<List<Register>> call, Response<List<Register>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(new ArrayList<>());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading registers"));
            }
            @Override
            public void onFailure(Call<List<Register>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading registers"));
            }
        });
    }
}
