/*
 * Body of postTableTransactions and of postTableTransactionsOnlyOldTransactions.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import java.util.List;

/**
 * A table save: the table, the transaction being closed and the earlier ones on the same table.
 */
public class PostTableTransactions {
    public PbDetail PbDetail;
    /**
     * Held apart from LinkedTransactionDetails so that the transaction being closed stays
     * identifiable.
     */
    public TransactionDetail CurrentTransactionDetail;
    public List<TransactionDetail> LinkedTransactionDetails;
}
