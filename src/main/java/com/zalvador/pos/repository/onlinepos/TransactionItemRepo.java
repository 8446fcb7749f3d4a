/*
 * Loads and posts the items of one transaction on one register through the online POS service,
 * using callbacks only. Both methods enqueue a Retrofit call and report to exactly one callback
 * method. On status 200 the callback gets the item list or true; any other status, or a transport
 * failure, gets an ErrorHelper error.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import com.zalvador.pos.dataservices.onlinepos.TransactionItemService;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionItem;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionItemRepo {
    private final TransactionItemService service;
    private final Application application;

    public TransactionItemRepo(Application application) {
        this.application = application;
        // The service proxy is created once here and each method asks it for a fresh Call, since a
        // Retrofit Call runs only once.
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(TransactionItemService.class);
    }

    /**
     * Unlike the list queries in PosKeysRepo, a 404 is not mapped to an empty list here; it
     * reaches onFailure like any other non-200 status.
     */
    public void GetTransactionItems(int register, int transactionId,
                                     final CollectionOfDataCallback<TransactionItem> callback) {
        service.getTransactionItems(register, transactionId).enqueue(new Callback<java.util.List<TransactionItem>>() {
            @Override
            public void onResponse(Call<java.util.List<TransactionItem>> call,
                                   Response<java.util.List<TransactionItem>> response) {
                if (response.code() == 200) callback.onSuccess(response.body());
                else callback.onFailure(ErrorHelper.fromResponse(response, "loading transaction items"));
            }
            @Override
            public void onFailure(Call<java.util.List<TransactionItem>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading transaction items"));
            }
        });
    }

    /**
     * Sends the whole item list in one request. The response is Void, so onSuccess only receives
     * true and no server-side data comes back to the caller.
     */
    public void PostTransactionItems(int register, int transactionId,
                                      java.util.List<TransactionItem> transactionItems,
                                      final SingleItemOfDataCallback<Boolean> callback) {
        service.postTransactionItems(register, transactionId, transactionItems).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) callback.onSuccess(true);
                else callback.onFailure(ErrorHelper.fromResponse(response, "posting transaction items"));
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "posting transaction items"));
            }
        });
    }
}
