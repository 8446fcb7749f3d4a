/*
 * Maps the terminal's payment reply from JSON onto public fields with Gson: toObject parses the
 * text, and isApproved judges the reply from result alone. Receipt lines can fill customerReceipt
 * as a list or customerReceiptMap keyed by text, both holding ReceiptString values.
 */
package com.zalvador.pos.peripherals.seitacloud;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import se.quamevan.terminal.model.ReceiptString;

/**
 * The Seita terminal's answer to a cloud payment, as the server's payment tracker hands it on in
 * TerminalResponse (JSON with these field names and enum texts). Amounts are in cents as text.
 * customerReceipt is a list of {title, value} lines.
 */
public class SeitaTransactionResponse {
    public enum Result { Approved, Declined, Aborted, Failed }

    public enum EntryMethod { Unknown, Chip, Contactless, Swipe, Manual }

    /**
     * Gson matches the JSON text "No CVM" to NoCvm; the other constants match their own names.
     */
    public enum Cvm { Unknown, @SerializedName("No CVM") NoCvm, Pin, Signature, OnDevice }

    public enum TransactionType { Purchase, Refund }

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

    /**
     * False also when result is null, that is when the JSON had no result or a text that matches
     * no constant.
     */
    public boolean isApproved() {
        return result == Result.Approved;
    }

    /** Null for null or empty text; malformed JSON throws. */
    public static SeitaTransactionResponse toObject(String json) {
        if (json == null || json.trim().isEmpty()) return null;
        return new Gson().fromJson(json, SeitaTransactionResponse.class);
    }
}
