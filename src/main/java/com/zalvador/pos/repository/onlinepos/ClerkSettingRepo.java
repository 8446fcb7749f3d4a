/*
 * Loads and updates the setting for one clerk within a branch, addressed by branch id and clerk
 * number, through a Retrofit service built from the online POS client. Success means exactly HTTP
 * 200; other statuses and transport errors become exceptions from ErrorHelper carrying a phrase
 * that names the action. Callers choose between enqueued calls reported through
 * SingleItemOfDataCallback and a blocking lookup that runs on the back-office executor and returns
 * a Future.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.ClerkSettingService;
import com.zalvador.pos.dataservices.onlinepos.models.ClerkSetting;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClerkSettingRepo {
    private final ClerkSettingService service ;
    private final Application application;

    public ClerkSettingRepo(Application application){
        this.application = application;
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().
                create(ClerkSettingService.class);
    }

    /**
     * Puts objectToPost for the clerk identified by branchId and clerkNumber; it returns
     * immediately and reports later through the callback.
     */
    public void UpdateClerkSetting(long branchId, String clerkNumber, ClerkSetting objectToPost, SingleItemOfDataCallback<ClerkSetting> callback) {
        service.put(branchId, clerkNumber,objectToPost).enqueue(new Callback<ClerkSetting>() {
            @Override
            public void onResponse(Call<ClerkSetting> call, Response<ClerkSetting> response) {
                // A 204 or other 2xx status is still treated as failure.
                if(response.code() == 200){
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "updating clerk setting"));
                }
            }

            // Runs for transport-level failures where no response was received; error statuses are
            // handled in onResponse.
            @Override
            public void onFailure(Call<ClerkSetting> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "updating clerk setting"));
            }
        });
    }

    public void GetClerkSetting(long branchId, String clerkNumber, SingleItemOfDataCallback<ClerkSetting> callback){
        service.get(branchId, clerkNumber).enqueue(new Callback<ClerkSetting>() {
            @Override
            public void onResponse(Call<ClerkSetting> call, Response<ClerkSetting> response) {
                if(response.code() == 200){
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading clerk setting"));
                }
            }

            @Override
            public void onFailure(Call<ClerkSetting> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading clerk setting"));
            }
        });
    }

    /**
     * Same lookup as the callback version, but a 404 is not an error: the Future completes with
     * null.
     */
    public Future<ClerkSetting> GetClerkSetting(long branchId, String clerkNumber) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<ClerkSetting> response = service.get(branchId, clerkNumber).execute();

                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return null;
                } else {
                    throw ErrorHelper.fromResponse(response, "loading clerk setting");
                }
            } catch (Exception ex) {
                // An exception thrown by ErrorHelper.fromResponse above is rethrown unchanged when
                // it is unchecked; checked exceptions from execute() are passed to fromThrowable
                // instead.
                if (ex instanceof RuntimeException) {
                    throw ex;
                }

                throw ErrorHelper.fromThrowable(ex, "loading clerk setting");
            }
        });
    }

}
