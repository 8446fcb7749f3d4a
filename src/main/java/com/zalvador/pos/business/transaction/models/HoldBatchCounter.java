/*
 * Tracks which transaction numbers are held under one kitchen-ticket batch id, keeps a count
 * beside the list, and publishes the whole counter through LiveData when a new number is added.
 */
package com.zalvador.pos.business.transaction.models;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class HoldBatchCounter {
    public Integer HeldTransactionsCount;
    // kitchen_tickets_batch_id
    public String CurrentHoldKitchenTicketsBatchId;

    // The transaction number list that is currently in hold in memory transaction
    public List<Integer> HeldTransactionsNumbers;

    public HoldBatchCounter(String holdKitchenTicketsBatchId )
    {
        CurrentHoldKitchenTicketsBatchId = holdKitchenTicketsBatchId;
        HeldTransactionsCount = 0;
        HeldTransactionsNumbers = new ArrayList<>();
    }

    /**
     * A number is added only once; a duplicate changes nothing and posts nothing, so the count
     * matches the list size as long as numbers are added only here.
     */
    public void AddTransactionNumber(MutableLiveData<HoldBatchCounter> _heldTransactionsCount, Integer transactionNumber)
    {
        if (!HeldTransactionsNumbers.contains(transactionNumber))
        {
            HeldTransactionsNumbers.add(transactionNumber);
            HeldTransactionsCount++;
            _heldTransactionsCount.postValue(this);
        }
    }
}
