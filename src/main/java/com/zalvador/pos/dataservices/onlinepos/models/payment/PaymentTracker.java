/*
 * Gson-mapped record of one payment's progress with a provider: register, provider payment id,
 * tender, signature, terminal response, amount, type, branch, timestamps, last status and whether
 * processing succeeded.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

import com.google.gson.annotations.SerializedName;

import java.sql.Date;

public class PaymentTracker {
    @SerializedName("RegisterNumber")
    public int RegisterNumber;

    @SerializedName("ProviderPaymentId")
    public String ProviderPaymentId;

    @SerializedName("TenderRandom")
    public String TenderRandom;

    @SerializedName("Signature")
    public String Signature;

    @SerializedName("TerminalResponse")
    public String TerminalResponse;

    @SerializedName("Type")
    public PaymentTrackerType Type;

    @SerializedName("Amount")
    public double Amount;

    @SerializedName("PaymentProvider")
    public PaymentProvider PaymentProvider;

    @SerializedName("BranchofficeId")
    public long BranchofficeId;

    @SerializedName("CreationDate")
    public Date CreationDate;

    @SerializedName("LastUpdate")
    public Date LastUpdate;

    @SerializedName("LastStatus")
    public PaymentTrackerStatus LastStatus;

    @SerializedName("LastStatusDescription")
    public String LastStatusDescription;

    @SerializedName("ProcessedSuccessfully")
    public boolean ProcessedSuccessfully;

}
