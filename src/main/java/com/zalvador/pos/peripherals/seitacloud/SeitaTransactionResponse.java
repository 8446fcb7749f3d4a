package com.zalvador.pos.peripherals.seitacloud;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import se.quamevan.terminal.model.ReceiptString;

/**
 * The Seita terminal's answer to a cloud payment, as the server's payment tracker hands it on in
 * TerminalResponse (JSON with these field names). Amounts are in cents as text.
 */
public class SeitaTransactionResponse {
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
    public String tipAmount;

    public boolean isApproved() {
        return result == Result.APPROVED;
    }

    /** Null for null or empty text; malformed JSON throws. */
    public static SeitaTransactionResponse toObject(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        return new Gson().fromJson(json, SeitaTransactionResponse.class);
    }
}
