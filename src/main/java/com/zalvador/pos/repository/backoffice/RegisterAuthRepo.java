/*
 * Wraps the back-office register authentication endpoints of RegisterAuthService: device status
 * lookup, device and support authentication, and token refresh for each. Each operation comes in
 * one or both of two forms. The Future form runs the Retrofit call synchronously on the shared
 * backofficeExecutor; the callback form enqueues the call and reports through a
 * SingleItemOfDataCallback. Only HTTP 200 counts as success unless a method maps a code
 * explicitly: 404 becomes null for the status lookup, and 400 becomes a parsed status result for
 * authentication. Every other code goes through ErrorHelper.fromResponse, and transport failures
 * go through fromThrowable, each with an action label.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.RegisterAuthService;
import com.zalvador.pos.dataservices.backoffice.models.register.AuthenticationStatus;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceAuthResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceRefreshTokenRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceStatusResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceSupportAuthRequest;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceSupportAuthResponse;
import com.zalvador.pos.dataservices.backoffice.models.register.RegisterDeviceTokenRefreshResponse;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.concurrent.Future;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterAuthRepo {
    private final RegisterAuthService service;
    private final Application application;

    public RegisterAuthRepo(Application application) {
        this.application = application;
        // The service proxy is created once per repo from the Retrofit instance held by
        // RetrofitMyBackOfficeClientInstance, so every call here uses that instance's base URL and
        // client settings.
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(RegisterAuthService.class);
    }

    /**
     * Blocks a backofficeExecutor thread, not the caller; the caller only waits when it calls
     * get(), where any exception thrown below arrives wrapped in an ExecutionException. A 404
     * resolves the future to null, so callers must handle a null result that is not a failure.
     */
    public Future<RegisterDeviceStatusResponse> GetDeviceStatus(String deviceIdentifier){
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<RegisterDeviceStatusResponse> response = this.service.getDeviceStatus(deviceIdentifier).execute();
                if (response.code() == 200) return response.body();
                if (response.code() == 404) return null;
                // The error built by fromResponse is thrown inside the try, so the catch below
                // sees it as well: if it is a RuntimeException it passes through unchanged,
                // otherwise fromThrowable wraps it again.
                throw ErrorHelper.fromResponse(response, "getting device status");
            } catch (Exception e) {
                // Checked exceptions, such as the IOException that execute() throws on network
                // trouble, fall through to fromThrowable, because the lambda must turn them into
                // something it can rethrow with context.
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "getting device status");
            }
        });
    }

    /**
     * Asynchronous counterpart with the same mapping: 200 delivers the body, a 404 delivers null
     * through onSuccess, and any other code goes to onFailure.
     */
    public void GetDeviceStatus(String deviceIdentifier, SingleItemOfDataCallback<RegisterDeviceStatusResponse> callback){
        Call<RegisterDeviceStatusResponse> call = this.service.getDeviceStatus(deviceIdentifier);
        call.enqueue(new Callback<RegisterDeviceStatusResponse>() {
            @Override
            public void onResponse(Call<RegisterDeviceStatusResponse> call, Response<RegisterDeviceStatusResponse> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 404) callback.onSuccess(null);
                else callback.onFailure(ErrorHelper.fromResponse(response, "getting device status"));
            }
            @Override
            public void onFailure(Call<RegisterDeviceStatusResponse> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "getting device status"));
            }
        });
    }



    /**
     * Authenticates a device asynchronously. A 400 is not treated as an error: its JSON error body
     * becomes a RegisterDeviceAuthResponse carrying the server's status and message, which is
     * passed to onSuccess. Callers must therefore inspect Status even on success.
     */
    public void Authenticate(RegisterDeviceAuthRequest request, SingleItemOfDataCallback<RegisterDeviceAuthResponse> callback){
        Call<RegisterDeviceAuthResponse> call = this.service.authenticate(request);
        call.enqueue(new Callback<RegisterDeviceAuthResponse>() {
            @Override
            public void onResponse(Call<RegisterDeviceAuthResponse> call, Response<RegisterDeviceAuthResponse> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 400) {
                    // A 400 carries the authentication status and message in the error body
                    try {
                        // A response body can be read only once and string() consumes it. If
                        // errorBody() is null, the resulting NullPointerException is caught below.
                        String json = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(json);
                        // optInt falls back to 0 when "status" is missing or not numeric, so no
                        // exception is raised for it. For example, {"status":3,"message":"x"}
                        // yields Status = getByValue(3) and Message "x".
                        int status = jsonObject.optInt("status");
                        String message = jsonObject.optString("message");
                        RegisterDeviceAuthResponse authResponse = new RegisterDeviceAuthResponse();
                        authResponse.Status = AuthenticationStatus.getByValue(status);
                        authResponse.Message = message;
                        callback.onSuccess(authResponse);
                    } catch (Exception e) {
                        callback.onFailure(ErrorHelper.fromResponse(response, "authenticating device"));
                    }
                }
                else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "authenticating device"));
                }
            }
            @Override
            public void onFailure(Call<RegisterDeviceAuthResponse> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "authenticating device"));
            }
        });
    }

    /**
     * Callback form of token refresh; unlike Authenticate, a 400 here is an ordinary failure,
     * because only 200 is mapped.
     */
    public void RefreshToken(RegisterDeviceRefreshTokenRequest request, SingleItemOfDataCallback<RegisterDeviceTokenRefreshResponse> callback){
        Call<RegisterDeviceTokenRefreshResponse> call = this.service.refreshToken(request);
        call.enqueue(new Callback<RegisterDeviceTokenRefreshResponse>() {
            @Override
            public void onResponse(Call<RegisterDeviceTokenRefreshResponse> call, Response<RegisterDeviceTokenRefreshResponse> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "refreshing token"));
            }
            @Override
            public void onFailure(Call<RegisterDeviceTokenRefreshResponse> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "refreshing token"));
            }
        });
    }

    /**
     * Future form of RefreshToken; only 200 yields a value, so unlike GetDeviceStatus no status
     * code resolves to null.
     */
    public Future<RegisterDeviceTokenRefreshResponse> RefreshToken(RegisterDeviceRefreshTokenRequest request){
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<RegisterDeviceTokenRefreshResponse> response = this.service.refreshToken(request).execute();
                if (response.code() == 200) return response.body();
                throw ErrorHelper.fromResponse(response, "refreshing token");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "refreshing token");
            }
        });
    }


    /**
     * Same flow as Authenticate against the support endpoint: 200 gives the body, a 400 error body
     * is parsed into a RegisterDeviceSupportAuthResponse with its status and message, and every
     * other code fails.
     */
    public void AuthenticateSupport(RegisterDeviceSupportAuthRequest request, SingleItemOfDataCallback<RegisterDeviceSupportAuthResponse> callback){
        Call<RegisterDeviceSupportAuthResponse> call = this.service.authenticateSupport(request);
        call.enqueue(new Callback<RegisterDeviceSupportAuthResponse>() {
            @Override
            public void onResponse(Call<RegisterDeviceSupportAuthResponse> call, Response<RegisterDeviceSupportAuthResponse> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else if (response.code() == 400) {
                    // A 400 carries the authentication status and message in the error body
                    try {
                        String json = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(json);
                        int status = jsonObject.optInt("status");
                        String message = jsonObject.optString("message");
                        RegisterDeviceSupportAuthResponse authResponse = new RegisterDeviceSupportAuthResponse();
                        authResponse.Status = AuthenticationStatus.getByValue(status);
                        authResponse.Message = message;
                        callback.onSuccess(authResponse);
                    } catch (Exception e) {
                        // A 400 whose body cannot be parsed falls back to a plain failure labelled
                        // "authenticating support".
                        callback.onFailure(ErrorHelper.fromResponse(response, "authenticating support"));
                    }
                }
                else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "authenticating support"));
                }
            }
            @Override
            public void onFailure(Call<RegisterDeviceSupportAuthResponse> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "authenticating support"));
            }
        });
    }

    /**
     * Refreshes the support token through refreshTokenSupport, using the same request and response
     * types as RefreshToken; only 200 succeeds.
     */
    public void RefreshTokenSupport(RegisterDeviceRefreshTokenRequest request, SingleItemOfDataCallback<RegisterDeviceTokenRefreshResponse> callback){
        Call<RegisterDeviceTokenRefreshResponse> call = this.service.refreshTokenSupport(request);
        call.enqueue(new Callback<RegisterDeviceTokenRefreshResponse>() {
            @Override
            public void onResponse(Call<RegisterDeviceTokenRefreshResponse> call, Response<RegisterDeviceTokenRefreshResponse> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "refreshing support token"));
            }
            @Override
            public void onFailure(Call<RegisterDeviceTokenRefreshResponse> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "refreshing support token"));
            }
        });
    }

    /**
     * Blocking variant run on backofficeExecutor, with the same error handling as RefreshToken
     * apart from the "refreshing support token" label.
     */
    public Future<RegisterDeviceTokenRefreshResponse> RefreshTokenSupport(RegisterDeviceRefreshTokenRequest request){
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                retrofit2.Response<RegisterDeviceTokenRefreshResponse> response = this.service.refreshTokenSupport(request).execute();
                if (response.code() == 200) return response.body();
                throw ErrorHelper.fromResponse(response, "refreshing support token");
            } catch (Exception e) {
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "refreshing support token");
            }
        });
    }
}
