/*
 * Gson-mapped state of one register. It holds the PB number, level and transaction in progress and
 * since when, the sending register and clerk, kitchen-ticket hold data and the push-payment
 * status.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.google.gson.annotations.SerializedName;

import java.sql.Date;

public class RegisterState {
    @SerializedName("RegisterNumber")
    public int RegisterNumber;
    @SerializedName("BranchofficeId")
    public long BranchofficeId;
    @SerializedName("PbNumberInProgress")
    public String PbNumberInProgress;
    /**
     * The Integer fields are boxed, so they stay null when the JSON omits them or sends null. The
     * int and long fields instead read as 0.
     */
    @SerializedName("PbLevelInProgress")
    public Integer PbLevelInProgress;
    @SerializedName("TransactionNumberInProgress")
    public Integer TransactionNumberInProgress;
    @SerializedName("InProgressSince")
    public Date InProgressSince;
    @SerializedName("SenderRegisterNumber")
    public Integer SenderRegisterNumber;
    @SerializedName("SenderClerkRandom")
    public String SenderClerkRandom;
    @SerializedName("HoldKitchenTickets")
    public boolean HoldKitchenTickets;
    @SerializedName("CurrentHoldKitchenTicketsBatchId")
    public String CurrentHoldKitchenTicketsBatchId;
    @SerializedName("PushPaymentStatus")
    public PushPaymentStatus PushPaymentStatus;
}
