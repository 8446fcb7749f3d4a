/*
 * Holds a Swish payment result as plain string fields and converts it to and from JSON with Gson.
 * isApproved counts only the exact status "PAID" as approved. Both converters build the same Gson
 * setup, which writes null fields and disables inner class serialization.
 */
package com.zalvador.pos.peripherals.swish;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.DateFormat;

public class SwishTransactionResponse {
    public String id;
    public String dateCreated;
    public String datePaid;
    public String status;
    public String errorCode;
    public String errorMessage;
    public String paymentReference;
    public String payeePaymentReference;
    public String payeeAlias;
    public String payerPaymentReference;
    public String payerAlias;
    public String amount;
    public String currency;
    public String originalPaymentReference;
    public String callbackUrl;
    public String message;
    /**
     * A null status or any other text, including "paid" in lower case, counts as not approved.
     */
    public boolean isApproved() { return status != null && status.equals("PAID"); }

    // serialization and parser
    public static String toJson(SwishTransactionResponse item) {
        Gson gson = new GsonBuilder().disableInnerClassSerialization().serializeNulls().setDateFormat(DateFormat.FULL, DateFormat.FULL).create();
        String json = gson.toJson(item);
        return json;
    }

    /**
     * Null, empty or whitespace-only input returns null instead of an object, so callers must
     * handle a null result.
     */
    public static SwishTransactionResponse toObject(String json) {
        if (json == null) return null;
        if (json.trim().equals("")) return null;
        Gson gson = new GsonBuilder().disableInnerClassSerialization().serializeNulls().setDateFormat(DateFormat.FULL, DateFormat.FULL).create();
        SwishTransactionResponse instance = gson.fromJson(json, SwishTransactionResponse.class);
        return instance;
    }
}
