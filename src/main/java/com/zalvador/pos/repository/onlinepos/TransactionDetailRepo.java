/*
 * Wraps the online POS transaction endpoints in two calling styles and copies one remote
 * transaction into the local database. Callback methods enqueue a Retrofit call and report either
 * the body or an error built by ErrorHelper. Future methods run a blocking execute() on the shared
 * back-office executor and hand the result to whoever calls get().
 * SyncOneTransactionToLocalDatabase builds on the Future-based detail fetch, converts the remote
 * record and its items into local models stamped with this device's register, and replaces any
 * stored copy with the same transaction number and register.
 */
package com.zalvador.pos.repository.onlinepos;

import static com.zalvador.pos.repository.error.ErrorHelper.fromResponse;
import static com.zalvador.pos.repository.error.ErrorHelper.fromThrowable;

import android.app.Application;

import androidx.annotation.NonNull;

import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.onlinepos.TransactionDetailService;
import com.zalvador.pos.dataservices.onlinepos.models.PostTableTransactions;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionItem;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionTracker;
import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.TransactionDetails;
import com.zalvador.pos.localdata.dao.TransactionItems;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.utilities.Mapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Holds no mutable state after construction, so the same instance can serve concurrent calls; each
 * method builds its own Call.
 */
public class TransactionDetailRepo {

    /**
     * Used only by SyncOneTransactionToLocalDatabase, to obtain the database from the application
     * context.
     */
    private final Application application;
    /**
     * Retrofit proxy over the online POS client, created once in the constructor and shared by
     * every request method.
     */
    private final TransactionDetailService service;

    public TransactionDetailRepo(Application application) {
        this.application = application;
        Retrofit retrofit = RetrofitOnlinePOSClientInstance.getRetrofitInstance();
        this.service = retrofit.create(TransactionDetailService.class);
    }

    /**
     * Only an exact 200 reaches onSuccess; any other status, including other 2xx codes, goes to
     * onFailure with the error built from the response. Transport or parse errors reach onFailure
     * through fromThrowable, so exactly one callback method fires per call.
     */
    public void GetTransactionDetails(CollectionOfDataCallback<TransactionDetail> callback) {
        Call<List<TransactionDetail>> call = service.getTransactionDetails();

        call.enqueue(new Callback<List<TransactionDetail>>() {
            @Override
            public void onResponse(@NonNull Call<List<TransactionDetail>> call, @NonNull Response<List<TransactionDetail>> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(fromResponse(response, "loading transaction details"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<TransactionDetail>> call, @NonNull Throwable t) {
                callback.onFailure(fromThrowable(t, "loading transaction details"));
            }
        });
    }

    /**
     * Asynchronous counterpart of the Future overload below; unlike that overload, a 404 here is
     * reported as a failure rather than as a null result.
     */
    public void GetTransactionDetail(int transactionNumber, SingleItemOfDataCallback<TransactionDetail> callback) {
        Call<TransactionDetail> call = service.getTransactionDetail(transactionNumber);

        call.enqueue(new Callback<TransactionDetail>() {
            @Override
            public void onResponse(@NonNull Call<TransactionDetail> call, @NonNull Response<TransactionDetail> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(fromResponse(response, "loading transaction detail"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransactionDetail> call, @NonNull Throwable t) {
                callback.onFailure(fromThrowable(t, "loading transaction detail"));
            }
        });
    }

    /**
     * Blocking fetch for callers that need the value inline, such as the sync method below. The
     * Future yields the body on 200 and null on 404, and any other status fails the Future; get()
     * then throws ExecutionException wrapping the error.
     */
    public Future<TransactionDetail> GetTransactionDetail(int transactionNumber) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<TransactionDetail> response = service.getTransactionDetail(transactionNumber).execute();
                if (response.code() == 200) return response.body();
                // A missing transaction is an expected outcome, so it resolves to null instead of
                // an exception.
                if (response.code() == 404) return null;
                throw fromResponse(response, "loading transaction detail");
            } catch (Exception e) {
                // The error thrown just above, or one from the call itself, is rethrown unchanged
                // if unchecked, so it is not wrapped a second time.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }

                // Checked exceptions, such as the IOException execute() can throw, are converted
                // through fromThrowable because a Callable's unchecked path is what the caller's
                // get() will see.
                throw fromThrowable(e, "loading transaction detail");
            }
        });
    }

    /**
     * pushPaymentRegisterNumber is passed through to the service as given, so it may be null;
     * result handling matches GetTransactionDetails.
     */
    public void PostTransactionDetail(TransactionDetail transactionDetail, Integer pushPaymentRegisterNumber, SingleItemOfDataCallback<PostTransactionResult> callback) {
        Call<PostTransactionResult> call = service.postTransactionDetail(transactionDetail, pushPaymentRegisterNumber);

        call.enqueue(new Callback<PostTransactionResult>() {
            @Override
            public void onResponse(@NonNull Call<PostTransactionResult> call, @NonNull Response<PostTransactionResult> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(fromResponse(response, "posting transaction detail"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostTransactionResult> call, @NonNull Throwable t) {
                callback.onFailure(fromThrowable(t, "posting transaction detail"));
            }
        });
    }

    /**
     * Same 200-only success rule as the other posting methods; the service call is the only
     * difference.
     */
    public void PostTableTransactions(PostTableTransactions tableTransactions, Integer pushPaymentRegisterNumber, SingleItemOfDataCallback<PostTransactionResult> callback) {
        Call<PostTransactionResult> call = service.postTableTransactions(tableTransactions, pushPaymentRegisterNumber);

        call.enqueue(new Callback<PostTransactionResult>() {
            @Override
            public void onResponse(@NonNull Call<PostTransactionResult> call, @NonNull Response<PostTransactionResult> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(fromResponse(response, "posting table transactions"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostTransactionResult> call, @NonNull Throwable t) {
                callback.onFailure(fromThrowable(t, "posting table transactions"));
            }
        });
    }

    /**
     * Differs from PostTableTransactions only in the service endpoint and the error context text.
     */
    public void PostTableTransactionsOnlyOldTransactions(PostTableTransactions tableTransactions, Integer pushPaymentRegisterNumber, SingleItemOfDataCallback<PostTransactionResult> callback) {
        Call<PostTransactionResult> call = service.postTableTransactionsOnlyOldTransactions(tableTransactions, pushPaymentRegisterNumber);

        call.enqueue(new Callback<PostTransactionResult>() {
            @Override
            public void onResponse(@NonNull Call<PostTransactionResult> call, @NonNull Response<PostTransactionResult> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(fromResponse(response, "posting old table transactions"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostTransactionResult> call, @NonNull Throwable t) {
                callback.onFailure(fromThrowable(t, "posting old table transactions"));
            }
        });
    }

    /**
     * Posts through the voucher endpoint; success and failure handling match
     * PostTransactionDetail.
     */
    public void PostVoucherTransactionDetail(TransactionDetail transactionDetail, Integer pushPaymentRegisterNumber, SingleItemOfDataCallback<PostTransactionResult> callback) {
        Call<PostTransactionResult> call = service.postVoucherTransactionDetail(transactionDetail, pushPaymentRegisterNumber);

        call.enqueue(new Callback<PostTransactionResult>() {
            @Override
            public void onResponse(@NonNull Call<PostTransactionResult> call, @NonNull Response<PostTransactionResult> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(fromResponse(response, "posting voucher transaction detail"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostTransactionResult> call, @NonNull Throwable t) {
                callback.onFailure(fromThrowable(t, "posting voucher transaction detail"));
            }
        });
    }

    /**
     * Turns the status into a yes/no answer: 200 means a copy may be printed and 400 means it may
     * not, both delivered through onSuccess. Only other statuses or transport errors reach
     * onFailure, so a false result is a normal answer, not an error.
     */
    public void CanPrintReceiptCopy(int receiptNumber, SingleItemOfDataCallback<Boolean> callback) {
        Call<Void> call = service.canPrintReceiptCopy(receiptNumber);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    callback.onSuccess(true);
                } else if (response.code() == 400) {
                    callback.onSuccess(false);
                } else {
                    callback.onFailure(fromResponse(response, "checking receipt copy print permission"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(fromThrowable(t, "checking receipt copy print permission"));
            }
        });
    }

    /**
     * onSuccess is only ever called with true; any non-200 status or transport error goes to
     * onFailure instead.
     */
    public void UpdateReceiptPrintCounter(int receiptNumber, SingleItemOfDataCallback<Boolean> callback) {
        Call<Void> call = service.updateReceiptPrintCounter(receiptNumber);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailure(fromResponse(response, "updating receipt print counter"));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                callback.onFailure(fromThrowable(t, "updating receipt print counter"));
            }
        });
    }

    /**
     * Runs on the back-office executor like the other Future methods. Because the body type is
     * Void, both a 200 and a 404 complete the Future with null, so a caller can tell only
     * completion from failure.
     */
    public Future<Void> SendReceiptByEmail(int receiptNumber, String toEmail) {

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<Void> response = service.SendReceiptByEmail(receiptNumber, toEmail).execute();

                if (response.code() == 200) return response.body();
                if (response.code() == 404) return null;

                throw fromResponse(response, "sending receipt by email");
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw fromThrowable(e, "sending receipt by email");
            }
        });
    }

    /**
     * Looks up a tracker by signature; 200 yields the body, 404 yields null, and any other status
     * fails the Future.
     */
    public Future<TransactionTracker> GetTransactionTracker(String signature) {

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Response<TransactionTracker> response = service.GetTransactionTracker(signature).execute();

                if (response.code() == 200) return response.body();
                if (response.code() == 404) return null;

                throw fromResponse(response, "loading transaction tracker");
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw fromThrowable(e, "loading transaction tracker");
            }
        });
    }


    /**
     * Fetches one transaction from the server, converts it and its items to local models, and
     * replaces the stored copy for this register. The Future yields the inserted local detail, or
     * null when the server has no such transaction; errors from the fetch surface here wrapped by
     * fromThrowable, since get() throws a checked ExecutionException.
     */
    public Future<com.zalvador.pos.localdata.models.TransactionDetail> SyncOneTransactionToLocalDatabase(int transactionNumber) {

        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                AppDatabase db;
                // Resolved inside the task so database work stays off the caller's thread.
                db = AppDatabase.getInstance(this.application.getApplicationContext());

                TransactionDetails transactionDetailsDao = db.transactionDetails();
                TransactionItems transactionItemsDao = db.transactionItems();

                // Blocks this task until the remote fetch finishes; a non-200, non-404 status
                // arrives as an ExecutionException.
                TransactionDetail remoteTransactionDetail = GetTransactionDetail(transactionNumber).get();

                // A 404 from the server leaves the local database untouched.
                if (remoteTransactionDetail == null) return null;

                com.zalvador.pos.localdata.models.TransactionDetail newTransactionDetail = new com.zalvador.pos.localdata.models.TransactionDetail();
                Mapper.copy(remoteTransactionDetail, newTransactionDetail);

                // Lowercased copy of PbNumber kept alongside it; stays null when PbNumber is null.
                newTransactionDetail.LoweredPbNumber = newTransactionDetail.PbNumber != null ? newTransactionDetail.PbNumber.toLowerCase() : null;
                // The register comes from this device's configuration, not from the server, and is
                // also the second key used to find and replace the existing local copy.
                newTransactionDetail.Register = ConfigurationManager.getConfig().getRegister().Number;
                // A fresh random signature on every sync, so syncing the same transaction twice
                // stores two different signatures.
                newTransactionDetail.Signature = UUID.randomUUID().toString();

                List<com.zalvador.pos.localdata.models.TransactionItem> transactionItems = new ArrayList<>();

                // TransactionItems must be non-null; a null list would throw inside the task and
                // fail the Future.
                for (TransactionItem ti : remoteTransactionDetail.TransactionItems) {
                    com.zalvador.pos.localdata.models.TransactionItem nti = new com.zalvador.pos.localdata.models.TransactionItem();
                    Mapper.copy(ti, nti);
                    // Item keys are overwritten with the parent's transaction number and this
                    // register so they match the lookup below. For example, transaction 42 synced
                    // on register 3 gives every item TransactionNumber 42 and Register 3.
                    nti.TransactionNumber = remoteTransactionDetail.TransactionNumber;
                    nti.Register = ConfigurationManager.getConfig().getRegister().Number;
                    transactionItems.add(nti);
                }

                // Looks up by the pair (transaction number, local register), e.g. (42, 3), so
                // copies stored under other registers are left alone.
                com.zalvador.pos.localdata.models.TransactionDetail localTransactionDetail = transactionDetailsDao.findById(remoteTransactionDetail.TransactionNumber, newTransactionDetail.Register);

                List<com.zalvador.pos.localdata.models.TransactionItem> localTransactionItems = transactionItemsDao.findByTransactionDetail(remoteTransactionDetail.TransactionNumber, newTransactionDetail.Register);

                // Replace any existing local copy of this transaction
                if (localTransactionDetail != null)
                    transactionDetailsDao.delete(localTransactionDetail);

                // Items are deleted only when some exist; the delete takes an array, so the list
                // is converted first.
                if (localTransactionItems != null && localTransactionItems.size() != 0)
                    transactionItemsDao.deleteAllItems(localTransactionItems.toArray(new com.zalvador.pos.localdata.models.TransactionItem[localTransactionItems.size()]));

                // The detail is inserted before its items; insertAll receives an empty array when
                // the remote transaction has no items.
                transactionDetailsDao.insert(newTransactionDetail);
                transactionItemsDao.insertAll(transactionItems.toArray(new com.zalvador.pos.localdata.models.TransactionItem[transactionItems.size()]));

                // Returns the local model as inserted, including the generated signature and
                // register.
                return newTransactionDetail;
            } catch (Exception e) {
                // Unchecked exceptions, such as a database error, pass through as is; checked ones
                // like ExecutionException from get() are wrapped with the sync context text.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw fromThrowable(e, "syncing transaction to local database");
            }
        });
    }

}
