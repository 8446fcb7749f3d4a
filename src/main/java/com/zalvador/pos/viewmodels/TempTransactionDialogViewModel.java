/*
 * Asks the transaction-details DAO once for the LiveData of transactions whose status equals
 * TransactionStatus.Temp's stored value, and keeps the clerk's pick beside it. The pick is a plain
 * field, null until set, that lasts as long as the view model. It is not checked against the list,
 * so it may hold a transaction that has since left the list.
 */
package com.zalvador.pos.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.AppDatabase;
import com.zalvador.pos.localdata.models.TransactionDetail;
import com.zalvador.pos.localdata.models.TransactionStatus;

import java.util.List;

/**
 * The parked (Temp) transactions the clerk can recall, newest first, and the one chosen.
 */
public class TempTransactionDialogViewModel extends AndroidViewModel {
    private final LiveData<List<TransactionDetail>> allTempTransactions;
    private TransactionDetail selectedItem;

    public TempTransactionDialogViewModel(@NonNull Application application) {
        super(application);
        allTempTransactions = AppDatabase.getInstance(application).transactionDetails().getAllByStatusObserve(TransactionStatus.Temp.getValue());
    }

    public LiveData<List<TransactionDetail>> getAllTempTransactions() {
        return allTempTransactions;
    }

    public TransactionDetail getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(TransactionDetail selectedItem) {
        this.selectedItem = selectedItem;
    }
}
