/*
 * Gson-mapped reply to a Swish cancel request, carrying an error text and whether the payment was
 * cancelled.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

import com.google.gson.annotations.SerializedName;

public class SwishCancelPaymentResponse {
    @SerializedName("Error")
    public String Error;

    @SerializedName("Cancelled")
    public boolean Cancelled;
}
