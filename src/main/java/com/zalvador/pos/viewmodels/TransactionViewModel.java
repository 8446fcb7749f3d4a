/*
 * Keeps the register's single open sale in currentTransaction and moves it through opening, table
 * binding, parking, clearing and posting to the online service. Nearly every method reads or
 * replaces that one shared field, and several dereference it without a null check, so a
 * transaction must be opened, for example by OpenTransaction or setTable, before they are called.
 * Data goes through the repositories and base-class helpers in a fixed order: save locally, send
 * to the cloud, print, then clear the local rows and close. Table sales are first synced from the
 * cloud into the local database and only then reloaded as old transactions. Results of the slower
 * operations come back through TaskCallback instances; the blocking variants use Future.get and
 * must not run on the main thread.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zalvador.pos.PosApplication;
import com.zalvador.pos.adapters.FunctionKeysAdapter;
import com.zalvador.pos.business.transaction.Transaction;
import com.zalvador.pos.business.transaction.models.TransactionItemDto;
import com.zalvador.pos.business.transaction.models.TransactionViewerDto;
import com.zalvador.pos.configuration.ConfigurationManager;
import com.zalvador.pos.dataservices.backoffice.models.weborder.DeliveryType;
import com.zalvador.pos.dataservices.onlinepos.models.PostTransactionResult;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionTracker;
import com.zalvador.pos.dataservices.onlinepos.models.TransactionType;
import com.zalvador.pos.localdata.models.PbDetail;
import com.zalvador.pos.localdata.models.PbDetailStatus;
import com.zalvador.pos.localdata.models.Plu;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.localdata.models.TransactionItemExtended;
import com.zalvador.pos.localdata.models.TransactionLineType;
import com.zalvador.pos.localdata.models.TransactionStatus;
import com.zalvador.pos.networking.RetrofitSeldatecOnlineClientInstance;
import com.zalvador.pos.peripherals.cds.CustomerDisplayManager;
import com.zalvador.pos.repository.callbacks.SingleItemOfDataCallback;
import com.zalvador.pos.utilities.DateTimeUtils;
import com.zalvador.pos.utilities.Mapper;
import com.zalvador.pos.viewmodels.callbacks.TaskCallback;

import java.util.List;

/**
 * Adds the single current sale, its viewer LiveData and table handling on top of the base
 * transaction view model's repositories and send helpers.
 */
public class TransactionViewModel extends BaseTransactionViewModel {

    //region Properties

    private Transaction copyOfCurrentTransaction = null;
    /**
     * Null means no sale is open. CloseTransaction only clears this reference; OpenTransaction and
     * setTable replace it.
     */
    public Transaction currentTransaction = null;

    /**
     * Not updated when the transaction changes; observers only see a new value after
     * setTransactionViewer is called.
     */
    public final MutableLiveData<TransactionViewerDto> transactionViewer = new MutableLiveData<>();

    /**
     * Assigned once in the constructor from a repository query that observes how many transaction
     * details have status Temp.
     */
    private final LiveData<Integer> tempTransactionsCount;

    public LiveData<Integer> getTempTransactionsCount() {
        return tempTransactionsCount;
    }

    //endregion

    //region Ctor

    public TransactionViewModel(Application application) {
        super(application);
        // currentTransaction is still null here, so observers start with the empty viewer.
        tempTransactionsCount = this.transactionDetailRepository.getCountByStatusObserve(TransactionStatus.Temp);
        setTransactionViewer();
    }

    //endregion

    //region Functionality


    public Transaction getCopyOfCurrentTransaction() {
        return copyOfCurrentTransaction;
    }

    public void setCopyOfCurrentTransaction(Transaction copyOfCurrentTransaction) {
        this.copyOfCurrentTransaction = copyOfCurrentTransaction;
    }



    /**
     * Uses LiveData.setValue, so it must be called on the main thread; background callers would
     * throw.
     */
    public void setTransactionViewer() {
        TransactionViewerDto transactionViewerDto = currentTransaction == null
                ? Transaction.GetEmptyViewer()
                : currentTransaction.GetViewer();
        transactionViewer.setValue(transactionViewerDto);
    }

    /**
     * A null, empty or whitespace-only barcode and an EAN with no matching PLU both reach
     * onFailure with the same "Item Not Found!" message. The callback runs synchronously on the
     * caller's thread.
     */
    public void FetchItemByScanner(String barcode, TaskCallback<Plu> taskCallback) {
        try {
            Plu plu = null;

            if (barcode == null || barcode.trim().equals("")) {
                throw new Exception("Item Not Found!");
            }

            plu = pluRepository.FindByEAN(barcode);

            if (plu == null) {
                throw new Exception("Item Not Found!");
            }

            taskCallback.onSuccess(plu);

        } catch (Exception e) {
            e.printStackTrace();
            taskCallback.onFailure(e);
        }
    }

    /**
     * Drops the reference only: nothing is saved, cleared or unlocked, so callers persist the sale
     * first.
     */
    @Override
    public void CloseTransaction() {
        currentTransaction = null;
    }

    /**
     * Unlocks the table held by the sale being replaced before loading the new one. A missing
     * detail record gives a blank transaction; otherwise the stored detail and its extended items
     * are restored. Exceptions are printed and swallowed, so on failure currentTransaction may
     * still hold the previous sale.
     */
    public void OpenTransaction(int transactionNumber, int register, PbDetail table, TransactionType transactionType, DeliveryType deliveryType) {
        try {
            if (this.currentTransaction != null && this.currentTransaction.getCurrentTable() != null) {
                // Both callbacks are null, so the caller neither waits for nor learns the outcome
                // of the unlock.
                this.unlockTable(this.currentTransaction.getCurrentTableAsModel(), null, null);
            }

            TransactionDetail transactionDetail = this.transactionDetailRepository.findById(transactionNumber, register);
            List<TransactionItemExtended> items = this.transactionItemRepository.findExtendedByTransactionDetail(transactionNumber, register);

            if (transactionDetail == null) {
                this.currentTransaction = Transaction.GetNewInstance(this.taxes, this.discounts, this.tags, this.recycledPlus, transactionType, deliveryType, null, null);
                return;
            }

            this.currentTransaction = Transaction.GetNewInstance(this.taxes, this.discounts, this.tags, this.recycledPlus, transactionType, deliveryType, transactionDetail, items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking variant: it returns false for a null table or when the sync reports false, but the
     * table is assigned to the transaction before syncing, so it stays assigned even on false. Any
     * exception is rethrown as a plain Exception that carries only the message.
     */
    public boolean setTable(PbDetail pbDetail) throws Exception {
        if (pbDetail == null) return false;
        try {

            if (this.currentTransaction == null) {
                // The -1/-1 numbers are meant to find no stored record, so a fresh table
                // transaction is created.
                OpenTransaction(-1, -1, pbDetail, TransactionType.CashSale, DeliveryType.Table);
            }

            this.currentTransaction.setTable(pbDetail);

            // The sync is keyed by PbNumber, while the local lookups below use LoweredPbNumber.
            boolean tableSynced = this.pbDetailRepo.SyncOneTableToLocalDatabase(pbDetail.PbLevel, pbDetail.PbNumber).get();

            if (tableSynced) {
                List<TransactionDetail> transactionDetails = this.transactionDetailRepository.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                List<TransactionItemExtended> items = this.transactionItemRepository.findExtendedByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);

                // Old transactions are loaded only after the sync succeeds, so they reflect the
                // table state just pulled from the cloud.
                this.currentTransaction.setOldTransactions(transactionDetails, items);

                return true;
            }

            return false;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Callback variant: a null table returns without calling the callback at all. onSuccess passes
     * the raw sync result and still runs if reloading old transactions throws (that error is only
     * printed), so callers must check the Boolean.
     */
    public void setTable(PbDetail pbDetail, TaskCallback<Boolean> taskCallback) {
        if (pbDetail == null) return;

        try {

            if (this.currentTransaction == null) {
                OpenTransaction(-1, -1, pbDetail, TransactionType.CashSale, DeliveryType.Table);
            }

            this.currentTransaction.setTable(pbDetail);

            this.pbDetailRepo.SyncOneTableToLocalDatabase(pbDetail.PbLevel, pbDetail.PbNumber, new SingleItemOfDataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    try {
                        List<TransactionDetail> transactionDetails = transactionDetailRepository.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                        List<TransactionItemExtended> items = transactionItemRepository.findExtendedByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);
                        currentTransaction.setOldTransactions(transactionDetails, items);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    taskCallback.onSuccess(result);
                }

                @Override
                public void onFailure(Throwable t) {
                    taskCallback.onFailure(t);
                }
            });

        } catch (Exception e) {
            taskCallback.onFailure(e);
        }
    }

    public boolean IsTransactionOpen() {
        return this.currentTransaction != null && this.currentTransaction.IsTransactionActive();
    }

    public boolean IsEmptyTransaction() {
        return this.currentTransaction == null || this.currentTransaction.IsEmptyTransaction();
    }

    /**
     * Table sales go to the cloud with local clearing requested and an empty callback, so failures
     * are silent. Other sales are only saved locally. The cloud call finishes its blocking sends
     * before CloseTransaction runs.
     */
    public void ParkTransactionAndCloseIt() {
        if (this.currentTransaction == null) return;

        if (this.currentTransaction.getCurrentTable() != null) {
            SaveTransactionToCloud(true, this.currentTransaction.getPushPaymentRegisterNumber(), new TaskCallback<PostTransactionResult>() {
                @Override
                public void onSuccess(PostTransactionResult result) {
                }

                @Override
                public void onFailure(Throwable t) {
                }
            });
        } else {
            saveTransactionLocal();
        }

        this.CloseTransaction();
    }

    public boolean saveTransactionLocal() {
        return super.saveTransactionLocal(this.currentTransaction);
    }

    /**
     * Returns true whenever nothing throws, even when the base clear reports false and the sale
     * stays open.
     */
    public boolean ClearTransactionFormLocalAndCloseIt(int transactionNumber, int registerNumber, PbDetail pbDetail) {
        try {
            if (super.ClearTransactionFormLocal(transactionNumber, registerNumber, pbDetail, DateTimeUtils.getCurrentDateTime())) {
                this.CloseTransaction();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Kiosk path: a sale with no detail is simply closed, and any exception still closes it. If
     * the base clear returns false, the sale stays open.
     */
    public void ClearTransactionFormLocalAndCloseItForKiosk() {
        try {
            if (this.currentTransaction == null) return;

            if (this.currentTransaction.getCurrentTransactionDetail() == null) {
                this.CloseTransaction();
                return;
            }

            if (super.ClearTransactionFormLocal(this.currentTransaction.getCurrentTransactionDetail().TransactionNumber, this.currentTransaction.getCurrentTransactionDetail().Register, null, null)) {
                this.CloseTransaction();
            }

        } catch (Exception e) {
            e.printStackTrace();
            this.CloseTransaction();
        }
    }

    /**
     * Empties the in-memory item list before deleting the local rows. Any exception, including no
     * open sale, makes it return false.
     */
    public boolean ClearCurrentTransactionItemsFormLocal() {
        try {
            if (this.currentTransaction.getCurrentTransactionDetail().TransactionItems != null) {
                this.currentTransaction.getCurrentTransactionDetail().TransactionItems.clear();
            }
            super.ClearCurrentTransactionItemsFormLocal(this.currentTransaction.getCurrentTransactionDetail().TransactionNumber, this.currentTransaction.getCurrentTransactionDetail().Register);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Blocking. It saves locally, sends every stored transaction of the table one by one, then
     * sends the current one if it has items.
     */
    public boolean SaveTransactionToCloudOld() {
        int transactionNumber = this.currentTransaction.getCurrentTransactionNumber();
        int registerNumber = ConfigurationManager.getConfig().getRegister().Number;
        PbDetail pbDetail = this.currentTransaction.getCurrentTableAsModel();
        try {

            saveTransactionLocal();

            boolean tableSent = true;
            if (pbDetail != null) {
                List<TransactionDetail> transactionDetails = this.transactionDetailRepository.findByPbDetail(pbDetail.PbLevel, pbDetail.LoweredPbNumber);

                if (transactionDetails != null && transactionDetails.size() != 0) {
                    // The table counts as sent only if every table transaction was sent
                    for (TransactionDetail transactionDetail : transactionDetails) {
                        PostTransactionResult result = this.sendTransactionToCloud(transactionDetail.TransactionNumber, transactionDetail.Register, this.currentTransaction.getEFTDetails(), this.currentTransaction.getPushPaymentRegisterNumber()).get();

                        // One null result keeps tableSent false, e.g. results (ok, null, ok) give
                        // true, false, false.
                        tableSent = tableSent && result != null;
                    }
                }
            }

            PostTransactionResult transactionResult = null;
            if (this.currentTransaction.getCurrentTransactionDetail().TransactionItems.size() != 0) {
                transactionResult = this.sendTransactionToCloud(transactionNumber, registerNumber, this.currentTransaction.getEFTDetails(), this.currentTransaction.getPushPaymentRegisterNumber()).get();
                tableSent = tableSent && transactionResult != null;
            }

            if (tableSent) {

                // The finally clears and closes even when printing throws, but that exception then
                // reaches the empty catch and the method returns false.
                try {
                    if (transactionResult != null)
                        print(transactionResult.Receipt, transactionResult.KitchenTickets);
                } finally {
                    this.ClearTransactionFormLocalAndCloseIt(transactionNumber, registerNumber, pbDetail);
                }

                return true;
            }

        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Blocks on the sends, so it must run off the main thread. It saves locally, then picks one
     * path: a table with new items sends the whole table; a table with nothing new sends only old
     * transactions or frees the table; a plain sale with items is sent as a voucher or a normal
     * sale. A plain sale with no items sends nothing and is treated as sent.
     */
    public void SaveTransactionToCloud(boolean clearLocalAfterSave,
                                       Integer PushPaymentRegisterNumber,
                                       TaskCallback<PostTransactionResult> sendReceiptByEmailCallback) {
        try  {
            Log.d("TVM", "SaveTransactionToCloud() called with: clearLocalAfterSave = [" + clearLocalAfterSave + "], sendReceiptByEmailCallback = [" + sendReceiptByEmailCallback + "]");
            int transactionNumber = this.currentTransaction.getCurrentTransactionNumber();
            int registerNumber = ConfigurationManager.getConfig().getRegister().Number;
            PbDetail pbDetail = this.currentTransaction.getCurrentTableAsModel();
            // Stored before the local save and before the checks below, which read it back from
            // the transaction.
            this.currentTransaction.setPushPaymentRegisterNumber(PushPaymentRegisterNumber);

            // Saving locally first keeps the sale on the device whatever the cloud outcome.
            saveTransactionLocal();

            boolean tableSent = true;
            PostTransactionResult transactionResult = null;
            if (pbDetail != null) {
                if (this.currentTransaction.getCurrentTransactionDetail().TransactionItems.size() != 0) {
                    transactionResult = this.sendTableTransactionsToCloud(this.currentTransaction, pbDetail, this.currentTransaction.getEFTDetails()).get();
                    tableSent = tableSent && transactionResult != null;
                } else if (!this.currentTransaction.getOldTransactionsChanged() && this.currentTransaction.getPushPaymentRegisterNumber() == null) {

                    // Nothing new on the table: release it when there are no old transactions either
                    if (this.currentTransaction.getOldTransactionDetails() == null || this.currentTransaction.getOldTransactionDetails().size() == 0) {
                        com.zalvador.pos.dataservices.onlinepos.models.PbDetail pushPbDetail = new com.zalvador.pos.dataservices.onlinepos.models.PbDetail();
                        Mapper.copy(pbDetail, pushPbDetail);
                        pushPbDetail.Status = PbDetailStatus.Free.getValue();
                        pushPbDetail.Register = 0;

                        // When old transactions exist but are unchanged, nothing is posted and
                        // tableSent stays true.
                        tableSent = this.pbDetailRepo.PostPbDetail(pushPbDetail).get();
                    }

                } else {
                    // Reached when the old transactions changed or a push-payment register is set.
                    transactionResult = this.sendTableTransactionsToCloudOnlyOldTransactions(this.currentTransaction, pbDetail).get();
                    tableSent = tableSent && transactionResult != null;
                }
            } else if (this.currentTransaction.getCurrentTransactionDetail().TransactionItems.size() != 0) {
                if (this.currentTransaction.getVoucherTransaction()) {
                    transactionResult = this.sendVoucherTransactionToCloud(transactionNumber, registerNumber, this.currentTransaction.getEFTDetails(), this.currentTransaction.getPushPaymentRegisterNumber()).get();
                }
                else {
                    transactionResult = this.sendTransactionToCloud(transactionNumber, registerNumber, this.currentTransaction.getEFTDetails(), this.currentTransaction.getPushPaymentRegisterNumber()).get();
                }
                tableSent = tableSent && transactionResult != null;

                // With held kitchen tickets on, the sent transaction number is added to the shared
                // counter; a failed send records 0.
                if (ConfigurationManager.getConfig().getRegisterState() != null
                && ConfigurationManager.getConfig().getRegisterState().HoldKitchenTickets
                && FunctionKeysAdapter.HeldTransactionsCounter != null
                && FunctionKeysAdapter.HeldTransactionsCounter.getValue() != null) {
                    FunctionKeysAdapter.HeldTransactionsCounter.getValue().AddTransactionNumber(FunctionKeysAdapter.HeldTransactionsCounter,
                            transactionResult != null ? transactionResult.TransactionNumber : 0);
                }
            }

            // tableSent is false only when a send returned null or the free-table post returned
            // false.
            if (tableSent) {

                // A voucher sale always prints its receipt, even when the finalized dialog would
                // normally handle it.
                boolean printReceiptFinal = this.currentTransaction.getVoucherTransaction();

                if (transactionResult != null) {

                    if (transactionResult.Error == null) {

                        PostTransactionResult finalTransactionResult = transactionResult;
                        // The receipt link is built on a separate thread: base URL, "/Receipt/",
                        // then branch id, register, receipt number and receipt marking joined by
                        // "/". The clearing, callback and printing below do not wait for it.
                        new Thread(() -> {
                            try {
                                String transactionReceiptLink = String.valueOf(ConfigurationManager.getConfig().getBranch().Id) +
                                        "/" +
                                        String.valueOf(finalTransactionResult.TransactionDetail.Register) +
                                        "/" +
                                        String.valueOf(finalTransactionResult.TransactionDetail.ReceiptNumber) +
                                        "/" +
                                        String.valueOf(finalTransactionResult.Receipt.ReceiptMarking);

                                transactionReceiptLink = RetrofitSeldatecOnlineClientInstance.getSeldatecOnlineBaseUrl() + "/Receipt/" + transactionReceiptLink;
                                this.currentTransaction.setReceiptURL(transactionReceiptLink);

                                if(!PosApplication.isKiosk) {
                                    CustomerDisplayManager.ScheduleMessage(currentTransaction, this.currentTransaction.GetViewer(), true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }).start();

                        // The local clear and close happen before the caller is notified of
                        // success.
                        if (clearLocalAfterSave)
                            this.ClearTransactionFormLocalAndCloseIt(transactionNumber, registerNumber, pbDetail);

                        sendReceiptByEmailCallback.onSuccess(transactionResult);

                        // The receipt prints on a kiosk, when the finalized dialog is off, or for
                        // a voucher. Kitchen tickets print on every error-free result.
                        if (PosApplication.isKiosk
                                || !ConfigurationManager.getConfig().getRegister().ShowReceiptFinalizedDialog
                                || printReceiptFinal
                        ) {
                            print(transactionResult.Receipt);
                        }

                        print(transactionResult.KitchenTickets);
                        return;
                    }

                    // The server returned an error: the number it assigned replaces the temporary
                    // one both in memory and in the local detail. The sale is not cleared, and the
                    // error goes to onFailure.
                    int tempTransactionNumber = this.currentTransaction.getCurrentTransactionDetail().TransactionNumber;
                    transactionNumber = transactionResult.TransactionNumber;
                    this.currentTransaction.updateCurrentTransactionNumber(transactionNumber);
                    this.transactionDetailRepository.updateTransactionNumber(tempTransactionNumber, transactionNumber);
                    sendReceiptByEmailCallback.onFailure(new Exception(transactionResult.Error));
                    return;
                }

                // No result object, e.g. a table freed or a plain sale with no items, still counts
                // as success and reports null.
                if (clearLocalAfterSave)
                    this.ClearTransactionFormLocalAndCloseIt(transactionNumber, registerNumber, pbDetail);

                sendReceiptByEmailCallback.onSuccess(null);
                return;
            }

            sendReceiptByEmailCallback.onFailure(new Exception("Unable to send!"));
        } catch (Exception e) {
            // Any exception, including one thrown while printing after onSuccess, is reported
            // through onFailure.
            Log.d("TVM", "SaveTransactionToCloud() catch with: " + e.getMessage());
            sendReceiptByEmailCallback.onFailure(e);
        }
    }

    /**
     * Looks up the server tracker by the sale's signature. A tracker found means the server knows
     * the sale, so cancelling is refused. Only a successful lookup that returns null allows it,
     * and a failed lookup also answers false through onSuccess.
     */
    public void CanCancelOnFail(TaskCallback<Boolean> taskCallback) {

        GetTransactionTracker(this.currentTransaction.getCurrentTransactionDetail().Signature, new TaskCallback<TransactionTracker>() {
            @Override
            public void onSuccess(TransactionTracker result) {
                if (result != null) {
                    taskCallback.onSuccess(false);
                    return;
                }

                taskCallback.onSuccess(true);
            }

            @Override
            public void onFailure(Throwable t) {
                taskCallback.onSuccess(false);
            }
        });
    }

    /**
     * Only PLU lines with LineLink 0 that belong to the current transaction number are editable.
     * For example, a PLU line from old table transaction 57 while the current number is 60 returns
     * false.
     */
    public boolean CanEditLine(TransactionItemDto transactionItemDto) {
        if (transactionItemDto == null) return false;

        boolean isPlu = transactionItemDto.DataType == TransactionLineType.plu.getValue();
        if (isPlu) {
            boolean isOtherTransaction = transactionItemDto.TransactionNumber != this.currentTransaction.getCurrentTransactionNumber();
            if (transactionItemDto.LineLink == 0 && !isOtherTransaction) {
                return true;
            }
        }

        return false;
    }

    //endregion

}
