/*
 * Fetches and posts the app version setting through a Retrofit service built from the online POS
 * client. Each operation maps HTTP 200 to the response body and turns other statuses or transport
 * errors into exceptions via ErrorHelper, tagged with an action phrase. The callback methods
 * enqueue the call and report through SingleItemOfDataCallback. The Future-returning Get blocks on
 * the back-office executor and treats 404 as no setting.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.AppVersionSettingService;
import com.zalvador.pos.dataservices.onlinepos.models.AppVersionSetting;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppVersionSettingRepo {
    private final AppVersionSettingService service ;
    private final Application application;

    public AppVersionSettingRepo(Application application){
        this.application = application;
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().
                create(AppVersionSettingService.class);
    }

    /**
     * Returns before the request completes; the callback receives the body sent back on 200.
     */
    public void Post(AppVersionSetting objectToPost, SingleItemOfDataCallback<AppVersionSetting> callback){
        service.Post(objectToPost).enqueue(new Callback<AppVersionSetting>() {
            @Override
            public void onResponse(Call<AppVersionSetting> call, Response<AppVersionSetting> response) {
                // Only 200 counts as success; a 201, for example, reaches onFailure with an error
                // built from the response.
                if(response.code() == 200){
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "creating app version setting"));
                }
            }

            // Reached when no HTTP response arrives, such as on a network error, and not for error
            // statuses.
            @Override
            public void onFailure(Call<AppVersionSetting> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "creating app version setting"));
            }
        });
    }

    public void Get(SingleItemOfDataCallback<AppVersionSetting> callback){
        service.Get().enqueue(new Callback<AppVersionSetting>() {
            @Override
            public void onResponse(Call<AppVersionSetting> call, Response<AppVersionSetting> response) {
                if(response.code() == 200){
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading app version setting"));
                }
            }

            @Override
            public void onFailure(Call<AppVersionSetting> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading app version setting"));
            }
        });
    }

    /**
     * Future.get() yields the body on 200, null on 404, or throws an ExecutionException wrapping
     * the failure.
     */
    public Future<AppVersionSetting> Get(){
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try{
                Response<AppVersionSetting> response = service.Get().execute();

                if(response.code() == 200){
                    return response.body();
                } else if(response.code() == 404){
                    return null;
                } else {
                    throw ErrorHelper.fromResponse(response, "loading app version setting");
                }
            } catch(Exception ex){
                // Unchecked exceptions pass through unwrapped, including the one thrown above if
                // ErrorHelper returns an unchecked type; checked ones, such as an IOException from
                // execute(), go through fromThrowable.
                if(ex instanceof RuntimeException){
                    throw ex;
                }

                throw ErrorHelper.fromThrowable(ex, "loading app version setting");
            }
        });
    }
}
