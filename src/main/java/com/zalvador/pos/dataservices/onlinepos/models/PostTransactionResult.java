/*
 * Gson-mapped result of posting a transaction, bundling a receipt, the TransactionDetail, the
 * transaction number, any kitchen tickets and an error text.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.dataservices.kitchen.KitchenTicket;
import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostTransactionResult {
    @SerializedName("Receipt")
    public Receipt Receipt;

    @SerializedName("Error")
    public String Error;

    @SerializedName("TransactionDetail")
    public TransactionDetail TransactionDetail;

    /**
     * This is a primitive int, so it reads as 0 when the JSON omits it.
     */
    @SerializedName("TransactionNumber")
    public int TransactionNumber;

    @SerializedName("KitchenTickets")
    public List<KitchenTicket> KitchenTickets;
}
