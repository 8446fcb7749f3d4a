/*
 * Gson model of one available tender. @SerializedName pins each JSON key, so the Java fields can
 * be renamed without changing the wire format.
 */
package com.zalvador.pos.dataservices.onlinepos.models;

import com.google.gson.annotations.SerializedName;

public class AvailableTender {

    @SerializedName("Position")
    public int Position;
    @SerializedName("Random")
    public String Random;
    @SerializedName("IsInlinePayment")
    public boolean IsInlinePayment;
}
