/*
 * Declares Retrofit endpoints that register the device for MQTT, refresh its MQTT token, and fetch
 * inventory changes since a given long value.
 */
package com.zalvador.pos.dataservices.onlinepos;

import com.zalvador.pos.dataservices.onlinepos.models.inventory.InventoryDeltaResult;
import com.zalvador.pos.dataservices.onlinepos.models.register.MqttRegisterResponse;
import com.zalvador.pos.dataservices.onlinepos.models.register.RegisterDeviceRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterDeviceService {
    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's own
     * path. The slash-prefixed paths in the other services start at the host root instead.
     */
    @POST("registerDevice/registerMqtt")
    Call<MqttRegisterResponse> registerMqttDevice(@Body RegisterDeviceRequest registerDeviceRequest);

    @POST("registerDevice/refreshMqttToken")
    Call<MqttRegisterResponse> refreshMqttToken(@Body RegisterDeviceRequest registerDeviceRequest);

    @GET("inventory/changes")
    Call<InventoryDeltaResult> getInventoryChanges(@Query("since") long since);
}
