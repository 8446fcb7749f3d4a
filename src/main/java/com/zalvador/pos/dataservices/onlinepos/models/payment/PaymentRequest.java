/*
 * Gson-serialised payment request carrying a tender key, amount, signature, original receipt
 * number and phone number.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

import com.google.gson.annotations.SerializedName;

public class PaymentRequest {
    @SerializedName("TenderRandom")
    public String TenderRandom;
    @SerializedName("Amount")
    public float Amount;
    @SerializedName("Signature")
    public String Signature;
    @SerializedName("OriginalReceiptNumber")
    public int OriginalReceiptNumber;
    @SerializedName("PhoneNumber")
    public String PhoneNumber;
}
