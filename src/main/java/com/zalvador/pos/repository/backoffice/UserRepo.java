/*
 * Loads the user profile from the back-office service, either as a Future run on the shared
 * back-office executor or as a callback-based Retrofit call. The two forms differ on HTTP 404: the
 * Future yields null, while the callback version reports it through onFailure like any other
 * non-200 status.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.UserService;
import com.zalvador.pos.dataservices.backoffice.models.UserProfile;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepo  {
    private final Application application;
    private final UserService service;

    public UserRepo(Application application)
    {
        this.application = application;

        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(UserService.class);
    }

    public Future<UserProfile> GetUserProfile() {
        // Callers must check the Future's result for null, which stands for a 404. Other statuses
        // and transport errors surface from get() as an ExecutionException around the ErrorHelper
        // error.
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<UserProfile> response = service.GetUserProfile().execute();
                if (response.code() == 200) {
                    return response.body();
                }
                if (response.code() == 404) {
                    return null;
                }
                throw ErrorHelper.fromResponse(response, "loading user profile");
            } catch (Exception e) {
                // Keeps an error already built by fromResponse from being wrapped again by
                // fromThrowable; checked exceptions from execute() still go through fromThrowable.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw ErrorHelper.fromThrowable(e, "loading user profile");
            }
        });
    }

    public void GetUserProfile(SingleItemOfDataCallback<UserProfile> callback)
    {
        service.GetUserProfile().enqueue(new Callback<UserProfile>() {
            @Override
            public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    // A 404 takes this path too, so callback users never receive a null profile
                    // for not-found.
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading user profile"));
                }
            }

            @Override
            public void onFailure(Call<UserProfile> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading user profile"));
            }
        });
    }
}
