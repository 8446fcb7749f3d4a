/*
 * Request body pairing a table save with one split-off transaction.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

/**
 * A table split: what stays on the source table and the part moved off it.
 */
public class SplitTableRequest {
    /**
     * Reuses PostTableTransactions, so the source side carries the table and its transactions.
     */
    public PostTableTransactions SourceTable;
    public TransactionDetail SplinterTransaction;
}
