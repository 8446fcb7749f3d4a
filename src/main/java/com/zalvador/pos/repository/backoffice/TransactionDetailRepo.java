/*
 * Fetches transaction details from the back-office service and delivers them asynchronously
 * through a callback. It can fetch either a page filtered by transaction type and date range, or
 * the transactions behind one receipt on one register. Only HTTP 200 is success. Every other
 * status, including 404, and any transport error reach onFailure as an ErrorHelper error, so
 * callers get no empty-list fallback here.
 */
package com.zalvador.pos.repository.backoffice;

import android.app.Application;

import com.zalvador.pos.dataservices.backoffice.TransactionDetailService;
import com.zalvador.pos.dataservices.backoffice.models.TransactionDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionDetailRepo {
    private final Application application;
    private final TransactionDetailService service;

    public TransactionDetailRepo(Application application)
    {
        this.application = application;
        service = RetrofitMyBackOfficeClientInstance.getRetrofitInstance().create(TransactionDetailService.class);
    }

    public void GetTransactions(int branchId, TransactionType transactionType,
                                int skip, int take, Date fromDate, Date toDate,
                                boolean includeTransactionLines, CollectionOfDataCallback<TransactionDetail> callback)
    {
        // A new formatter per call keeps calls from sharing a SimpleDateFormat, which is not
        // thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Dates are widened to whole days: the start date gets midnight and the end date 23:59:59,
        // so passing the same day for both covers that entire day. Any time inside the Date values
        // is dropped by the pattern, and formatting uses the device's default time zone.
        String fromDateString = dateFormat.format(fromDate) + " 00:00:00";
        String toDateString = dateFormat.format(toDate) + " 23:59:59";
        // The transaction type goes to the service as its getValue() code. A null type or a null
        // date throws on the caller's thread before any request is queued.
        Call<List<TransactionDetail>> transactionsResponseCall = service.getPage(branchId,  transactionType.getValue(),
                    skip, take, fromDateString, toDateString, includeTransactionLines);

        transactionsResponseCall.enqueue(new Callback<List<TransactionDetail>>() {
            @Override
            public void onResponse(Call<List<TransactionDetail>> call, Response<List<TransactionDetail>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    // A 404 also lands here, unlike the list loaders in the other repositories,
                    // which map it to an empty list.
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading transaction details"));
                }
            }

            @Override
            public void onFailure(Call<List<TransactionDetail>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading transaction details"));
            }
        });
    }

    public void GetReceiptTransactions(int branchId, int receiptNumber, int registerNumber,
                                       boolean includeTransactionLines, CollectionOfDataCallback<TransactionDetail> callback)
    {
        Call<List<TransactionDetail>> transactionsResponseCall =
                service.getReceiptTransactions(branchId, receiptNumber, registerNumber, includeTransactionLines);

        // The request is only queued here; the method returns at once and the result arrives later
        // through the callback.
        transactionsResponseCall.enqueue(new Callback<List<TransactionDetail>>() {
            @Override
            public void onResponse(Call<List<TransactionDetail>> call, Response<List<TransactionDetail>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(ErrorHelper.fromResponse(response, "loading receipt transactions"));
                }
            }

            @Override
            public void onFailure(Call<List<TransactionDetail>> call, Throwable t) {
                callback.onFailure(ErrorHelper.fromThrowable(t, "loading receipt transactions"));
            }
        });
    }
}
