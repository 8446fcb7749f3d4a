/*
 * Backs a table-picking dialog: it lists tables from the online service and claims a chosen table
 * for this register. The constructor creates the repositories, blocks once for taxes and
 * discounts, and starts the first remote table load into allTables. checkoutTable and openTable
 * claim a table by the same rule: a missing or Free table gets a new Busy record posted for this
 * register and clerk, any other table held by no register or by this one has its register set to
 * this one, and a table held by another register is refused. checkoutTable makes blocking calls on
 * a background executor and hands results back on the main thread, while getTable, openTable and
 * lockTable chain the repository's asynchronous callbacks instead.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.PbDetailStatus;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.repository.callbacks.CollectionOfDataCallback;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.PbDetailRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.repository.localdata.TransactionDetailRepository;
import com.zalvador.pos.repository.localdata.TransactionItemRepository;
import com.zalvador.pos.repository.onlinepos.PbDetailRepo;
import com.zalvador.pos.utilities.CrashlyticsLog;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TablesDialogViewModel extends AndroidViewModel {
    /**
     * Tables read from the online service by loadTables and mapped to local models; set to an
     * empty list when the load fails, returns null, or the constructor throws.
     */
    public final MutableLiveData<List<PbDetail>> allTables = new MutableLiveData<>();
    /**
     * Live view of the tables stored in the local database, separate from allTables; it stays null
     * only if getAllItems itself throws in the constructor.
     */
    public LiveData<List<PbDetail>> allTablesLocal;
    protected final Application application;
    protected final PbDetailRepo pbDetailRepo;
    public final PbDetailRepository pbDetailRepository;
    protected final TaxRepository taxRepository;
    protected final DiscountRepository discountRepository;
    protected final TransactionDetailRepository transactionDetailRepository;
    protected final TransactionItemRepository transactionItemRepository;
    /**
     * Loaded once in the constructor, in id order, and not refreshed afterwards.
     */
    private List<Tax> taxes;
    /**
     * Loaded once in the constructor like taxes; public so callers can read the list directly.
     */
    public List<Discount> discounts;
    private Transaction transaction;
    public PbDetail currentTable;

    // Table opening waits on backend calls, so it must not run on the UI thread.
    // Opens run one at a time on tableWork; openingTable guards the UI against a second tap
    // while one is in progress.
    private static final ExecutorService tableWork = Executors.newSingleThreadExecutor();
    /**
     * Posts background results back to the main thread, where LiveData.setValue must be called and
     * where the caller's callback runs.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Starts false. checkoutTable sets it true on the calling thread before queueing work, and
     * both result paths reset it on the main thread, even when the screen is gone, so a closed
     * dialog does not leave it stuck at true.
     */
    public final MutableLiveData<Boolean> openingTable = new MutableLiveData<>(false);

    public TablesDialogViewModel(Application application) {
        super(application);
        this.application = application;
        this.pbDetailRepo = new PbDetailRepo(application);
        this.pbDetailRepository = new PbDetailRepository(application);
        this.taxRepository = new TaxRepository(application);
        this.discountRepository = new DiscountRepository(application);
        this.transactionDetailRepository = new TransactionDetailRepository(application);
        this.transactionItemRepository = new TransactionItemRepository(application);
        // The two get() calls block the constructing thread until the local reads finish; any
        // exception here skips loadTables and publishes an empty table list instead.
        try {
            allTablesLocal = pbDetailRepository.getAllItems();
            this.taxes = taxRepository.getAllOrderById().get();
            this.discounts = this.discountRepository.readAll().get();
            loadTables();
        } catch (Exception ex) {
            ex.printStackTrace();
            allTables.setValue(new ArrayList<>());
        }
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Fetches table headers through the online repository's callback API and publishes them as
     * local PbDetail models. Because the callbacks call setValue, they must arrive on the main
     * thread.
     */
    public void loadTables() {
        pbDetailRepo.GetPbDetailsHeader(true, new CollectionOfDataCallback<com.zalvador.pos.dataservices.onlinepos.models.PbDetail>() {
            @Override
            public void onSuccess(List<com.zalvador.pos.dataservices.onlinepos.models.PbDetail> items) {
                // A null list is treated like an empty result rather than as an error.
                if (items == null) {
                    allTables.setValue(new ArrayList<>());
                    return;
                }

                ArrayList<PbDetail> pbDetails = new ArrayList<>();

                for (com.zalvador.pos.dataservices.onlinepos.models.PbDetail item : items) {
                    PbDetail pbDetail = new PbDetail();
                    // Mapper.copy fills the local model from the online one, and LoweredPbNumber
                    // is then derived separately; PbNumber "A12" becomes "a12". Each item
                    // therefore needs a non-null PbNumber.
                    Mapper.copy(item, pbDetail);
                    pbDetail.LoweredPbNumber = item.PbNumber.toLowerCase();
                    pbDetails.add(pbDetail);
                }

                allTables.setValue(pbDetails);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure replaces the previous list with an empty one rather than keeping it,
                // so the dialog shows no tables after a failed reload.
                throwable.printStackTrace();
                allTables.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * Opens (or locks back) a table off the UI thread, one at a time. The checkout gives the
     * table to this register. Results arriving after the screen has stopped are logged and
     * not delivered to the callback.
     */
    public void checkoutTable(LifecycleOwner screen, int pbLevel, String pbNumber,
                              TaskCallback<PbDetail> callback) {
        // This check and the setValue below both run on the calling thread, which must be the main
        // thread for setValue, so two taps cannot both pass before the flag is set.
        if (Boolean.TRUE.equals(openingTable.getValue())) {
            CrashlyticsLog.log("TablesDialogViewModel: table " + pbNumber
                    + " tapped while another one is opening, ignored");
            return;
        }

        openingTable.setValue(true);
        // The executor is static and single-threaded, so opens from two instances of this view
        // model also queue behind each other. The wrapper callback runs on that worker thread and
        // only re-posts to main.
        tableWork.execute(() -> checkoutTableNow(pbLevel, pbNumber, new TaskCallback<PbDetail>() {
            @Override
            public void onSuccess(PbDetail item) {
                main.post(() -> {
                    // Cleared before the screen check so that a later tap still works when this
                    // result is dropped.
                    openingTable.setValue(false);

                    // A screen below STARTED, for example stopped behind another activity, does
                    // not get the result, although the table may already have been claimed on the
                    // backend.
                    if (screenGone(screen)) {
                        CrashlyticsLog.log("TablesDialogViewModel: table " + pbNumber
                                + " opened for this register after its screen closed or went behind another");
                    } else {
                        callback.onSuccess(item);
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                main.post(() -> {
                    openingTable.setValue(false);

                    if (screenGone(screen)) {
                        CrashlyticsLog.log("TablesDialogViewModel: table " + pbNumber
                                + " not opened, its screen closed or went behind another: " + throwable);
                    } else {
                        callback.onFailure(throwable);
                    }
                });
            }
        }));
    }

    /**
     * True for any lifecycle state below STARTED: INITIALIZED, CREATED or DESTROYED.
     */
    private static boolean screenGone(LifecycleOwner screen) {
        return !screen.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Runs on tableWork and blocks on each repository future with get(), so it must not run on the
     * main thread. Each path ends by calling callback, either with the claimed table or with the
     * exception, including interruption or execution errors from get().
     */
    private void checkoutTableNow(int pbLevel, String pbNumber, TaskCallback<PbDetail> callback) {
        try {
            com.zalvador.pos.dataservices.onlinepos.models.PbDetail pbDetail = pbDetailRepo.GetPbDetail(pbLevel, pbNumber).get();
            // No record exists for this level and number, so one is created as Busy for this
            // register and the current clerk, with receipt number and balance zero, stamped with
            // today's date and the current time.
            if (pbDetail == null) {
                pbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
                pbDetail.PbLevel = pbLevel;
                pbDetail.PbNumber = pbNumber;
                pbDetail.Register = ConfigurationManager.getConfig().getRegister().Number;
                pbDetail.Clerk = ConfigurationManager.getConfig().getCurrentClerk().Random;
                pbDetail.Status = PbDetailStatus.Busy.getValue();
                pbDetail.ReceiptNumber = 0;
                pbDetail.Balance = 0;
                pbDetail.Date = DateTimeUtils.getCurrentDateWithoutTime();
                pbDetail.Time = DateTimeUtils.getCurrentTime();

                // PostPbDetail resolves to false rather than throwing when the post does not
                // succeed; that result is turned into an exception so the caller sees a failure.
                if (pbDetailRepo.PostPbDetail(pbDetail).get()) {
                    PbDetail localItem = new PbDetail();
                    Mapper.copy(pbDetail, localItem);
                    localItem.LoweredPbNumber = pbDetail.PbNumber.toLowerCase();
                    callback.onSuccess(localItem);
                    return;
                } else {
                    throw new Exception(getApplication().getString(R.string.dialog_Tables_message_unableToInitialNewTable));
                }
            } else {
                // Mapped first so that canUseTable can read the fetched Register.
                PbDetail tableToOpen = new PbDetail();
                Mapper.copy(pbDetail, tableToOpen);
                tableToOpen.LoweredPbNumber = pbDetail.PbNumber.toLowerCase();

                // For example, if this register is numbered 3, a fetched Register of 0 or 3
                // passes, while a Register of 5 goes to the TableLockedException branch with "5"
                // in its message.
                if (canUseTable(tableToOpen)) {
                    // A Free table is replaced with a fresh Busy record for this register instead
                    // of keeping the fetched receipt number and balance.
                    if (pbDetail.Status == PbDetailStatus.Free.getValue()) {
                        pbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
                        pbDetail.PbLevel = pbLevel;
                        pbDetail.PbNumber = pbNumber;
                        pbDetail.Register = ConfigurationManager.getConfig().getRegister().Number;
                        pbDetail.Clerk = ConfigurationManager.getConfig().getCurrentClerk().Random;
                        pbDetail.Status = PbDetailStatus.Busy.getValue();
                        pbDetail.ReceiptNumber = 0;
                        pbDetail.Balance = 0;
                        pbDetail.Date = DateTimeUtils.getCurrentDateWithoutTime();
                        pbDetail.Time = DateTimeUtils.getCurrentTime();

                        if (pbDetailRepo.PostPbDetail(pbDetail).get()) {
                            PbDetail localItem = new PbDetail();
                            Mapper.copy(pbDetail, localItem);
                            localItem.LoweredPbNumber = pbDetail.PbNumber.toLowerCase();
                            callback.onSuccess(localItem);
                            return;
                        } else {
                            throw new Exception(getApplication().getString(R.string.dialog_Tables_message_unableToInitialExistTable));
                        }
                    } else {
                        // A table that is not Free but is held by no register or by this one only
                        // has its register updated. The success value is the copy fetched before
                        // the update, so its Register still shows the old value, such as 0.
                        if (pbDetailRepo.UpdateRegister(tableToOpen.PbLevel, tableToOpen.PbNumber, ConfigurationManager.getConfig().getRegister().Number, null).get()) {
                            callback.onSuccess(tableToOpen);
                        } else {
                            throw new Exception(getApplication().getString(R.string.dialog_Tables_message_unableToLockTable));
                        }
                    }
                } else {
                    // TableLockedException lets the caller tell a table held by another register
                    // apart from other failures.
                    throw new TableLockedException(
                            getApplication().getString(R.string.dialog_Tables_message_tableAlreadyLocked,
                                    String.valueOf(pbDetail.Register)));
                }
            }
        } catch (Exception ex) {
            // Checked and runtime exceptions from the blocking calls above all end here and are
            // passed to onFailure.
            ex.printStackTrace();
            callback.onFailure(ex);
        }
    }

    /**
     * Asynchronous single-table read. A missing table is reported as success with null, not as a
     * failure, and a found table is mapped to the local model with LoweredPbNumber set.
     */
    public void getTable(int pbLevel, String pbNumber, TaskCallback<PbDetail> callback) {
        try {
            pbDetailRepo.GetPbDetail(pbLevel, pbNumber, new SingleItemOfDataCallback<com.zalvador.pos.dataservices.onlinepos.models.PbDetail>() {
                @Override
                public void onSuccess(com.zalvador.pos.dataservices.onlinepos.models.PbDetail item) {
                    if (item == null) {
                        callback.onSuccess(null);
                        return;
                    }

                    PbDetail localItem = new PbDetail();
                    Mapper.copy(item, localItem);
                    localItem.LoweredPbNumber = item.PbNumber.toLowerCase();
                    callback.onSuccess(localItem);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        } catch (Exception ex) {
            // Catches only exceptions thrown while the request is being started; errors during the
            // request arrive through onFailure above.
            ex.printStackTrace();
            callback.onFailure(ex);
        }
    }

    /**
     * Callback-based counterpart of checkoutTableNow that reports a Boolean: the server's true or
     * false when a record is posted or the register is updated, and false without any request when
     * another register holds the table. It has no openingTable guard and runs on whichever thread
     * delivers the repository callbacks.
     */
    public void openTable(int pbLevel, String pbNumber, TaskCallback<Boolean> callback) {
        try {
            getTable(pbLevel, pbNumber, new TaskCallback<PbDetail>() {
                @Override
                public void onSuccess(PbDetail item) {
                    // canUseTable treats null as usable, so a missing table reaches the else
                    // branch below and is created.
                    if (canUseTable(item)) {
                        if (item != null) {
                            if (item.Status == PbDetailStatus.Free.getValue()) {
                                com.zalvador.pos.dataservices.onlinepos.models.PbDetail pbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
                                pbDetail.PbLevel = pbLevel;
                                pbDetail.PbNumber = pbNumber;
                                pbDetail.Register = ConfigurationManager.getConfig().getRegister().Number;
                                pbDetail.Clerk = ConfigurationManager.getConfig().getCurrentClerk().Random;
                                pbDetail.Status = PbDetailStatus.Busy.getValue();
                                pbDetail.ReceiptNumber = 0;
                                pbDetail.Balance = 0;
                                pbDetail.Date = DateTimeUtils.getCurrentDateWithoutTime();
                                pbDetail.Time = DateTimeUtils.getCurrentTime();

                                pbDetailRepo.PostPbDetail(pbDetail, new SingleItemOfDataCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean item) {
                                        callback.onSuccess(item);
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        callback.onFailure(throwable);
                                    }
                                });
                            } else {
                                // A table that is not Free and is held by no register or by this
                                // one goes to lockTable, which checks canUseTable again and then
                                // sets the register.
                                lockTable(item, new TaskCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean item) {
                                        callback.onSuccess(item);
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        callback.onFailure(throwable);
                                    }
                                });
                            }
                        } else {
                            com.zalvador.pos.dataservices.onlinepos.models.PbDetail pbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
                            pbDetail.PbLevel = pbLevel;
                            pbDetail.PbNumber = pbNumber;
                            pbDetail.Register = ConfigurationManager.getConfig().getRegister().Number;
                            pbDetail.Clerk = ConfigurationManager.getConfig().getCurrentClerk().Random;
                            pbDetail.Status = PbDetailStatus.Busy.getValue();
                            pbDetail.ReceiptNumber = 0;
                            pbDetail.Balance = 0;
                            pbDetail.Date = DateTimeUtils.getCurrentDateWithoutTime();
                            pbDetail.Time = DateTimeUtils.getCurrentTime();

                            pbDetailRepo.PostPbDetail(pbDetail, new SingleItemOfDataCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean item) {
                                    callback.onSuccess(item);
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    callback.onFailure(throwable);
                                }
                            });
                        }
                    } else {
                        // A table held by another register yields false through onSuccess, not
                        // onFailure, unlike checkoutTable, which raises TableLockedException.
                        callback.onSuccess(false);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        } catch (Exception ex) {
            callback.onFailure(ex);
        }
    }

    /**
     * A table may be used when there is no record for it yet (null), when its Register is 0, or
     * when its Register equals this register's Number.
     */
    private boolean canUseTable(PbDetail table) {
        if (table == null) {
            return true;
        }
        return table.Register == 0 || table.Register == ConfigurationManager.getConfig().getRegister().Number;
    }

    /**
     * Repeats the canUseTable check, so a table held by another register yields false through
     * onSuccess without any request being sent.
     */
    private void lockTable(PbDetail table, TaskCallback<Boolean> callback) {
        try {
            if (canUseTable(table)) {
                pbDetailRepo.UpdateRegister(table.PbLevel, table.PbNumber, ConfigurationManager.getConfig().getRegister().Number, null, new SingleItemOfDataCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean item) {
                        callback.onSuccess(item);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                });
            }
            else
            {
                callback.onSuccess(false);
            }
        } catch (Exception ex) {
            callback.onFailure(ex);
        }
    }
}
