/*
 * Reads and writes a register's settings on the online POS backend through one Retrofit service
 * built in the constructor. The update and one read use asynchronous enqueue and report through a
 * SingleItemOfDataCallback. The other read runs a blocking execute() on the shared back-office
 * executor and hands back a Future. Only HTTP 200 counts as success in every path. The Future read
 * alone turns a 404 into an empty (null) result instead of an error.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.RegisterSettingService;
import com.zalvador.pos.dataservices.onlinepos.models.RegisterSetting;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegisterSettingRepo {
    private final Application application;
    private final RegisterSettingService service;

    public RegisterSettingRepo(Application application) {
        this.application = application;
        // The service comes from the online POS Retrofit instance, so every request here uses that
        // client's base URL and configuration, including the Future variant that runs on the
        // back-office executor.
        Retrofit retrofit= RetrofitOnlinePOSClientInstance.getRetrofitInstance();
        this.service = retrofit.create(RegisterSettingService.class);
    }

    /**
     * On success the callback receives the body the server returns, not the registerSetting object
     * passed in, so callers should use the returned value as the stored state.
     */
    public void UpdateRegisterSetting(long registerId,int tablePlanId,RegisterSetting registerSetting, SingleItemOfDataCallback<RegisterSetting> callback){


        Call<RegisterSetting> call=service.put(registerId,tablePlanId,registerSetting);
        call.enqueue(new Callback<RegisterSetting>() {
            @Override
            public void onResponse(Call<RegisterSetting> call, Response<RegisterSetting> response) {
                // Success means exactly 200. Any other status, including other 2xx codes such as
                // 204, goes to onFailure with an error that ErrorHelper builds from the response.
                if(response.code()==200){
                    RegisterSetting resultItem=response.body();

                    callback.onSuccess(resultItem);

                }else{
                    callback.onFailure(ErrorHelper.fromResponse(response, "updating register settings"));
                }
            }

            @Override
            public void onFailure(Call<RegisterSetting> call, Throwable t) {

                // Reached instead of onResponse when no usable HTTP response exists, for example
                // no connection, a timeout or a body the converter cannot parse. The same context
                // text is used so both failure paths read alike.
                callback.onFailure(ErrorHelper.fromThrowable(t, "updating register settings"));
            }
        });
    }
    /**
     * Unlike the Future overload below, this form reports a 404 through onFailure rather than as a
     * null success.
     */
    public void GetRegisterSetting(long registerId,int srvCompCounterReg , SingleItemOfDataCallback<RegisterSetting> callback){

        Call<RegisterSetting> call=service.get(registerId,srvCompCounterReg);
        call.enqueue(new Callback<RegisterSetting>() {
            @Override
            public void onResponse(Call<RegisterSetting> call, Response<RegisterSetting> response) {
                if(response.code()==200){
                    RegisterSetting resultItem=response.body();

                    callback.onSuccess(resultItem);

                }else{
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading register settings"));
                }
            }

            @Override
            public void onFailure(Call<RegisterSetting> call, Throwable t) {

                callback.onFailure(ErrorHelper.fromThrowable(t, "loading register settings"));
            }
        });


    }
    /**
     * Callers obtain the result with Future.get(), which wraps any exception thrown in the task in
     * an ExecutionException. A null result means the server answered 404.
     */
    public Future<RegisterSetting> GetRegisterSetting(long registerId,int srvCompCounterReg){

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<RegisterSetting> call=service.get(registerId,srvCompCounterReg);

                Response<RegisterSetting> response = call.execute(); // Synchronous call
                if(response.code()==200){
                    RegisterSetting resultItem=response.body();
                    return resultItem;
                }else if (response.code() == 404) {
                    return null; // No settings found = legitimate empty result.
                }
                // Non-200, non-404 statuses end here. This throw sits inside the try, so the catch
                // below sees it as well.
                throw ErrorHelper.fromResponse(response, "loading register settings");
            } catch (Exception e) {
                // RuntimeExceptions, including the error just thrown for a bad status if it is
                // one, pass through unchanged so they are not wrapped twice. Only checked
                // exceptions, such as the IOException that execute() raises on network failure,
                // are converted by fromThrowable.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading register settings");
            }
        });

    }
}
