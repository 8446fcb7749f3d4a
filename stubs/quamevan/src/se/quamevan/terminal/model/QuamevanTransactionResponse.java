/*
 * Stand-in for the Castles card terminal library (se.quamevan.terminal): the outcome of a card
 * transaction, with the fields the app copies into its EFT details.
 */
package se.quamevan.terminal.model;

import java.util.List;
import java.util.Map;

public class QuamevanTransactionResponse {
    public enum Result { APPROVED, DECLINED, ABORTED, FAILED }

    public enum EntryMethod { UNKNOWN, CHIP, CONTACTLESS, SWIPE, MANUAL }

    public enum Cvm { UNKNOWN, NONE, PIN, SIGNATURE, ON_DEVICE }

    public enum TransactionType { PURCHASE, REFUND }

    public Result result;
    public EntryMethod entryMethod;
    public Cvm cvm;
    public TransactionType transactionType;

    public List<ReceiptString> customerReceipt;
    public Map<String, ReceiptString> customerReceiptMap;
    public String applicationId;
    public String archiveId;
    public String authCode;
    public String maskedCardNumber;
    public String receiptNum;
    public String tvr;
    public String applicationLabel;
    public String terminalsSerialNumber;

    public boolean isApproved() {
        return result == Result.APPROVED;
    }
}
