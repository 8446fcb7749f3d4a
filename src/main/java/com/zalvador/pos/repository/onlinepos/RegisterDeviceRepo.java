/*
 * Callback-only client for the server's device endpoints: registering a device for MQTT,
 * refreshing its MQTT token and fetching inventory changes since a given value. Each method
 * enqueues a Retrofit call and reports through one SingleItemOfDataCallback. Unlike the table
 * repository, all three methods count a 200 response with a null body as a failure, so onSuccess
 * never receives null.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.RegisterDeviceService;
import com.zalvador.pos.dataservices.onlinepos.models.inventory.InventoryDeltaResult;
import com.zalvador.pos.dataservices.onlinepos.models.register.MqttRegisterResponse;
import com.zalvador.pos.dataservices.onlinepos.models.register.RegisterDeviceRequest;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterDeviceRepo {
    /**
     * Created once in the constructor from the shared online POS Retrofit instance.
     */
    private final RegisterDeviceService service;
    private final Application application;

    public RegisterDeviceRepo(Application application) {
        this.application = application;
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(RegisterDeviceService.class);
    }

    /**
     * The request goes to the registration endpoint. Success needs both HTTP 200 and a body, so a
     * caller can use the returned MqttRegisterResponse without a null check.
     */
    public void registerMqttDevice(RegisterDeviceRequest request,
                                   final SingleItemOfDataCallback<MqttRegisterResponse> callback) {
        Call<MqttRegisterResponse> call = service.registerMqttDevice(request);
        call.enqueue(new Callback<MqttRegisterResponse>() {
            @Override
            public void onResponse(Call<MqttRegisterResponse> call,
                                   Response<MqttRegisterResponse> response) {
                // A 200 with an empty body is routed through ErrorHelper.fromResponse, the same as
                // a non-200 code.
                if (response.code() == 200 && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(
                            ErrorHelper.fromResponse(response, "register Mqtt Device"));
                }
            }

            @Override
            public void onFailure(Call<MqttRegisterResponse> call, Throwable t) {
                callback.onFailure(
                        ErrorHelper.fromThrowable(t, "register Mqtt Device"));
            }
        });
    }

    /**
     * Same request type and response type as registration, but aimed at the refresh endpoint.
     * Success again requires a non-null body.
     */
    public void refreshMqttToken(RegisterDeviceRequest request,
                                 final SingleItemOfDataCallback<MqttRegisterResponse> callback) {
        Call<MqttRegisterResponse> call = service.refreshMqttToken(request);
        call.enqueue(new Callback<MqttRegisterResponse>() {
            @Override
            public void onResponse(Call<MqttRegisterResponse> call,
                                   Response<MqttRegisterResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(
                            ErrorHelper.fromResponse(response, "refresh Mqtt Token"));
                }
            }

            @Override
            public void onFailure(Call<MqttRegisterResponse> call, Throwable t) {
                callback.onFailure(
                        ErrorHelper.fromThrowable(t, "refresh Mqtt Token"));
            }
        });
    }

    /**
     * since is forwarded to the server unchanged. The InventoryDeltaResult is delivered only on a
     * 200 with a body, and every other outcome goes to onFailure with an ErrorHelper error.
     */
    public void getInventoryChanges(long since, final SingleItemOfDataCallback<InventoryDeltaResult> callback) {
        Call<InventoryDeltaResult> call = service.getInventoryChanges(since);
        call.enqueue(new Callback<InventoryDeltaResult>() {
            @Override
            public void onResponse(Call<InventoryDeltaResult> call,
                                   Response<InventoryDeltaResult> response) {
                if (response.code() == 200 && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(
                            ErrorHelper.fromResponse(response, "get Inventory Changes"));
                }
            }

            @Override
            public void onFailure(Call<InventoryDeltaResult> call, Throwable t) {
                callback.onFailure(
                        ErrorHelper.fromThrowable(t, "get Inventory Changes"));
            }
        });
    }
}
