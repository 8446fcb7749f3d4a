/*
 * Response of GetTransactionTracker, keyed by the signature sent with a post.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

/**
 * Whether a transaction posted with this signature has been processed.
 */
public class TransactionTracker {
    public String Signature;
    public boolean IsProcessed;
    public int TransactionNumber;
}
