/*
 * Abstract queries for extended transaction items, found by transaction or by table, each in a
 * blocking form and a LiveData form.
 */
package com.zalvador.pos.localdata.dao;

import androidx.lifecycle.LiveData;

import com.zalvador.pos.localdata.models.TransactionItemExtended;

import java.util.List;

public abstract class TransactionItemExtendeds {
    /**
     * The argument order is transaction number first, then register.
     */
    public abstract List<TransactionItemExtended> findByTransactionDetail(int transactionNumber, int register);

    public abstract LiveData<List<TransactionItemExtended>> findByTransactionDetailObserve(int transactionNumber, int register);

    /**
     * Table lookups take the level, then the number, matching PbLevel and PbNumber on PbDetail.
     */
    public abstract List<TransactionItemExtended> findByPbDetail(int pbLevel, String pbNumber);

    public abstract LiveData<List<TransactionItemExtended>> findByPbDetailObserve(int pbLevel, String pbNumber);
}
