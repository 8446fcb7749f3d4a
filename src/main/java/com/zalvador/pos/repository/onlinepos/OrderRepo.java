/*
 * Sends a register's web-order actions to OnlinePOS through an OrderService made from the shared
 * Retrofit client. Each call is enqueued and its outcome goes to a SingleItemOfDataCallback. Only
 * an HTTP 200 counts as success; any other status and any transport failure become the error built
 * by ErrorHelper, labelled with the operation. The two update calls share the callback built by
 * done.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.OrderService;
import com.zalvador.pos.dataservices.onlinepos.models.ShippingTrackingUpdate;
import com.zalvador.pos.dataservices.onlinepos.models.UpdateableOrderInfo;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Web-order actions of the register through OnlinePOS: the receipt of an order, order updates
 * (status, times, tender) and the shipping tracking link.
 */
public class OrderRepo {
    private final OrderService service;

    public OrderRepo(Application application) {
        // The service comes from the shared OnlinePOS Retrofit instance, so it uses that client's
        // base URL and settings.
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(OrderService.class);
    }

    public void GetOrderReceipt(int orderNumber, SingleItemOfDataCallback<Receipt> callback) {
        service.getOrderReceipt(orderNumber).enqueue(new Callback<Receipt>() {
            @Override
            public void onResponse(Call<Receipt> call, Response<Receipt> response) {
                // Only 200 passes. A 201 or 204 goes to onFailure, and a 200 with an empty body
                // passes on null.
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading order receipt"));
            }
            @Override
            public void onFailure(Call<Receipt> call, Throwable t) {
                // Reached when no HTTP response exists at all, for example on a network or parse
                // error.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading order receipt"));
            }
        });
    }

    public void UpdateOrderInfo(int register, String clerkNumber, UpdateableOrderInfo orderInfo, SingleItemOfDataCallback<Boolean> callback) {
        // The register and the clerk number go to the service with the order info; success is
        // reported as true.
        service.updateOrderInfo(register, clerkNumber, orderInfo).enqueue(done(callback, "updating order"));
    }

    public void UpdateShippingTracking(int register, String clerkNumber, int orderNumber, String trackingUrl, SingleItemOfDataCallback<Boolean> callback) {
        // The URL is wrapped in a ShippingTrackingUpdate before it is sent.
        service.updateShippingTracking(register, clerkNumber, orderNumber, new ShippingTrackingUpdate(trackingUrl))
                .enqueue(done(callback, "updating shipping tracking"));
    }

    /**
     * Turns a call with no response body into the Boolean callback: 200 gives true, and anything
     * else gives the error labelled with the operation.
     */
    private static Callback<Void> done(SingleItemOfDataCallback<Boolean> callback, String operation) {
        return new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, operation));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, operation));
            }
        };
    }
}
