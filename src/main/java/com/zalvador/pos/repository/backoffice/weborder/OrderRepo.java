/*
 * Fetches web orders, order headers and single orders from the back-office service and sends order
 * updates, all asynchronously through Retrofit's enqueue. Each public method builds one Call on
 * the OrderService proxy made in the constructor, enqueues it, and turns the result into one
 * callback call: onSuccess with the body, or onFailure with a SyncError built by ErrorHelper. The
 * two list queries first format the business date, then pick one of four endpoints from status and
 * allActive. Only status 200 counts as success, except that GetAll also treats 404 as an empty
 * list.
 */
package com.zalvador.pos.repository.backoffice.weborder;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.models.weborder.Order;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderHeader;
import com.zalvador.pos.dataservices.backoffice.models.weborder.OrderStatus;
import com.zalvador.pos.dataservices.backoffice.weborder.OrderService;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderRepo {
    private final Application application;
    private final OrderService service;

    public OrderRepo(Application application) {
        this.application = application;
        // The proxy is created once per repo from the back-office Retrofit instance and reused by
        // every request below.
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(OrderService.class);
    }

    public void GetAll(int branchNo,
                       java.sql.Date businessDate,
                       OrderStatus status,
                       boolean allActive,
                       CollectionOfDataCallback<Order> callback){
        // The date is sent as zero-padded year-month-day text, formatted in the device's default
        // time zone. It is formatted even when allActive later drops the date filter.
        String sqlDate = new SimpleDateFormat("yyyy-MM-dd").format(businessDate);

        Call<List<Order>> call;
        // No status gives the date-only query, and a status adds its getValue() filter. If
        // allActive is set, the matching query without a date filter replaces either one, so
        // status null with allActive true calls getAllWithoutDateFilter(branchNo). The replaced
        // Call is never enqueued, and Retrofit sends nothing until enqueue.
        if (status == null){
            call = service.getAllDateOnly(branchNo, sqlDate);
        }
        else
            call = service.getAll(branchNo,sqlDate,status.getValue());

        if (allActive){
            if (status == null)
                call = service.getAllWithoutDateFilter(branchNo);
            else
                call = service.getAllWithoutDateFilter(branchNo,status.getValue());
        }


        call.enqueue(new Callback<List<Order>>() {
            @Override
            public void onResponse(Call<List<Order>> call, Response<List<Order>> response) {
                // A 404 is handed to onSuccess as an empty list rather than a failure. Any other
                // non-200 status, 201 or 204 included, becomes a SyncError via fromResponse.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else if (response.code() == 404)
                    callback.onSuccess(new ArrayList<>());
                else
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading orders"));
            }

            @Override
            public void onFailure(Call<List<Order>> call, Throwable t) {
                // Timeouts, unreachable hosts and other transport failures arrive here instead of
                // onResponse and are classified by fromThrowable.
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading orders"));
            }
        });
    }

    public void GetOrder(int branchNo,
                       int orderNumber,
                       SingleItemOfDataCallback<Order> callback){

        Call<Order> call =  service.getOrder(branchNo, orderNumber);
        call.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                // Unlike GetAll, a 404 here is a failure, which fromResponse marks as
                // NOT_FOUND_ERROR.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading order"));
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading order"));
            }
        });
    }

    public void GetOrdersHeader(int branchNo,
                                Date businessDate,
                                OrderStatus status,
                                boolean allActive,
                                CollectionOfDataCallback<OrderHeader> callback){

        String sqlDate = new SimpleDateFormat("yyyy-MM-dd").format(businessDate);

        Call<List<OrderHeader>> call;
        // The endpoint is picked the same way as in GetAll: allActive swaps in the header query
        // without a date filter, keeping the status filter when one is given.
        if (status == null){
            call = service.getOrdersHeaderDateOnly(branchNo, sqlDate);
        }
        else
            call = service.getOrdersHeader(branchNo,sqlDate,status.getValue());

        if (allActive){
            if (status == null)
                call = service.getOrdersHeaderWithoutDateFilter(branchNo);
            else
                call = service.getOrdersHeaderWithoutDateFilter(branchNo,status.getValue());
        }

        call.enqueue(new Callback<List<OrderHeader>>() {
            @Override
            public void onResponse(Call<List<OrderHeader>> call, Response<List<OrderHeader>> response) {
                // A 404 is not turned into an empty list here; it reaches the callback as a
                // NOT_FOUND_ERROR failure.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading order headers"));
            }

            @Override
            public void onFailure(Call<List<OrderHeader>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading order headers"));
            }
        });

    }

    public void UpdateOrderInfo(int branchNo,Order orderNewInfo,SingleItemOfDataCallback<Order> callback) {
        // The whole order object is sent as the request body. On 200 the callback gets the order
        // returned by the server, not orderNewInfo.
        Call<Order> call = service.updateOrderInfo(branchNo,orderNewInfo);
        call.enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else
                    callback.onFailure(ErrorHelper.fromResponse(response, "updating order"));
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "updating order"));
            }
        });
    }
}
