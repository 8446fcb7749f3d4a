/*
 * Fetches the Seldatec settings of a branch from SettingsService, either as a Future run on the
 * shared backofficeExecutor or through a SingleItemOfDataCallback. The two forms differ on 404:
 * the Future yields null, while the callback form reports it through onFailure.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.SettingsService;
import com.zalvador.pos.dataservices.backoffice.models.SeldatecSetting;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsRepo {
    private final SettingsService service;
    private final Application application;

    public SettingsRepo(Application application) {
        this.application = application;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(SettingsService.class);
    }

    /**
     * A 404 completes the future with null, which is a normal result; other non-200 codes and
     * transport errors make get() throw an ExecutionException.
     */
    public Future<SeldatecSetting> GetSeldatecSettings(int branchId){
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<SeldatecSetting> response = this.service.getSeldatecSettings(branchId).execute();
                if (response.code() == 200) return response.body();
                if (response.code() == 404) return null;
                throw ErrorHelper.fromResponse(response, "loading settings");
            } catch (Exception e) {
                // Runtime exceptions are rethrown as they are; checked ones, such as an
                // IOException from execute(), get the "loading settings" context from
                // fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading settings");
            }
        });
    }

    public void GetSeldatecSettings(int branchId, SingleItemOfDataCallback<SeldatecSetting> callback){
        Call<SeldatecSetting> call = this.service.getSeldatecSettings(branchId);
        call.enqueue(new Callback<SeldatecSetting>() {
            @Override
            public void onResponse(Call<SeldatecSetting> call, Response<SeldatecSetting> response) {
                // Only 200 is mapped here, so a 404 goes to onFailure through fromResponse, unlike
                // in the Future form.
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading settings"));
            }
            @Override
            public void onFailure(Call<SeldatecSetting> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading settings"));
            }
        });
    }
}
