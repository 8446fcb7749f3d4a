/*
 * Wraps the online POS server's table ("PB") endpoints and mirrors one table into the local
 * database. Most operations come in two forms. The callback form enqueues the Retrofit call and
 * reports through onSuccess or onFailure. The future form runs the call synchronously, either as a
 * task on the shared backofficeExecutor or inside CallbackToFutureAdapter. Every path counts only
 * HTTP 200 as success and turns other codes and transport errors into exceptions through
 * ErrorHelper, tagged with a short action label. The sync methods fetch one table through
 * GetPbDetail, then delete and reinsert its local row, transaction details and items from the
 * server copy.
 */
package com.zalvador.pos.repository.onlinepos;

import android.app.Application;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.zalvador.pos.dataservices.onlinepos.PbDetailService;
import com.zalvador.pos.dataservices.onlinepos.models.PbDetail;
import com.zalvador.pos.dataservices.onlinepos.models.SplitTableRequest;
import com.zalvador.pos.dataservices.onlinepos.models.SplitTableResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionItem;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.dao.PbDetails;
import com.zalvador.pos.networking.RetrofitMyBackOfficeClientInstance;
import com.zalvador.pos.networking.RetrofitOnlinePOSClientInstance;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.error.ErrorHelper;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Mapper;
import com.google.common.util.concurrent.ListenableFuture;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PbDetailRepo {

    /**
     * Built once in the constructor from the shared online POS Retrofit instance; each method
     * creates a fresh Call from it, so one repo can serve many requests.
     */
    private final PbDetailService service;
    /**
     * Used only by the sync methods, to get the application context for opening the local
     * database.
     */
    private final Application application;
    public PbDetailRepo(Application application) {
        this.application = application;
        service = RetrofitOnlinePOSClientInstance.getRetrofitInstance().create(PbDetailService.class);
    }

    /**
     * Passes forOnlyActivePb straight to the server. On 200 the body goes to onSuccess unchanged,
     * so a null body reaches the caller as null rather than as a failure.
     */
    public void GetPbDetailsHeader(boolean forOnlyActivePb, final CollectionOfDataCallback<PbDetail> collectionOfDataCallback) {
        Call<List<PbDetail>> call = service.getPbDetailsHeader(forOnlyActivePb);
        call.enqueue(
                new Callback<List<PbDetail>>() {
                    @Override
                    public void onResponse(
                            Call<List<PbDetail>> call,
                            Response<List<PbDetail>> response) {
                        if (response.code() == 200) {
                            collectionOfDataCallback.onSuccess(response.body());
                        } else
                            collectionOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "loading PB details header"));
                    }

                    @Override
                    public void onFailure(Call<List<PbDetail>> call, Throwable t) {
                        collectionOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "loading PB details header"));
                    }
                });
    }

    /**
     * The endpoint returns a list, and only its first element is used. A 200 with a null or empty
     * list gives onSuccess(null), not onFailure, so callers must treat null as "no such table".
     */
    public void GetPbDetail(int pbLevel, String pbNumber, final SingleItemOfDataCallback<PbDetail> singleItemOfDataCallback) {
        Call<List<PbDetail>> call = service.getPbDetail(pbLevel, pbNumber);
        call.enqueue(
                new Callback<List<PbDetail>>() {
                    @Override
                    public void onResponse(
                            Call<List<PbDetail>> call,
                            Response<List<PbDetail>> response) {
                        if (response.code() == 200) {
                            // Both null and size 0 are checked before get(0), so an empty result
                            // cannot throw IndexOutOfBoundsException.
                            if (response.body() == null || response.body().size() == 0) {
                                singleItemOfDataCallback.onSuccess(null);
                                return;
                            }
                            PbDetail pbDetail = response.body().get(0);
                            singleItemOfDataCallback.onSuccess(pbDetail);

                        } else
                            singleItemOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "loading PB detail"));
                    }

                    @Override
                    public void onFailure(Call<List<PbDetail>> call, Throwable t) {
                        singleItemOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "loading PB detail"));
                    }
                });
    }

    /**
     * Blocking variant: the call runs with execute() on a backofficeExecutor thread, so the
     * returned Future completes only after the HTTP round trip. Results match the callback form:
     * null for a missing table, the first element otherwise. Failures surface from Future.get
     * wrapped in ExecutionException.
     */
    public Future<PbDetail> GetPbDetail(int pbLevel, String pbNumber) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<List<PbDetail>> call = service.getPbDetail(pbLevel, pbNumber);
                Response<List<PbDetail>> response = call.execute();
                if (response.code() != 200)
                    throw ErrorHelper.fromResponse(response, "loading PB detail");
                if (response.body() == null || response.body().size() == 0) {
                    return null;
                }
                return response.body().get(0);
            } catch (Exception e) {
                // Runtime exceptions, including anything ErrorHelper produced above if it is
                // unchecked, pass through unchanged. Checked ones, such as the IOException that
                // execute() can throw, are converted once by fromThrowable.
                if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "loading PB detail");
            }
        });
    }

    /**
     * A failed post never yields false: success always delivers true, and every other outcome goes
     * to onFailure.
     */
    public void PostPbDetail(PbDetail pbDetail, final SingleItemOfDataCallback<Boolean> singleItemOfDataCallback) {
        Call<Void> call = service.postPbDetail(pbDetail);
        call.enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(
                            Call<Void> call,
                            Response<Void> response) {
                        if (response.code() == 200) singleItemOfDataCallback.onSuccess(true);
                        else
                            singleItemOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "creating PB detail"));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        singleItemOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "creating PB detail"));
                    }
                });
    }

    /**
     * Same contract as the callback form, but blocking on a backofficeExecutor thread. A non-200
     * response becomes an exception from Future.get instead of a false value.
     */
    public Future<Boolean> PostPbDetail(PbDetail pbDetail) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<Void> call = service.postPbDetail(pbDetail);
                Response<Void> response = call.execute();
                if (response.code() != 200)
                    throw ErrorHelper.fromResponse(response, "creating PB detail");
                return true;
            } catch (Exception e) {
                if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "creating PB detail");
            }
        });
    }

    /**
     * A null registeredDateTime selects the service overload that sends no timestamp. Otherwise
     * the java.sql.Date is formatted by DateTimeUtils into a string and sent along with the
     * register number.
     */
    public void UpdateRegister(int pbLevel, String pbNumber, int register, Date registeredDateTime, final SingleItemOfDataCallback<Boolean> singleItemOfDataCallback) {
        Call<Void> call;
        if (registeredDateTime == null)
            call = service.updateRegister(pbLevel, pbNumber, register);
        else {
            String registeredDateTimeString = DateTimeUtils.getDateTimeAsString(registeredDateTime);
            call = service.updateRegister(pbLevel, pbNumber, register, registeredDateTimeString);
        }
        call.enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(
                            Call<Void> call,
                            Response<Void> response) {
                        if (response.code() == 200) singleItemOfDataCallback.onSuccess(true);
                        else
                            singleItemOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "updating register"));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        singleItemOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "updating register"));
                    }
                });
    }

    /**
     * Repeats the callback form's choice between the overload with a timestamp and the one
     * without, then executes synchronously on backofficeExecutor.
     */
    public Future<Boolean> UpdateRegister(int pbLevel, String pbNumber, int register, Date registeredDateTime) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<Void> call;
                if (registeredDateTime == null)
                    call = service.updateRegister(pbLevel, pbNumber, register);
                else {
                    String registeredDateTimeString = DateTimeUtils.getDateTimeAsString(registeredDateTime);
                    call = service.updateRegister(pbLevel, pbNumber, register, registeredDateTimeString);
                }
                Response<Void> response = call.execute();
                if (response.code() != 200)
                    throw ErrorHelper.fromResponse(response, "updating register");
                return true;
            } catch (Exception e) {
                if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "updating register");
            }
        });
    }

    /**
     * Sends userCode along with the table key. Only 200 counts as success, and the result is
     * always true when onSuccess fires.
     */
    public void ForceUnlockTable(int pbLevel, String pbNumber, String userCode, final SingleItemOfDataCallback<Boolean> singleItemOfDataCallback) {
        Call<Void> call = service.forceUnlockTable(pbLevel, pbNumber, userCode);
        call.enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(
                            Call<Void> call,
                            Response<Void> response) {
                        if (response.code() == 200) singleItemOfDataCallback.onSuccess(true);
                        else
                            singleItemOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "force unlocking table"));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        singleItemOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "force unlocking table"));
                    }
                });
    }

    /**
     * Blocking counterpart of ForceUnlockTable on backofficeExecutor, with the same exception
     * pass-through as the other executor methods.
     */
    public Future<Boolean> ForceUnlockTable(int pbLevel, String pbNumber, String userCode) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                Call<Void> call = service.forceUnlockTable(pbLevel, pbNumber, userCode);
                Response<Void> response = call.execute();
                if (response.code() != 200)
                    throw ErrorHelper.fromResponse(response, "force unlocking table");
                return true;
            } catch (Exception e) {
                if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "force unlocking table");
            }
        });
    }

    /**
     * The request body describes the split. On 200 the server's SplitTableResult is handed on
     * as-is, and it may be null.
     */
    public void SplitPbDetail(int sourcePbLevel, String sourcePbNumber, SplitTableRequest request, final SingleItemOfDataCallback<SplitTableResult> singleItemOfDataCallback) {
        Call<SplitTableResult> call = service.splitPbDetail(sourcePbLevel, sourcePbNumber, request);
        call.enqueue(
                new Callback<SplitTableResult>() {
                    @Override
                    public void onResponse(
                            Call<SplitTableResult> call,
                            Response<SplitTableResult> response) {
                        if (response.code() == 200)
                            singleItemOfDataCallback.onSuccess(response.body());
                        else
                            singleItemOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "splitting PB detail"));
                    }

                    @Override
                    public void onFailure(Call<SplitTableResult> call, Throwable t) {
                        singleItemOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "splitting PB detail"));
                    }
                });
    }

    /**
     * Moves the source table's contents to the destination as described by the server endpoint.
     * The Boolean is only ever true, and any failure goes to onFailure.
     */
    public void TransferPbDetail(int sourcePbLevel, String sourcePbNumber, int destinationPbLevel, String destinationPbNumber, final SingleItemOfDataCallback<Boolean> singleItemOfDataCallback) {
        Call<Void> call = service.transferPbDetail(sourcePbLevel, sourcePbNumber, destinationPbLevel, destinationPbNumber);
        call.enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(
                            Call<Void> call,
                            Response<Void> response) {
                        if (response.code() == 200)
                            singleItemOfDataCallback.onSuccess(true);
                        else
                            singleItemOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "transferring PB detail"));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        singleItemOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "transferring PB detail"));
                    }
                });
    }

    /**
     * Source and destination keys are sent in the same order as for a transfer. Success is only
     * HTTP 200.
     */
    public void CombinePbDetail(int sourcePbLevel, String sourcePbNumber, int destinationPbLevel, String destinationPbNumber, final SingleItemOfDataCallback<Boolean> singleItemOfDataCallback) {
        Call<Void> call = service.combinePbDetail(sourcePbLevel, sourcePbNumber, destinationPbLevel, destinationPbNumber);
        call.enqueue(
                new Callback<Void>() {
                    @Override
                    public void onResponse(
                            Call<Void> call,
                            Response<Void> response) {
                        if (response.code() == 200)
                            singleItemOfDataCallback.onSuccess(true);
                        else
                            singleItemOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "combining PB detail"));
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        singleItemOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "combining PB detail"));
                    }
                });
    }

    /**
     * CallbackToFutureAdapter runs this lambda immediately on the calling thread. execute()
     * therefore blocks the caller, and the returned future is already complete when the method
     * returns.
     */
    public ListenableFuture<Boolean> CombinePbDetail(int sourcePbLevel, String sourcePbNumber, int destinationPbLevel, String destinationPbNumber) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            try {
                Call<Void> call = service.combinePbDetail(sourcePbLevel, sourcePbNumber, destinationPbLevel, destinationPbNumber);
                Response<Void> response = call.execute();
                if (response.code() == 200)
                    completer.set(true);
                else
                    completer.setException(
                            ErrorHelper.fromResponse(response, "combining PB detail"));
            } catch (Exception e) {
                // Unlike the executor-based methods, every exception here, checked or not, is
                // wrapped by fromThrowable before it is set on the future.
                completer.setException(
                        ErrorHelper.fromThrowable(e, "combining PB detail"));
            }
            // The value returned from attachCompleter only serves as the future's debug label.
            // Completion is driven by the set and setException calls above.
            return completer;
        });
    }

    /**
     * On 200 the Receipt body is delivered as-is, possibly null. Any other code or transport error
     * goes to onFailure.
     */
    public void PrintProforma(int pbLevel, String pbNumber, final SingleItemOfDataCallback<Receipt> singleItemOfDataCallback) {
        Call<Receipt> call = service.printProforma(pbLevel, pbNumber);
        call.enqueue(
                new Callback<Receipt>() {
                    @Override
                    public void onResponse(
                            Call<Receipt> call,
                            Response<Receipt> response) {
                        if (response.code() == 200)
                            singleItemOfDataCallback.onSuccess(response.body());
                        else
                            singleItemOfDataCallback.onFailure(
                                    ErrorHelper.fromResponse(response, "printing proforma"));
                    }

                    @Override
                    public void onFailure(Call<Receipt> call, Throwable t) {
                        singleItemOfDataCallback.onFailure(
                                ErrorHelper.fromThrowable(t, "printing proforma"));
                    }
                });
    }

    /**
     * Runs execute() synchronously on the calling thread, like the ListenableFuture form of
     * CombinePbDetail. A null body on 200 completes the future with null.
     */
    public ListenableFuture<Receipt> PrintProforma(int pbLevel, String pbNumber) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            try {
                Call<Receipt> call = service.printProforma(pbLevel, pbNumber);
                Response<Receipt> response = call.execute();
                if (response.code() == 200)
                    completer.set(response.body());
                else
                    completer.setException(
                            ErrorHelper.fromResponse(response, "printing proforma"));
            } catch (Exception e) {
                completer.setException(
                        ErrorHelper.fromThrowable(e, "printing proforma"));
            }
            return completer;
        });
    }

    /**
     * Chains the callback form of GetPbDetail with a local rewrite. The database work runs on a
     * newly started thread, not on the thread that delivers the Retrofit callback. The result is
     * false when the server has no such table and true once the rows are replaced. The final
     * callback fires from that worker thread.
     */
    public void SyncOneTableToLocalDatabase(int pbLevel, String pbNumber, final SingleItemOfDataCallback<Boolean> singleItemOfDataCallback) {
        // The DAOs are taken before the fetch so the worker thread can capture them as final
        // locals.
        final AppDatabase db = AppDatabase.getInstance(application.getApplicationContext());
        final PbDetails pbDetailsDao = db.pbDetails();
        final com.zalvador.pos.localdata.dao.TransactionDetails transactionDetailsDao = db.transactionDetails();
        final com.zalvador.pos.localdata.dao.TransactionItems transactionItemsDao = db.transactionItems();
        GetPbDetail(pbLevel, pbNumber, new SingleItemOfDataCallback<PbDetail>() {
            @Override
            public void onSuccess(PbDetail table) {
                // A missing table leaves the local database untouched and reports false, not an
                // error.
                if (table == null) {
                    singleItemOfDataCallback.onSuccess(false);
                    return;
                }
                // Replace the local copy of the table and its transactions with the server's
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            com.zalvador.pos.localdata.models.PbDetail pbDetail = new com.zalvador.pos.localdata.models.PbDetail();
                            Mapper.copy(table, pbDetail);
                            // LoweredPbNumber is the key passed to findById and to both
                            // findByPbDetail lookups, so a server number "T12" is matched locally
                            // as "t12". A null PbNumber throws here, and the catch reports it.
                            pbDetail.LoweredPbNumber = pbDetail.PbNumber.toLowerCase();
                            // Any existing row for the same key is deleted before insert, so the
                            // server copy replaces it rather than clashing with it; the insert
                            // replaces too, as a TableChanged message may write the row meanwhile.
                            com.zalvador.pos.localdata.models.PbDetail existingTable = pbDetailsDao.findById(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                            if (existingTable != null)
                                pbDetailsDao.delete(existingTable);
                            pbDetailsDao.insertOrUpdatePbDetail(pbDetail);
                            // Every server row is mapped into these lists before any existing
                            // local row is deleted. A mapping error therefore stops the work
                            // before the transaction rows are touched.
                            List<com.zalvador.pos.localdata.models.TransactionDetail> transactionDetails = new ArrayList<>();
                            List<com.zalvador.pos.localdata.models.TransactionItem> transactionItems = new ArrayList<>();
                            // A null TransactionDetails or TransactionItems list throws inside the
                            // try, and the exception reaches onFailure.
                            for (TransactionDetail t : table.TransactionDetails) {
                                com.zalvador.pos.localdata.models.TransactionDetail transactionDetail = new com.zalvador.pos.localdata.models.TransactionDetail();
                                Mapper.copy(t, transactionDetail);
                                // Unlike the table's own number, a detail's PbNumber may be null,
                                // and it then keeps a null lowered key.
                                transactionDetail.LoweredPbNumber = transactionDetail.PbNumber == null ? null : transactionDetail.PbNumber.toLowerCase();
                                transactionDetails.add(transactionDetail);
                                for (TransactionItem ti : t.TransactionItems) {
                                    com.zalvador.pos.localdata.models.TransactionItem transactionItem = new com.zalvador.pos.localdata.models.TransactionItem();
                                    Mapper.copy(ti, transactionItem);
                                    // Each item takes TransactionNumber and Register from its
                                    // parent detail, overwriting whatever Mapper.copy set. This
                                    // keeps the local items linked to the detail they were nested
                                    // under.
                                    transactionItem.TransactionNumber = t.TransactionNumber;
                                    transactionItem.Register = t.Register;
                                    transactionItems.add(transactionItem);
                                }
                            }

                            // Existing details and items are found by the table key alone, so rows
                            // for transactions the server no longer lists are removed too.
                            List<com.zalvador.pos.localdata.models.TransactionDetail> existingDetails = transactionDetailsDao.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                            List<com.zalvador.pos.localdata.models.TransactionItem> existingItems = transactionItemsDao.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);

                            // Deletes are skipped when nothing exists locally, for example on a
                            // table's first sync.
                            if (existingDetails.size() != 0)
                                transactionDetailsDao.deleteAllItems(existingDetails.toArray(new com.zalvador.pos.localdata.models.TransactionDetail[existingDetails.size()]));
                            if (existingItems.size() != 0)
                                transactionItemsDao.deleteAllItems(existingItems.toArray(new com.zalvador.pos.localdata.models.TransactionItem[existingItems.size()]));

                            // Inserts come after the deletes so that reinserted rows with the same
                            // keys do not meet their old copies. The arrays may be empty when the
                            // table has no transactions.
                            transactionDetailsDao.insertAll(transactionDetails.toArray(new com.zalvador.pos.localdata.models.TransactionDetail[transactionDetails.size()]));
                            transactionItemsDao.insertAll(transactionItems.toArray(new com.zalvador.pos.localdata.models.TransactionItem[transactionItems.size()]));
                            singleItemOfDataCallback.onSuccess(true);
                        } catch (Exception e) {
                            // Exceptions go to the caller as-is, without ErrorHelper. Steps that
                            // finished before the exception are not undone here.
                            singleItemOfDataCallback.onFailure(e);
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(Throwable t) {
                // Fetch failures are forwarded unchanged. They are already ErrorHelper results
                // from GetPbDetail.
                singleItemOfDataCallback.onFailure(t);
            }
        });
    }

    /**
     * Runs the whole sync as one task on backofficeExecutor and returns false or true like the
     * callback form. Its inner GetPbDetail(...).get() submits a second task to the same executor
     * and waits for it, so the executor must be able to run that task while this one blocks.
     */
    public Future<Boolean> SyncOneTableToLocalDatabase(int pbLevel, String pbNumber) {
        return RetrofitMyBackOfficeClientInstance.backofficeExecutor.submit(() -> {
            try {
                final AppDatabase db = AppDatabase.getInstance(application.getApplicationContext());
                final PbDetails pbDetailsDao = db.pbDetails();
                final com.zalvador.pos.localdata.dao.TransactionDetails transactionDetailsDao = db.transactionDetails();
                final com.zalvador.pos.localdata.dao.TransactionItems transactionItemsDao = db.transactionItems();

                // Blocks this executor thread until the fetch finishes. A fetch failure arrives as
                // an ExecutionException, which is not a RuntimeException, so the catch below wraps
                // it with fromThrowable.
                PbDetail table = GetPbDetail(pbLevel, pbNumber).get();

                // No server table means no local change, the same as in the callback form.
                if (table == null)
                    return false;

                com.zalvador.pos.localdata.models.PbDetail pbDetail = new com.zalvador.pos.localdata.models.PbDetail();
                Mapper.copy(table, pbDetail);
                pbDetail.LoweredPbNumber = pbDetail.PbNumber.toLowerCase();
                // Same delete-then-replace of the table row as in the callback form. Both forms
                // must stay in step, since either may write the same keys.
                com.zalvador.pos.localdata.models.PbDetail existingTable = pbDetailsDao.findById(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                if (existingTable != null)
                    pbDetailsDao.delete(existingTable);
                pbDetailsDao.insertOrUpdatePbDetail(pbDetail);
                List<com.zalvador.pos.localdata.models.TransactionDetail> transactionDetails = new ArrayList<>();
                List<com.zalvador.pos.localdata.models.TransactionItem> transactionItems = new ArrayList<>();
                for (TransactionDetail t : table.TransactionDetails) {
                    com.zalvador.pos.localdata.models.TransactionDetail transactionDetail = new com.zalvador.pos.localdata.models.TransactionDetail();
                    Mapper.copy(t, transactionDetail);
                    transactionDetail.LoweredPbNumber = transactionDetail.PbNumber == null ? null : transactionDetail.PbNumber.toLowerCase();
                    transactionDetails.add(transactionDetail);
                    // Items inherit TransactionNumber and Register from their parent detail, as in
                    // the callback form.
                    for (TransactionItem ti : t.TransactionItems) {
                        com.zalvador.pos.localdata.models.TransactionItem transactionItem = new com.zalvador.pos.localdata.models.TransactionItem();
                        Mapper.copy(ti, transactionItem);
                        transactionItem.TransactionNumber = t.TransactionNumber;
                        transactionItem.Register = t.Register;
                        transactionItems.add(transactionItem);
                    }
                }

                // Old details and items for this table key are gathered before the deletes, and
                // the deletes run before the fresh rows are inserted.
                List<com.zalvador.pos.localdata.models.TransactionDetail> existingDetails = transactionDetailsDao.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                List<com.zalvador.pos.localdata.models.TransactionItem> existingItems = transactionItemsDao.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);

                if (existingDetails.size() != 0)
                    transactionDetailsDao.deleteAllItems(existingDetails.toArray(new com.zalvador.pos.localdata.models.TransactionDetail[existingDetails.size()]));
                if (existingItems.size() != 0)
                    transactionItemsDao.deleteAllItems(existingItems.toArray(new com.zalvador.pos.localdata.models.TransactionItem[existingItems.size()]));

                transactionDetailsDao.insertAll(transactionDetails.toArray(new com.zalvador.pos.localdata.models.TransactionDetail[transactionDetails.size()]));
                transactionItemsDao.insertAll(transactionItems.toArray(new com.zalvador.pos.localdata.models.TransactionItem[transactionItems.size()]));
                return true;
            } catch (Exception e) {
                // RuntimeExceptions from DAO calls or mapping propagate unchanged. Checked ones,
                // such as the ExecutionException from the inner get, are converted once.
                if (e instanceof RuntimeException)
                    throw (RuntimeException) e;
                throw ErrorHelper.fromThrowable(e, "syncing table to local database");
            }
        });
    }
}
