/*
 * Base Android view model for point-of-sale screens. It handles tables, local transaction storage,
 * posting sales to the cloud, and building print jobs. A table is claimed by writing this
 * register's number into its cloud record, and unlockTable releases it by writing 0. canUseTable
 * decides whether the current holder lets this register in. Sales are copied from the local store
 * into cloud models and posted through FutureObserver results that complete from the repository
 * callback. When a sale posts without an Error, the locally collected PLU quantities are
 * decremented and the changes are published on optimisticInventoryUi. Printing turns receipts,
 * batch counters and kitchen tickets into Runnables chosen by printer type, then hands them to
 * ThreadPoolManager.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.R;
import com.zalvador.pos.business.promotions.PromotionManager;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.heplers.TransactionMapper;
import com.zalvador.pos.business.transaction.models.HoldBatchCounter;
import com.zalvador.pos.business.transaction.models.TransactionDetailDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.configuration.models.ConfigurationPaymentDevice;
import com.zalvador.pos.configuration.models.ConfigurationPrinter;
import com.zalvador.pos.configuration.models.PrinterKind;
import com.zalvador.pos.configuration.models.PrinterType;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.inzziionline.models.vouchers.Voucher;
import com.zalvador.pos.dataservices.kitchen.KitchenTicket;
import com.zalvador.pos.dataservices.onlinepos.models.EFTDetail;
import com.zalvador.pos.dataservices.onlinepos.models.PostTableTransactions;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionTracker;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptItem;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.ReceiptPaymentMethod;
import com.zalvador.pos.exceptions.TableLockedException;
import com.zalvador.pos.localdata.models.Correction;
import com.zalvador.pos.localdata.models.Discount;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.PbDetailStatus;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.Tag;
import com.zalvador.pos.localdata.models.Tax;
import com.zalvador.pos.localdata.models.Tender;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.localdata.models.TransactionStatus;
import com.zalvador.pos.networking.iothub.models.InventoryChangePayload;
import com.zalvador.pos.networking.iothub.models.InventoryItemChange;
import com.zalvador.pos.peripherals.castleeft.CastlesInternalPrintSender;
import com.zalvador.pos.peripherals.castleeft.Quamevan;
import com.zalvador.pos.peripherals.eposprinter.Printer;
import com.zalvador.pos.peripherals.eposprinter.ThreadPoolManager;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintBatchTicketDataMaker;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintKitchenDataMaker;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintOrderDataMaker;
import com.zalvador.pos.peripherals.eposprinter.makers.PrintVoucherDataMaker;
import com.zalvador.pos.peripherals.seitacloud.SeitaTerminal;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.repository.localdata.CorrectionRepository;
import com.zalvador.pos.repository.localdata.DiscountRepository;
import com.zalvador.pos.repository.localdata.ModifierRepository;
import com.zalvador.pos.repository.localdata.PbDetailRepository;
import com.zalvador.pos.repository.localdata.PluRepository;
import com.zalvador.pos.repository.localdata.PromotionRepository;
import com.zalvador.pos.repository.localdata.TagRepository;
import com.zalvador.pos.repository.localdata.TaxRepository;
import com.zalvador.pos.repository.localdata.TenderRepository;
import com.zalvador.pos.repository.localdata.TransactionDetailRepository;
import com.zalvador.pos.repository.localdata.TransactionItemRepository;
import com.zalvador.pos.repository.onlinepos.PbDetailRepo;
import com.zalvador.pos.repository.onlinepos.TransactionDetailRepo;
import com.zalvador.pos.repository.onlinepos.reports.ElectronicJournalRepo;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Event;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.utilities.MessagesUtils;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import io.reactivex.internal.observers.FutureObserver;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Shared base for transaction screens. Its members are protected so subclasses can use the
 * repositories, the table helpers and the cloud senders directly, and can override the empty
 * CloseTransaction hook that runs after a successful table transfer or combine.
 */
public class BaseTransactionViewModel extends AndroidViewModel {

    /**
     * Repositories from the repository.localdata package read and write the device's own store.
     * The Repo classes from repository.onlinepos call the online POS service. Every one of them is
     * built once in the constructor from the same Application.
     */
    protected final PbDetailRepository pbDetailRepository;
    protected final TransactionDetailRepository transactionDetailRepository;
    protected final TransactionItemRepository transactionItemRepository;
    protected final PbDetailRepo pbDetailRepo;
    protected final TransactionDetailRepo transactionDetailRepo;
    protected final ElectronicJournalRepo electronicJournalRepo;
    protected final TenderRepository tenderRepository;
    protected final PluRepository pluRepository;
    protected final TaxRepository taxRepository;
    protected final CorrectionRepository correctionRepository;
    protected final TagRepository tagRepository;
    protected final ModifierRepository modifierRepository;
    protected final DiscountRepository discountRepository;
    protected final PromotionRepository promotionRepository;
    /**
     * Reference lists filled once by the constructor. An exception in any load ends the remaining
     * loads, so a failure while reading discounts leaves taxes filled and discounts, corrections,
     * tags and recycledPlus null.
     */
    public List<Tax> taxes;
    public List<Discount> discounts;
    public List<Correction> corrections;
    public List<Tag> tags;
    /**
     * Unlike the lists above, this one is returned directly by getRecycledPlus, with no get()
     * call.
     */
    public List<Plu> recycledPlus;
    /**
     * Kept so the print Runnables built later can pass it to printers, data makers and peripheral
     * senders without going through getApplication().
     */
    protected final Application application;

    /**
     * Carries the inventory changes produced by {@link #applyOptimisticSaleDecrement}, one
     * {@link InventoryItemChange} per affected PLU.
     */
    private final MutableLiveData<Event<InventoryChangePayload>> optimisticInventoryUi =
            new MutableLiveData<>();

    /**
     * Observe the inventory changes applied locally after a sale has been accepted by the cloud.
     */
    public LiveData<Event<InventoryChangePayload>> getOptimisticInventoryUi() {
        // The same instance is returned under the LiveData type, so callers see a type without
        // setValue or postValue. Only applyOptimisticSaleDecrement posts to it.
        return optimisticInventoryUi;
    }

    /**
     * The constructor builds every repository before loading any reference data, because the loads
     * below use those repositories.
     */
    public BaseTransactionViewModel(Application application) {
        super(application);
        this.application = application;
        pbDetailRepository = new PbDetailRepository(application);
        transactionDetailRepository = new TransactionDetailRepository(application);
        transactionItemRepository = new TransactionItemRepository(application);
        pbDetailRepo = new PbDetailRepo(application);
        transactionDetailRepo = new TransactionDetailRepo(application);
        electronicJournalRepo = new ElectronicJournalRepo(application);
        tenderRepository = new TenderRepository(application);
        pluRepository = new PluRepository(application);
        taxRepository = new TaxRepository(application);
        correctionRepository = new CorrectionRepository(application);
        tagRepository = new TagRepository(application);
        modifierRepository = new ModifierRepository(application);
        discountRepository = new DiscountRepository(application);
        promotionRepository = new PromotionRepository(application);
        // Each load waits on get() in turn on the thread that builds the view model. The first
        // exception is printed and the remaining loads are skipped, leaving those fields null.
        try {
            taxes = taxRepository.getAllOrderById().get();
            discounts = discountRepository.readAll().get();
            corrections = correctionRepository.readAll().get();
            tags = tagRepository.readAll().get();
            recycledPlus = pluRepository.getRecycledPlus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies promotions to a transaction.
     */
    public void applyPromotions(Transaction transaction) {
        // A null transaction is ignored. ensureLoaded runs with the application on every call
        // before getInstance is used, so the promotion manager is prepared even on a screen's
        // first call.
        if (transaction != null) {
            PromotionManager.ensureLoaded(getApplication());
            PromotionManager.getInstance().applyPromotions(transaction);
        }
    }

    /**
     * Refreshes the promotions of a transaction.
     */
    public void refreshPromotions(Transaction transaction) {
        // Follows the same null guard and ensureLoaded-then-getInstance order as applyPromotions,
        // but asks the manager to refresh instead.
        if (transaction != null) {
            PromotionManager.ensureLoaded(getApplication());
            PromotionManager.getInstance().refreshPromotions(transaction);
        }
    }

    /**
     * Removes the promotions from a transaction.
     */
    public void clearPromotions(Transaction transaction) {
        // Follows the same guard and order as the two methods above and asks the manager to clear
        // the transaction's promotions.
        if (transaction != null) {
            PromotionManager.ensureLoaded(getApplication());
            PromotionManager.getInstance().clearPromotions(transaction);
        }
    }

    /**
     * Releases a table by writing register 0 to its cloud record, which is the value canUseTable
     * treats as free. The callback may be null. Results and failures are forwarded only when it is
     * set.
     */
    protected void unlockTable(PbDetail pbDetail, Date dateTime, TaskCallback<Boolean> taskCallback) {
        try {
            pbDetailRepo.UpdateRegister(pbDetail.PbLevel, pbDetail.PbNumber, 0, dateTime, new SingleItemOfDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (taskCallback != null) {
                        taskCallback.onSuccess(result);
                    }
                }

                @Override
                public void onFailure(Throwable throwable) {
                    if (taskCallback != null) {
                        taskCallback.onFailure(throwable);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while starting the request, for example a null pbDetail.
            // They are reported through the same onFailure path as asynchronous failures.
            if (taskCallback != null) {
                taskCallback.onFailure(e);
            }
        }
    }

    /**
     * Returns false without writing anything when another register holds the table. Otherwise it
     * writes this register's number with a null date and waits on get() for the cloud answer. Any
     * exception is rethrown as a plain Exception that carries only the original message.
     */
    protected boolean lockTable(PbDetail pbDetail) throws Exception {
        try {
            if (!canUseTable(pbDetail) ) return false;
            int register = ConfigurationManager.getConfig().getRegister().Number;
            return pbDetailRepo.UpdateRegister(pbDetail.PbLevel, pbDetail.PbNumber, register, null).get();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * A table is usable when there is no record, when its Register is 0, or when it already holds
     * this register's number. For example, on register 3 a table with Register 0 or 3 passes,
     * while Register 5 fails.
     */
    private boolean canUseTable(PbDetail pbDetail) {
        if (pbDetail == null || pbDetail.Register == 0 || pbDetail.Register == ConfigurationManager.getConfig().getRegister().Number) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads a table for display without claiming it. If the cloud has no record, a Free record
     * with Register 0, no clerk and a zero balance is posted first. A failed post throws with the
     * "unable to initialise new table" message.
     */
    public PbDetail checkoutTableToViewOnly(int pbLevel, String pbNumber) throws Exception {
        try {
            com.zalvador.pos.dataservices.onlinepos.models.PbDetail cloudItem = pbDetailRepo.GetPbDetail(pbLevel, pbNumber).get();
            if (cloudItem == null) {
                cloudItem = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
                cloudItem.PbLevel = pbLevel;
                cloudItem.PbNumber = pbNumber;
                cloudItem.Register = 0;
                cloudItem.Status = PbDetailStatus.Free.getValue();
                cloudItem.Clerk = null;
                cloudItem.ReceiptNumber = 0;
                cloudItem.Balance = 0;
                cloudItem.Date = DateTimeUtils.getCurrentDateWithoutTime();
                cloudItem.Time = DateTimeUtils.getCurrentTime();
                boolean result = pbDetailRepo.PostPbDetail(cloudItem).get();
                if (!result) {
                    throw new Exception(getApplication().getString(R.string.dialog_Tables_message_unableToInitialNewTable));
                }

                // The cloud model is copied into the local PbDetail type that the rest of this
                // class works with.
                PbDetail checkout = new PbDetail();
                Mapper.copy(cloudItem, checkout);
                // LoweredPbNumber is the key that findByPbDetail uses in ClearTransactionFormLocal
                // and in the table senders below. For example, "T5" is stored as "t5".
                checkout.LoweredPbNumber = cloudItem.PbNumber.toLowerCase();
                return checkout;
            } else {
                PbDetail checkout = new PbDetail();
                Mapper.copy(cloudItem, checkout);
                checkout.LoweredPbNumber = cloudItem.PbNumber.toLowerCase();
                return checkout;
            }
        } catch (Exception e) {
            // Every failure, including the post failure above, is printed and rethrown as a plain
            // Exception that carries only its message.
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Claims a table for this register and has three outcomes. A missing record is created Busy
     * and owned by this register and clerk. A record held by another register throws
     * TableLockedException. A Free record is re-posted with fresh values. Any other existing
     * record keeps its data and only has its register updated.
     */
    public PbDetail checkoutTable(int pbLevel, String pbNumber) throws Exception {
        try {
            com.zalvador.pos.dataservices.onlinepos.models.PbDetail cloudItem = pbDetailRepo.GetPbDetail(pbLevel, pbNumber).get();
            if (cloudItem == null) {
                cloudItem = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
                cloudItem.PbLevel = pbLevel;
                cloudItem.PbNumber = pbNumber;
                // Register and clerk are set when the record is created, so the new table is
                // already held by this register when PostPbDetail returns.
                cloudItem.Register = ConfigurationManager.getConfig().getRegister().Number;
                cloudItem.Clerk = ConfigurationManager.getConfig().getCurrentClerk().Random;
                cloudItem.Status = PbDetailStatus.Busy.getValue();
                cloudItem.ReceiptNumber = 0;
                cloudItem.Balance = 0;
                cloudItem.Date = DateTimeUtils.getCurrentDateWithoutTime();
                cloudItem.Time = DateTimeUtils.getCurrentTime();
                boolean result = pbDetailRepo.PostPbDetail(cloudItem).get();
                if (!result) {
                    throw new Exception(getApplication().getString(R.string.dialog_Tables_message_unableToInitialNewTable));
                }

                PbDetail checkout = new PbDetail();
                Mapper.copy(cloudItem, checkout);
                checkout.LoweredPbNumber = cloudItem.PbNumber.toLowerCase();
                return checkout;
            } else {
                PbDetail checkout = new PbDetail();
                Mapper.copy(cloudItem, checkout);
                checkout.LoweredPbNumber = cloudItem.PbNumber.toLowerCase();
                // The ownership check runs before any write, so a table held elsewhere is never
                // changed. The exception message includes the holding register's number.
                if ( !canUseTable(checkout)) throw new TableLockedException(getApplication().getString(R.string.dialog_Tables_message_tableAlreadyLocked, String.valueOf(cloudItem.Register)));
                // A Free table is replaced by a reset record owned by this register and the
                // current clerk, with a zero balance and receipt number and the current date and
                // time. Its Status stays Free. The returned object is built from this new record,
                // not from the old cloud values.
                if (cloudItem.Status == PbDetailStatus.Free.getValue()){
                    com.zalvador.pos.dataservices.onlinepos.models.PbDetail newPbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
                    newPbDetail.PbLevel = pbLevel;
                    newPbDetail.PbNumber = pbNumber;
                    newPbDetail.Register = ConfigurationManager.getConfig().getRegister().Number;
                    newPbDetail.Clerk = ConfigurationManager.getConfig().getCurrentClerk().Random;
                    newPbDetail.Status = PbDetailStatus.Free.getValue();
                    newPbDetail.ReceiptNumber = 0;
                    newPbDetail.Balance = 0;
                    newPbDetail.Date = DateTimeUtils.getCurrentDateWithoutTime();
                    newPbDetail.Time = DateTimeUtils.getCurrentTime();
                    boolean result = pbDetailRepo.PostPbDetail(newPbDetail).get();
                    if (!result) {
                        throw new Exception(getApplication().getString(R.string.dialog_Tables_message_unableToInitialExistTable));
                    }
                    PbDetail newCheckout = new PbDetail();
                    Mapper.copy(newPbDetail, newCheckout);
                    newCheckout.LoweredPbNumber = newPbDetail.PbNumber.toLowerCase();
                    return newCheckout;
                }
                // This branch covers any status other than Free that canUseTable accepted. Only
                // the register is written, so the table's balance and status are kept.
                int register = ConfigurationManager.getConfig().getRegister().Number;
                boolean result = pbDetailRepo.UpdateRegister(checkout.PbLevel, checkout.PbNumber, register, null).get();
                if (!result) {
                    throw new Exception(getApplication().getString(R.string.dialog_Tables_message_unableToLockTable));
                } else {
                    return checkout;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            // TableLockedException is rethrown unchanged so callers can catch it apart from other
            // errors. Every other exception becomes a plain Exception with the same message.
            if (e instanceof TableLockedException) {
                throw ((TableLockedException)e);
            } else {
                throw new Exception(e.getMessage());
            }
        }
    }

    /**
     * Plain lookup with no locking. It returns null when the cloud has no record, which openTable
     * then treats as a table to create.
     */
    public PbDetail getTable(int pbLevel, String pbNumber) throws Exception {
        try {
            com.zalvador.pos.dataservices.onlinepos.models.PbDetail cloudItem = pbDetailRepo.GetPbDetail(pbLevel, pbNumber).get();
            if (cloudItem == null) {
                return null;
            } else {
                PbDetail result = new PbDetail();
                Mapper.copy(cloudItem, result);
                result.LoweredPbNumber = cloudItem.PbNumber.toLowerCase();
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns false when another register holds the table. A Busy or Suspended table is locked as
     * it is. In every other case (no record, Free, or another status) a new Busy record owned by
     * this register and clerk is posted, and the post's success becomes the result.
     */
    public boolean openTable(int pbLevel, String pbNumber) throws Exception {
        try {
            PbDetail table = getTable(pbLevel, pbNumber);
            if (!canUseTable(table)) return false;
            if (table != null && (table.Status == PbDetailStatus.Busy.getValue() || table.Status == PbDetailStatus.Suspended.getValue())) return lockTable(table);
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
            return pbDetailRepo.PostPbDetail(pbDetail).get();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Asks the cloud to move the source table to the target. Local cleanup runs only when the
     * cloud answers true. taskCallback is not null-checked here, unlike in unlockTable.
     */
    public void transferTable(PbDetail currentPbDetail, PbDetail transferPdDetail, TaskCallback<Boolean> taskCallback) {
        try {
            pbDetailRepo.TransferPbDetail(currentPbDetail.PbLevel, currentPbDetail.PbNumber, transferPdDetail.PbLevel, transferPdDetail.PbNumber, new SingleItemOfDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result) {
                        // A transaction number of 0 is passed because the non-null pbDetail sends
                        // ClearTransactionFormLocal down its table branch, which ignores that
                        // number. CloseTransaction runs only if the local clear returns true.
                        if (ClearTransactionFormLocal(0, ConfigurationManager.getConfig().getRegister().Number, currentPbDetail, null)) {
                            CloseTransaction();
                        }
                    }
                    // The cloud result is reported even when the local clear failed, so true here
                    // means only that the cloud transfer succeeded.
                    taskCallback.onSuccess(result);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    taskCallback.onFailure(throwable);
                }
            });
        } catch (Exception e) {
            taskCallback.onFailure(e);
        }
    }

    /**
     * Same flow as transferTable, but it calls CombinePbDetail. On success, the source table's
     * local rows are cleared, its lock is released, and CloseTransaction runs.
     */
    public void combineTable(PbDetail currentPbDetail, PbDetail transferPdDetail, TaskCallback<Boolean> taskCallback) {
        try {
            pbDetailRepo.CombinePbDetail(currentPbDetail.PbLevel, currentPbDetail.PbNumber, transferPdDetail.PbLevel, transferPdDetail.PbNumber, new SingleItemOfDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    if (result) {
                        if (ClearTransactionFormLocal(0, ConfigurationManager.getConfig().getRegister().Number, currentPbDetail, null)) {
                            CloseTransaction();
                        }
                    }
                    taskCallback.onSuccess(result);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    taskCallback.onFailure(throwable);
                }
            });
        } catch (Exception e) {
            taskCallback.onFailure(e);
        }
    }

    /**
     * The cloud builds a proforma receipt for the table. Printing starts on a separate thread, and
     * taskCallback.onSuccess is called right away, so the callback can run before printing
     * finishes. A null receipt still reaches onSuccess but prints nothing.
     */
    public void PrintProforma(PbDetail pbDetail, TaskCallback<Receipt> taskCallback) {
        try {
            pbDetailRepo.PrintProforma(pbDetail.PbLevel, pbDetail.PbNumber, new SingleItemOfDataCallback<Receipt>() {
                @Override
                public void onSuccess(Receipt result) {
                    new Thread(() -> {
                        if (result != null) {
                            print(result);
                        }
                    }).start();
                    taskCallback.onSuccess(result);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    taskCallback.onFailure(throwable);
                }
            });
        } catch (Exception e) {
            taskCallback.onFailure(e);
        }
    }

    /**
     * Upserts every earlier round of the transaction first, then the current one. Each round's
     * detail row is inserted or updated by the key (TransactionNumber, Register), and its item
     * rows are replaced as a whole. The first exception returns false, and writes already done are
     * kept.
     */
    public boolean saveTransactionLocal(Transaction transaction) {
        com.zalvador.pos.localdata.models.TransactionDetail localTransactionDetail;
        List<com.zalvador.pos.localdata.models.TransactionItem> localTransactionItems;
        try {
            if (transaction.getOldTransactionDetails() != null && transaction.getOldTransactionDetails().size() != 0) {
                for (TransactionDetailDto transactionDetail : transaction.getOldTransactionDetails()) {
                    localTransactionDetail = TransactionMapper.MapTransactionDetailFromDto(transactionDetail);
                    // The existence check decides between insert and update, so saving the same
                    // round twice updates the row instead of adding a duplicate.
                    com.zalvador.pos.localdata.models.TransactionDetail existsTransactionDetail = transactionDetailRepository.findById(localTransactionDetail.TransactionNumber, localTransactionDetail.Register);
                    if (existsTransactionDetail == null) {
                        transactionDetailRepository.insertItem(localTransactionDetail).get();
                    } else {
                        transactionDetailRepository.updateItem(localTransactionDetail).get();
                    }

                    localTransactionItems = TransactionMapper.MapTransactionItemsFromDto(transactionDetail.TransactionItems);

                    // Items are deleted before the mapped list is inserted, so lines removed from
                    // the round do not remain in the local store.
                    transactionItemRepository.deleteByTransaction(localTransactionDetail.TransactionNumber, localTransactionDetail.Register);
                    transactionItemRepository.insertItems(localTransactionItems).get();
                }
            }
            // A current round with no items writes nothing, and any rows stored earlier for it are
            // left as they are.
            if (transaction.getCurrentTransactionDetail() != null && transaction.getCurrentTransactionDetail().TransactionItems.size() > 0) {
                localTransactionDetail = TransactionMapper.MapTransactionDetailFromDto(transaction.getCurrentTransactionDetail());
                com.zalvador.pos.localdata.models.TransactionDetail existsTransactionDetail = transactionDetailRepository.findById(localTransactionDetail.TransactionNumber, localTransactionDetail.Register);
                if (existsTransactionDetail == null) {
                    transactionDetailRepository.insertItem(localTransactionDetail).get();
                } else {
                    transactionDetailRepository.updateItem(localTransactionDetail).get();
                }

                localTransactionItems = TransactionMapper.MapTransactionItemsFromDto(transaction.getCurrentTransactionDetail().TransactionItems);

                transactionItemRepository.deleteByTransaction(localTransactionDetail.TransactionNumber, localTransactionDetail.Register);
                transactionItemRepository.insertItems(localTransactionItems).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Works in two modes. With a pbDetail, the table's lock is released and every local detail and
     * item stored for that table level and lowered number is deleted, and the two numeric
     * arguments are unused. Without a pbDetail, a single transaction and its items are deleted by
     * (transactionNumber, registerNumber). Any exception returns false.
     */
    public boolean ClearTransactionFormLocal(int transactionNumber, int registerNumber, PbDetail pbDetail, Date dateTime) {
        try {
            if (pbDetail != null) {
                // The unlock request is not awaited and its callbacks do nothing, so a failed
                // unlock does not change this method's result.
                unlockTable(pbDetail, dateTime, new TaskCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                    }
                });

                List<com.zalvador.pos.localdata.models.TransactionDetail> localTransactionDetails = transactionDetailRepository.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                List<com.zalvador.pos.localdata.models.TransactionItem> localTransactionItems = transactionItemRepository.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                // The deletes run only for non-empty lists, and each waits on get() so the rows
                // are gone before true is returned.
                if (localTransactionDetails.size() != 0) {
                    transactionDetailRepository.deleteItems(localTransactionDetails).get();
                }
                if (localTransactionItems.size() != 0) {
                    transactionItemRepository.deleteItems(localTransactionItems).get();
                }
            } else {
                // In this branch the detail row is deleted whether or not it has items, and the
                // items are looked up by the same key.
                com.zalvador.pos.localdata.models.TransactionDetail localTransactionDetail = transactionDetailRepository.findById(transactionNumber, registerNumber);
                List<com.zalvador.pos.localdata.models.TransactionItem> localTransactionItems = transactionItemRepository.findByTransactionDetail(transactionNumber, registerNumber);
                transactionDetailRepository.deleteItem(localTransactionDetail).get();
                if (localTransactionItems.size() != 0) {
                    transactionItemRepository.deleteItems(localTransactionItems).get();
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Removes only the item rows of one transaction and keeps its detail row. It returns false if
     * the lookup or delete throws.
     */
    public boolean ClearCurrentTransactionItemsFormLocal(int transactionNumber, int registerNumber) {
        try {
            List<com.zalvador.pos.localdata.models.TransactionItem> localTransactionItems = transactionItemRepository.findByTransactionDetail(transactionNumber, registerNumber);
            if (localTransactionItems.size() != 0) {
                transactionItemRepository.deleteItems(localTransactionItems).get();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Empty in this class. transferTable and combineTable call it after the local clear succeeds,
     * and subclasses can override it.
     */
    protected void CloseTransaction() {
    }

    /**
     * Waits on the cloud call on the calling thread, then reports the tracker, or the exception,
     * to the callback on that same thread.
     */
    protected void GetTransactionTracker(String terminalId, TaskCallback<TransactionTracker> taskCallback) {
        try {
            TransactionTracker tracker = transactionDetailRepo.GetTransactionTracker(terminalId).get();
            taskCallback.onSuccess(tracker);
        } catch (Exception e) {
            taskCallback.onFailure(e);
        }
    }

    /**
     * Sums the sold quantity of every PLU line by PLU random into {@code into} and records the
     * current {@code Plu.InventorySeq} of each affected PLU in {@code baselineSeqByRandom}.
     * The maps are later handed to {@link #applyOptimisticSaleDecrement}.
     */
    protected void collectOptimisticSale(List<com.zalvador.pos.localdata.models.TransactionItem> items,
                                                Map<String, Float> into,
                                                Map<String, Long> baselineSeqByRandom) {
        // Only non-null lines of type plu with a DataRandom are counted. Quantities for the same
        // random are summed. For example, lines A×2 and A×1.5 give into = {A: 3.5}.
        if (items == null) return;
        for (com.zalvador.pos.localdata.models.TransactionItem ti : items) {
            if (ti == null) continue;
            if (ti.DataType != TransactionLineType.plu.getValue()) continue;
            if (ti.DataRandom == null) continue;
            into.merge(ti.DataRandom, ti.Quantity, Float::sum);
        }
        // Capture the baseline seq for every PLU touched; a missing Plu row is skipped.
        for (String plu : into.keySet()) {
            // Keys already in the baseline keep their first snapshot. The loop walks every key in
            // into, including keys merged by earlier calls with the same maps.
            if (baselineSeqByRandom.containsKey(plu)) continue;
            try {
                Plu p = pluRepository.FindById(plu);
                if (p != null) baselineSeqByRandom.put(plu, p.InventorySeq);
            } catch (Exception ignore) {
                // Best-effort snapshot.
            }
        }
    }

    /**
     * Applies the local stock decrement for a sale accepted by the cloud and posts the changed
     * items to {@link #optimisticInventoryUi}. No-op if nothing was sold.
     */
    protected void applyOptimisticSaleDecrement(Map<String, Float> decrementByRandom,
                                                       Map<String, Long> baselineSeqByRandom) {
        // A null or empty map means nothing was sold, so no repository call is made and nothing is
        // posted.
        if (decrementByRandom == null || decrementByRandom.isEmpty()) return;
        // The repository applies the decrement using the baseline sequences captured before
        // posting, and it reports the items it changed.
        pluRepository.ApplyOptimisticSaleDecrement(decrementByRandom, baselineSeqByRandom,
                new SingleItemOfDataCallback<List<InventoryItemChange>>() {
                    @Override
                    public void onSuccess(List<InventoryItemChange> changedItems) {
                        if (changedItems == null || changedItems.isEmpty()) return;
                        // The payload is built locally from the changed items and copied into a
                        // new list. MaxSequence is fixed at 0L.
                        InventoryChangePayload synth = new InventoryChangePayload();
                        synth.Items = new java.util.ArrayList<>(changedItems);
                        synth.MaxSequence = 0L;
                        // postValue is used because LiveData accepts it from any thread, while
                        // setValue must be called on the main thread.
                        optimisticInventoryUi.postValue(new Event<>(synth));
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Best-effort: a failed decrement leaves local stock unchanged.
                    }
                });
    }

    /*  Functions to save transaction to cloud     */
    protected FutureObserver<PostTransactionResult> sendTransactionToCloud(int transactionNumber, int register, List<EFTDetail> eftDetails, Integer pushPaymentRegisterNumber) {
        // Returns a FutureObserver at once. The observer completes later from the repository
        // callback, or immediately when there are no items or an exception occurs, so callers read
        // the outcome through get(). A missing detail row throws inside the try and ends up in
        // onError.
        FutureObserver<PostTransactionResult> result = new FutureObserver<>();
        try {
            com.zalvador.pos.localdata.models.TransactionDetail localTransactionDetail = transactionDetailRepository.findById(transactionNumber, register);
            // Status is set to Open on the in-memory row before it is copied. This row is not
            // written back to the local store here.
            localTransactionDetail.Status = TransactionStatus.Open.getValue();

            List<com.zalvador.pos.localdata.models.TransactionItem> localTransactionItems = transactionItemRepository.findByTransactionDetail(localTransactionDetail.TransactionNumber, localTransactionDetail.Register);
            // Both maps are created for each call and captured by the callback, so the decrement
            // applied later covers exactly this transaction's lines.
            java.util.Map<String, Float> soldByRandom = new java.util.HashMap<>();
            java.util.Map<String, Long> baselineSeqByRandom = new java.util.HashMap<>();
            // With no items, nothing is sent and no stock changes. The observer completes with an
            // empty PostTransactionResult.
            if (localTransactionItems.size() == 0) {
                result.onNext(new PostTransactionResult());
                result.onComplete();
                return result;
            }
            com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail cloudTransactionDetail = new com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail();
            Mapper.copy(localTransactionDetail, cloudTransactionDetail);
            // TransactionType and DeliveryType are set from the stored values through getByValue
            // after the general copy.
            cloudTransactionDetail.TransactionType = TransactionType.getByValue(localTransactionDetail.TransactionType);
            cloudTransactionDetail.DeliveryType = DeliveryType.getByValue(localTransactionDetail.DeliveryType);
            cloudTransactionDetail.TransactionItems = new ArrayList<>();
            for (com.zalvador.pos.localdata.models.TransactionItem localTransctionItem : localTransactionItems) {
                com.zalvador.pos.dataservices.onlinepos.models.TransactionItem cloudTransactionItem = new com.zalvador.pos.dataservices.onlinepos.models.TransactionItem();
                Mapper.copy(localTransctionItem, cloudTransactionItem);
                cloudTransactionDetail.TransactionItems.add(cloudTransactionItem);
            }
            // Quantities and baseline sequences are collected before the post, so the snapshot
            // reflects stock as it was before the sale.
            collectOptimisticSale(localTransactionItems, soldByRandom, baselineSeqByRandom);
            // EFT details are attached only when the list is non-empty. Otherwise the field is
            // left as the copy produced it.
            if (eftDetails != null && eftDetails.size() > 0) {
                cloudTransactionDetail.EFTDetails = eftDetails;
            }
            transactionDetailRepo.PostTransactionDetail(cloudTransactionDetail, pushPaymentRegisterNumber, new SingleItemOfDataCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult item) {
                    // Stock is decremented only when a result arrived with a null Error. A failure
                    // or a rejected sale leaves local stock unchanged.
                    if (item != null && item.Error == null) {
                        applyOptimisticSaleDecrement(soldByRandom, baselineSeqByRandom);
                    }
                    // onNext is called before onComplete, so the value is in place when get()
                    // returns.
                    result.onNext(item);
                    result.onComplete();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    result.onError(throwable);
                }
            });

        } catch (Exception e) {
            result.onError(e);
        }
        return result;
    }

    /**
     * Posts every round of a table at once. The table's stored rounds, plus the current round if
     * it is missing, are converted to cloud models. The current round becomes
     * CurrentTransactionDetail and carries the EFT details and the inventory decrement. Every
     * other round goes into LinkedTransactionDetails.
     */
    protected FutureObserver<PostTransactionResult> sendTableTransactionsToCloud(Transaction transaction, PbDetail pbDetail, List<EFTDetail> eftDetails) {
        FutureObserver<PostTransactionResult> result = new FutureObserver<>();
        try {
            java.util.Map<String,Float> soldByRandom = new java.util.HashMap<>();
            java.util.Map<String,Long> baselineSeqByRandom = new java.util.HashMap<>();
            PostTableTransactions postTableTransactions = new PostTableTransactions();
            postTableTransactions.PbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
            Mapper.copy(pbDetail, postTableTransactions.PbDetail);
            List<com.zalvador.pos.localdata.models.TransactionDetail> localTransctionDatils = transactionDetailRepository.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
            int currentTransactionNumber = transaction.getCurrentTransactionNumber();
            int currentRegister = ConfigurationManager.getConfig().getRegister().Number;
            com.zalvador.pos.localdata.models.TransactionDetail currentLocalTransactionDetail = transactionDetailRepository.findById(currentTransactionNumber, currentRegister);
            // The current transaction is looked up by its number and this register and added to
            // the table's stored rounds before conversion, unless it is already among them.
            if (currentLocalTransactionDetail != null && localTransctionDatils.stream().noneMatch(x -> x.TransactionNumber == currentTransactionNumber && x.Register == currentRegister)) {
                localTransctionDatils.add(currentLocalTransactionDetail);
            }
            // When the table has no rows at all, neither list is assigned here, and only the table
            // record goes out in the post.
            if (localTransctionDatils != null && localTransctionDatils.size() != 0) {
                postTableTransactions.LinkedTransactionDetails = new ArrayList<>();

                for (com.zalvador.pos.localdata.models.TransactionDetail localTransctionDatail : localTransctionDatils) {
                    // Every round is marked Open in memory before it is copied to the cloud model.
                    localTransctionDatail.Status = TransactionStatus.Open.getValue();
                    List<com.zalvador.pos.localdata.models.TransactionItem> localTransctionItems = transactionItemRepository.findByTransactionDetail(localTransctionDatail.TransactionNumber, localTransctionDatail.Register);
                    com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail cloudTransactionDetail = new com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail();
                    Mapper.copy(localTransctionDatail, cloudTransactionDetail);
                    cloudTransactionDetail.TransactionType = TransactionType.getByValue(localTransctionDatail.TransactionType);
                    cloudTransactionDetail.DeliveryType = DeliveryType.getByValue(localTransctionDatail.DeliveryType);
                    cloudTransactionDetail.TransactionItems = new ArrayList<>();
                    for (com.zalvador.pos.localdata.models.TransactionItem localTransctionItem : localTransctionItems) {
                        com.zalvador.pos.dataservices.onlinepos.models.TransactionItem cloudTransactionItem = new com.zalvador.pos.dataservices.onlinepos.models.TransactionItem();
                        Mapper.copy(localTransctionItem, cloudTransactionItem);
                        cloudTransactionDetail.TransactionItems.add(cloudTransactionItem);
                    }
                    // Rounds are matched to the current transaction by TransactionNumber alone.
                    if (localTransctionDatail.TransactionNumber == transaction.getCurrentTransactionNumber()) {
                        // A current round without items is skipped entirely. It is not sent as
                        // current or as linked, and no sold quantities are collected for it.
                        if (cloudTransactionDetail.TransactionItems.size() == 0) continue;
                        collectOptimisticSale(localTransctionItems, soldByRandom, baselineSeqByRandom);
                        if (eftDetails != null && eftDetails.size() > 0) {
                            cloudTransactionDetail.EFTDetails = eftDetails;
                        }
                        postTableTransactions.CurrentTransactionDetail = cloudTransactionDetail;
                    } else {
                        postTableTransactions.LinkedTransactionDetails.add(cloudTransactionDetail);
                    }

                }
            }

            // The push-payment register comes from the transaction, not from a parameter as in
            // sendTransactionToCloud.
            transactionDetailRepo.PostTableTransactions(postTableTransactions, transaction.getPushPaymentRegisterNumber(), new SingleItemOfDataCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult item) {
                    // Same rule as the single-transaction path: stock is decremented only after a
                    // result with a null Error.
                    if (item != null && item.Error == null) {
                        applyOptimisticSaleDecrement(soldByRandom, baselineSeqByRandom);
                    }
                    result.onNext(item);
                    result.onComplete();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    result.onError(throwable);
                }
            });

        } catch (Exception e) {
            result.onError(e);
        }
        return result;
    }

    /**
     * Sends only the table's stored earlier rounds. The current round is skipped, no EFT details
     * are attached, and no stock is decremented. Unlike sendTableTransactionsToCloud, the current
     * row is not looked up separately.
     */
    protected FutureObserver<PostTransactionResult> sendTableTransactionsToCloudOnlyOldTransactions(Transaction transaction, PbDetail pbDetail) {
        FutureObserver<PostTransactionResult> result = new FutureObserver<>();
        try {
            PostTableTransactions postTableTransactions = new PostTableTransactions();
            postTableTransactions.PbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
            Mapper.copy(pbDetail, postTableTransactions.PbDetail);
            List<com.zalvador.pos.localdata.models.TransactionDetail> localTransctionDatils = transactionDetailRepository.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
            if (localTransctionDatils != null && localTransctionDatils.size() != 0) {
                postTableTransactions.LinkedTransactionDetails = new ArrayList<>();
                for (com.zalvador.pos.localdata.models.TransactionDetail localTransctionDatail : localTransctionDatils) {
                    localTransctionDatail.Status = TransactionStatus.Open.getValue();
                    List<com.zalvador.pos.localdata.models.TransactionItem> localTransctionItems = transactionItemRepository.findByTransactionDetail(localTransctionDatail.TransactionNumber, localTransctionDatail.Register);
                    com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail cloudTransactionDetail = new com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail();
                    Mapper.copy(localTransctionDatail, cloudTransactionDetail);
                    cloudTransactionDetail.TransactionType = TransactionType.getByValue(localTransctionDatail.TransactionType);
                    cloudTransactionDetail.DeliveryType = DeliveryType.getByValue(localTransctionDatail.DeliveryType);
                    cloudTransactionDetail.TransactionItems = new ArrayList<>();
                    for (com.zalvador.pos.localdata.models.TransactionItem localTransctionItem : localTransctionItems) {
                        com.zalvador.pos.dataservices.onlinepos.models.TransactionItem cloudTransactionItem = new com.zalvador.pos.dataservices.onlinepos.models.TransactionItem();
                        Mapper.copy(localTransctionItem, cloudTransactionItem);
                        cloudTransactionDetail.TransactionItems.add(cloudTransactionItem);
                    }
                    // The current round is skipped only after it has been converted. The check
                    // compares transaction numbers alone.
                    if (localTransctionDatail.TransactionNumber == transaction.getCurrentTransactionNumber()) continue;
                    postTableTransactions.LinkedTransactionDetails.add(cloudTransactionDetail);
                }
            }

            transactionDetailRepo.PostTableTransactionsOnlyOldTransactions(postTableTransactions, transaction.getPushPaymentRegisterNumber(), new SingleItemOfDataCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult item) {
                    result.onNext(item);
                    result.onComplete();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    result.onError(throwable);
                }
            });

        } catch (Exception e) {
            result.onError(e);
        }
        return result;
    }

    /**
     * Same conversion as sendTransactionToCloud, but it posts through
     * PostVoucherTransactionDetail. It collects no sold quantities and changes no local stock.
     */
    protected FutureObserver<PostTransactionResult> sendVoucherTransactionToCloud(int transactionNumber, int register, List<EFTDetail> eftDetails, Integer pushPaymentRegisterNumber) {
        FutureObserver<PostTransactionResult> result = new FutureObserver<>();
        try {
            com.zalvador.pos.localdata.models.TransactionDetail localTransactionDetail = transactionDetailRepository.findById(transactionNumber, register);
            localTransactionDetail.Status = TransactionStatus.Open.getValue();

            List<com.zalvador.pos.localdata.models.TransactionItem> localTransactionItems = transactionItemRepository.findByTransactionDetail(localTransactionDetail.TransactionNumber, localTransactionDetail.Register);
            // With no items, nothing is posted and the observer completes with an empty
            // PostTransactionResult.
            if (localTransactionItems.size() == 0) {
                result.onNext(new PostTransactionResult());
                result.onComplete();
                return result;
            }
            com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail cloudTransactionDetail = new com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail();
            Mapper.copy(localTransactionDetail, cloudTransactionDetail);
            cloudTransactionDetail.TransactionType = TransactionType.getByValue(localTransactionDetail.TransactionType);
            cloudTransactionDetail.DeliveryType = DeliveryType.getByValue(localTransactionDetail.DeliveryType);
            cloudTransactionDetail.TransactionItems = new ArrayList<>();
            for (com.zalvador.pos.localdata.models.TransactionItem localTransctionItem : localTransactionItems) {
                com.zalvador.pos.dataservices.onlinepos.models.TransactionItem cloudTransactionItem = new com.zalvador.pos.dataservices.onlinepos.models.TransactionItem();
                Mapper.copy(localTransctionItem, cloudTransactionItem);
                cloudTransactionDetail.TransactionItems.add(cloudTransactionItem);
            }
            if (eftDetails != null && eftDetails.size() > 0) {
                cloudTransactionDetail.EFTDetails = eftDetails;
            }
            transactionDetailRepo.PostVoucherTransactionDetail(cloudTransactionDetail, pushPaymentRegisterNumber, new SingleItemOfDataCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult item) {
                    result.onNext(item);
                    result.onComplete();
                }

                @Override
                public void onFailure(Throwable throwable) {
                    result.onError(throwable);
                }
            });

        } catch (Exception e) {
            result.onError(e);
        }
        return result;
    }

    /**
     * Builds the cloud detail that sendTransactionToCloud would send but does not post it. The
     * observer is already complete when returned, so get() does not wait on the network.
     */
    protected FutureObserver<com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail> prepareSendTransactionToCloud(int transactionNumber, int register, List<EFTDetail> eftDetails) {
        FutureObserver<com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail> result = new FutureObserver<>();
        try {
            com.zalvador.pos.localdata.models.TransactionDetail localTransactionDetail = transactionDetailRepository.findById(transactionNumber, register);
            localTransactionDetail.Status = TransactionStatus.Open.getValue();

            List<com.zalvador.pos.localdata.models.TransactionItem> localTransactionItems = transactionItemRepository.findByTransactionDetail(localTransactionDetail.TransactionNumber, localTransactionDetail.Register);
            // With no items, the result is an empty cloud TransactionDetail rather than an error.
            if (localTransactionItems.size() == 0) {
                result.onNext(new com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail());
                result.onComplete();
                return result;
            }
            com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail cloudTransactionDetail = new com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail();
            Mapper.copy(localTransactionDetail, cloudTransactionDetail);
            cloudTransactionDetail.TransactionType = TransactionType.getByValue(localTransactionDetail.TransactionType);
            cloudTransactionDetail.DeliveryType = DeliveryType.getByValue(localTransactionDetail.DeliveryType);
            cloudTransactionDetail.TransactionItems = new ArrayList<>();
            for (com.zalvador.pos.localdata.models.TransactionItem localTransctionItem : localTransactionItems) {
                com.zalvador.pos.dataservices.onlinepos.models.TransactionItem cloudTransactionItem = new com.zalvador.pos.dataservices.onlinepos.models.TransactionItem();
                Mapper.copy(localTransctionItem, cloudTransactionItem);
                cloudTransactionDetail.TransactionItems.add(cloudTransactionItem);
            }
            if (eftDetails != null && eftDetails.size() > 0) {
                cloudTransactionDetail.EFTDetails = eftDetails;
            }
            result.onNext(cloudTransactionDetail);
            result.onComplete();
        } catch (Exception e) {
            result.onError(e);
        }
        return result;
    }

    /**
     * Builds the table payload that sendTableTransactionsToCloud would post, without EFT details,
     * stock collection or a network call. The current row, when found, is appended to the table's
     * stored rounds before conversion.
     */
    protected FutureObserver<PostTableTransactions> prepareSendTableTransactionsToCloud(Transaction transaction, PbDetail pbDetail) {
        FutureObserver<PostTableTransactions> result = new FutureObserver<>();
        try {
            PostTableTransactions postTableTransactions = new PostTableTransactions();
            postTableTransactions.PbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
            Mapper.copy(pbDetail, postTableTransactions.PbDetail);
            List<com.zalvador.pos.localdata.models.TransactionDetail> localTransctionDatils = transactionDetailRepository.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
            int currentTransactionNumber = transaction.getCurrentTransactionNumber();
            int currentRegister = ConfigurationManager.getConfig().getRegister().Number;
            com.zalvador.pos.localdata.models.TransactionDetail currentLocalTransactionDetail = transactionDetailRepository.findById(currentTransactionNumber, currentRegister);
            if (currentLocalTransactionDetail != null) {
                localTransctionDatils.add(currentLocalTransactionDetail);
            }
            if (localTransctionDatils != null && localTransctionDatils.size() != 0) {
                postTableTransactions.LinkedTransactionDetails = new ArrayList<>();
                for (com.zalvador.pos.localdata.models.TransactionDetail localTransctionDatail : localTransctionDatils) {
                    localTransctionDatail.Status = TransactionStatus.Open.getValue();
                    List<com.zalvador.pos.localdata.models.TransactionItem> localTransctionItems = transactionItemRepository.findByTransactionDetail(localTransctionDatail.TransactionNumber, localTransctionDatail.Register);
                    com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail cloudTransactionDetail = new com.zalvador.pos.dataservices.onlinepos.models.TransactionDetail();
                    Mapper.copy(localTransctionDatail, cloudTransactionDetail);
                    cloudTransactionDetail.TransactionType = TransactionType.getByValue(localTransctionDatail.TransactionType);
                    cloudTransactionDetail.DeliveryType = DeliveryType.getByValue(localTransctionDatail.DeliveryType);
                    cloudTransactionDetail.TransactionItems = new ArrayList<>();
                    for (com.zalvador.pos.localdata.models.TransactionItem localTransctionItem : localTransctionItems) {
                        com.zalvador.pos.dataservices.onlinepos.models.TransactionItem cloudTransactionItem = new com.zalvador.pos.dataservices.onlinepos.models.TransactionItem();
                        Mapper.copy(localTransctionItem, cloudTransactionItem);
                        cloudTransactionDetail.TransactionItems.add(cloudTransactionItem);
                    }
                    // As in the sender, a current round without items is dropped, and every other
                    // round goes into the linked list.
                    if (localTransctionDatail.TransactionNumber == transaction.getCurrentTransactionNumber()) {
                        if (cloudTransactionDetail.TransactionItems.size() == 0) continue;
                        postTableTransactions.CurrentTransactionDetail = cloudTransactionDetail;
                    } else {
                        postTableTransactions.LinkedTransactionDetails.add(cloudTransactionDetail);
                    }

                }
            }

            // The observer completes before returning, so get() yields the payload immediately.
            result.onNext(postTableTransactions);
            result.onComplete();
        } catch (Exception e) {
            result.onError(e);
        }
        return result;
    }

    /**
     * The receipt job is queued ahead of the kitchen jobs in one list handed to ThreadPoolManager.
     * An exception while building the jobs is only printed.
     */
    protected void print(Receipt receipt, List<KitchenTicket> kitchenTickets) {
        LinkedList<Runnable> tasks = new LinkedList<>();
        try {
            tasks.add(printReceipt(receipt));
            tasks.addAll(printKP(kitchenTickets));
            ThreadPoolManager.getInstance().executeTasks(tasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a single receipt on the cash printer.
     */
    public void print(Receipt receipt) {
        // Queues a single receipt job. printReceipt returns a no-op job rather than null, so the
        // list always holds a Runnable.
        LinkedList<Runnable> tasks = new LinkedList<>();
        try {
            tasks.add(printReceipt(receipt));
            ThreadPoolManager.getInstance().executeTasks(tasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues kitchen jobs only. An empty or null ticket list leads to an empty task list.
     */
    protected void print(List<KitchenTicket> kitchenTickets) {
        LinkedList<Runnable> tasks = new LinkedList<>();
        try {
            tasks.addAll(printKP(kitchenTickets));
            ThreadPoolManager.getInstance().executeTasks(tasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is queued when the counter is null or its held count is null or 0.
     */
    public void print(HoldBatchCounter holdBatchCounter) {
        if (holdBatchCounter == null || holdBatchCounter.HeldTransactionsCount == null || holdBatchCounter.HeldTransactionsCount == 0)
            return;
        LinkedList<Runnable> tasks = new LinkedList<>();
        try {
            tasks.add(printBatchCounter(holdBatchCounter));
            ThreadPoolManager.getInstance().executeTasks(tasks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The drawer opens when any payment method on the receipt uses a tender that is not
    // flagged IsNotOpenDrawer.
    public boolean needToOpenDrawer(Receipt receipt) {
        // For example, a receipt paid by a tender without IsNotOpenDrawer and by another tender
        // with it set opens the drawer. A receipt paid only with flagged tenders does not. Tenders
        // are read from the local store on each call, and any failure returns false.
        if (receipt == null || receipt.PaymentMethods == null || receipt.PaymentMethods.size() == 0)
            return false;

        try {
            List<Tender> tenders = tenderRepository.readAll().get();
            for (ReceiptPaymentMethod paymentMethod : receipt.PaymentMethods) {
                Tender foundTender = tenders.stream()
                        .filter(x -> x.Random.equals(paymentMethod.Random)
                                && !x.IsNotOpenDrawer)
                        .findFirst()
                        .orElse(null);
                if (foundTender != null) return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Always returns a Runnable and never null. A null receipt, a skipped table save, a missing or
     * blank cash printer, or any build error yields a job that does nothing. Castle, internal
     * Castles and Seita cloud printers get the job built by their own sender. Other printer types
     * get a job that renders bytes with PrintOrderDataMaker.
     */
    protected Runnable printReceipt(Receipt mReceipt) {
        try {
            if (mReceipt == null)
                return new Runnable() {
                    @Override
                    public void run() {

                    }
                };

            // When the register is set not to print modifiers, the receipt is copied and
            // Modifier-type lines are filtered out of each item's linked lines before printing.
            if (ConfigurationManager.getConfig().getRegister().DoNotPrintModifiersOnReceipt) {
                Receipt newReceipt = new Receipt();
                Mapper.copy(mReceipt, newReceipt);
                if (newReceipt.ReceiptItems != null && newReceipt.ReceiptItems.size() > 0) {
                    for (ReceiptItem item : newReceipt.ReceiptItems) {
                        if (item.LinkedReceiptItems != null) {
                            item.LinkedReceiptItems.removeIf(x -> x.DataType == TransactionLineType.Modifier.getValue());
                        }
                    }
                }
                mReceipt = newReceipt;
            }

            // A receipt with a table number, no receipt number and a non-zero transaction number
            // prints only when PrintTransactionAfterSaveTable is on. For example, PbNumber "5",
            // ReceiptNumber 0 and TransactionNumber 42 yield the no-op job when the flag is off.
            if ((mReceipt.PbNumber != null && !mReceipt.PbNumber.trim().equals("")) && (mReceipt.ReceiptNumber == null || mReceipt.ReceiptNumber == 0) && mReceipt.TransactionNumber != 0) {
                if (!ConfigurationManager.getConfig().getRegister().PrintTransactionAfterSaveTable) {
                    return new Runnable() {
                        @Override
                        public void run() {
                        }
                    };
                }
            }

            // Only the first configured printer of kind Cash is used. Without one, the method
            // falls through to the no-op job at the end.
            ConfigurationPrinter configPrinterForCashDrawer = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.Cash).findFirst().orElse(null);
            String terminalID;
            if (configPrinterForCashDrawer != null) {
                if (!configPrinterForCashDrawer.getPrinterAddress().trim().equals("")) {
                    if (configPrinterForCashDrawer.getPrinterType() == PrinterType.CASTLE) {
                        try {
                            // If building the Castle job throws, the receipt is not printed and an
                            // empty job is returned instead.
                            return new Quamevan(this.application, configPrinterForCashDrawer.getPrinterAddress()).PrintWithOutPay(mReceipt);
                        } catch (Exception e) {
                            return new Runnable() {
                                @Override
                                public void run() {
                                }
                            };
                        }
                    } else if (configPrinterForCashDrawer.getPrinterType() == PrinterType.CASTLE_INTERNAL) {
                        try {
                            return new CastlesInternalPrintSender(this.application).PrintWithOutPay(mReceipt);
                        } catch (Exception e) {
                            return new Runnable() {
                                @Override
                                public void run() {
                                }
                            };
                        }
                    } else if (configPrinterForCashDrawer.getPrinterType() == PrinterType.SEITA_CLOUD) {
                        try {
                            terminalID = null;
                            // The Seita terminal id is the tender id of the first payment device
                            // whose terminal address equals the printer address. When none
                            // matches, or the id is blank, the thrown exception turns into a no-op
                            // job.
                            for (ConfigurationPaymentDevice configurationPaymentDevice : ConfigurationManager.getConfig().getPaymentDevices()) {
                                if (configurationPaymentDevice.getTerminalAddress().equals(configPrinterForCashDrawer.getPrinterAddress())) {
                                    terminalID = configurationPaymentDevice.getTenderId();
                                    break;
                                }
                            }
                            if (terminalID == null || terminalID.trim().equals("")) {
                                throw new Exception("Terminal printer not linked!!");
                            }
                            return new SeitaTerminal(this.application, this.application.getApplicationContext()).Print(terminalID, mReceipt);
                        } catch (Exception e) {
                            return new Runnable() {
                                @Override
                                public void run() {
                                }
                            };
                        }
                    } else {
                        // The drawer decision is made here, when the job is built, so the tender
                        // lookup runs on the caller's thread and not in the pool. finalReceipt
                        // exists because mReceipt may have been reassigned above, and the
                        // anonymous class needs a value that does not change.
                        boolean shouldOpenDrawer = needToOpenDrawer(mReceipt);
                        Receipt finalReceipt = mReceipt;
                        return new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    PrintOrderDataMaker daoOrder = new PrintOrderDataMaker(application, configPrinterForCashDrawer.getPrinterType(), configPrinterForCashDrawer.getPrinterWidth(), 255, false, shouldOpenDrawer);
                                    ArrayList<byte[]> arrayList = (ArrayList<byte[]>) daoOrder.getPrintData(finalReceipt);
                                    Printer CasherPrinter = Printer.getInstance(configPrinterForCashDrawer);
                                    try {
                                        // The idle check comes before connecting. disconnect sits
                                        // in finally, so the connection is released even when
                                        // sending fails. A send failure is shown as a toast, and
                                        // the voucher step below still runs.
                                        CasherPrinter.isPrinterIdle(application);
                                        CasherPrinter.connect(application);
                                        for (byte[] data : arrayList) {
                                            CasherPrinter.sendData(data);
                                        }
                                    } catch (Exception e) {
                                        MessagesUtils.ShowToast("Failed to send data to printer after check" + e.getMessage(), 1);
                                    } finally {
                                        CasherPrinter.disconnect(application);
                                    }

                                    // For the four Sunmi cloud printer types, each voucher on the
                                    // receipt is printed as its own job after the receipt, with
                                    // its own connect and disconnect. An exception from one
                                    // voucher leaves the loop through the outer catch, so later
                                    // vouchers are not printed.
                                    if (configPrinterForCashDrawer.getPrinterType() == PrinterType.SUNMI_CloudPrinter_57mm_IP ||
                                            configPrinterForCashDrawer.getPrinterType() == PrinterType.SUNMI_CloudPrinter_57mm_BT ||
                                            configPrinterForCashDrawer.getPrinterType() == PrinterType.SUNMI_CloudPrinter_80mm_IP ||
                                            configPrinterForCashDrawer.getPrinterType() == PrinterType.SUNMI_CloudPrinter_80mm_BT) {
                                        Printer sunmiPrinter = Printer.getInstance(configPrinterForCashDrawer);
                                        PrintVoucherDataMaker printVoucherDataMaker = new PrintVoucherDataMaker(application, configPrinterForCashDrawer.getPrinterType(), configPrinterForCashDrawer.getPrinterWidth(), 255, finalReceipt.BranchOfficeDetails.Name);
                                        for (Voucher voucher : finalReceipt.getVouchers()) {
                                            try {
                                                sunmiPrinter.isPrinterIdle(application);
                                                ArrayList<byte[]> voucherArrayList = printVoucherDataMaker.getPrintData(voucher);
                                                sunmiPrinter.connect(application);
                                                for (byte[] data : voucherArrayList) {
                                                    sunmiPrinter.sendData(data);
                                                }
                                            } finally {
                                                sunmiPrinter.disconnect(application);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no printer branch returned a job, for example with no Cash printer or a
        // blank address, or after an exception was printed.
        return new Runnable() {
            @Override
            public void run() {

            }
        };
    }

    /**
     * Follows the same printer dispatch as printReceipt, but with PrintBatchTicketDataMaker. It
     * has no modifier stripping, table-save check, drawer handling or voucher step.
     */
    protected Runnable printBatchCounter(HoldBatchCounter mHoldBatchCounter) {
        try {
            if (mHoldBatchCounter == null)
                return new Runnable() {
                    @Override
                    public void run() {

                    }
                };

            ConfigurationPrinter configPrinterForCashDrawer = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.Cash).findFirst().orElse(null);
            String terminalID;
            if (configPrinterForCashDrawer != null) {
                if (!configPrinterForCashDrawer.getPrinterAddress().trim().equals("")) {
                    if (configPrinterForCashDrawer.getPrinterType() == PrinterType.CASTLE) {
                        try {
                            return new Quamevan(this.application, configPrinterForCashDrawer.getPrinterAddress()).PrintWithOutPay(mHoldBatchCounter);
                        } catch (Exception e) {
                            return new Runnable() {
                                @Override
                                public void run() {
                                }
                            };
                        }
                    } else if (configPrinterForCashDrawer.getPrinterType() == PrinterType.CASTLE_INTERNAL) {
                        try {
                            return new CastlesInternalPrintSender(this.application).PrintWithOutPay(mHoldBatchCounter);
                        } catch (Exception e) {
                            return new Runnable() {
                                @Override
                                public void run() {
                                }
                            };
                        }
                    } else if (configPrinterForCashDrawer.getPrinterType() == PrinterType.SEITA_CLOUD) {
                        try {
                            terminalID = null;
                            for (ConfigurationPaymentDevice configurationPaymentDevice : ConfigurationManager.getConfig().getPaymentDevices()) {
                                // The terminal id is looked up the same way as for receipts. A
                                // missing or blank id makes the thrown exception return a no-op
                                // job.
                                if (configurationPaymentDevice.getTerminalAddress().equals(configPrinterForCashDrawer.getPrinterAddress())) {
                                    terminalID = configurationPaymentDevice.getTenderId();
                                    break;
                                }
                            }
                            if (terminalID == null || terminalID.trim().equals("")) {
                                throw new Exception("Terminal printer not linked!!");
                            }
                            return new SeitaTerminal(this.application, this.application.getApplicationContext()).Print(terminalID, mHoldBatchCounter);
                        } catch (Exception e) {
                            return new Runnable() {
                                @Override
                                public void run() {
                                }
                            };
                        }
                    } else {
                        return new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    PrintBatchTicketDataMaker daoBatchTicket = new PrintBatchTicketDataMaker(application, configPrinterForCashDrawer.getPrinterType(), configPrinterForCashDrawer.getPrinterWidth(), 255);
                                    ArrayList<byte[]> arrayList = (ArrayList<byte[]>) daoBatchTicket.getPrintData(mHoldBatchCounter);
                                    Printer CasherPrinter = Printer.getInstance(configPrinterForCashDrawer);
                                    try {
                                        // As in the receipt job, the printer is checked for idle
                                        // before connecting, and it is always disconnected in
                                        // finally. Send errors appear as a toast.
                                        CasherPrinter.isPrinterIdle(application);
                                        CasherPrinter.connect(application);
                                        for (byte[] data : arrayList) {
                                            CasherPrinter.sendData(data);
                                        }
                                    } catch (Exception e) {
                                        MessagesUtils.ShowToast("Failed to send data to printer after check" + e.getMessage(), 1);
                                    } finally {
                                        CasherPrinter.disconnect(application);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Runnable() {
            @Override
            public void run() {

            }
        };
    }

    /**
     * Builds one job per kitchen printer KP1 to KP8 that has a non-blank address and a ticket with
     * the matching KPNumber. Printers that lack either are skipped. The result is never null and
     * is empty for a null or empty ticket list.
     */
    protected LinkedList<Runnable> printKP(List<KitchenTicket> kitchenTickets) {
        LinkedList<Runnable> kpRunnable = new LinkedList<>();

        if (kitchenTickets == null || kitchenTickets.size() == 0) return kpRunnable;
        try {
            ConfigurationPrinter configPrinterKP1 = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.KP1).findFirst().orElse(null);
            ConfigurationPrinter configPrinterKP2 = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.KP2).findFirst().orElse(null);
            ConfigurationPrinter configPrinterKP3 = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.KP3).findFirst().orElse(null);
            ConfigurationPrinter configPrinterKP4 = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.KP4).findFirst().orElse(null);
            ConfigurationPrinter configPrinterKP5 = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.KP5).findFirst().orElse(null);
            ConfigurationPrinter configPrinterKP6 = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.KP6).findFirst().orElse(null);
            ConfigurationPrinter configPrinterKP7 = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.KP7).findFirst().orElse(null);
            ConfigurationPrinter configPrinterKP8 = ConfigurationManager.getConfig().getPrinters().stream().filter(x -> x.getPrinterKind() == PrinterKind.KP8).findFirst().orElse(null);

            // The pairs are kept in a HashMap, so the jobs are added in the map's iteration order,
            // which need not follow KP1 to KP8.
            Map<KitchenTicket, ConfigurationPrinter> kpTickets = new HashMap<>();

            if (configPrinterKP1 != null && !configPrinterKP1.getPrinterAddress().trim().equals("")) {
                // Only the first ticket with a given KPNumber is printed. Further tickets with the
                // same number are ignored.
                KitchenTicket kitchenTicket = kitchenTickets.stream().filter(x -> x.KPNumber == 1).findFirst().orElse(null);
                if (kitchenTicket != null) {
                    kpTickets.put(kitchenTicket, configPrinterKP1);
                }
            }
            if (configPrinterKP2 != null && !configPrinterKP2.getPrinterAddress().trim().equals("")) {
                KitchenTicket kitchenTicket = kitchenTickets.stream().filter(x -> x.KPNumber == 2).findFirst().orElse(null);
                if (kitchenTicket != null) {
                    kpTickets.put(kitchenTicket, configPrinterKP2);
                }
            }
            if (configPrinterKP3 != null && !configPrinterKP3.getPrinterAddress().trim().equals("")) {
                KitchenTicket kitchenTicket = kitchenTickets.stream().filter(x -> x.KPNumber == 3).findFirst().orElse(null);
                if (kitchenTicket != null) {
                    kpTickets.put(kitchenTicket, configPrinterKP3);
                }
            }
            if (configPrinterKP4 != null && !configPrinterKP4.getPrinterAddress().trim().equals("")) {
                KitchenTicket kitchenTicket = kitchenTickets.stream().filter(x -> x.KPNumber == 4).findFirst().orElse(null);
                if (kitchenTicket != null) {
                    kpTickets.put(kitchenTicket, configPrinterKP4);
                }
            }
            if (configPrinterKP5 != null && !configPrinterKP5.getPrinterAddress().trim().equals("")) {
                KitchenTicket kitchenTicket = kitchenTickets.stream().filter(x -> x.KPNumber == 5).findFirst().orElse(null);
                if (kitchenTicket != null) {
                    kpTickets.put(kitchenTicket, configPrinterKP5);
                }
            }
            if (configPrinterKP6 != null && !configPrinterKP6.getPrinterAddress().trim().equals("")) {
                KitchenTicket kitchenTicket = kitchenTickets.stream().filter(x -> x.KPNumber == 6).findFirst().orElse(null);
                if (kitchenTicket != null) {
                    kpTickets.put(kitchenTicket, configPrinterKP6);
                }
            }
            if (configPrinterKP7 != null && !configPrinterKP7.getPrinterAddress().trim().equals("")) {
                KitchenTicket kitchenTicket = kitchenTickets.stream().filter(x -> x.KPNumber == 7).findFirst().orElse(null);
                if (kitchenTicket != null) {
                    kpTickets.put(kitchenTicket, configPrinterKP7);
                }
            }
            if (configPrinterKP8 != null && !configPrinterKP8.getPrinterAddress().trim().equals("")) {
                KitchenTicket kitchenTicket = kitchenTickets.stream().filter(x -> x.KPNumber == 8).findFirst().orElse(null);
                if (kitchenTicket != null) {
                    kpTickets.put(kitchenTicket, configPrinterKP8);
                }
            }

            for (Map.Entry<KitchenTicket, ConfigurationPrinter> kpTicket : kpTickets.entrySet()) {
                ConfigurationPrinter finalConfigPrinterKP = kpTicket.getValue();
                KitchenTicket finalTicket = kpTicket.getKey();

                // A ticket with no kitchen items gets no job even though its printer is
                // configured.
                if (finalTicket.KitchenItems.size() > 0) {
                    if (finalConfigPrinterKP.getPrinterType() == PrinterType.CASTLE) {
                        try {
                            // A failure while building one printer's job is printed and skips only
                            // that printer. The other kitchen printers still get their jobs.
                            kpRunnable.add(new Quamevan(this.application, finalConfigPrinterKP.getPrinterAddress()).PrintWithOutPay(finalTicket));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (finalConfigPrinterKP.getPrinterType() == PrinterType.CASTLE_INTERNAL) {
                        try {
                            kpRunnable.add(new CastlesInternalPrintSender(this.application).PrintWithOutPay(finalTicket));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (finalConfigPrinterKP.getPrinterType() == PrinterType.SEITA_CLOUD) {
                        try {
                            // Same terminal id lookup as for receipts. A missing or blank id skips
                            // only this kitchen printer.
                            String terminalID = null;
                            for (ConfigurationPaymentDevice configurationPaymentDevice : ConfigurationManager.getConfig().getPaymentDevices()) {
                                if (configurationPaymentDevice.getTerminalAddress().equals(finalConfigPrinterKP.getPrinterAddress())) {
                                    terminalID = configurationPaymentDevice.getTenderId();
                                    break;
                                }
                            }
                            if (terminalID == null || terminalID.trim().equals("")) {
                                throw new Exception("Terminal printer not linked!!");
                            }
                            kpRunnable.add(new SeitaTerminal(this.application, this.application.getApplicationContext()).Print(terminalID, finalTicket));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The generic kitchen job has no idle check and no toast. Connection and
                        // send errors are printed to the log, and the printer is disconnected in
                        // finally.
                        kpRunnable.add(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    PrintKitchenDataMaker daoOrder = new PrintKitchenDataMaker(application, finalConfigPrinterKP.getPrinterType(), finalConfigPrinterKP.getPrinterWidth(), 255);
                                    ArrayList<byte[]> arrayList = (ArrayList<byte[]>) daoOrder.getPrintData(finalTicket);
                                    Printer CasherPrinter = Printer.getInstance(finalConfigPrinterKP);
                                    try {
                                        CasherPrinter.connect(application);
                                        for (byte[] data : arrayList) {
                                            CasherPrinter.sendData(data);
                                        }
                                    } finally {
                                        CasherPrinter.disconnect(application);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // An exception here, for example while reading the printer list, stops adding jobs.
            // The jobs collected so far are still returned.
            e.printStackTrace();
        }
        return kpRunnable;
    }
}
