/*
 * Gson-mapped result of a table split, pairing a receipt with its TransactionDetail; either stays
 * null when the JSON omits it.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.zalvador.pos.dataservices.onlinepos.models.receipt.Receipt;
import com.google.gson.annotations.SerializedName;

public class SplitTableResult {
    @SerializedName("Receipt")
    public Receipt Receipt;

    @SerializedName("TransactionDetail")
    public TransactionDetail TransactionDetail;

}
