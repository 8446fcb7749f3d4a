/*
 * Reads and updates per-branch settings, keyed by branch id, through a Retrofit service built from
 * the online POS client. Each operation accepts only HTTP 200 as success and converts other
 * statuses or transport errors into exceptions via ErrorHelper, tagged with what was being
 * attempted. Two methods enqueue their call and answer through SingleItemOfDataCallback. The third
 * blocks inside a task on the back-office executor and returns a Future.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.BranchOfficeSettingService;
import com.zalvador.pos.dataservices.onlinepos.models.BranchOfficeSetting;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchOfficeSettingRepo {
    private final BranchOfficeSettingService service ;
    private final Application application;

    public BranchOfficeSettingRepo(Application application){
        this.application = application;
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().
                create(BranchOfficeSettingService.class);
    }

    /**
     * Sends a PUT with branchId and the new setting; the callback receives the 200 response body,
     * and this method returns before that happens.
     */
    public void UpdateBranchOfficeSetting(long branchId, BranchOfficeSetting objectToPost, SingleItemOfDataCallback<BranchOfficeSetting> callback) {

        service.put(branchId, objectToPost).enqueue(new Callback<BranchOfficeSetting>() {
            @Override
            public void onResponse(Call<BranchOfficeSetting> call, Response<BranchOfficeSetting> response) {
                if(response.code() == 200){
                    callback.onSuccess(response.body());
                } else {
                    // Any non-200 status, including 404, is a failure here, unlike in the Future
                    // variant below.
                    callback.onFailure(ErrorHelper.fromResponse(response, "updating branch office settings"));
                }
            }

            @Override
            public void onFailure(Call<BranchOfficeSetting> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "updating branch office settings"));
            }
        });
    }

    public void GetBranchOfficeSetting(long branchId, SingleItemOfDataCallback<BranchOfficeSetting> callback){
        service.get(branchId).enqueue(new Callback<BranchOfficeSetting>() {
            @Override
            public void onResponse(Call<BranchOfficeSetting> call, Response<BranchOfficeSetting> response) {
                if(response.code() == 200){
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading branch office settings"));
                }
            }

            @Override
            public void onFailure(Call<BranchOfficeSetting> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading branch office settings"));
            }
        });
    }

    /**
     * Future.get() waits until the synchronous execute() on the executor finishes. It then yields
     * the body, null for 404, or throws an ExecutionException.
     */
    public Future<BranchOfficeSetting> GetBranchOfficeSetting(long branchId) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<BranchOfficeSetting> response = service.get(branchId).execute();

                if (response.code() == 200) {
                    return response.body();
                } else if (response.code() == 404) {
                    return null;
                } else {
                    throw ErrorHelper.fromResponse(response, "loading branch office settings");
                }
            } catch (Exception ex) {
                // Rethrowing unchecked exceptions as-is avoids wrapping them again; anything
                // checked, like an IOException from execute(), goes through fromThrowable.
                if (ex instanceof RuntimeException) {
                    throw ex;
                }

                throw ErrorHelper.fromThrowable(ex, "loading branch office settings");
            }
        });
    }

}
