/*
 * Gson model of branch loyalty settings. JSON keys map to the fields, with the redeem tender and a
 * list of RedeemPoints entries nested inside.
 */
package com.zalvador.pos.dataservices.inzziionline.models;

import com.zalvador.pos.localdata.models.Tender;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoyaltySettings {
    @SerializedName("isEnabled") public boolean IsEnabled;
    @SerializedName("pointsEarnAmount") public double PointsEarnAmount;
    @SerializedName("loyaltyRedeemTender") public Tender LoyaltyRedeemTender;
    @SerializedName("pointsRedeemAmounts") public List<RedeemPoints> PointsRedeemAmounts;
}
