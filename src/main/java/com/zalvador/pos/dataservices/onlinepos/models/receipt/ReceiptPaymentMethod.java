/*
 * Gson-mapped payment line of a receipt: the method's name, the float amount paid and its Random
 * key.
 */
package com.zalvador.pos.dataservices.onlinepos.models.receipt;

import com.google.gson.annotations.SerializedName;

public class ReceiptPaymentMethod {
        @SerializedName("Name")
        public String Name;
        @SerializedName("Amount")
        public float Amount;
        @SerializedName("Random")
        public String Random;
}
