/*
 * Gson model of one redeem entry pairing a points count with an amount.
 */
package com.zalvador.pos.dataservices.inzziionline.models;

import com.google.gson.annotations.SerializedName;

public class RedeemPoints {
    @SerializedName("id") public int Id;
    @SerializedName("points") public int Points;
    @SerializedName("amount") public double Amount;
}
